/*
 * Sets up the tree walk so that instances of seven tree classes all get an I4u3 mapper: I4mw,
 * I4nb, I4on, I4nf, I4oz, unnamed.I4o6 and I4n4. Each pairing is loaded in its own try block, so a
 * name that cannot be loaded drops only that pairing and the rest are still registered. Because
 * every pairing names the same mapper class, registration order decides only which entry matches
 * first, not which mapper a node gets.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class PruneCustomTestMapper
  extends AnimationMapper
{

  private static boolean
    debug = false;

  public PruneCustomTestMapper( Xmto2Xmta logger, Hashtable namedElements,
  Hashtable scratch, ConvertNode root_node )
  {
    super( logger, namedElements, scratch, root_node );
  }

  public void initializeClassLists( Vector treeClasses, Vector mpClasses )
  {
    Class treeClass, mpClass;

    // Both vectors get one element in the same step, which keeps index i of the tree list paired
    // with index i of the mapper list.
    try {

      treeClass = Class.forName("I4mw");
      mpClass = Class.forName("I4u3");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneCustomTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }

    try {

      treeClass = Class.forName("I4nb");
      mpClass = Class.forName("I4u3");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneCustomTest.initializeClassLists() " +
            "- Unable to create classes for layout exception=" + e);
      }
    }

    try {

      treeClass = Class.forName("I4on");
      mpClass = Class.forName("I4u3");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneCustomTest.initializeClassLists() " +
            "- Unable to create classes for topLayout exception=" + e);
      }
    }

    try {

      treeClass = Class.forName("I4nf");
      mpClass = Class.forName("I4u3");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneCustomTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }

    try {

      treeClass = Class.forName("I4oz");
      mpClass = Class.forName("I4u3");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneCustomTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }

    try {

      // This name carries the package prefix and is resolved exactly as written.
      treeClass = Class.forName("unnamed.I4o6");
      mpClass = Class.forName("I4u3");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneCustomTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }

    try {

      // If making an I4u3 for a node fails under an earlier matching entry, mapClass moves on, and
      // a later matching entry such as this one tries the same mapper class again.
      treeClass = Class.forName("I4n4");
      mpClass = Class.forName("I4u3");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneCustomTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }


    // Logs every registered pair by index; while debug is false nothing is written.
    if (debug) {
      for (int i = 0; i < treeClasses.size(); i++) {
        treeClass = (Class) treeClasses.get(i);
        mpClass = (Class) mpClasses.get(i);
        log(1, 0, "PruneCustomTest.initializeClassLists() " +
          "- Created treeClass[" + i + "]=" + treeClass + "" +
          " mpClass[" + i + "]=" + mpClass);
      }
    }
  }
}
