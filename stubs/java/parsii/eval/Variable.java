// Stand-in for the parsii library, handing on to exp4j.
package parsii.eval;

public class Variable {

	private double value;

	Variable() {
	}

	public void setValue(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}
}
