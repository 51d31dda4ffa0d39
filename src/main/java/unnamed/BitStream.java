/*
 * Moves through one byte array a bit at a time, high bit first, with a single position shared by
 * reads and writes. Strings are UTF-8 bytes ended by a zero byte, and finish with toByteArray
 * turns a written stream into whole bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Bit-level reader and writer, most significant bit first. BitStream(byte[]) reads, BitStream() writes.
 */
public class BitStream {
	private byte[] data;
	private int position;

	public BitStream() {
		this.data = new byte[64];
	}

	public BitStream(byte[] data) {
		this.data = data;
	}

	public int readBits(int n) {
		int value = 0;
		for(int i = 0; i < n; i++) {
			// Example: at position 10 the bit is in byte 1, shifted right by 5, the third bit from
			// the top.
			int bit = (data[position >> 3] >> (7 - (position & 7))) & 1;
			value = (value << 1) | bit;
			position++;
		}
		return value;
	}

	public boolean readBoolean() {
		return readBits(1) == 1;
	}

	public String readString() {
		// Scans once to count the bytes before the zero, then rewinds to read them; the closing
		// zero is consumed too.
		int start = position;
		int length = 0;
		while(readBits(8) != 0)
			length++;
		byte[] b = new byte[length];
		position = start;
		for(int i = 0; i < length; i++)
			b[i] = (byte)readBits(8);
		readBits(8);
		return new String(b, StandardCharsets.UTF_8);
	}

	public void writeBits(int value, int n) {
		for(int i = n - 1; i >= 0; i--) {
			// Doubles the array when the next bit falls past its end, so writing never runs out of
			// room.
			if((position >> 3) >= data.length) {
				byte[] grown = new byte[data.length * 2];
				System.arraycopy(data, 0, grown, 0, data.length);
				data = grown;
			}
			if(((value >>> i) & 1) != 0)
				data[position >> 3] |= (byte)(0x80 >> (position & 7));
			position++;
		}
	}

	public void writeBoolean(boolean b) {
		writeBits(b ? 1 : 0, 1);
	}

	public void writeString(String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		for(int i = 0; i < b.length; i++)
			writeBits(b[i], 8);
		writeBits(0, 8);
	}

	/** Rounds the position up to a byte boundary: a reader skips, a writer leaves zero padding. */
	public void finish() {
		position = (position + 7) & ~7;
	}

	public byte[] toByteArray() {
		byte[] b = new byte[(position + 7) / 8];
		System.arraycopy(data, 0, b, 0, Math.min(b.length, data.length));
		return b;
	}
}
