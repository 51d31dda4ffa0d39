package unnamed;

import java.util.Vector;

/**
 * A list field. Position codes: 2 is the first item, 0 the item at index, any other the last.
 */
public abstract class ListField extends NodeField {
	Vector values = new Vector();

	public ListField(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public Vector getValues() {
		return values;
	}

	protected abstract Object createItem(TreeElement e);

	/** Replaces the item at the position with one made from value. */
	public void onSelectBegin(int side, int index, TreeElement value) {
		values.setElementAt(createItem(value), side == 2 ? 0 : side == 0 ? index : values.size() - 1);
		getOwner().fieldChanged(-1, this);
	}

	/** Inserts an item made from value at the position. */
	public void onSelectEnd(int side, int index, TreeElement value) {
		insertItem(side, index, createItem(value));
		getOwner().fieldChanged(-1, this);
	}

	void insertItem(int side, int index, Object item) {
		values.insertElementAt(item, side == 2 ? 0 : side == 0 ? index : values.size());
	}

	public void load(TreeElement e) {
		TreeElementArray array = (TreeElementArray)e;
		if (array.getCount() > 0)
			values.removeAllElements();
		for (int i = 0; i < array.getCount(); i++)
			values.addElement(createItem(array.getItem(i)));
	}
}
