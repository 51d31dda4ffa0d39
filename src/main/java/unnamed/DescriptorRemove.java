package unnamed;

/**
 * Closes the streams of the given descriptor ids.
 */
public class DescriptorRemove extends Command {

	private int[] ids;

	public DescriptorRemove(int[] ids) {
		this.ids = ids;
	}

	public int getCount() {
		return ids.length;
	}

	public int[] getIds() {
		return ids;
	}
}
