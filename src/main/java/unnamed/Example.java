/*
 * Runs one of three library paths chosen by the first argument. No argument converts the built-in
 * XMT-O sample, a name ending in .mp3 in any case prints frame statistics, a name Mp4File accepts
 * prints track facts, and any other name is parsed as an XMT-O file. Conversion parses the input
 * to a DOM, runs Xmto2Xmta into a new XMT-A document with an Example listening, and prints the
 * result indented to stdout. Any exception prints its message and exits with status 1.
 */
package unnamed;

import java.io.File;
import java.io.StringReader;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * How a caller uses the library: reads an .mp3 or .mp4 file, or converts an XMT-O document to XMT-A.
 */
public class Example implements ConverterListener {

  /**
   * The textLines attribute is single-quoted so that its value keeps its double quotes.
   */
  static final String SAMPLE = "<XMT-O><head/><body>"
    + "<par><rectangle size=\"100 50\"/><circle radius=\"30\" begin=\"2s\"/></par>"
    + "<seq><string textLines='\"Hello\"'/></seq>"
    + "</body></XMT-O>";

  public static void main(String[] args) {
    try {
      String name = args.length > 0 ? args[0] : null;
      // The mp3 test comes first and anything unmatched falls through to XML, so "clip.mp4#x" is
      // parsed as XMT-O because its suffix is not all digits.
      if (name == null)
        convert(new InputSource(new StringReader(SAMPLE)));
      else if (name.toLowerCase().endsWith(".mp3"))
        mp3(new File(name));
      else if (Mp4File.isValidFileName(name))
        mp4(name);
      else
        convert(new InputSource(new File(name).toURI().toString()));
    } catch (Exception e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }

  static void mp3(File file) {
    Mp3FrameReader reader = new Mp3FrameReader();
    int count = reader.countFrames(file);
    // A negative count ends the run with nothing printed.
    if (count < 0)
      return;
    int[] samples = new int[count];
    int[] sizes = new int[count];
    reader.readFrameSizes(file, count, samples, sizes, null);
    StringBuilder s = new StringBuilder();
    // Sizes are joined with single spaces, so sizes 417 and 418 print as "417 418".
    for (int i = 0; i < count; i++)
      s.append(i == 0 ? "" : " ").append(sizes[i]);
    System.out.println("frames: " + count);
    System.out.println("frame sizes: " + s);
    System.out.println("sample rate: " + reader.getSampleRate());
    System.out.println("samples: " + reader.getSampleCount());
  }

  static void mp4(String name) {
    Mp4Track track = new Mp4Track();
    track.setFileName(name);
    System.out.println("valid: " + track.isValidFile());
    System.out.println("dimension: " + track.getDimension().width + "x" + track.getDimension().height);
    System.out.println("duration: " + track.getDuration() + " ms");
  }

  static void convert(InputSource source) throws Exception {
    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    Document xmto = builder.parse(source);
    Document xmta = builder.newDocument();
    // The converter receives a document that already has its XMT-A root.
    xmta.appendChild(xmta.createElement("XMT-A"));
    Xmto2Xmta converter = new Xmto2Xmta();
    converter.addListener(new Example());
    converter.convert(xmto, xmta);
    Transformer out = TransformerFactory.newInstance().newTransformer();
    out.setOutputProperty(OutputKeys.INDENT, "yes");
    // The indent amount uses the Xalan property key, which the JDK transformer honours, giving two
    // spaces per level.
    out.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
    out.transform(new DOMSource(xmta), new StreamResult(System.out));
  }

  /**
   * Every level prints to stderr with its prefix, which leaves stdout for the XML.
   */
  public void onInfo(LogEvent e) { System.err.println("info: " + e.getText()); }
  public void onDebug(LogEvent e) { System.err.println("debug: " + e.getText()); }
  public void onStatus(LogEvent e) { System.err.println("status: " + e.getText()); }
  public void onWarning(LogEvent e) { System.err.println("warning: " + e.getText()); }
  public void onError(LogEvent e) { System.err.println("error: " + e.getText()); }
}
