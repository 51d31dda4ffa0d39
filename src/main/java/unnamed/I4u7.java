package unnamed;

import org.w3c.dom.Element;

/**
 * Maps <XMT-O> to Body/Replace/Scene with the scene's root OrderedGroup.
 */
public class I4u7 extends BaseNode
{
  public void start()
  {
    Element body = document.createElement( "Body" );
    Element group = (Element)body.appendChild( document.createElement( "Replace" ) ).
      appendChild( document.createElement( "Scene" ) ).appendChild( document.createElement( "OrderedGroup" ) );
    group.setAttribute( "DEF", node.getGroupName() );
    node.setXmtaElement( body );
    node.setXmtaContainer( (Element)group.appendChild( document.createElement( "children" ) ) );
  }
}
