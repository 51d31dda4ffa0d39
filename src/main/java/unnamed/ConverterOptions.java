package unnamed;

/**
 * Options a caller hands to the converter; it holds none yet.
 */
public class ConverterOptions
{
}
