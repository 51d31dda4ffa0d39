/*
 * Holds one 2D point field of a node, set at construction and replaced by load.
 */
package unnamed;

/** A single 2D point field. */
public class PointSlot extends NodeField {
	private FloatPoint value;

	public PointSlot(CharacterDef owner, int defId, int inId, int outId, String name, FloatPoint initial) {
		super(owner, defId, inId, outId, name);
		value = initial;
	}

	public void load(TreeElement e) {
		float[] v = ((Kind7Value)e).getValues();
		// The element's first two values become x and y.
		value = new FloatPoint(v[0], v[1]);
	}
}
