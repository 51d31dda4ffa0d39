package unnamed;

import java.io.File;

/**
 * Estimates mp3 frames from the file length.
 * 
 * We do not read actual data
 * but instead split the file into frames of a fixed length.
 *
 */
public class FrameEstimator implements MediaSource
{
   public FrameSink sink = null;
   public int frameCount = 0;
   public int frameSize = 0;
   public int sampleCount = 0;
   public int bitrate = 0;
   public int channels = 0;


   /**
    * Return the estimated frame count: the file length divided by 24.
    * @param mp3File
    * @return
    */
   public int countFrames(File mp3File)
	{
      // The cast applies to the length before the division by 24.
      return (int)mp3File.length()/24;
	}

   public int getSampleCount() { return sampleCount; }

   public int getDuration() { return channels; }

   public int getSampleRate() { return frameSize; }

   public int getChannels() { return channels; }

   public void setOffset(int n) { frameCount = n; }

   public int readFrameSizes(File mp3File, int nframes, int[] frameSamples, int[] frameLens,int[] frameBitrates)
   {
      return 0;
   }

   /* Passes one frame of a fixed length to the sink for every
    * 24 bytes of the file.
    */
   public int scanFrames(File mp3File,FrameSink sink)
   {
      this.sink=sink;
      long len=mp3File.length();
      int flen=24;
      // Files under 1 GiB are counted with int arithmetic and larger ones with long. Both report
      // one frame per started 24-byte block, so 50 bytes gives 3 frames.
      if (len<1<<30)
      {  int left=(int)len;
         while(left>0)
         {
            // Each frame reaches the sink as addLength(1), then addLength(24), then addFrames(1).
            sink.addLength(1);
            sink.addLength(flen);
            sink.addFrames(1);
            left-=flen;

         }

         }

      else
      {
         long left=len;
         while(left>0)
         {
            sink.addLength(1);
            sink.addLength(flen);
            sink.addFrames(1);
            left-=flen;
         }
      }
      return 0;
   }

}
