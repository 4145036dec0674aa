// Stand-in for the parsii library, handing on to exp4j.
package parsii.eval;

import java.util.Map;

public class Expression {

	private final net.objecthunter.exp4j.Expression expression;
	private final Scope scope;

	Expression(net.objecthunter.exp4j.Expression expression, Scope scope) {
		this.expression = expression;
		this.scope = scope;
	}

	/**
	 * Evaluates with the scope's variables at their current values.
	 */
	public double evaluate() {
		for (Map.Entry<String, Variable> entry : scope.variables.entrySet()) {
			expression.setVariable(entry.getKey(), entry.getValue().getValue());
		}
		return expression.evaluate();
	}
}
