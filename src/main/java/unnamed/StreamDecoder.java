package unnamed;

public abstract class StreamDecoder extends StreamProcessor implements Runnable {
	
	/**
	 * Idle poll interval for input, in milliseconds.
	 */
	public long sleepMillis = 49L;
	private boolean first = true;
	private final AccessUnitReader reader2;
	private final MediaSink sink2;
	private final DecodeQueue queue2;
	private final int blockSize2;
	public volatile boolean stopped;
	private int lateCount;
	private int onTimeCount;
	private Thread thread;

	public StreamDecoder(AccessUnitReader reader, MediaSink sink, DecodeQueue queue) {
		super(reader, sink, queue);
		this.reader2 = reader;
		this.sink2 = sink;
		this.queue2 = queue;
		blockSize2 = reader.getBlockSize();
	}

	public abstract void process(AccessUnit packet) throws StreamException;

	public boolean isBlocking() {
		return true;
	}
	
	public void run() {
        try {
            do {
                int availableData;
                // Polls every sleepMillis until data arrives or a stop is requested. An
                // available() of -1 ends the stream.
                for(availableData = reader2.available(); availableData == 0 && !stopped; availableData = reader2.available())
	                Thread.sleep(sleepMillis);
	
	            if(stopped || availableData == -1)
	                break;
	            AccessUnit packet = reader2.read();
	            if(stopped)
	                break;
	            try {
	                // A StreamException drops only this packet, and the loop goes on.
	                process(packet);
	                if(isBlocking()) {
	                    // Blocking decoders hold the queue in sync while waiting for the sink to
	                    // reach the packet time. A stop during the wait exits without endSync.
	                    queue2.beginSync();
	                    sink2.waitUntil(packet.timestamp, blockSize2);
	                    if(stopped)
	                        break;
	                    queue2.endSync();
	                }
	                if(first) {
	                    first = false;
	                }
	            } catch(StreamException ignored) {
	            }
            } while(true);
        } catch(Exception ignored) {
        } finally {
            // The reader is closed and the thread reference cleared however the loop ends.
            try {
                reader2.close();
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
	 * arg is not used. A new thread is created on every call.
	 */
	public final void start(String arg) {
		stopped = false;
		thread = new Thread(this);
		thread.start();
	}
	
	public void stop() {
		try {
			// The reader is closed before joining. The sink is interrupted on each 49 ms join
			// until the thread exits, and released afterwards.
			reader2.close();
		} catch(Exception ignored) { }
		Thread thread = this.thread;
		stopped = true;
		if(thread != null) {
			while(thread.isAlive()) { 
				sink2.interrupt(blockSize2);
				try {
					thread.join(49L);
				} catch(InterruptedException ignored) { }
			}
			sink2.release(blockSize2);
		}
	}

}
