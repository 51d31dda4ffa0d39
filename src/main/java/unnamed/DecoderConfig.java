package unnamed;

/**
 * The stream type, object type and decoder specific info of a stream entry.
 */
public class DecoderConfig {

	private int streamType;
	private int objectType;
	private byte[] specificInfo;

	public DecoderConfig(int streamType, int objectType, byte[] specificInfo) {
		this.streamType = streamType;
		this.objectType = objectType;
		this.specificInfo = specificInfo;
	}

	public int getStreamType() {
		return streamType;
	}

	public int getObjectType() {
		return objectType;
	}

	public byte[] getSpecificInfo() {
		return specificInfo;
	}
}
