/*
 * Decoding loop run on a thread created by start. It polls the reader until data is available,
 * reads an access unit and hands it to the subclass's process. When blocking, it then waits on the
 * sink until the unit's timestamp inside a beginSync and endSync pair on the decode queue. A
 * StreamException skips just that unit, while any other exception, a stop or an available count of
 * -1 ends the loop and closes the reader.
 */
package unnamed;

public abstract class StreamDecoder extends StreamProcessor implements Runnable {
	
	public long sleepMillis = 49L;
	private boolean first = true;
	private final AccessUnitReader reader;
	private final MediaSink sink;
	private final DecodeQueue queue;
	private final int blockSize;
	public volatile boolean stopped;
	private int lateCount;
	private int onTimeCount;
	private Thread thread;

	public StreamDecoder(AccessUnitReader reader, MediaSink sink, DecodeQueue queue) {
		super(reader, sink, queue);
		this.reader = reader;
		this.sink = sink;
		this.queue = queue;
		blockSize = reader.getBlockSize();
	}

	public abstract void process(AccessUnit packet) throws StreamException;

	/**
	 * Subclasses return false to let decoding run ahead without waiting on the sink.
	 */
	public boolean isBlocking() {
		return true;
	}
	
	public void run() {
        try {
            do {
                int availableData;
                for(availableData = reader.available(); availableData == 0 && !stopped; availableData = reader.available())
	                Thread.sleep(sleepMillis);
	
	            if(stopped || availableData == -1)
	                break;
	            AccessUnit packet = reader.read();
	            if(stopped)
	                break;
	            try {
	                process(packet);
	                if(isBlocking()) {
	                    queue.beginSync();
	                    sink.waitUntil(packet.timestamp, blockSize);
	                    // When stop interrupts the wait, endSync is not called for this unit.
	                    if(stopped)
	                        break;
	                    queue.endSync();
	                }
	                if(first) {
	                    first = false;
	                }
	            } catch(StreamException ignored) {
	            }
            } while(true);
        } catch(Exception ignored) {
        } finally {
            try {
                reader.close();
            } catch(Exception ignored) { }
            thread = null;
        }
        if(false) {
            String msg = hashCode() + " AUStreamDecoder: Late AUs now " + lateCount + ", AUs on time " + onTimeCount + " (" + (onTimeCount * 100) / (lateCount + onTimeCount) + "%)";
            System.out.println(msg);
        }	
	}
	
	public final void setSleepMillis(long arg) {
		sleepMillis = arg;
	}

	/**
	 * Clears stopped so a decoder can be started again after stop; the argument is ignored.
	 */
	public final void start(String arg) {
		stopped = false;
		thread = new Thread(this);
		thread.start();
	}
	
	public void stop() {
		try {
			reader.close();
		} catch(Exception ignored) { }
		Thread thread = this.thread;
		stopped = true;
		if(thread != null) {
			while(thread.isAlive()) { 
				sink.interrupt(blockSize);
				try {
					thread.join(49L);
				} catch(InterruptedException ignored) { }
			}
			// Runs only when a thread is recorded, so the sink is not released if start was never
			// called or run has already finished.
			sink.release(blockSize);
		}
	}

}
