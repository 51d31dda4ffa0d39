package unnamed;

/**
 * Convert-tree node of <rectangle>.
 */
public class I4os extends ConvertNode
{
}
