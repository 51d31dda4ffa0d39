package unnamed;

/**
 * One access unit of a stream: the first size bytes of payload, due at timestamp.
 */
public class AccessUnit {

	public byte[] payload;
	public int size;
	public long timestamp;

	public AccessUnit(byte[] payload, int size, long timestamp) {
		this.payload = payload;
		this.size = size;
		this.timestamp = timestamp;
	}
}
