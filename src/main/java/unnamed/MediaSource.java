package unnamed;

/**
 * A media source that a decoder factory is picked for.
 */
public interface MediaSource
{
   public int getSampleRate();
}
