package unnamed;

import java.util.Hashtable;

/**
 * A list element that holds one node coded in the WORLD context.
 */
public class NodeElement extends ListElement {

	private TreeNode node;

	public NodeElement(BitStream r, CodingContext c, Hashtable table) throws CodingException {
		node = TreeNode.readNode(r, c, table, null, WORLD);
	}

	public NodeElement(TreeNode node) {
		this.node = node;
	}

	public TreeNode getNode() {
		return node;
	}

	public void write(BitStream w, CodingContext c, Hashtable table) {
		w.writeBoolean(false);
		node.write(w, null, WORLD);
	}
}
