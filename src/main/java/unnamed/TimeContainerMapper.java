package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/** 
 * Maps the rectangle, circle and string tree node classes
 * to their media playback node class.
 *
 */
public class TimeContainerMapper extends AnimationMapper
{
	private static boolean debug = false;
	
	public TimeContainerMapper(Xmto2Xmta toolContextIn, Hashtable namedElements,Hashtable scratch,ConvertNode rootConvertNodeIn)
	{
		super(toolContextIn,namedElements,scratch,rootConvertNodeIn);

		// use postorder traversal
		setPreorder(false);
	}
	
	/**
	 * Fill in the class lists used to map from the description to
	 * the tree node and the media playback node.
	 * @param treeClassList
	 * @param mpClassList
	 */
	public void initializeClassLists(Vector treeClassList, Vector mpClassList)
	{
		// Each pair is added to both lists or to neither, which keeps index i of the two lists
		// matched. A missing class drops only its own pair.
		try {
			// rectangle
			Class treeClass = Class.forName("unnamed.I4om");
			// rectangle, circle and string all map to I4wc, so mpClassList can hold it once for
			// each tree class that loads.
			Class mpClass = Class.forName("unnamed.I4wc");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"TimeContainerMapper.initializeClassLists() - Unable to create classes for rectangle exception="+e2);
		}
		
		try {
			// circle
			Class treeClass = Class.forName("unnamed.I4ov");
			Class mpClass = Class.forName("unnamed.I4wc");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"TimeContainerMapper.initializeClassLists() - Unable to create classes for circle exception="+e2);
		}
		
		try {
			// string
			Class treeClass = Class.forName("unnamed.I4nj");
			Class mpClass = Class.forName("unnamed.I4wc");
			if (treeClass != null  && mpClass != null)
			{
				treeClassList.add(treeClass);
				mpClassList.add(mpClass);
			}
		} catch (Exception e2)
		{
			if (debug) log(1,0,"TimeContainerMapper.initializeClassLists() - Unable to create classes for string exception="+e2);
		}
		
		if (debug)
		{
			// This covers the whole lists, including entries added before this call.
			int n = treeClassList.size();
			for (int i = 0; i < n; ++i)
			{
				Class treeClass = (Class) treeClassList.get(i);
				Class mpClass = (Class) mpClassList.get(i);
				log(1,0,"TimeContainerMapper.initializeClassLists() - Created treeClass["+i+"]="+treeClass+""+" mpClass["+i+"]="+mpClass);
			}
		}
	}
}
