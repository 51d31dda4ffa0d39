package unnamed;

/**
 * Convert-tree node of <head>.
 */
public class I4n8 extends ConvertNode
{
}
