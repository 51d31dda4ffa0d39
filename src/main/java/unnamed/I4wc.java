package unnamed;

import org.w3c.dom.Element;

/**
 * Maps a time container (body, par, seq) to an OrderedGroup.
 */
public class I4wc extends BaseNode
{
  public void start()
  {
    Element group = document.createElement( "OrderedGroup" );
    group.setAttribute( "DEF", node.getGroupName() );
    node.setXmtaElement( group );
    node.setXmtaContainer( (Element)group.appendChild( document.createElement( "children" ) ) );
  }
}
