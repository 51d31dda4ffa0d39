/*
 * Holds a computed colour; load takes only the first item of a decoded array and leaves the colour
 * as it was when the array is empty.
 */
package unnamed;

/** The colour an interpolator computed. */
public class ColorOutput extends NodeField {
	private float[] color;

	public ColorOutput(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public float[] getColor() {
		return color;
	}

	public void setColor(float[] color) {
		this.color = color;
	}

	public void load(TreeElement e) {
		TreeElementArray array = (TreeElementArray)e;
		if (array.getCount() > 0)
			color = ((Kind9Value)array.getItem(0)).getValues();
	}
}
