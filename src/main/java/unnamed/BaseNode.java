package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The base NodeMapper: keeps the node and the XMT-A document, and builds shared XMT-A parts.
 */
public class BaseNode implements NodeMapper
{
  protected Xmto2Xmta logger;
  protected ConvertNode node;
  protected Document document;

  public void setup( Xmto2Xmta logger, ConvertNode cnode )
    throws Exception
  {
    this.logger = logger;
    node = cnode;
    document = logger.getXmtaDocument();
  }

  /**
   * Used by mappers that have no XMT-A form: the element is warned about and left out.
   */
  public void start()
  {
    String name = node.getElement().getNodeName();
    logger.fireMessage( new ElementMessage( logger, 2, 0, "<" + name + "> has no XMT-A mapping and is left out",
                                            node.getElement(), name ) );
  }

  protected Element createNode( String name, int idType )
  {
    Element e = document.createElement( name );
    e.setAttribute( "DEF", IdManager.createId( idType ) );
    return e;
  }

  protected void copyAttribute( Element to, String toName, String fromName )
  {
    String value = node.getElement().getAttribute( fromName );
    if( value.length() > 0 ) {
      to.setAttribute( toName, value );
    }
  }

  /**
   * Wraps the geometry in a Shape with a filled Material2D, inside a Transform2D.
   */
  protected void setMedia( Element geometry )
  {
    Element transform = createNode( "Transform2D", 8 );
    copyAttribute( transform, "translation", "translation" );
    Element shape = createNode( "Shape", 32 );
    Element appearance = createNode( "Appearance", 39 );
    Element material = createNode( "Material2D", 9 );
    copyAttribute( material, "emissiveColor", "color" );
    material.setAttribute( "filled", "true" );
    transform.appendChild( document.createElement( "children" ) ).appendChild( shape );
    shape.appendChild( document.createElement( "appearance" ) ).appendChild( appearance );
    appearance.appendChild( document.createElement( "material" ) ).appendChild( material );
    shape.appendChild( document.createElement( "geometry" ) ).appendChild( geometry );
    node.setXmtaElement( transform );
  }
}
