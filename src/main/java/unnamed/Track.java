package unnamed;

import java.awt.Dimension;

/**
 * A media track in a named file, with default values for a file that gives none.
 */
public abstract class Track {

  private String fileName;

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public Dimension getDefaultDimension() {
    return new Dimension(176, 144);
  }

  public long getDefaultDuration() {
    return 0;
  }

  public abstract boolean isValidFile();

  public boolean hasValidFile() {
    return isValidFile();
  }
}
