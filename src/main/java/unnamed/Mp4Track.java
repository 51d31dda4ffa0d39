/*
 * Describes one track of an MP4 file and answers dimension, width, height and duration queries
 * from that file. When the file cannot be used it falls back to the defaults from Track.
 * isValidFile is the only method here that opens the file and sets mp4File and trackId, so the
 * other queries rely on it having run successfully. Before that, they hit a validity check or an
 * exception and return a default or zero. getDimension stores its result in the dimension field,
 * while duration, width and height are read from the file on every call.
 */
package unnamed;

import java.awt.Dimension;
import java.io.File;

/**
 * Represents an MP4 track.
 */
public class Mp4Track extends Track {


  private static boolean debug = false;

  /**
   * Opened by isValidFile; stays null until that method gets past its file-existence check.
   */
  private Mp4File mp4File;
  /**
   * Track number inside mp4File, looked up from the file name in isValidFile.
   */
  private int trackId;




  private boolean dimensionResolved = false;
  private Dimension dimension;
  
  private boolean durationResolved = false;
  

  /**
   * Determines the dimension of this track from the mp4 file, falling back
   * to the default dimension when the file is not valid or has none.
   *       
   * @return a <code>Dimension</code> containing the width and height of the track
   */
  public Dimension computeDimension()
  {
    if (dimensionResolved) {
        return dimension;
    }
    
    // Defaults returned here are not stored in dimension; getDimension stores whatever this method
    // returns.
    if (hasValidFile() == false)
    {
        // default the dimension
        if (debug == true) {
            System.out.println("Mp4Track.determineDimension() - exiting not a valid file using default dimension="+getDefaultDimension());
        }
  	return getDefaultDimension();
    }
    
    try
    {
        dimension = mp4File.getDimension(trackId);
  		// A null result from the file is replaced by the default, which is then kept in the field.
  		if (dimension == null)
  			dimension = getDefaultDimension();


  		if (debug == true)
  	        System.out.println("Mp4Track.determineDimension() - exiting file dimension ="+dimension);

  		return dimension;
    }
    catch (Exception e1)
    {
        if (debug == true) {
            System.out.println("Mp4Track.determineDimension() - Exception="+e1);
            e1.printStackTrace();
            System.out.println("Mp4Track.determineDimension() - exiting using default dimension="+getDefaultDimension());
        }
        // If the file read throws, dimension keeps its earlier value and the default is returned
        // without being stored.
        return getDefaultDimension();
    }
  }

  
  public long getDuration() {
      
      if (hasValidFile() == false) {
          // default the duration
          if (debug == true) {
              System.out.println("Mp4Track.determineDuration() - exiting not a valid file using default duration="+getDefaultDuration());
          }
          return getDefaultDuration();
      }
      
      try {
          // Converts track time units to milliseconds: a duration of 180000 at a time scale of
          // 90000 gives 180000*1000/90000 = 2000. The 1000L makes the product long before
          // dividing, and the integer division truncates. A time scale of 0 throws
          // ArithmeticException, which the catch below turns into the default duration.
          long duration = mp4File.getDuration(trackId) * 1000L / mp4File.getTimeScale(trackId);

          if (debug == true)
              System.out.println("Mp4Track.determineDuration() - exiting file duration ="+duration);

          return duration;
        } catch (Exception e) {
            if (debug == true) {
                System.out.println("Mp4Track.determineDuration() - Exception="+e);
                e.printStackTrace();
                System.out.println("Mp4Track.determineDuration() - exiting using default duration="+getDefaultDuration());
            }
            return getDefaultDuration();
        }
  }
  
  
  /**
   * Checks in order that the name is present, that Mp4File accepts it, that the file exists on
   * disk and that the track is valid, returning false at the first failure. As a side effect it
   * opens the file and sets mp4File and trackId, which the other accessors read. These fields stay
   * set even when the final track check fails.
   */
  public boolean isValidFile() {
      
      if (debug == true) {
          System.out.println("Mp4Track.determineIsValidFile() - entered");
      }

      try {
          String fileName = getFileName();
          if (fileName == null)   {
              if (debug == true) {
                  System.out.println("Mp4Track.determineIsValidFile() - exiting fileName=null isValidFile=false");
              }
              return false;
          }

          if (Mp4File.isValidFileName(fileName) == false) {
              if (debug == true) {
                  System.out.println("Mp4Track.determineIsValidFile() - exiting fileName isValidFile=false");
              }
              return false;
          }

          String filePathName = Mp4File.getFilePath(fileName);

          File file = new File(filePathName);
          if (file.exists() == false) {
              if (debug == true) {
                  System.out.println("Mp4Track.determineIsValidFile() - exiting fileName doesn't exist isValidFile=false");
              }
              return false;
          }

          mp4File = Mp4File.open (file);

          trackId = mp4File.getTrackId(fileName);

          if (mp4File.isValidTrack(trackId) == false) {
              if (debug == true) {
                  System.out.println("Mp4Track.determineIsValidFile() - exiting invalid track isValidFile=false");
              }
              return false;
          }
                

      } catch (Exception e) {     
          if (debug == true) {
              System.out.println("Mp4Track.determineIsValidFromAU() - Exception="+e);
              e.printStackTrace();
              System.out.println("Mp4Track.determineIsValidFromAU() - exiting isValidFile=false");
          }
          // Any exception while resolving or opening the file counts as invalid rather than
          // propagating.
          return false;
      }

      if (debug == true) {
          System.out.println("Mp4Track.determineIsValidFile() - exiting isValidFile=true");
      }
      return true;
  }

  /**
   * Fills the dimension field from computeDimension, so after this call the field holds either the
   * file's dimension or the default.
   */
  public Dimension getDimension() {
      
      if (dimensionResolved == false) {
          dimension = computeDimension();
      }
      
      return dimension;
  }


  public int getWidth() {
      
    try {
        // Returns 0 when the read throws, including when mp4File is still null because isValidFile
        // never opened it.
        return mp4File.getWidth(trackId);
    } catch (Exception e1) {
        return 0;
    }
  }
  
  public int getHeight() {
      
      try {
          // Same fallback as getWidth: any exception, including a null mp4File, yields 0.
          return mp4File.getHeight(trackId);
      } catch (Exception e1) {
          return 0;
      }
  }
}
