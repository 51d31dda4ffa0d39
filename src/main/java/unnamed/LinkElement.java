package unnamed;

import java.util.Hashtable;

/**
 * A node insertion into the group whose id it targets: mode 0 inserts at a position, mode 2 at the
 * front, any other mode appends.
 */
public class LinkElement extends ListElement {

	private int targetId;
	private int linkMode;
	private int position;
	private TreeNode node;

	public LinkElement(BitStream r, CodingContext c, Hashtable table) throws CodingException {
		targetId = r.readBits(c.idBits);
		linkMode = r.readBits(2);
		if(linkMode == 0)
			position = r.readBits(8);
		node = TreeNode.readNode(r, c, table, null, WORLD);
	}

	public LinkElement(int targetId, int linkMode, int position, TreeNode node) {
		this.targetId = targetId;
		this.linkMode = linkMode;
		this.position = position;
		this.node = node;
	}

	public TreeNode getNode() {
		return node;
	}

	public int getTargetId() {
		return targetId;
	}

	public int getLinkMode() {
		return linkMode;
	}

	public int getPosition() {
		return position;
	}

	public void write(BitStream w, CodingContext c, Hashtable table) {
		w.writeBoolean(true);
		w.writeBits(targetId, c.idBits);
		w.writeBits(linkMode, 2);
		if(linkMode == 0)
			w.writeBits(position, 8);
		node.write(w, null, WORLD);
	}
}
