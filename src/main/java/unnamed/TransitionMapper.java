/*
 * Runs once, from the constructor, over the whole convert tree. Each transIn and transOut that
 * names a zoom transition element becomes a ZoomVortexEffect, whose nodes go into a new timed
 * command of that node. Ids are looked up in the shared named-element table, and times come from
 * the converter's TimeScheduler, which must already hold this tree's times. Each case that cannot
 * be mapped is reported as a warning and skipped.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Turns each node's transIn and transOut into the commands of a zoom or vortex transition.
 */
public class TransitionMapper
{
  private Xmto2Xmta mConverter;
  private Hashtable mNamedElements;
  private ConvertNode mRoot;

  public TransitionMapper( Xmto2Xmta converter, Hashtable namedElements, Hashtable scratch, ConvertNode root )
  {
    mConverter = converter;
    mNamedElements = namedElements;
    mRoot = root;
    traverse( root );
  }

  private void traverse( ConvertNode node )
  {
    // transIn is mapped before transOut and before the children, which sets the order of the added
    // commands.
    map( node, "transIn", true );
    map( node, "transOut", false );
    Enumeration e = node.getChildren().elements();
    while( e.hasMoreElements() ) {
      traverse( (ConvertNode)e.nextElement() );
    }
  }

  private void map( ConvertNode node, String attribute, boolean isTransIn )
  {
    Element e = node.getElement();
    String id = e.getAttribute( attribute );
    if( id.length() == 0 ) {
      return;
    }
    // Anything other than a ConvertNode of a transition element under the id, including nothing at
    // all, counts as naming no transition.
    Object found = mNamedElements.get( id );
    if( !( found instanceof ConvertNode ) || !( (ConvertNode)found ).getElement().getNodeName().equals( "transition" ) ) {
      warn( e, attribute + " \"" + id + "\" names no transition" );
      return;
    }
    Element t = ( (ConvertNode)found ).getElement();
    if( !t.getAttribute( "type" ).equals( "zoom" ) ) {
      warn( e, "transition type \"" + t.getAttribute( "type" ) + "\" is not supported" );
      return;
    }
    ZoomVortexEffect effect;
    try {
      effect = new ZoomVortexEffect();
      // direction='reverse' asks for the reversed subtype; an unknown subtype throws before any
      // command exists.
      effect.setTransition( t.getAttribute( "subtype" ), t.getAttribute( "direction" ).equals( "reverse" ) );
    } catch( InvalidTransitionException ex ) {
      warn( e, "transition subtype \"" + t.getAttribute( "subtype" ) + "\" is not supported" );
      return;
    }
    double dur = number( t, "dur", 1.0 );
    TimeScheduler scheduler = mConverter.getTimeScheduler();
    double time = scheduler.getBegin( node );
    if( !isTransIn ) {
      double end = scheduler.getEnd( node );
      if( end < 0 ) {
        warn( e, "transOut needs a resolved end" );
        return;
      }
      // E.g. begin 1, end 5 and dur 1 give 4; a dur longer than the node's run starts the effect
      // at the node's begin.
      time = Math.max( time, end - dur );
    }
    Element par = node.createCommand( time );
    Vector properties = new Vector();
    // Matches param elements at any depth below the transition, in document order.
    NodeList params = t.getElementsByTagName( "param" );
    for( int i = 0; i < params.getLength(); i++ ) {
      Element param = (Element)params.item( i );
      properties.add( new TrackProperty( param.getAttribute( "name" ), param.getAttribute( "value" ) ) );
    }
    effect.setDuration( dur );
    effect.setLooping( false );
    effect.setForward( isTransIn );
    effect.setStartFraction( number( t, "startProgress", 0.0 ) );
    effect.setEndFraction( number( t, "endProgress", 1.0 ) );
    effect.setProperties( properties );
    effect.setDocument( mConverter.getXmtaDocument() );
    effect.setParentNode( par );
    // The effect inserts into the root's group and acts on this node's group.
    effect.setAtNode( mRoot.getGroupName() );
    effect.setGroupName( node.getGroupName() );
    effect.appendTransformNodes();
    node.addCommand( par );
  }

  /**
   * A clock or plain number attribute, or the default when it is absent or invalid.
   */
  private static double number( Element e, String name, double dflt )
  {
    double value = TimeScheduler.read( e, name );
    // read also gives -1 for a negative number, so that too falls back to dflt.
    return value < 0 ? dflt : value;
  }

  private void warn( Element e, String text )
  {
    mConverter.fireMessage( new ElementMessage( mConverter, 2, 0, text, e, e.getNodeName() ) );
  }
}
