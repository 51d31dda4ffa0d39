/*
 * Runs a worker thread, started in the constructor, that takes queued command batches in order,
 * waits on the sink until each batch's time and then hands the batch to the dispatcher. The time
 * travels as a Long appended to the end of the batch and is stripped off before dispatch.
 */
package unnamed;

import java.util.Vector;

/**
 * Dispatches queued batches on a worker thread once their time is reached
 */
public class AsyncBatchWriter implements Runnable {
	private PacketDispatcher owner;
	private MediaSink sink;
	private int blockSize;
	private volatile boolean stopRequested;
	private Vector batches;
	private Thread worker;
	private volatile boolean finishing;

	public AsyncBatchWriter(PacketDispatcher owner, MediaSink sink, int blockSize) {
		this.owner = owner;
		this.sink = sink;
		this.blockSize = blockSize;
		batches = new Vector();
		worker = new Thread(this);
		worker.start();
	}
	
	public void enqueue(Vector batch, long time) {
		batch.addElement(new Long(time));
		batches.addElement(batch);
	}
	
	public void run() {
		try {
			do {
				if(stopRequested)
					return;
				
	            // Polls every 49 ms; once finish or stop is set the loop returns, and batches
	            // still queued are not dispatched.
	            while(batches.isEmpty() && !stopRequested && !finishing)
	                Thread.sleep(49L);
	
	            if(stopRequested || finishing)
	                return;
	
	            Vector batch = (Vector) batches.firstElement();
	            batches.removeElementAt(0);
	            int len = batch.size() - 1;
	            long time = ((Long)batch.elementAt(len)).longValue();
	            batch.removeElementAt(len);
	            sink.waitUntil(time, blockSize);
	            if(stopRequested)
	                break;
	            owner.dispatchAll(batch);
	        } while(true);
        } catch(Exception ignored) {
        } finally {
            worker = null;
        }
	}

	public void finish() {
		finishing = true;
	}

	public void stop() {
		Thread thread = worker;
		stopRequested = true;
		if(thread != null) {
			// Interrupts the sink's wait on each pass so that a worker blocked in waitUntil can
			// reach its stop check.
			while(thread.isAlive()) {
				sink.interrupt(blockSize);
				try {
					thread.join(49L);
				} catch(InterruptedException ignored) { }
			}
		}
	}

}
