package unnamed;

/** One key colour of a colour interpolator. */
public class ColorKey {
	private final float[] rgb;

	public ColorKey(float[] rgb) {
		this.rgb = rgb;
	}

	public float[] getRgb() {
		return rgb;
	}
}
