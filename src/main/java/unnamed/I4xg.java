package unnamed;

/**
 * The generic decoder, loaded by name for streams that have no specific decoder.
 */
public class I4xg extends Decoder {
}
