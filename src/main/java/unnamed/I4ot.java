package unnamed;

/**
 * Convert-tree node of <region>.
 */
public class I4ot extends ConvertNode
{
}
