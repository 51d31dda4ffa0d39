package unnamed;

public class TimeUtil
{
	/**
	 * Elapsed time between two System.currentTimeMillis() readings, as text.
	 */
	public static String formatElapsed(long end, long begin)
	{
		return (end - begin) + " ms";
	}
}
