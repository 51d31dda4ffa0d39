/*
 * Holds int values that load fills from a coded array of Kind5Value items.
 */
package unnamed;

/** An int array field, one clear flag by default. */
public class Label extends NodeField {
	/**
	 * The default is a single zero.
	 */
	private int[] values = new int[1];

	public Label(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public int[] getValues() {
		return values;
	}

	public void setValues(int[] values) {
		this.values = values;
	}

	public void load(TreeElement e) {
		TreeElementArray array = (TreeElementArray)e;
		// An empty array keeps the current values, so the one-zero default survives an empty load.
		if (array.getCount() == 0)
			return;
		values = new int[array.getCount()];
		for (int i = 0; i < values.length; i++)
			values[i] = ((Kind5Value)array.getItem(i)).getValue();
	}
}
