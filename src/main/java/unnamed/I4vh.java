package unnamed;

import org.w3c.dom.Element;

/**
 * Maps <rectangle> to a Rectangle geometry.
 */
public class I4vh extends BaseNode
{
  public void start()
  {
    Element geometry = createNode( "Rectangle", 16 );
    copyAttribute( geometry, "size", "size" );
    setMedia( geometry );
  }
}
