/*
 * A LogEvent that also carries a DOM Element and a label string along with the message text.
 */
package unnamed;

import org.w3c.dom.Element;

public class ElementMessage
extends LogEvent
{
  private Element mElement;
  private String mLabel;

  public ElementMessage( Object o, int l, int id, String text, Element e, String node_label )
  {
    super( o, l, id, text );
    mElement = e;
    mLabel = node_label;
  }

}
