package unnamed;

/** A list that keeps decoded items as they are; a player puts its Actions in it. */
public class FrameList extends ListField {

	public FrameList(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	protected Object createItem(TreeElement e) {
		return e;
	}
}
