package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Works out each node's absolute begin and end in seconds from SMIL clock values and par/seq
 * timing; -1 means unresolved.
 */
public class TimeScheduler
{
  private Hashtable mBegins = new Hashtable( 89 );
  private Hashtable mEnds = new Hashtable( 89 );

  public TimeScheduler( Xmto2Xmta converter, Hashtable namedElements, Hashtable scratch, ConvertNode root )
  {
    schedule( root, 0, -1 );
  }

  public double getBegin( ConvertNode node )
  {
    Double d = (Double)mBegins.get( node.getKey() );
    return d == null ? -1 : d.doubleValue();
  }

  public double getEnd( ConvertNode node )
  {
    Double d = (Double)mEnds.get( node.getKey() );
    return d == null ? -1 : d.doubleValue();
  }

  /**
   * Seconds of a clock value (hh:mm:ss.f, mm:ss.f, or a number with h, min, s or ms); -1 for an
   * empty or indefinite value.
   */
  public static double parseClock( String v )
  {
    v = v.trim();
    if( v.length() == 0 || v.equals( "indefinite" ) ) {
      return -1;
    }
    if( v.indexOf( ':' ) >= 0 ) {
      String[] parts = v.split( ":" );
      double sum = 0;
      for( int i = 0; i < parts.length; i++ ) {
        sum = sum * 60 + Double.parseDouble( parts[i] );
      }
      return sum;
    }
    if( v.endsWith( "ms" ) ) {
      return Double.parseDouble( v.substring( 0, v.length() - 2 ) ) / 1000;
    } else if( v.endsWith( "min" ) ) {
      return Double.parseDouble( v.substring( 0, v.length() - 3 ) ) * 60;
    } else if( v.endsWith( "h" ) ) {
      return Double.parseDouble( v.substring( 0, v.length() - 1 ) ) * 3600;
    } else if( v.endsWith( "s" ) ) {
      return Double.parseDouble( v.substring( 0, v.length() - 1 ) );
    }
    return Double.parseDouble( v );
  }

  /**
   * Seconds of a clock attribute; -1 when it is absent, indefinite or invalid.
   */
  static double read( Element e, String name )
  {
    try {
      return parseClock( e.getAttribute( name ) );
    } catch( NumberFormatException ex ) {
      return -1;
    }
  }

  /**
   * Children of a seq start one after another, all others at their parent's begin; nothing runs
   * past the limit set by an ancestor's dur. An indefinite begin never starts by itself, and a
   * negative begin offset counts towards the end, though the node starts no earlier than start.
   */
  private double schedule( ConvertNode node, double start, double limit )
  {
    Element e = node.getElement();
    String name = e.getNodeName();
    boolean seq = name.equals( "seq" );
    String value = e.getAttribute( "begin" ).trim();
    double offset = 0;
    try {
      offset = value.length() == 0 ? 0 : parseClock( value );
    } catch( NumberFormatException ex ) {
      // counts as 0; doValidateSyntax has warned about it
    }
    double begin = ( start < 0 || value.equals( "indefinite" ) ) ? -1 : start + Math.max( 0, offset );
    if( limit >= 0 && begin > limit ) {
      begin = -1;
    }
    double dur = read( e, "dur" );
    double stop = Math.max( begin, start + offset + dur );
    double childLimit = ( begin >= 0 && dur >= 0 ) ? stop : limit;
    double next = begin;
    double last = begin;
    Enumeration children = node.getChildren().elements();
    while( children.hasMoreElements() ) {
      double childEnd = schedule( (ConvertNode)children.nextElement(), next, childLimit );
      if( seq ) {
        next = childEnd;
      }
      last = ( last < 0 || childEnd < 0 ) ? -1 : Math.max( last, childEnd );
    }
    double end = -1;
    if( begin < 0 ) {
      end = -1;
    } else if( dur >= 0 ) {
      end = stop;
    } else if( seq || name.equals( "par" ) || name.equals( "body" ) ) {
      end = last;
    }
    if( limit >= 0 && ( end < 0 || end > limit ) ) {
      end = limit;
    }
    mBegins.put( node.getKey(), new Double( begin ) );
    mEnds.put( node.getKey(), new Double( end ) );
    return end;
  }
}
