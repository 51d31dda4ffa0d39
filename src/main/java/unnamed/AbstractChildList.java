package unnamed;

public abstract class AbstractChildList extends ListField {

	public AbstractChildList(CharacterDef source, int portId,
			int srcFieldId, int ruleId, String ruleParam) {
		super(source, portId, srcFieldId, ruleId, ruleParam);
	}

	/**
	 * The owner is notified after removal with -1 as the time argument.
	 */
	public void removeChild(BaseTag tag) {
		this.getValues().removeElement(tag);
		this.getOwner().fieldChanged(-1, this);
	}

	/**
	 * Side 2 returns the first child, 3 the last, and 0 the child at index. Other sides return
	 * null. An empty list throws NoSuchElementException for sides 2 and 3, and a bad index throws
	 * ArrayIndexOutOfBoundsException.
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
	public BaseTag selectChild(int position, int screenX, TreeElement scroll) {
		// Calls the superclass handler directly because this class overrides onSelectBegin with a
		// no-op.
		super.onSelectBegin(position, screenX, scroll);
		return getChildAt(position, screenX);
	}
	
	public void onSelectBegin(int edge, int amount, TreeElement target) {}

	public BaseTag deselectChild(int position, int screenX, TreeElement scroll) {
		super.onSelectEnd(position, screenX, scroll);
		return getChildAt(position, screenX);
	}

	public void onSelectEnd(int edge, int amount, TreeElement target) {}

}
