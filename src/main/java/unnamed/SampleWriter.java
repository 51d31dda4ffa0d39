/*
 * Contract for writing iLen samples from aSamples, starting at iOffset, to a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface SampleWriter {
	void write(int[] aSamples, int iOffset, int iLen, 
			OutputStream output) throws IOException;
}
