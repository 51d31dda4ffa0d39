package unnamed;

/**
 * Reads the bits of an access unit's payload.
 */
public class ByteReader extends BitStream {

	public ByteReader(byte[] data) {
		super(data);
	}
}
