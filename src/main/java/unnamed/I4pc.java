package unnamed;

/**
 * Convert-tree node of <XMT-O>.
 */
public class I4pc extends XmtoRootPlaceholder
{
}
