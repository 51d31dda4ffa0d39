/*
 * Registers five pairs of classes for the mapper base class, each looked up by name: a tree node
 * class and its media playback class, one pair each for fontStyle, material, outline, chromakey
 * and texture. initializeClassLists appends each pair to two parallel Vectors, keeping index i of
 * one matched to index i of the other. Pairs are added in the fixed order of the blocks below.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/** 
 * Maps the fontStyle, material, outline, chromakey and texture tree node classes
 * to their media playback node classes.
 *
 */
public class XmediaChildrenMapper extends AnimationMapper
{
	/**
	 * When false, a failed lookup leaves no trace and its pair is simply absent from both lists.
	 */
	private static boolean debug = false;
	
	/**
	 * Does no setup of its own beyond passing its arguments to the base constructor.
	 */
	public XmediaChildrenMapper(Xmto2Xmta toolContextIn, Hashtable namedElements,Hashtable scratch,ConvertNode rootConvertNodeIn)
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
		// Each try block stands alone, so a pair that fails to load does not stop the ones after
		// it; if every lookup fails, the lists stay as the caller passed them.
		try {
			// fontStyle
			Class treeClass = Class.forName("I4n2");
			Class mpClass = Class.forName("I4vv");
			// Adding both or neither keeps the Vectors the same length, which the debug dump below
			// depends on.
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"XmediaChildrenMapper.initializeClassLists() - Unable to create classes for fontStyle exception="+e2);
		}
		
		try {
			// material
			Class treeClass = Class.forName("I4oh");
			Class mpClass = Class.forName("I4vx");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"XmediaChildrenMapper.initializeClassLists() - Unable to create classes for material exception="+e2);
		}
		
		try {
			// outline
			Class treeClass = Class.forName("I4ok");
			Class mpClass = Class.forName("I4vy");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"XmediaChildrenMapper.initializeClassLists() - Unable to create classes for outline exception="+e2);
		}
		
		try {
			// chromakey
			Class treeClass = Class.forName("I4nn");
			Class mpClass = Class.forName("I4vz");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"XmediaChildrenMapper.initializeClassLists() - Unable to create classes for chromakey exception="+e2);
		}
		
		try {
			// texture
			Class treeClass = Class.forName("I4o0");
			Class mpClass = Class.forName("I4v0");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"XmediaChildrenMapper.initializeClassLists() - Unable to create classes for texture exception="+e2);
		}
		
		if (debug)
		{
			int n = treeClassList.size();
			// Logs every entry, so pairs the caller added before this call are listed too.
			for (int i = 0; i < n; ++i)
			{
				Class treeClass = (Class) treeClassList.get(i);
				Class mpClass = (Class) mpClassList.get(i);
				log(1,0,"XmediaChildrenMapper.initializeClassLists() - Created treeClass["+i+"]="+treeClass+""+" mpClass["+i+"]="+mpClass);
			}
		}
	}
}
