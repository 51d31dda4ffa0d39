package unnamed;

/**
 * Convert-tree node of <seq>.
 */
public class I4ov extends ConvertNode
{
}
