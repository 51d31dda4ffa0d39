package unnamed;

/**
 * Convert-tree node of <par>.
 */
public class I4om extends ConvertNode
{
}
