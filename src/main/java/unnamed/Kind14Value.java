package unnamed;

/**
 * Value kind 14: a 5-bit width, the byte count in that many bits, then the bytes.
 */
public class Kind14Value extends TreeValue {

    private byte[] data;

    public Kind14Value(BitStream r) {
        data = new byte[TreeElementArray.readCount(r)];
        for(int i=0; i<data.length; i++)
            data[i] = (byte)r.readBits(8);
    }

    public void writeBody(BitStream w) {
        TreeElementArray.writeCount(w, data.length);
        for(int i=0; i<data.length; i++)
            w.writeBits(data[i], 8);
    }
}
