/*
 * Registers which tree node class pairs with which mapper class for group animation. It loads both
 * classes of a pair by name and appends them at the same position of two parallel vectors. Three
 * pairs are tried in a fixed order: body, then group, then region. Each pair has its own try
 * block, so a class that cannot be loaded drops only its own pair and the later pairs still
 * register.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class GroupMapper extends AnimationMapper
{
  /**
   * When false, load failures are swallowed without a message and the closing listing of
   * registered pairs is skipped.
   */
  private static boolean debug = false;

  // Group animation has three (3) sub classes:
  //       I4nj  - body
  //       I4n4  - group
  //       I4ot  - region

  public GroupMapper(Xmto2Xmta  lXmto2Xmta, Hashtable namedElements, Hashtable scratch, ConvertNode lNode)
  {
    super(lXmto2Xmta, namedElements, scratch, lNode);
  }//// GroupMapper.GroupMapper()

  /**
   * Only appends, and adds to both vectors together, so an entry added here at index i of
   * treeClasses matches the entry at index i of mpClasses. Class.forName throws instead of
   * returning null, so if either class of a pair is missing the exception skips both adds.
   */
  public void initializeClassLists(Vector treeClasses, Vector mpClasses)
  {
    Class treeClass = null;
    Class mpClass = null;

    // load I4nj
    try
    {
      treeClass = Class.forName("unnamed.I4nj"); // body
      mpClass = Class.forName("I4vd");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "GroupMapper.initializeClassLists() - Unable to create classes for body exception=" + e1);
    }

    // load I4n4
    try
    {
      treeClass = Class.forName("I4n4"); // group
      mpClass = Class.forName("I4vf");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "GroupMapper.initializeClassLists() - Unable to create classes for group exception=" + e1);
    }

    // load I4ot
    try
    {
      treeClass = Class.forName("unnamed.I4ot"); // region
      // Region has no dedicated mapper class here; the empty RegionMapperStub fills the mapper
      // slot so the region tree class still gets an aligned entry.
      mpClass = Class.forName("unnamed.RegionMapperStub");

      if (treeClass != null && mpClass != null)
      {
        treeClasses.add(treeClass);
        mpClasses.add(mpClass);
      }
    }
    catch (Exception e1)
    {
      if (debug == true)
        log(1, 0, "GroupMapper.initializeClassLists() - Unable to create classes for region exception=" + e1);
    }

    if (debug == true)
    {
      // Walks the whole vectors, so pairs that were already present before this call are logged
      // too.
      for (int i1=0; i1<treeClasses.size(); i1++)
      {
        treeClass = (Class)treeClasses.get(i1);
        mpClass = (Class)mpClasses.get(i1);

        log(1, 0, "GroupMapper.initializeClassLists() - Created treeClass[" + i1 + "]=" + treeClass +
                           ""  + " mpClass[" + i1 + "]=" + mpClass);
      }
    }

  }//// GroupMapper.initializeClassLists()

}//// class GroupMapper
