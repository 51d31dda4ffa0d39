/*
 * Holds key colours: load replaces the whole list with one ColorKey per decoded item, in order, so
 * an empty array clears it, and setColorKeys stores the caller's array directly.
 */
package unnamed;

/** The key colours of an interpolator. */
public class ColorParam extends NodeField {
	private ColorKey[] keys = new ColorKey[0];

	public ColorParam(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public ColorKey[] getColorKeys() {
		return keys;
	}

	public void setColorKeys(ColorKey[] keys) {
		this.keys = keys;
	}

	public void load(TreeElement e) {
		TreeElementArray array = (TreeElementArray)e;
		keys = new ColorKey[array.getCount()];
		for (int i = 0; i < keys.length; i++)
			keys[i] = new ColorKey(((Kind9Value)array.getItem(i)).getValues());
	}
}
