/*
 * Load replaces the values with one float per item of a decoded array, in order; an empty array
 * leaves a zero-length array, never null.
 */
package unnamed;

/** A float array field. */
public class ColorTransform extends NodeField {
	private float[] values = new float[0];

	public ColorTransform(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public void load(TreeElement e) {
		TreeElementArray array = (TreeElementArray)e;
		values = new float[array.getCount()];
		for (int i = 0; i < values.length; i++)
			values[i] = ((Kind2Value)array.getItem(i)).getValue();
	}
}
