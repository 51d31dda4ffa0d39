package unnamed;

import org.w3c.dom.Element;

/**
 * Maps a time container (body, par, seq) to an OrderedGroup.
 */
public class I4wc extends BaseNode
{
  public void start()
  {
    Element group = node.createGroup();
    node.setXmtaElement( group );
    node.setXmtaContainer( (Element)group.getFirstChild() );
  }
}
