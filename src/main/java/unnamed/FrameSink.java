package unnamed;

/**
 * Receives per-frame results from a frame scan. Implemented by the library's caller.
 */
public interface FrameSink
{
   public void addLength(int length);

   public void addFrames(int count);
}
