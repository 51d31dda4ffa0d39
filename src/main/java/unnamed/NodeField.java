package unnamed;

/**
 * A member of a scene node. A change on it raises event inId on its owner, or refreshes the
 * owner's holder when it is an output.
 */
public abstract class NodeField {
	final CharacterDef owner;
	final int defId;
	final int inId;
	final int outId;
	final String name;

	public NodeField(CharacterDef owner, int defId, int inId, int outId, String name) {
		this.owner = owner;
		this.defId = defId;
		this.inId = inId;
		this.outId = outId;
		this.name = name;
		if (owner != null)
			owner.fields.addElement(this);
	}

	public CharacterDef getOwner() {
		return owner;
	}

	public void fire(int time, Event cause) {
		owner.fieldChanged(time, this);
	}

	public abstract void load(TreeElement e);
}
