package unnamed;

/**
 * Convert-tree node of <body>.
 */
public class I4nj extends ConvertNode
{
}
