package unnamed;

import org.w3c.dom.Document;

/**
 * One step of the Optimizer, run on the finished XMT-A document.
 */
public interface Optimization
{
	public void optimize(Xmto2Xmta context, Document document, int[] optimizations);
}
