package unnamed;

/**
 * Decoder factory for mp3 sources: stamps each frame with the running time, which it takes from the
 * start time and the samples counted so far, so the fractions of a millisecond do not add up.
 */
public class I4acm extends MediaDecoderFactory {

	private MediaSource source;
	private long start;
	private long samples;

	public void initialize(MediaSource source, long timestamp) {
		super.initialize(source, timestamp);
		this.source = source;
		start = timestamp;
	}

	public void process(MediaFrame buffer) {
		buffer.timestamp = timestamp;
		samples += buffer.sampleCount;
		timestamp = start + samples * 1000L / source.getSampleRate();
	}

}
