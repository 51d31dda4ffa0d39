/*
 * Sets up the tree walk with one pairing: nodes that are instances of I4nz get an I4u0 mapper, and
 * any other node gets none.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class CustomTestMapper
  extends AnimationMapper
{

  private static boolean
    debug = false;

  public CustomTestMapper( Xmto2Xmta logger, Hashtable namedElements,
  Hashtable scratch, ConvertNode root_node )
  {
    super( logger, namedElements, scratch, root_node );
  }

  public void initializeClassLists( Vector treeClasses, Vector mpClasses )
  {
    Class treeClass, mpClass;

    // Class.forName throws if either name cannot be loaded, so the pair is skipped, the lists stay
    // empty and map() creates nothing.
    try {

      treeClass = Class.forName("I4nz");
      mpClass = Class.forName("I4u0");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "BuildCustomTestMapper.initializeClassLists() " +
            "- Unable to create classes for CustomTest exception=" + e);
      }
    }

    // Both lists are read at the same index, which holds because each pair is added in one step.
    if (debug) {
      for (int i = 0; i < treeClasses.size(); i++) {
        treeClass = (Class) treeClasses.get(i);
        mpClass = (Class) mpClasses.get(i);
        log(1, 0, "BuildCustomTestMapper.initializeClassLists() " +
          "- Created treeClass[" + i + "]=" + treeClass + "" +
          " mpClass[" + i + "]=" + mpClass);
      }
    }
  }
}
