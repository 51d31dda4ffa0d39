package unnamed;

import java.util.Vector;

/**
 * Holds the units a decoder delivers: prepare stages the newest, finish makes it the current one.
 */
public class PlaceholderBuffer implements CompositionBuffer {

	private Vector arrived = new Vector();
	private AccessUnit staged;
	private AccessUnit current;

	public synchronized void add(AccessUnit u) {
		arrived.addElement(u);
	}

	public synchronized void prepare() {
		if(!arrived.isEmpty()) {
			staged = (AccessUnit)arrived.lastElement();
			arrived.removeAllElements();
		}
	}

	public synchronized void finish() {
		// The last unit stays current until a newer one is staged.
		if(staged != null) {
			current = staged;
			staged = null;
		}
	}

	public synchronized boolean isEmpty() {
		return current == null;
	}

	public synchronized void render(Filter filter, int selected) {
		if(current != null)
			filter.draw(current, selected);
	}
}
