/*
 * Holds one boolean field of a node, false until set or until load reads a Kind1Value.
 */
package unnamed;

/** A single flag field. */
public class Trigger extends NodeField {
	private boolean value;

	public Trigger(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public boolean isSet() {
		return value;
	}

	public void set(boolean value) {
		this.value = value;
	}

	public void load(TreeElement e) {
		value = ((Kind1Value)e).getValue();
	}
}
