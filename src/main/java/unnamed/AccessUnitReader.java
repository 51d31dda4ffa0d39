package unnamed;

import java.io.IOException;

/**
 * Supplies the access units of one elementary stream. Implemented by the library's caller.
 */
public interface AccessUnitReader {

	/** Identifies this stream in every call to the sink. */
	public int getBlockSize();

	/** 0 while nothing is ready, more than 0 when a unit is ready, -1 at the end. */
	public int available() throws IOException;

	/** The next unit; null at the end or after close. */
	public AccessUnit read() throws IOException;

	/** Unblocks read; may be called more than once. */
	public void close() throws IOException;
}
