package unnamed;

public class OptimizerConfig
{
	private static final int[] DEFAULT = { 1 };

	/**
	 * The optimization codes run by default: 1 removes empty children fields.
	 */
	public static int[] getDefault()
	{
		return DEFAULT.clone();
	}
}
