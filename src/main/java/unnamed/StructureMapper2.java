/*
 * Registers the structure animation pairings. It loads five tree node classes and their mapper
 * classes by name and appends each pair at the same index of the two vectors given. Every pair is
 * loaded in its own try block, so one missing class drops only its own pair. The body tree class
 * loaded here is the same one GroupMapper loads, but the two classes pair it with different mapper
 * classes, so the body pairing depends on which of them filled the vectors.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class StructureMapper2 extends AnimationMapper
{
  /**
   * When false, load failures pass without a message and the final listing is skipped.
   */
  private static boolean debug = false;

  // structure animation has five (5) sub classes:
  //       I4pc  - xmto
  //       I4oe  - layout
  //       I4o3  - topLayout
  //       I4oj  - topLayout
  //       I4nj  - body

  public StructureMapper2(Xmto2Xmta  lXmto2Xmta, Hashtable namedElements, Hashtable scratch, ConvertNode lNode)
  {
    super(lXmto2Xmta, namedElements, scratch, lNode);
  }//// StructureMapper2.StructureMapper2()

  /**
   * Only appends. A pair enters both vectors or neither, because Class.forName throws before the
   * adds when either class is missing, and this keeps the vectors index-aligned.
   */
  public void initializeClassLists(Vector treeClasses, Vector mpClasses)
  {
    Class treeClass = null;
    Class mpClass = null;

    // load I4pc
    try
    {
      treeClass = Class.forName("unnamed.I4pc");
      mpClass = Class.forName("unnamed.I4u7");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "StructureMapper.initializeClassLists() - Unable to create classes for XMTO exception=" + e1);
    }

    // load I4oe
    try
    {
      treeClass = Class.forName("I4oe");
      mpClass = Class.forName("I4u9");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "StructureMapper.initializeClassLists() - Unable to create classes for layout exception=" + e1);
    }

    // load I4o3
    try
    {
      treeClass = Class.forName("I4o3");
      mpClass = Class.forName("I4va");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "StructureMapper.initializeClassLists() - Unable to create classes for topLayout exception=" + e1);
    }

    // load I4oj
    try
    {
      // A second topLayout pairing; it registers as its own entry with its own mapper class,
      // separate from the one above.
      treeClass = Class.forName("I4oj");
      mpClass = Class.forName("I4vb");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "StructureMapper.initializeClassLists() - Unable to create classes for topLayout exception=" + e1);
    }

    // load I4nj
    try
    {
      // Body pairs with I4vc here, while GroupMapper pairs the same body class with I4vd.
      treeClass = Class.forName("unnamed.I4nj"); //// body
      mpClass = Class.forName("I4vc");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "StructureMapper.initializeClassLists() - Unable to create classes for body exception=" + e1);
    }

    if (debug == true)
    {
      // Logs every pair in the vectors, including ones added before this call.
      for (int i1=0; i1<treeClasses.size(); i1++)
      {
        treeClass = (Class)treeClasses.get(i1);
        mpClass = (Class)mpClasses.get(i1);

        log(1, 0, "StructureMapper.initializeClassLists() - Created treeClass[" + i1 + "]=" + treeClass +
                           ""  + " mpClass[" + i1 + "]=" + mpClass);
      }
    }

  }//// StructureMapper2.initializeClassLists()

}//// class StructureMapper2
