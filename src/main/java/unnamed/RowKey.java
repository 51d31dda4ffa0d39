package unnamed;

/** One key point of a coordinate interpolator. */
public class RowKey {
	private final float[] point;

	public RowKey(float[] point) {
		this.point = point;
	}

	public float[] getPoint() {
		return point;
	}
}
