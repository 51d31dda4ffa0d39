package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TreeBitStreamTest {

	@Test
	void writesAndReadsBitsBooleansStringsAndAlignment() {
		BitStream w = new BitStream();
		w.writeBits(5, 3);
		w.writeBoolean(true);
		w.writeBits(0x1234, 16);
		w.finish();
		w.writeBits(0xAB, 8);
		w.writeString("\u00e9");
		w.writeBits(-1, 32);
		byte[] bytes = w.toByteArray();
		assertEquals("b1 23 40 ab c3 a9 00 ff ff ff ff", TreeListTest.hex(bytes));
		BitStream r = new ByteReader(bytes);
		assertEquals(5, r.readBits(3));
		assertTrue(r.readBoolean());
		assertEquals(0x1234, r.readBits(16));
		r.finish();
		assertEquals(0, r.readBits(0));
		assertEquals(0xab, r.readBits(8));
		assertEquals("\u00e9", r.readString());
		assertEquals(-1, r.readBits(32));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> r.readBits(1));
	}
}
