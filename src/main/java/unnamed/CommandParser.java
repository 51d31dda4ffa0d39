package unnamed;

import java.util.Vector;

/**
 * Reads the commands of a command packet: tag u8, length u16, then the body. Tag 1 holds descriptors, tag 2
 * u16 ids, tags 3 to 5 an opaque body; other tags are skipped.
 */
public class CommandParser {

	private Vector commands = new Vector();
	private ByteReader in;
	private int left;
	private int limit;

	public void parse(ByteReader in, int size) throws CommandDecodeException {
		commands.removeAllElements();
		this.in = in;
		left = size;
		while(left > 0) {
			limit = 0;
			int tag = readByte();
			int length = readShort();
			if(length > left)
				throw new CommandDecodeException();
			limit = left - length;
			if(tag == 1) {
				Vector v = new Vector();
				while(left > limit)
					v.addElement(readDescriptor());
				Descriptor[] d = new Descriptor[v.size()];
				v.copyInto(d);
				commands.addElement(new DescriptorUpdate(d));
			}
			else if(tag == 2) {
				int[] ids = new int[length / 2];
				for(int i = 0; i < ids.length; i++)
					ids[i] = readShort();
				commands.addElement(new DescriptorRemove(ids));
			}
			else if(tag == 3)
				commands.addElement(new ImmediateCommand());
			else if(tag == 4)
				commands.addElement(new DeferredCommand());
			else if(tag == 5)
				commands.addElement(new QueuedCommand());
			while(left > limit)
				readByte();
		}
	}

	private Descriptor readDescriptor() throws CommandDecodeException {
		int id = readShort();
		StreamEntry[] entries = new StreamEntry[readByte()];
		for(int i = 0; i < entries.length; i++) {
			int streamType = readByte();
			int objectType = readByte();
			byte[] info = new byte[readShort()];
			for(int j = 0; j < info.length; j++)
				info[j] = (byte)readByte();
			entries[i] = new StreamEntry(new DecoderConfig(streamType, objectType, info));
		}
		return new Descriptor(id, entries);
	}

	private int readByte() throws CommandDecodeException {
		// A read past the packet, or past the body of the current command, is malformed.
		if(left <= limit)
			throw new CommandDecodeException();
		left--;
		return in.readBits(8);
	}

	private int readShort() throws CommandDecodeException {
		return (readByte() << 8) | readByte();
	}

	public int getCommandCount() {
		return commands.size();
	}

	public Command getCommand(int i) {
		return (Command)commands.elementAt(i);
	}
}
