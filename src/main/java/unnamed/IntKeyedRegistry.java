package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public class IntKeyedRegistry implements BufferRegistry {
	private Hashtable entries = new Hashtable(89);
	private int changes = 0;
	private int seenChanges = 0;

	public synchronized void put(int k, CompositionBuffer v) {
		entries.put(new Integer(k), v);
		changes++;
	}

	public synchronized CompositionBuffer get(int k) {
		return (CompositionBuffer) entries.get(new Integer(k));
	}

	/**
	 * Prepares every buffer and snapshots the change count. Returns true if anything changed since
	 * the last commit.
	 */
	public synchronized boolean refreshAll() {
		for(Enumeration e = entries.elements(); e.hasMoreElements();) {
			CompositionBuffer buffer = (CompositionBuffer)e.nextElement();
			buffer.prepare();
		}
		seenChanges = changes;
		return changes != 0;
	}

	public synchronized PlaceholderBuffer addPlaceholder(int k) {
		PlaceholderBuffer placeholder = new PlaceholderBuffer();
		entries.put(new Integer(k), placeholder);
		changes++;
		return placeholder;
	}

	public synchronized void remove(int k) {
		entries.remove(new Integer(k));
		changes++;
	}

	public synchronized void commit() {
		for(Enumeration e = entries.elements(); e.hasMoreElements();) {
			((CompositionBuffer)e.nextElement()).finish();
		}
		// Subtracts only the changes seen by refreshAll. Puts and removes made between refreshAll
		// and commit stay counted for the next round. A second commit without a refreshAll subtracts
		// nothing.
		changes -= seenChanges;
		seenChanges = 0;
	}

}
