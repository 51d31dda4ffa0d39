package unnamed;

/**
 * One media frame: its sample count and the time in ms that a decoder factory stamps on it.
 */
public class MediaFrame {

	public int sampleCount;
	public long timestamp;

	public MediaFrame(int sampleCount) {
		this.sampleCount = sampleCount;
	}

}
