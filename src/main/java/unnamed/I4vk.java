package unnamed;

import org.w3c.dom.Element;

/**
 * Maps <circle> to a Circle geometry.
 */
public class I4vk extends BaseNode
{
  public void start()
  {
    Element geometry = createNode( "Circle", 17 );
    copyAttribute( geometry, "radius", "radius" );
    setMedia( geometry );
  }
}
