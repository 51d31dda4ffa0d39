package unnamed;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Properties;

import org.mp4parser.IsoFile;
import org.mp4parser.PropertyBoxParserImpl;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;

/**
 * The tracks of an mp4 file, read with isoparser. A name "path#id" selects the track with that id.
 */
public class Mp4File {

  private List tracks;

  private Mp4File(List tracks) {
    this.tracks = tracks;
  }

  public static boolean isValidFileName(String fileName) {
    int i = fileName.lastIndexOf('#');
    String path = (i < 0) ? fileName : fileName.substring(0, i);
    return path.toLowerCase().endsWith(".mp4") && (i < 0 || fileName.substring(i + 1).matches("[0-9]+"));
  }

  public static String getFilePath(String fileName) {
    int i = fileName.lastIndexOf('#');
    return (i < 0) ? fileName : fileName.substring(0, i);
  }

  public static Mp4File open(File file) throws IOException {
    // isoparser reads its box table as a system resource, which a plug-in class loader (exec:java,
    // a test launcher) does not see; it takes the table from its cache when that is set.
    if (PropertyBoxParserImpl.BOX_MAP_CACHE == null) {
      Properties boxes = new Properties();
      InputStream in = IsoFile.class.getResourceAsStream("/isoparser2-default.properties");
      try {
        boxes.load(in);
      } finally {
        in.close();
      }
      PropertyBoxParserImpl.BOX_MAP_CACHE = boxes;
    }
    checkBoxes(file);
    IsoFile iso = new IsoFile(file);
    try {
      MovieBox movie = iso.getMovieBox();
      if (movie == null)
        throw new IOException("no moov box in " + file);
      return new Mp4File(movie.getBoxes(TrackBox.class));
    } finally {
      iso.close();
    }
  }

  /**
   * Walks the top-level box headers (32-bit size; 1 means a 64-bit size follows, 0 means to the end
   * of the file), so that a file that is no mp4 is refused before isoparser allocates a box's size.
   */
  private static void checkBoxes(File file) throws IOException {
    RandomAccessFile in = new RandomAccessFile(file, "r");
    try {
      long end = in.length();
      for (long pos = 0; pos < end; ) {
        in.seek(pos);
        long size = in.readInt() & 0xFFFFFFFFL;
        if (size == 1) {
          in.seek(pos + 8);
          size = in.readLong();
        } else if (size == 0) {
          size = end - pos;
        }
        if (size < 8 || size > end - pos)
          throw new IOException("bad box size " + size + " at " + pos + " in " + file);
        pos += size;
      }
    } finally {
      in.close();
    }
  }

  public int getTrackId(String fileName) {
    int i = fileName.lastIndexOf('#');
    if (i >= 0)
      return Integer.parseInt(fileName.substring(i + 1));
    return (int) ((TrackBox) tracks.get(0)).getTrackHeaderBox().getTrackId();
  }

  private TrackBox findTrack(int trackId) {
    for (int i = 0; i < tracks.size(); i++) {
      TrackBox track = (TrackBox) tracks.get(i);
      if (track.getTrackHeaderBox().getTrackId() == trackId)
        return track;
    }
    return null;
  }

  public boolean isValidTrack(int trackId) {
    return findTrack(trackId) != null;
  }

  public int getWidth(int trackId) {
    return (int) findTrack(trackId).getTrackHeaderBox().getWidth();
  }

  public int getHeight(int trackId) {
    return (int) findTrack(trackId).getTrackHeaderBox().getHeight();
  }

  public Dimension getDimension(int trackId) {
    int w = getWidth(trackId);
    int h = getHeight(trackId);
    if (w == 0 && h == 0)
      return null;
    return new Dimension(w, h);
  }

  public long getDuration(int trackId) {
    return findTrack(trackId).getMediaBox().getMediaHeaderBox().getDuration();
  }

  public long getTimeScale(int trackId) {
    return findTrack(trackId).getMediaBox().getMediaHeaderBox().getTimescale();
  }
}
