/*
 * Sets up the tree walk with a single pairing, so only instances of I4oz get a mapper, of class
 * I4u4; every other node is passed over.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class StructureMapper
  extends AnimationMapper
{
  private static boolean
    debug = false;

  public StructureMapper( Xmto2Xmta logger, Hashtable namedElements,
  Hashtable scratch, ConvertNode root_node )
  {
    super( logger, namedElements, scratch, root_node );
  }

  public void initializeClassLists( Vector treeClasses, Vector mpClasses )
  {
    Class treeClass, mpClass;

    try {
      //switch
      treeClass = Class.forName("I4oz");
      // If either class fails to load, both lists stay empty and map() then creates no mappers.
      mpClass = Class.forName("I4u4");
      if( (treeClass != null) && (mpClass != null) ) {
        treeClasses.add( treeClass );
        mpClasses.add( mpClass );
      }
    } catch( Exception e ) {
      if( debug ) {
      log(1, 0, "StructureMapper.initializeClassLists() - Unable to create classes for SwitchElement exception=" + e);
      }
    }

    // Debug listing of the registered pairs; it is off while debug is false.
    if( debug ) {
    for( int i = 0; i < treeClasses.size(); i++ ) {
      treeClass = (Class)treeClasses.get(i);
      mpClass = (Class)mpClasses.get(i);
      log(1, 0, "PruneMapper.initializeClassLists() - Created treeClass[" + i + "]=" + treeClass + "" + " mpClass[" + i + "]=" + mpClass );
    }
    }
  }
}
