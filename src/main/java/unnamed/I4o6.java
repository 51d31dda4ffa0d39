package unnamed;

/**
 * Convert-tree node of <transition>; TransitionMapper reads its param children from the DOM.
 */
public class I4o6 extends ConvertNode
{
  public boolean acceptsChildren()
  {
    return false;
  }
}
