package unnamed;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Optimization 1: removes every children field that holds no nodes.
 */
public class I4ri implements Optimization
{
	public void optimize(Xmto2Xmta context, Document document, int[] optimizations)
	{
		// The node list is live, so the empty fields are collected before any is removed.
		NodeList list = document.getElementsByTagName("children");
		Vector empty = new Vector();
		for (int i = 0; i < list.getLength(); ++i)
		{
			if (!list.item(i).hasChildNodes())
				empty.add(list.item(i));
		}
		for (int i = 0; i < empty.size(); ++i)
		{
			Node n = (Node) empty.get(i);
			n.getParentNode().removeChild(n);
		}
	}
}
