package unnamed;

/** Scene time in milliseconds since this class was loaded. */
public class SceneClock {
	private static final long START = System.currentTimeMillis();

	public static int now() {
		return (int)(System.currentTimeMillis() - START);
	}
}
