package unnamed;

/**
 * Value kind 15: a 12-bit width, a 12-bit height, 2 bits of (components - 1), then the pixel bytes.
 */
public class Kind15Value extends TreeValue {

    private int width;
    private int height;
    private int components;
    private byte[] pixels;

    public Kind15Value(BitStream r) {
        width = r.readBits(12);
        height = r.readBits(12);
        components = r.readBits(2) + 1;
        pixels = new byte[width * height * components];
        for(int i=0; i<pixels.length; i++)
            pixels[i] = (byte)r.readBits(8);
    }

    public void writeBody(BitStream w) {
        w.writeBits(width, 12);
        w.writeBits(height, 12);
        w.writeBits(components - 1, 2);
        for(int i=0; i<pixels.length; i++)
            w.writeBits(pixels[i], 8);
    }
}
