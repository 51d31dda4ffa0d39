/*
 * Sets up the tree walk so that instances of seven tree classes all get an I4u2 mapper: I4mw,
 * I4nb, I4on, I4nf, I4oz, unnamed.I4o6 and I4n4. Each pairing sits in its own try block, so if one
 * name cannot be loaded only that pairing is lost and the others are still added. Since all
 * pairings share one mapper class, their order only decides which entry matches a node first.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class PruneSystemTestMapper
  extends AnimationMapper
{

  private static boolean
    debug = false;

  public PruneSystemTestMapper( Xmto2Xmta logger, Hashtable namedElements,
  Hashtable scratch, ConvertNode root_node )
  {
    super( logger, namedElements, scratch, root_node );
  }

  public void initializeClassLists( Vector treeClasses, Vector mpClasses )
  {
    Class treeClass, mpClass;

    // Adding to both vectors in the same step keeps each tree class at the same index as its
    // mapper class, which mapClass relies on.
    try {

      treeClass = Class.forName("I4mw");
      mpClass = Class.forName("I4u2");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneSystemTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }

    try {

      treeClass = Class.forName("I4nb");
      mpClass = Class.forName("I4u2");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneSystemTest.initializeClassLists() " +
            "- Unable to create classes for layout exception=" + e);
      }
    }

    try {

      treeClass = Class.forName("I4on");
      mpClass = Class.forName("I4u2");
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
      mpClass = Class.forName("I4u2");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneSystemTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }

    try {

      treeClass = Class.forName("I4oz");
      mpClass = Class.forName("I4u2");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneSystemTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }

    try {

      // The package-qualified name is passed to Class.forName just as it stands.
      treeClass = Class.forName("unnamed.I4o6");
      mpClass = Class.forName("I4u2");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneSystemTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }

    try {

      // A node that matches more than one listed class is handled by the first match; if creating
      // its I4u2 throws, mapClass falls through to a later match like this one and tries the same
      // class again.
      treeClass = Class.forName("I4n4");
      mpClass = Class.forName("I4u2");
      if (treeClass != null && mpClass != null) {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e) {
      if (debug) {
        log(1, 0, "PruneSystemTest.initializeClassLists() " +
            "- Unable to create classes for XMTO exception=" + e);
      }
    }


    // Lists every registered pair by shared index; with debug false nothing is logged.
    if (debug) {
      for (int i = 0; i < treeClasses.size(); i++) {
        treeClass = (Class) treeClasses.get(i);
        mpClass = (Class) mpClasses.get(i);
        log(1, 0, "PruneSystemTest.initializeClassLists() " +
          "- Created treeClass[" + i + "]=" + treeClass + "" +
          " mpClass[" + i + "]=" + mpClass);
      }
    }
  }
}
