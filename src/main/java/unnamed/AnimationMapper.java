/*
 * Builds a NodeMapper for each node of a ConvertNode tree that it can match, picking the mapper
 * class by the node's runtime class. The constructor has the subclass fill two parallel lists of
 * tree classes and mapper classes. map() then recurses from the root, and each matched node gets a
 * mapper that is registered by its key and started, before or after its children as setPreorder
 * chose.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class AnimationMapper
{

  private static boolean
    debug = false;

  private Xmto2Xmta mLogger;

  private ConvertNode mRoot;

  /**
   * Keyed by node key; a later node with an equal key replaces the earlier mapper.
   */
  private Hashtable mMappersByKey = new Hashtable(89);

  private boolean mPreOrder = true;

  private Vector mClassList = new Vector();
  private Vector mMapperClassList = new Vector();

  /**
   * Runs inside the superclass constructor; both vectors must grow together so that their indexes
   * stay paired.
   */
  public abstract void initializeClassLists( Vector treeClasses, Vector mpClasses );

  public AnimationMapper( Xmto2Xmta logger,
  Hashtable namedElements, Hashtable scratch,
  ConvertNode root_node )
  {
    // Set before initializeClassLists so that log() already works inside it.
    mLogger = logger;
    mRoot = root_node;
    initializeClassLists( mClassList, mMapperClassList );
  }

  public void map()
  {
    traverse( mRoot );
  }

  public void log( int level, int id, String text )
  {
    mLogger.fireMessage( new LogEvent( mLogger, level, id, text ) );
  }

  private void mapClass( ConvertNode node )
  {
    Class klass, mpKlass;
    NodeMapper nodemapper;
    // The first matching entry wins; if building its mapper throws, the loop goes on to later
    // entries, and a node with no usable match gets no mapper.
    for( int i = 0; i < mClassList.size(); i++ ) {
      klass = (Class) mClassList.get( i );
      if( klass.isInstance( node ) ) {
        mpKlass = (Class)mMapperClassList.get( i );

        try {
          nodemapper = (NodeMapper)mpKlass.newInstance();
          nodemapper.setup( mLogger, node );
          mMappersByKey.put( node.getKey(), nodemapper );
          nodemapper.start();
          // found a class
          return;
        } catch( Exception e ) {
          if( debug ) {
          log(1, 0, "AnimationMapper.mapClass() - unable to create class=" + mpKlass.getName() + " exception=" + e);
          e.printStackTrace();
          }
        }
      }
    }
    if( debug ) {
    log(1, 0, "AnimationMapper.mapClass() - unable to find class for node=" + node.getClass().getName());
    }
  }

  /**
   * Takes effect only if called before map.
   */
  public void setPreorder( boolean preorder )
  {
    mPreOrder = preorder;
  }

  private void traverse( ConvertNode node )
  {
    Enumeration e;
    if( mPreOrder ) {
      mapClass( node );
      e = node.getChildren().elements();
      while( e.hasMoreElements() ) {
        traverse( (ConvertNode)e.nextElement() );
      }
    } else {
      e = node.getChildren().elements();
      while( e.hasMoreElements() ) {
	traverse( (ConvertNode)e.nextElement() );
      }
      mapClass( node );
    }
  }
}
