/*
 * Runs numbered optimization passes over a DOM Document, in the order of the code array. Codes 1
 * to 5 each name a class, which is instantiated with its no-argument constructor and cast to
 * Optimization; any other code is skipped. Failures are caught per code, so a pass that cannot be
 * found or throws does not stop the later ones.
 */
package unnamed;

import org.w3c.dom.Document;

public class Optimizer
{
	private static boolean debug = false;
	
	private Xmto2Xmta context = null;
	
	public void doOptimizations(Xmto2Xmta context, Document document, int[] optimizations)
	{
		// Stored first so log() can reach the context during the passes, which means
		// doOptimizations must run before log() is called.
		this.context = context;
		for (int i = 0; i < optimizations.length; ++i)
		{
			//get a class for each optimization requested
			Class optimizationClass = null;
			try {
				switch (optimizations[i])
				{
					case 1:
						optimizationClass = Class.forName("unnamed.I4ri");
						break;
					case 2:
						optimizationClass = Class.forName("I4rk");
						break;
					case 3:
						optimizationClass = Class.forName("I4rl");
						break;
					case 4:
						optimizationClass = Class.forName("I4rm");
						break;
					case 5:
						optimizationClass = Class.forName("I4rn");
						break;
					default:
						break;
				}
			} catch (Exception e)
			{
				if (debug) log(1,0,"Optimizer.doOptimizations() - unable to locate class for optimization="+optimizations[i]+" exception="+e);
			}
			
			// if a type wasn't created, don't run it.
			if (optimizationClass != null)
			{
				// run optimization
				try {
					// Each pass receives the full code array, not just its own code, and a code
					// listed twice runs its pass twice.
					long startTime = System.currentTimeMillis();
					((Optimization) optimizationClass.newInstance()).optimize(context,document,optimizations);
					long endTime = System.currentTimeMillis();
					if (Optimizer.debug) log(1,0,"Optimizer.doOptimizations() - optimization type="+optimizations[i]+" elapsed time="+TimeUtil.formatElapsed(endTime,startTime));
				} catch (Exception e)
				{
					if (Optimizer.debug) log(1,0,"Optimizer.doOptimizations() - unable to run optimization="+optimizations[i]+" exception="+e);
				}
			}
		}
	}
	
	public void log(int severity, int code, String message)
	{
		context.fireMessage(new LogEvent(context,severity,code,message));
	}
}
