/*
 * Keeps a list field of child tags whose selection events take effect only through selectChild and
 * deselectChild. Those methods call the base handlers and then return the child at the given
 * position.
 */
package unnamed;

public abstract class AbstractChildList extends ListField {

	public AbstractChildList(CharacterDef owner, int defId,
			int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public void removeChild(BaseTag tag) {
		this.getValues().removeElement(tag);
		this.getOwner().fieldChanged(-1, this);
	}

	/**
	 * Side 2 gives the first child, 3 the last and 0 the one at index; any other side gives null,
	 * and an empty list throws NoSuchElementException for sides 2 and 3.
	 */
	public BaseTag getChildAt(int side, int index) {
		switch(side) {
		case 2:
			return (BaseTag)getValues().firstElement();
		case 3:
			return (BaseTag)getValues().lastElement();
		case 0:
			return (BaseTag)getValues().elementAt(index);
		default:
			return null;
		}
	}

	/* Events */
	public BaseTag selectChild(int side, int index, TreeElement value) {
		super.onSelectBegin(side, index, value);
		return getChildAt(side, index);
	}
	
	public void onSelectBegin(int side, int index, TreeElement value) {}

	public BaseTag deselectChild(int side, int index, TreeElement value) {
		super.onSelectEnd(side, index, value);
		return getChildAt(side, index);
	}

	public void onSelectEnd(int side, int index, TreeElement value) {}

}
