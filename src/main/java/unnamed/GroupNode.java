package unnamed;

/**
 * A node whose child slot childIndex is an array of nodes that link elements insert into.
 */
public class GroupNode extends TreeNode {

	private int childIndex;

	public GroupNode(int mask, TreeElement[] defaults, int childIndex) {
		super(mask, defaults);
		this.childIndex = childIndex;
	}

	public void insertChild(TreeNode node, int position) {
		group().insertItem(node, position);
	}

	public void addChild(TreeNode node) {
		group().addItem(node);
	}

	/**
	 * An unset slot first gets a copy of the default's items, so the default itself is never changed.
	 */
	private TreeElementArray group() {
		if(children[childIndex] == null) {
			TreeElementArray d = (TreeElementArray)getChild(childIndex);
			TreeElement[] items = new TreeElement[d.getCount()];
			for(int j=0; j<items.length; j++)
				items[j] = d.getItem(j);
			children[childIndex] = new TreeElementArray(items);
		}
		return (TreeElementArray)children[childIndex];
	}
}
