package unnamed;

/**
 * A list of child holders. Each holder's node gets the holder and, under a container, the owner as
 * its parent.
 */
public class Port extends AbstractChildList {

	public Port(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public void insert(int side, int index, BitmapTag tag) {
		link(tag);
		insertItem(side, index, tag);
		fire(-1, null);
	}

	protected Object createItem(TreeElement e) {
		BitmapTag tag = new BitmapTag(null, -1, -1, -1, null);
		tag.setParentPort(this);
		tag.load(e);
		link(tag);
		return tag;
	}

	private void link(BaseTag tag) {
		CharacterDef node = tag.getTag();
		if (node == null)
			return;
		node.holder = tag;
		if (getOwner() instanceof ContainerTag)
			node.parent = (ContainerTag)getOwner();
	}
}
