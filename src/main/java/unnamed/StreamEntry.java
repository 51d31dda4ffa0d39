package unnamed;

/**
 * One elementary stream of a descriptor.
 */
public class StreamEntry {

	private DecoderConfig config;

	public StreamEntry(DecoderConfig config) {
		this.config = config;
	}

	public DecoderConfig getConfig() {
		return config;
	}
}
