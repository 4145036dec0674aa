// Stand-in for the parsii library, handing on to exp4j.
package parsii.eval;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Parser {

	/**
	 * Parses with the scope's variable names declared; any other name fails the parse.
	 */
	public static Expression parse(String input, Scope scope) throws ParseException {
		try {
			return new Expression(new ExpressionBuilder(input).variables(scope.variables.keySet()).build(), scope);
		} catch (RuntimeException e) {
			throw new ParseException(e.getMessage(), e);
		}
	}
}
