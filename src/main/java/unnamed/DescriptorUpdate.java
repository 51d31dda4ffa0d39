package unnamed;

/**
 * Opens a stream for each descriptor that is not yet handled.
 */
public class DescriptorUpdate extends Command {

	private Descriptor[] descriptors;

	public DescriptorUpdate(Descriptor[] descriptors) {
		this.descriptors = descriptors;
	}

	public int getCount() {
		return descriptors.length;
	}

	public Descriptor[] getDescriptors() {
		return descriptors;
	}
}
