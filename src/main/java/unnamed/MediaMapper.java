/*
 * Registers the media animation pairings, one for each of ten shape or media kinds. For each kind
 * it loads a tree node class and a matching mapper class by name and appends them at the same
 * position of the tree and mapper vectors passed in. Each pairing is tried in its own try block,
 * so a class that cannot be loaded drops only that pairing and the remaining ones still register.
 * Pairs go in following the order of the loads, from rectangle through curve. Audio is paired with
 * AudioMapperStub, an empty BaseNode subclass, rather than a dedicated mapper.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Title:        Maps Animation Xmt-A 
 * Description:  Maps the Xmt-o/a body media nodes to functional animated media for nnMPEG-4/LSR.
 */


public class MediaMapper extends AnimationMapper
{
  /**
   * When false, load failures are ignored silently and the closing dump of registered pairs is
   * skipped.
   */
  private static boolean debug = false;

  // Media animation has ten (10) sub classes:
  //       I4os  - matter animated according to rectangle
  //       I4nr  - matter animated according to circle
  //       I4ox  - matter animated according to string
  //       I4m8  - matter animated according to audio
  //       I4pb  - matter animated according to video
  //       I4oc  - matter animated according to img
  //       I4oq  - matter animated according to points
  //       I4og  - matter animated according to lines
  //       I4or  - matter animated according to polygons
  //       I4nw  - matter animated according to curve

  public MediaMapper(Xmto2Xmta  lXmto2Xmta, Hashtable namedElements, Hashtable scratch, ConvertNode lNode)
  {
    super(lXmto2Xmta, namedElements, scratch, lNode);
  }//// MediaMapper.MediaMapper()

  /**
   * Only appends; entries already in the vectors stay in place. When every load succeeds, ten
   * pairs are added. A new kind has to be added to both vectors in the same step, so that index i
   * of treeClasses keeps pointing at the mapper at index i of mpClasses.
   */
  public void initializeClassLists(Vector treeClasses, Vector mpClasses)
  {
    Class treeClass = null;
    Class mpClass = null;

    // load I4os
    try
    {
      // If the tree class loads but the mapper class does not, the exception jumps past both adds.
      // treeClass is then left holding a class that was not registered, and the next block
      // reassigns both variables.
      treeClass = Class.forName("unnamed.I4os");
      mpClass = Class.forName("unnamed.I4vh");

      // Class.forName throws instead of returning null, so getting here means both classes loaded.
      // Adding nothing on failure is what keeps the two vectors index-aligned.
      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for rectangle exception=" + e1);
    }

    // load I4nr
    try
    {
      treeClass = Class.forName("unnamed.I4nr");
      mpClass = Class.forName("unnamed.I4vk");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for circle exception=" + e1);
    }

    // load I4ox
    try
    {
      treeClass = Class.forName("unnamed.I4ox");
      mpClass = Class.forName("unnamed.I4vl");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for string exception=" + e1);
    }


    // load I4m8
    try
    {
      treeClass = Class.forName("unnamed.I4m8");
      // Audio has no dedicated mapper here; the empty stub fills the mapper slot so the audio tree
      // class still gets an aligned entry.
      mpClass = Class.forName("unnamed.AudioMapperStub");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      // The message names the media kind so a missing class can be traced to its pairing; it only
      // appears when debug is on.
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for audio exception=" + e1);
    }


    // load I4pb
    try
    {
      treeClass = Class.forName("I4pb");
      mpClass = Class.forName("I4vo");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for video exception=" + e1);
    }


    // load I4oc
    try
    {
      treeClass = Class.forName("I4oc");
      mpClass = Class.forName("I4vq");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for img exception=" + e1);
    }


    // load I4oq
    try
    {
      treeClass = Class.forName("I4oq");
      mpClass = Class.forName("I4vr");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for points exception=" + e1);
    }


    // load I4og
    try
    {
      treeClass = Class.forName("I4og");
      mpClass = Class.forName("I4vs");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for lines exception=" + e1);
    }


    // load I4or
    try
    {
      treeClass = Class.forName("I4or");
      mpClass = Class.forName("I4vt");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for polygons exception=" + e1);
    }


    // load I4nw
    try
    {
      treeClass = Class.forName("I4nw");
      mpClass = Class.forName("I4vu");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "MediaMapper.initializeClassLists() - Unable to create classes for curve exception=" + e1);
    }


    if (debug == true)
    {
      // Logs each tree class beside the mapper at the same index, covering the full vectors,
      // including pairs added before this call.
      for (int i1=0; i1<treeClasses.size(); i1++)
      {
        treeClass = (Class)treeClasses.get(i1);
        mpClass = (Class)mpClasses.get(i1);

        log(1, 0, "MediaMapper.initializeClassLists() - Created treeClass[" + i1 + "]=" + treeClass +
                           ""  + " mpClass[" + i1 + "]=" + mpClass);
      }
    }

  }//// MediaMapper.initializeClassLists()

}  //// class MediaMapper
