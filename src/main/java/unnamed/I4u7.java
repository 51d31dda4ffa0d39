/*
 * Builds the top of the XMT-A scene for the root as Body, then Replace, then Scene, then the
 * group.
 */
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
    Element group = node.createGroup();
    body.appendChild( document.createElement( "Replace" ) ).
      appendChild( document.createElement( "Scene" ) ).appendChild( group );
    node.setXmtaElement( body );
    // Children go into the group's first child, not into the group itself.
    node.setXmtaContainer( (Element)group.getFirstChild() );
  }
}
