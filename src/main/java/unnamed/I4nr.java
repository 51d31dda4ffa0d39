package unnamed;

/**
 * Convert-tree node of <circle>.
 */
public class I4nr extends ConvertNode
{
}
