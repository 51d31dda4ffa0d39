package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An array slot of a node: a 5-bit width w, the item count in w bits, then the items.
 */
public class TreeElementArray extends TreeElement {

	private Vector items = new Vector();

	public TreeElementArray(
		BitStream r,
		CodingContext c,
		Hashtable table,
		TreeNode parent,
		int par,
		int index) throws CodingException {
		int count = readCount(r);
		for(int j=0; j<count; j++)
			items.addElement(TreeValue.createElement(r, c, table, parent, par, index));
	}

	public TreeElementArray(TreeElement[] values) {
		for(int j=0; j<values.length; j++)
			items.addElement(values[j]);
	}

	public int getCount() {
		return items.size();
	}

	public TreeElement getItem(int j) {
		return (TreeElement)items.elementAt(j);
	}

	public void insertItem(TreeElement item, int position) {
		items.insertElementAt(item, position);
	}

	public void addItem(TreeElement item) {
		items.addElement(item);
	}

	public void write(BitStream w, TreeNode parent, int par) {
		writeCount(w, items.size());
		for(int j=0; j<items.size(); j++)
			getItem(j).write(w, parent, par);
	}

	/** The count header of an array and of a kind 14 value. */
	static int readCount(BitStream r) {
		return r.readBits(r.readBits(5));
	}

	static void writeCount(BitStream w, int count) {
		int bits = TreeTable.width(count);
		w.writeBits(bits, 5);
		w.writeBits(count, bits);
	}
}
