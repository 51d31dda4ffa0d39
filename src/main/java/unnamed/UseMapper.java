package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/** 
 * Maps the use tree node class to its media playback node class.
 *
 */
public class UseMapper extends AnimationMapper
{
	private static boolean debug = false;
	
	public UseMapper(Xmto2Xmta toolContextIn, Hashtable namedElements,Hashtable scratch,ConvertNode rootConvertNodeIn)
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
		
		// The pair is added to both lists or to neither. If either Class.forName lookup throws,
		// the lists stay as they were and nothing is logged unless debug is set.
		try {
			Class treeClass = Class.forName("I4o9");
			Class mpClass = Class.forName("I4v5");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"UseMapper.initializeClassLists() - Unable to create classes for use exception="+e2);
		}
		
		if (debug)
		{
			// This also lists entries that were in the lists before this call.
			int n = treeClassList.size();
			for (int i = 0; i < n; ++i)
			{
				Class treeClass = (Class) treeClassList.get(i);
				Class mpClass = (Class) mpClassList.get(i);
				log(1,0,"UseMapper.initializeClassLists() - Created treeClass["+i+"]="+treeClass+""+" mpClass["+i+"]="+mpClass);
			}
		}
	}
}
