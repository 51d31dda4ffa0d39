package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A node of the convert tree: one XMT-O element, its children, and the XMT-A its mapper built.
 */
public abstract class ConvertNode
{
  private Element mElement;
  private Document mXmta;
  private Xmto2Xmta mConverter;
  private Integer mKey;
  private ConvertNode mParent;
  private Vector mChildren = new Vector();
  private Element mXmtaElement;
  private Element mXmtaContainer;
  private Element mPlaced;
  private Vector mCommands = new Vector();
  private String mGroupName;

  public void initialize( Element e, Hashtable namedElements, Hashtable namedValues,
                          Hashtable scratch, Document xmta, Xmto2Xmta converter )
  {
    mElement = e;
    mXmta = xmta;
    mConverter = converter;
    mKey = IdManager.nextId();
    if( e.getAttribute( "id" ).length() > 0 ) {
      namedElements.put( e.getAttribute( "id" ), this );
    }
  }

  public boolean acceptsChildren()
  {
    return true;
  }

  public void addChild( ConvertNode c )
  {
    c.mParent = this;
    mChildren.add( c );
  }

  public Vector getChildren()
  {
    return mChildren;
  }

  public Object getKey()
  {
    return mKey;
  }

  public Element getElement()
  {
    return mElement;
  }

  public void setXmtaElement( Element e )
  {
    mXmtaElement = e;
  }

  /**
   * The children field that takes the XMT-A of this node's children.
   */
  public void setXmtaContainer( Element e )
  {
    mXmtaContainer = e;
  }

  /**
   * A Body-level command, appended to Body once this node is placed.
   */
  public void addCommand( Element command )
  {
    mCommands.add( command );
  }

  /**
   * The DEF of the OrderedGroup that stands for this node, made on the first call.
   */
  public String getGroupName()
  {
    if( mGroupName == null ) {
      mGroupName = IdManager.createId( getGroupIdType() );
    }
    return mGroupName;
  }

  protected int getGroupIdType()
  {
    return 22;
  }

  /**
   * Checks the clock values of begin and dur; a bad one is warned about and ends the check here.
   */
  public boolean doValidateSyntax()
  {
    String[] names = { "begin", "dur" };
    for( int i = 0; i < names.length; i++ ) {
      String value = mElement.getAttribute( names[i] );
      try {
        TimeScheduler.parseClock( value );
      } catch( NumberFormatException ex ) {
        mConverter.fireMessage( new ElementMessage( mConverter, 2, 0, "<" + mElement.getNodeName() + "> has an invalid " +
                                                    names[i] + " value \"" + value + "\"", mElement, mElement.getNodeName() ) );
        return false;
      }
    }
    return true;
  }

  /**
   * Places this node's XMT-A in its owner's children, or in an Insert command at its begin time.
   * False keeps the subtree out.
   */
  public boolean doInsertIntoXmtaTree()
  {
    if( mXmtaElement == null ) {
      return true;
    }
    Element elem = mXmtaElement;
    if( mXmtaContainer == null && mGroupName != null ) {
      elem = createGroup();
      ( (Element)elem.getFirstChild() ).appendChild( mXmtaElement );
    }
    if( mParent == null ) {
      mXmta.getDocumentElement().appendChild( elem );
    } else {
      ConvertNode owner = mParent;
      while( owner != null && owner.mXmtaContainer == null ) {
        owner = owner.mParent;
      }
      if( owner == null ) {
        return false;
      }
      double begin = mXmtaContainer != null ? 0 : mConverter.getTimeScheduler().getBegin( this );
      if( begin < 0 ) {
        return false;
      } else if( begin == 0 ) {
        owner.mXmtaContainer.appendChild( elem );
      } else {
        Element insert = mXmta.createElement( "Insert" );
        insert.setAttribute( "atNode", owner.getGroupName() );
        insert.setAttribute( "position", "END" );
        insert.appendChild( elem );
        getBody().appendChild( createCommand( begin ) ).appendChild( insert );
      }
    }
    mPlaced = elem;
    for( int i = 0; i < mCommands.size(); i++ ) {
      getBody().appendChild( (Element)mCommands.get( i ) );
    }
    return true;
  }

  /**
   * Deletes a placed leaf at its end, when the end is known.
   */
  public boolean doFinishXmtaTree()
  {
    if( mPlaced == null || mXmtaContainer != null ) {
      return false;
    }
    double end = mConverter.getTimeScheduler().getEnd( this );
    if( end < 0 ) {
      return false;
    }
    Element delete = mXmta.createElement( "Delete" );
    delete.setAttribute( "atNode", mPlaced.getAttribute( "DEF" ) );
    getBody().appendChild( createCommand( end ) ).appendChild( delete );
    return true;
  }

  /**
   * The OrderedGroup named getGroupName(), with an empty children field as its first child.
   */
  Element createGroup()
  {
    Element group = mXmta.createElement( "OrderedGroup" );
    group.setAttribute( "DEF", getGroupName() );
    group.appendChild( mXmta.createElement( "children" ) );
    return group;
  }

  /**
   * An empty Body-level command <par> that begins at time.
   */
  Element createCommand( double time )
  {
    Element par = mXmta.createElement( "par" );
    par.setAttribute( "begin", String.valueOf( time ) );
    return par;
  }

  private Element getBody()
  {
    ConvertNode root = this;
    while( root.mParent != null ) {
      root = root.mParent;
    }
    return root.mXmtaElement;
  }
}
