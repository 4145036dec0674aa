// Stand-in for the parsii library, handing on to exp4j.
package parsii.eval;

/**
 * Thrown when an expression cannot be parsed, for example when it names a variable not in the scope.
 */
public class ParseException extends Exception {

	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
