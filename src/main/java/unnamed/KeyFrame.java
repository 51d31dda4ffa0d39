package unnamed;

/** One key frame ratio of an interpolator. */
public class KeyFrame {
	private final float ratio;

	public KeyFrame(float ratio) {
		this.ratio = ratio;
	}

	public float getRatio() {
		return ratio;
	}
}
