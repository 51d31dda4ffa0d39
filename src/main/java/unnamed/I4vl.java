package unnamed;

import org.w3c.dom.Element;

/**
 * Maps <string> to a Text geometry.
 */
public class I4vl extends BaseNode
{
  public void start()
  {
    Element geometry = createNode( "Text", 18 );
    copyAttribute( geometry, "string", "textLines" );
    setMedia( geometry );
  }
}
