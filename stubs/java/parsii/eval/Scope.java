// Stand-in for the parsii library, handing on to exp4j.
package parsii.eval;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named variables an expression may use.
 */
public class Scope {

	final Map<String, Variable> variables = new LinkedHashMap<>();

	/**
	 * Lookup is always strict here: exp4j fails to parse a name that is not in the scope.
	 */
	public Scope withStrictLookup(boolean strictLookup) {
		return this;
	}

	public Variable create(String name) {
		Variable variable = variables.get(name);
		if (variable == null) {
			variable = new Variable();
			variables.put(name, variable);
		}
		return variable;
	}

	/**
	 * null for a name not in the scope.
	 */
	public Variable find(String name) {
		return variables.get(name);
	}
}
