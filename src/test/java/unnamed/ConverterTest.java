/*
 * Tests the XMT-O to XMT-A conversion. Each case parses XMT-O text, converts it into a fresh XMT-A
 * document with the instance's Xmto2Xmta, and checks the output with XPath and the messages a
 * recording listener collected. Other cases cover rejected roots, IdManager's per-type id counters
 * and a ZoomVortexEffect set up by hand.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class ConverterTest
{
  /** The caller's listener: records each message as method, level and text. */
  static class Listener implements ConverterListener
  {
    /**
     * Messages in arrival order; Vector.toString gives the bracketed, comma-separated text the
     * assertions compare.
     */
    Vector texts = new Vector();
    public void onInfo( LogEvent e ) { texts.add( "info " + e.getLevel() + " " + e.getText() ); }
    public void onDebug( LogEvent e ) { texts.add( "debug " + e.getLevel() + " " + e.getText() ); }
    public void onStatus( LogEvent e ) { texts.add( "status " + e.getLevel() + " " + e.getText() ); }
    public void onWarning( LogEvent e ) { texts.add( "warning " + e.getLevel() + " " + e.getText() ); }
    public void onError( LogEvent e ) { texts.add( "error " + e.getLevel() + " " + e.getText() ); }
  }

  Listener listener = new Listener();
  Converter converter = new Xmto2Xmta();
  Document xmta;

  ConverterTest()
  {
    // Every convert in one test reports to this listener, so a second document needs the list
    // cleared first.
    converter.addListener( listener );
  }

  static Document parse( String xml ) throws Exception
  {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( new InputSource( new StringReader( xml ) ) );
  }

  void convert( String xmto ) throws Exception
  {
    xmta = parse( "<XMT-A/>" );
    converter.convert( parse( xmto ), xmta );
  }

  String at( String path ) throws Exception
  {
    // Returns the string value of the first matching node, or empty when none matches; count() and
    // concat() also come back as text.
    return XPathFactory.newInstance().newXPath().evaluate( path, xmta );
  }

  /** Each Body-level command as "begin command atNode;". */
  String commands()
  {
    String s = "";
    // getElementsByTagName keeps document order, so the expected strings follow the order the
    // commands sit in the output.
    NodeList pars = xmta.getElementsByTagName( "par" );
    for( int i = 0; i < pars.getLength(); i++ ) {
      // The first child of each par must be an element, the command; a text node there would fail
      // the cast.
      Element command = (Element)pars.item( i ).getFirstChild();
      s += ( (Element)pars.item( i ) ).getAttribute( "begin" ) + " " + command.getNodeName() + " " + command.getAttribute( "atNode" ) + ";";
    }
    return s;
  }

  @Test
  void convertsDocument() throws Exception
  {
    convert( "<XMT-O><head/><body><par>" +
             "<rectangle size='100 50' translation='-60 0' color='1 0 0'/><circle radius='30' begin='2s' dur='3s'/>" +
             "<circle begin='indefinite' dur='1s'/><circle begin='x' dur='2s'/></par>" +
             "<seq><string textLines='\"Hello\"' dur='1s'/><rectangle size='20 20' dur='0.5'/><rectangle/><circle dur='1s'/></seq>" +
             "<video src='a.mp4'/>" +
             "<par begin='1s' dur='5s'><circle begin='-0.5s' dur='2s'/><circle begin='6s'/><rectangle begin='1s' dur='9s'/></par>" +
             "<par/></body></XMT-O>" );
    // The video is dropped with its content, and begin='x' is warned about once; the scheduler
    // then takes it as 0.
    assertEquals( "[warning 2 The element <video> is not supported; it is left out together with its content., " +
                  "warning 2 <circle> has an invalid begin value \"x\"]", listener.texts.toString() );
    assertEquals( "ORDEREDGROUP_5", at( "/XMT-A/Body/Replace/Scene/OrderedGroup[@DEF='ROOT_ORDEREDGROUP_1']/children/OrderedGroup/@DEF" ) );
    String rect = "//OrderedGroup[@DEF='ORDEREDGROUP_1']/children/Transform2D[@DEF='TRANSFORM2D_1'][@translation='-60 0']";
    assertEquals( "1 0 0", at( rect + "/children/Shape/appearance/Appearance/material/Material2D[@filled='true']/@emissiveColor" ) );
    assertEquals( "100 50", at( rect + "/children/Shape/geometry/Rectangle/@size" ) );
    assertEquals( "\"Hello\"", at( "//OrderedGroup[@DEF='ORDEREDGROUP_2']/children/Transform2D[@DEF='TRANSFORM2D_5']//Text/@string" ) );
    // The 2s circle is not in the initial scene; its Transform2D sits in the first command's
    // Insert, placed at END.
    assertEquals( "30", at( "/XMT-A/Body/par[1]/Insert[@position='END']/Transform2D[@DEF='TRANSFORM2D_2']//Circle/@radius" ) );
    // an indefinite begin never starts; after an unresolved end in a seq nothing starts; in a par with dur
    // a later begin is left out and a later end cut off; a negative begin counts towards the end only
    assertEquals( "3", at( "count(//Circle)" ) );
    // Traced through TimeScheduler: in the seq the 1s string ends at 1, the 0.5 rectangle runs
    // from 1 to 1.5 and the rectangle without dur starts at 1.5. The par with begin 1s and dur 5s
    // caps its children at 6, so its -0.5s circle runs from 1 to 1-0.5+2=2.5 and its 9s rectangle
    // from 2 to 6.
    assertEquals( "2.0 Insert ORDEREDGROUP_1;1.0 Insert ORDEREDGROUP_2;1.5 Insert ORDEREDGROUP_2;1.0 Insert ORDEREDGROUP_3;" +
                  "2.0 Insert ORDEREDGROUP_3;5.0 Delete TRANSFORM2D_2;2.0 Delete TRANSFORM2D_4;1.0 Delete TRANSFORM2D_5;" +
                  "1.5 Delete TRANSFORM2D_6;2.5 Delete TRANSFORM2D_9;6.0 Delete TRANSFORM2D_11;", commands() );
    // The empty par gives an empty group, and no children element is left empty; the sum is 0 only
    // if both counts are.
    assertEquals( "0", at( "count(//OrderedGroup[@DEF='ORDEREDGROUP_4']/node()) + count(//children[not(node())])" ) );
  }

  @Test
  void dropsUnsupportedElementsWithContent() throws Exception
  {
    convert( "<XMT-O><body><switch><rectangle/></switch><layout/>" +
             "<par><audio src='a.mp3' dur='2s'/><rectangle size='10 10'/></par></body></XMT-O>" );
    // switch and layout are dropped with their content; audio alone is left out, with its own
    // message, and the sibling rectangle still converts.
    assertEquals( "[warning 2 The element <switch> is not supported; it is left out together with its content., " +
                  "warning 2 The element <layout> is not supported; it is left out together with its content., " +
                  "warning 2 <audio> has no XMT-A mapping and is left out]", listener.texts.toString() );
    assertEquals( "10 10", at( "//OrderedGroup[@DEF='ORDEREDGROUP_1']/children/Transform2D//Rectangle/@size" ) );
    // The rectangle begins at 0 and has no end, so it needs no timed command.
    assertEquals( "", commands() );
    // a rejected document on the same converter keeps no scheduler of the earlier one
    assertThrows( Exception.class, () -> converter.convert( parse( "<smil/>" ), xmta ) );
    assertNull( ( (Xmto2Xmta)converter ).getTimeScheduler() );
  }

  /**
   * A fresh converter and listener isolate each rejection; the message must be both thrown and
   * reported once as a level-4 error.
   */
  void reject( Document xmto, Document xmta, String text )
  {
    Converter c = new Xmto2Xmta();
    Listener l = new Listener();
    c.addListener( l );
    Exception e = assertThrows( Exception.class, () -> c.convert( xmto, xmta ) );
    assertEquals( text, e.getMessage() );
    assertEquals( "[error 4 " + text + "]", l.texts.toString() );
  }

  @Test
  void rejectsMissingOrWrongRoots() throws Exception
  {
    String missing = "The XMT-O document is missing or has no root element.";
    reject( null, parse( "<XMT-A/>" ), missing );
    // A document without a root element gets the same message as null.
    reject( DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(), parse( "<XMT-A/>" ), missing );
    reject( parse( "<XMT-O/>" ), null, "The XMT-A document is missing or has no root element." );
    reject( parse( "<smil/>" ), parse( "<XMT-A/>" ),
            "The XMT-O document has the root element <smil>; a root element <XMT-O> is required." );
    // The root name is compared together with its prefix, so a prefixed XMT-O fails too.
    reject( parse( "<x:XMT-O xmlns:x='urn:x'/>" ), parse( "<XMT-A/>" ),
            "The XMT-O document has the root element <x:XMT-O>; a root element <XMT-O> is required." );
    reject( parse( "<XMT-O/>" ), parse( "<xmta/>" ),
            "The XMT-A document has the root element <xmta>; a root element <XMT-A> is required." );
  }

  @Test
  void countsIdsPerType()
  {
    // IdManager's counters are static, so reset makes them start at 1 whatever ran before.
    IdManager.reset();
    assertEquals( "ESID_1", IdManager.createId( 3 ) );
    assertEquals( "ESID_2", IdManager.createId( 3 ) );
    assertEquals( "UNSUPPORTEDID_1", IdManager.createId( 59 ) );
    // Types 59 and -1 share one UNSUPPORTEDID counter.
    assertEquals( "UNSUPPORTEDID_2", IdManager.createId( -1 ) );
    assertEquals( 1, IdManager.nextId().intValue() );
    assertEquals( 2, IdManager.nextId().intValue() );
    // nextId has its own counter; its two calls leave UNIVERSAL at 1.
    assertEquals( "UNIVERSAL_1", IdManager.createId( 54 ) );
    IdManager.reset();
    // reset clears every counter, nextId's included.
    assertEquals( "ESID_1", IdManager.createId( 3 ) );
    assertEquals( "ANCHOR_1", IdManager.createId( 58 ) );
    // Type 6 is the one XmtoRootPlaceholder gives for the root group.
    assertEquals( "ROOT_ORDEREDGROUP_1", IdManager.createId( 6 ) );
    assertEquals( 1, IdManager.nextId().intValue() );
  }

  @Test
  void mapsZoomAndVortexTransitions() throws Exception
  {
    convert( "<XMT-O><head>" +
             "<transition id='vx' type='zoom' subtype='vortexInClockwise' dur='2s'><param name='spinRate' value='0.5'/></transition>" +
             "<transition id='zo' type='zoom' subtype='zoomIn' direction='reverse' dur='1s' startProgress='0.2'/>" +
             "<transition id='wipe' type='barWipe'/></head><body>" +
             "<rectangle id='r1' size='100 50' begin='1s' dur='4s' transIn='vx' transOut='zo'/>" +
             "<circle radius='5' transIn='wipe' transOut='nothere'/></body></XMT-O>" );
    // barWipe fails the type check and nothere fails the lookup; both transitions of the rectangle
    // map.
    assertEquals( "[warning 2 transition type \"barWipe\" is not supported, warning 2 transOut \"nothere\" names no transition]",
                  listener.texts.toString() );
    // The rectangle runs from 1 to 5: its group goes in at 1.0, vx starts at its begin 1.0, zo at
    // max(1, 5-1)=4.0, and the group goes out at 5.0.
    assertEquals( "1.0 Insert ORDEREDGROUP_2;1.0 Insert ROOT_ORDEREDGROUP_1;4.0 Insert ROOT_ORDEREDGROUP_1;5.0 Delete ORDEREDGROUP_1;",
                  commands() );
    assertEquals( "100 50", at( "/XMT-A/Body/par[1]/Insert/OrderedGroup[@DEF='ORDEREDGROUP_1']/children/Transform2D//Rectangle/@size" ) );
    String in = "/XMT-A/Body/par[2]/Insert/Transform2D[@DEF='UNIVERSAL_1'][@scale='0.0 0.0'][@rotationAngle='-0.0']/children";
    assertEquals( "ORDEREDGROUP_1", at( in + "/OrderedGroup/@USE" ) );
    assertEquals( "2.0", at( in + "/TimeSensor[@loop='false']/@cycleInterval" ) );
    // The expected end angle is -spinRate × dur × 2π: 0.5 × 2 × 2π = 6.283185307179586, negated.
    assertEquals( "-0.0 -6.283185307179586", at( in + "/ScalarInterpolator/@keyValue" ) );
    // zo is the reversed zoomIn with startProgress 0.2; its expected keys run from 0.8 0.8 to 0.0
    // 0.0.
    assertEquals( "0.8 0.8 0.0 0.0", at( "/XMT-A/Body/par[3]/Insert/Transform2D[@DEF='UNIVERSAL_5'][@scale='0.8 0.8']//PositionInterpolator2D/@keyValue" ) );

    // the same converter again: the ids of the first document are gone
    listener.texts.clear();
    convert( "<XMT-O><head><transition id='bad' type='zoom' subtype='spiral'/><transition id='z' type='zoom'/></head><body>" +
             "<rectangle id='r' transIn='bad' transOut='z'/><circle transIn='vx'/><circle begin='2s' transIn='z'/></body></XMT-O>" );
    // spiral is not a known subtype, r has neither dur nor a resolved end for its transOut, and vx
    // belonged only to the first document.
    assertEquals( "[warning 2 transition subtype \"spiral\" is not supported, warning 2 transOut needs a resolved end, " +
                  "warning 2 transIn \"vx\" names no transition]", listener.texts.toString() );
    // no dur: SMIL's 1 second; no subtype: zoomIn
    assertEquals( "1.0 0.0 0.0 1.0 1.0", at( "concat(//TimeSensor/@cycleInterval, ' ', //PositionInterpolator2D/@keyValue)" ) );
  }

  @Test
  void buildsEffectDirectly() throws Exception
  {
    ZoomVortexEffect effect = new ZoomVortexEffect();
    // A new effect is a zoomIn.
    assertEquals( "zoomIn", effect.getTransitionName() );
    effect.setTransition( "vortexOutClockwise", true );
    assertEquals( "vortexOutCounterClockwise", effect.getTransitionName() );
    effect.setTransition( null, true );
    // A null subtype counts as zoomIn, reversed here to zoomOut.
    assertEquals( "zoomOut", effect.getTransitionName() );
    assertThrows( InvalidTransitionException.class, () -> effect.setTransition( "vortextOutCounterClockwise", false ) );
    // The failed call leaves the previous name in place.
    assertEquals( "zoomOut", effect.getTransitionName() );

    effect.setTransition( "vortexInClockwise", false );
    Vector properties = new Vector();
    properties.add( new TrackProperty( "spinRate", "2" ) );
    effect.setProperties( properties );
    effect.setDuration( 3.0 );
    xmta = parse( "<XMT-A/>" );
    Element par = xmta.createElement( "par" );
    xmta.getDocumentElement().appendChild( par );
    effect.setDocument( xmta );
    effect.setParentNode( par );
    effect.setAtNode( "ROOT_ORDEREDGROUP_1" );
    effect.setGroupName( "ORDEREDGROUP_1" );
    // Reset right before the call, so the effect's first id is UNIVERSAL_1.
    IdManager.reset();
    assertTrue( effect.appendTransformNodes() );
    String insert = "/XMT-A/par/Insert[@atNode='ROOT_ORDEREDGROUP_1']";
    // Same rule as above: 2 × 3 × 2π = 37.69911184307752, negated.
    assertEquals( "-0.0 -37.69911184307752", at( insert + "/Transform2D[@DEF='UNIVERSAL_1']/children/ScalarInterpolator/@keyValue" ) );
    assertEquals( "4", at( "count(" + insert + "/ROUTE)" ) );
    // The fourth route feeds the Transform2D's rotationAngle from UNIVERSAL_4.
    assertEquals( "UNIVERSAL_4 rotationAngle UNIVERSAL_1", at( "concat(" + insert + "/ROUTE[4]/@fromNode, ' ', " + insert +
                                                                "/ROUTE[4]/@toField, ' ', " + insert + "/ROUTE[4]/@toNode)" ) );
  }
}
