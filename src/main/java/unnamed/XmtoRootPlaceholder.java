package unnamed;

/**
 * The convert-tree node of the document root; its group is the scene's root OrderedGroup.
 */
public class XmtoRootPlaceholder extends ConvertNode
{
  protected int getGroupIdType()
  {
    return 6;
  }
}
