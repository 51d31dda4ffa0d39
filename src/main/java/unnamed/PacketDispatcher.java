/*
 * Reads access units on its own thread, parses each into commands and splits them into two groups.
 * Descriptor updates and immediate commands run once the sink reaches the unit's timestamp; the
 * rest go to an AsyncBatchWriter that runs them later on its worker. Running a command either
 * creates decoders for new descriptor ids, stored by id in handlers, or closes and unregisters
 * removed ones; the other command kinds are ignored. Both threads start in the constructor.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PacketDispatcher extends StreamProcessor implements Runnable {
	
	private AccessUnitReader reader;
	private MediaSink sink;
	private MediaSink secondarySink;
	private IntKeyedRegistry registry;
	private SourceFactory sourceFactory;
	private CommandParser parser;
	private volatile boolean stopped;
	private Hashtable handlers;
	private Vector pendingRemovals;
	private Vector pendingAdds;
	private long deadline;
	private int blockSize;
	private AsyncBatchWriter batchWriter;
	private Thread thread;

	public PacketDispatcher(AccessUnitReader reader, MediaSink sink, MediaSink secondarySink,
			IntKeyedRegistry registry, SourceFactory sourceFactory) {
		super(reader, sink, null);
		this.handlers = new Hashtable();
		this.pendingRemovals = new Vector();
		this.pendingAdds = new Vector();
		this.deadline = 0x7fffffffffffffffL;
		this.reader = reader;
		this.sink = sink;
		this.secondarySink = secondarySink;
		blockSize = reader.getBlockSize();
		this.registry = registry;
		this.sourceFactory = sourceFactory;
		parser = new CommandParser();
		// The writer calls back into dispatchAll from its own thread, so decoders can be created
		// and removed on either thread.
		batchWriter = new AsyncBatchWriter(this, this.sink, blockSize);
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * The parser keeps the parsed commands, which partition reads next, so process must run before
	 * partition for each unit.
	 */
	public void process(AccessUnit packet) throws CommandDecodeException {
		parser.parse(new ByteReader(packet.payload), packet.size);
	}

	public void dispatchAll(Vector packets) {
		int len = packets.size();
		for (int n = 0; n < len; n++)
			dispatch((Command)packets.elementAt(n));
		// Clears the vector so the caller can reuse it; run relies on this for dispatchNow.
		packets.removeAllElements();
	}

	private void dispatch(Command packet) {
		if(packet instanceof DescriptorUpdate)
			addHandlers((DescriptorUpdate)packet);
		else
			if(packet instanceof DescriptorRemove)
				removeHandlers((DescriptorRemove)packet);
			else if (packet instanceof ImmediateCommand)
				skipPacket((ImmediateCommand)packet);
			else if (packet instanceof DeferredCommand)
				skipPacket((DeferredCommand)packet);
			else if (packet instanceof QueuedCommand)
				skipPacket((QueuedCommand)packet);
	}

	private Decoder createHandler(Descriptor descriptor) {
		Decoder handler = null;
		// Only the first entry's config decides the decoder type.
		DecoderConfig handlerDef = descriptor.getEntry(0).getConfig();
		int streamType = handlerDef.getStreamType();
		int objectType = handlerDef.getObjectType();
		try {
			switch (streamType) {
			case 1:
			// For stream types 1 and 3 the placeholder is registered under the descriptor id
			// before the decoder is built, so it stays registered even if construction fails and
			// the fallback is used.
			case 3:
				PlaceholderBuffer placeholder = registry
							.addPlaceholder(descriptor.getId());
					handler = new DefaultDecoder(descriptor, sourceFactory, secondarySink, placeholder);
					break;
			case 4:
					handler = Type4DecoderFactory.create(objectType, descriptor, sourceFactory,
							secondarySink, registry, handlerDef.getSpecificInfo());
					break;
			case 5:
					handler = Type5DecoderFactory.create(objectType, descriptor, sourceFactory, secondarySink, registry, handlerDef.getSpecificInfo());
					break;
			}
		} catch (Exception e) {
			handler = null;
		}
		// Reached for unknown stream types, for a null factory result and after any exception. The
		// fallback buffer is registered only for types 4 and 5, and if this also fails, null is
		// returned and no handler is stored.
		if (handler == null)
			try {
				// generic decoder when no specific one could be created
				handler = (Decoder) Class.forName("unnamed.I4xg").newInstance();
				FallbackBuffer registration = new FallbackBuffer();
				handler.init(descriptor, sourceFactory, secondarySink, registration);
				if(streamType == 4 || streamType == 5)
					registry.put(descriptor.getId(), registration);
			} catch (Exception e) {
				handler = null;
			}
		return handler;
	}

	private void skipPacket(DeferredCommand packet) {}

	private void skipPacket(QueuedCommand packet) {}

	private void removeHandlers(DescriptorRemove packet) {
		int len = packet.getCount();
		int list[] = packet.getIds();
		for (int idx = 0; idx < len; idx++) {
			Decoder handler = (Decoder) handlers.remove(new Integer(list[idx]));
			if (handler != null)
				handler.close();
			// The registry entry is removed even when no handler existed for the id.
			registry.remove(list[idx]);
		}
	}

	public void run() {
		try {
			Vector dispatchNow = new Vector();
			do {
				if (stopped)
					return;
				
				AccessUnit packet = reader.read();
				if ((packet == null) || stopped)
					break;
				
				try {
					process(packet);
					// A new vector is made for each unit because the batch writer keeps the one it
					// is given until it dispatches it.
					Vector batched = new Vector();
					// distribute to dispatch and batch buffers
					partition(dispatchNow, batched);
					if (!batched.isEmpty())
						batchWriter.enqueue(batched, packet.timestamp);
					if (!dispatchNow.isEmpty()) {
						// Blocks until the sink reaches this unit's timestamp; stop interrupts
						// this wait.
						sink.syncTo(packet.timestamp, blockSize);
						if (stopped)
							return;
						// dispatch them to registered interested parties
						dispatchAll(dispatchNow);
					}
				} catch (StreamException ignored) {
				}
			} while (true);
			// no more packets, stop the batch writer
			batchWriter.finish();
		} catch (Exception ignored) {
		} finally {
			try {
				reader.close();
			} catch (Exception ignored) {
			}
			this.thread = null;
		}
	}

	public void partition(Vector regular, Vector secondary) {
		int len = parser.getCommandCount();
		for (int idx = 0; idx < len; idx++) {
			Command packet = parser.getCommand(idx);
			if (packet instanceof DescriptorUpdate || packet instanceof ImmediateCommand)
				regular.addElement(packet);
			else
				secondary.addElement(packet);
		}
	}

	public void stop() {
		try {
			reader.close();
		} catch (Exception ignored) {
		}
		Thread t = thread;
		stopped = true;
		if (t != null) {
			while (t.isAlive()) {
				sink.interrupt(blockSize);
				try {
					t.join(49L);
				} catch (InterruptedException ignored) {
				}
			}
		}
		for (Enumeration enumeration = handlers.elements(); enumeration
				.hasMoreElements();) {
			Decoder handler = (Decoder) enumeration.nextElement();
			handler.close();
		}
		handlers.clear();
		batchWriter.stop();
		// The sink is released only after both threads have been stopped.
		sink.release(blockSize);
	}

	private void skipPacket(ImmediateCommand packet) {}

	private void addHandlers(DescriptorUpdate packet) {
		int count = packet.getCount();
		Descriptor[] descriptors = packet.getDescriptors();
		for (int i = 0; i < count; i++) {
			Integer descId = new Integer(descriptors[i].getId());
			// An id already present keeps its first decoder, and a failed creation stores nothing,
			// so a later update with that id tries again.
			if (!handlers.containsKey(descId)) {
				Decoder handler = createHandler(descriptors[i]);
				if (handler != null)
					handlers.put(descId, handler);
			}
		}
	}

}
