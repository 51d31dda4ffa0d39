package unnamed;

/**
 * Convert-tree node of <string>.
 */
public class I4ox extends ConvertNode
{
}
