package unnamed;

/**
 * Holder of one runtime node, itself a field. A holder built by TagFactory or a list has no owner
 * and reports changes through its parent port.
 */
public abstract class BaseTag extends NodeField {
	AbstractChildList parentPort;

	public BaseTag(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public BaseTag(AbstractChildList list) {
		super(null, -1, -1, -1, null);
		parentPort = list;
	}

	public void setParentPort(AbstractChildList port) {
		parentPort = port;
	}

	public void refresh() {
		NodeField field = parentPort != null ? parentPort : this;
		if (field.getOwner() != null)
			field.fire(-1, null);
	}

	public void render(Canvas canvas, int mask, int mode, int charId, Bounds bounds, Filter filter,
			boolean hovering, RenderContext context, long time, ContainerTag container, Bounds containerBounds) {
		CharacterDef tag = getTag();
		if (tag != null)
			tag.render(canvas, mask, mode, charId, bounds, filter, hovering, context, time, container, containerBounds);
	}

	/** A USE leaf is replaced by the node its id names. The result is held by this holder. */
	CharacterDef readDefinition(TreeNode node) {
		if (node.isLeaf())
			node = (TreeNode)node.getTable().get(new Integer(node.getNodeId()));
		CharacterDef definition = TagFactory.readTag(node);
		if (definition != null)
			definition.holder = this;
		return definition;
	}

	public abstract void load(TreeElement element);

	public abstract CharacterDef getTag();

	public abstract void setTag(CharacterDef definition);

	public abstract void apply(TagVisitor visitor);
}
