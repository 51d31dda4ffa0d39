package unnamed;

/**
 * A record coded in a bit stream: the stream constructor parses it, write codes it to stream.
 */
public abstract class BitstreamRecord {

	public BitStream stream;

	public BitstreamRecord() {
	}

	public BitstreamRecord(BitStream stream) throws StreamException {
		this.stream = stream;
		parse();
	}

	public abstract void parse() throws StreamException;

	public abstract void write() throws StreamException;

}
