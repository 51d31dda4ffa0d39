package unnamed;

/**
 * Convert-tree node of <audio>.
 */
public class I4m8 extends ConvertNode
{
}
