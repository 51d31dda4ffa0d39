package unnamed;

/**
 * An object descriptor: an id and its stream entries.
 */
public class Descriptor {

	private int id;
	private StreamEntry[] entries;

	public Descriptor(int id, StreamEntry[] entries) {
		this.id = id;
		this.entries = entries;
	}

	public int getId() {
		return id;
	}

	public StreamEntry getEntry(int i) {
		return entries[i];
	}
}
