package unnamed;

/** An event on a node; the type is the IN id of the field that changed. */
public class Event {
	private final int type;

	public Event(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
