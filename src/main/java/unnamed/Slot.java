/*
 * Holds one float field of a node: it is 0 unless an initial value is given, can be read and set
 * directly, and load replaces it with the coded element's value.
 */
package unnamed;

/** A single float field. */
public class Slot extends NodeField {
	private float value;

	public Slot(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public Slot(CharacterDef owner, int defId, int inId, int outId, String name, float initial) {
		super(owner, defId, inId, outId, name);
		value = initial;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public void load(TreeElement e) {
		value = ((Kind2Value)e).getValue();
	}
}
