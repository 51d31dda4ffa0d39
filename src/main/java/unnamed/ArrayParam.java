/*
 * Loads a point-list field from a decoded array element: each item's float values become one
 * RowKey, and load goes through setRows so both paths rebuild the list the same way.
 */
package unnamed;

/** A list of 2D points, each held as a RowKey. */
public class ArrayParam extends NodeField {
	private RowKey[] rows = new RowKey[0];

	public ArrayParam(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public RowKey[] getRows() {
		return rows;
	}

	/**
	 * Replaces the whole list rather than adding to it; an empty input leaves a zero-length array,
	 * never null.
	 */
	public void setRows(float[][] points) {
		rows = new RowKey[points.length];
		for (int i = 0; i < points.length; i++)
			rows[i] = new RowKey(points[i]);
	}

	public void load(TreeElement e) {
		TreeElementArray array = (TreeElementArray)e;
		float[][] points = new float[array.getCount()][];
		for (int i = 0; i < points.length; i++)
			points[i] = ((Kind7Value)array.getItem(i)).getValues();
		setRows(points);
	}
}
