/*
 * Registers four pairs of classes for the mapper base class, each looked up by name: a tree node
 * class and the media playback class it maps to. initializeClassLists appends each pair to two
 * parallel Vectors, so index i of treeClassList matches index i of mpClassList. A pair is added
 * only when both names resolve.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/** 
 * Maps the animate, animateColor, animateMotion and set tree node classes
 * to their media playback node classes.
 *
 */
public class AnimationMapper2 extends AnimationMapper
{
	/**
	 * Off by default, so lookup failures and the list dump below are silent.
	 */
	private static boolean debug = false;
	
	public AnimationMapper2(Xmto2Xmta toolContextIn, Hashtable namedElements,Hashtable scratch,ConvertNode rootConvertNodeIn)
	{
		super(toolContextIn,namedElements,scratch,rootConvertNodeIn);
	}
	
	/**
	 * Fill in the class lists used to map from the description to
	 * the tree node and the media playback node.
	 * @param treeClassList
	 * @param mpClassList
	 */
	public void initializeClassLists(Vector treeClassList, Vector mpClassList)
	{
		
		// Each pair has its own try block, so a missing class drops only that pair and the later
		// lookups still run.
		try {
			// animate
			Class treeClass = Class.forName("I4m2");
			Class mpClass = Class.forName("I4v7");
			// Both classes are added together or not at all, which keeps the two Vectors the same
			// length.
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"AnimationMapper.initializeClassLists() - Unable to create classes for animate exception="+e2);
		}

		try {
			// animateColor
			Class treeClass = Class.forName("I4m6");
			// The animateColor pair reuses the animate pair's playback class, so two tree classes
			// map to one playback class.
			Class mpClass = Class.forName("I4v7");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"AnimationMapper.initializeClassLists() - Unable to create classes for animateColor exception="+e2);
		}

		try {
			// animateMotion
			Class treeClass = Class.forName("I4m7");
			Class mpClass = Class.forName("I4wa");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"AnimationMapper.initializeClassLists() - Unable to create classes for animateMotion exception="+e2);
		}

		try {
			// set
			Class treeClass = Class.forName("I4ow");
			Class mpClass = Class.forName("I4wb");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"AnimationMapper.initializeClassLists() - Unable to create classes for set exception="+e2);
		}
		
		if (debug)
		{
			int n = treeClassList.size();
			// Walks the whole lists, including entries present before this call, and relies on
			// both Vectors having equal size.
			for (int i = 0; i < n; ++i)
			{
				Class treeClass = (Class) treeClassList.get(i);
				Class mpClass = (Class) mpClassList.get(i);
				log(1,0,"AnimationMapper.initializeClassLists() - Created treeClass["+i+"]="+treeClass+""+" mpClass["+i+"]="+mpClass);
			}
		}
	}
}
