package unnamed;

import java.io.IOException;

/**
 * Opens the elementary stream of a descriptor. Implemented by the library's caller.
 */
public interface SourceFactory {

	public AccessUnitReader open(Descriptor descriptor) throws IOException;
}
