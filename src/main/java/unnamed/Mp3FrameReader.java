package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Class for reading mp3 frames.<br>
 * <pre>
 * Only MPEG layer III frame headers are accepted. The frame length is
 * computed from the bitrate, sampling rate and padding bit of each header;
 * the frame data itself is skipped.
 * </pre>
 */
public class Mp3FrameReader implements MediaSource
{

   /**
    * The largest product with the bitrate table, 1152 * 320000 = 368640000, fits in an int, so the
    * frame length formula never overflows.
    */
   private static final short SAMPLES_PER_FRAME[] = {576, 1152};
   // j 0 = mpeg 2.0, 1 = mpeg 1.0

   // bitrates in kbit/s, indexed by [version][bitrate index]
   private static final short BITRATE_TABLE[][] = {
      {0x0000, 0x0008, 0x0010, 0x0018, 0x0020, 0x0028, 0x0030, 0x0038, 0x0040, 0x0050, 0x0060, 0x0070, 0x0080, 0x0090, 0x00A0, -1},
      {0x0000, 0x0020, 0x0028, 0x0030, 0x0038, 0x0040, 0x0050, 0x0060, 0x0070, 0x0080, 0x00A0, 0x00C0, 0x00E0, 0x0100, 0x0140, -1}
   };


   // sampling rates in Hz, indexed by [version][sampling rate index]
   private static final int SAMPLE_RATE_TABLE[][] = {
	{22050, 24000, 16000, 0},
	{44100, 48000, 32000, 0}
   };


   public int offset  = 0;
   public int sampleRate = 0;
   public FrameSink sink = null;
   public int sampleCount = 0; // total number of samples in file
   public int channels = 0;
   public int duration = 0;

   public int getSampleCount() { return sampleCount; }

   public int getDuration() { return duration; }

   public int getSampleRate() { return sampleRate; }

   public int getChannels() { return channels; }

   public void setOffset(int offset) { this.offset = offset; }

   /**
    * Counts the mp3 frames in the passed file.
    * @param mp3File
    * @return the number of frames (at least 1), -1 if the file can not be opened or read,
    * 1 if the file can not be closed
    */
   public int countFrames(File mp3File)
   {
      // The file is scanned through a four-byte window b0..b3. A header match skips a whole frame,
      // and a miss moves the window by one byte.
      FileInputStream mp3FileInStream = null;

      try
      {
         mp3FileInStream = new FileInputStream(mp3File);
      }
      catch (IOException e)
      {
         System.out.println("Error ["+e.getMessage()+"] rewinding mp3 audio file.");
         return -1;
      }

      // MP3 Verify data variables
      boolean found              = false;
      int b0               = 0;
      int b1               = 0;
      int b2               = 0;
      int b3               = 0;
      int bitRate          = 0;
      short spf            = 0;
      int bitRateEnc       = 0;
      boolean  isMpeg1     = false;

      int frames = 0;
      boolean no_eof = true;
      try // to read the data
      {
         // get the data
         b0 = mp3FileInStream.read();
         // A file shorter than four bytes never enters the loop and is reported as 1 frame.
         no_eof = (b0 != -1);
         if(no_eof) b1 = mp3FileInStream.read();
         if(b1  == (-1)) { no_eof = false; }
         if(no_eof) b2 = mp3FileInStream.read();
         if(b2 == (-1)) { no_eof = false; }
         if(no_eof) b3 = mp3FileInStream.read();
         if(b3 == (-1)) { no_eof = false; }

         while(no_eof)
         {
            // Bitrate index 15 and sampling index 3 are rejected here. This keeps the -1 and 0
            // table entries out of the length formula, so it never divides by zero.
            found = false;
            // check first byte
            if((b0&0x000000FF) == 0x000000FF)
            {
               // check for first three bits set of 2nd byte
               if((b1&0x000000E0) == 0x000000E0)
               {
                  // check for layer not MPEG layer reserved
                  if((b1&0x00000006) != 0x00000000)
                  {
                     // check for bitratenot bad
                     if((b2&0x000000F0) != 0x000000F0)
                     {
                        // check sampling frequency not bad
                        if ((b2&0x0000000C) != 0x0000000C)
                        {
                           // layer III only
                           if(( ((b1&0x000000FF)>>1)&0x00000003) == 0x00000001)
                           {
                              found = true;
                           }
                        }
                     }
                  }
               }
            }

            if(found)
            {
             frames++;

             // get the mpeg version
             isMpeg1 = (((b1&0x000000FF)>>3)&0x01) == 1;
             // Bit 3 of b1 selects the table row: set picks the MPEG 1 row, clear picks the MPEG 2
             // row.
             if(isMpeg1) { spf = SAMPLES_PER_FRAME[1]; } else { spf = SAMPLES_PER_FRAME[0]; }

             // get the bit rate
             bitRateEnc = ((b2&0x000000FF)>>4)&0x0000000F;
             int frameLence;
             // Bitrate index 0 has no table rate, so a fixed 48 bytes is used and 44 more bytes
             // are skipped.
             if( bitRateEnc == 0)
             {
              // free format: use a fixed frame length
              frameLence = 48;
             }
             else
             {
              // get more info to calculate
              int samplerateEnc = ((b2&0x000000FF)>>2)&0x00000003;
              int paddingEnc = ((b2&0x000000FF)>>1)&0x00000001;
              int samplerate = SAMPLE_RATE_TABLE[(isMpeg1 == true) ? 1 : 0][samplerateEnc];
              bitRate = BITRATE_TABLE[(isMpeg1 == true) ? 1 : 0][bitRateEnc] * 1000;
              // The length is rounded down to a multiple of 8 before the shift. For example, MPEG
              // 1 at 128 kbit/s and 44100 Hz gives 1152*128000/44100 = 3343, masked to 3336, >>3 =
              // 417 bytes, or 418 with padding.
              frameLence = ((spf*bitRate)/samplerate)&0xFFFFFFF8;
              if(paddingEnc == 1) frameLence = frameLence + 0x00000008;
              // bytes per frame in div by 8 format
              frameLence = frameLence >> 3;
             }

             // process frame
             frameLence = frameLence-4; // the 4 header bytes are already read
             // read the rest of the frame from stream - do not load data to save memory
             while(frameLence > 0)
             {
              // A frame cut short by end of file is still counted.
              if(mp3FileInStream.read() == (-1))
              {
               no_eof = false;
               frameLence = 0;
              } else frameLence--;
             }

             // read the next header
             b0 = mp3FileInStream.read();
             // If any of these four reads hits end of file, the scan ends and the partial header
             // is never tested.
             if(b0 == (-1))
             {
              no_eof = false;
             }
             if(no_eof)
             {
              b1 = mp3FileInStream.read();
              if(b1  ==(-1))
              {
               no_eof = false;
              }
             }
             if(no_eof)
             {
              b2 = mp3FileInStream.read();
              if(b2 == (-1))
              {
               no_eof = false;
              }
             }
             if(no_eof)
             {
              b3 = mp3FileInStream.read();
              if(b3 == (-1))
              {
               no_eof = false;
              }
             }
             // This skips the one-byte slide below, so the next header is tested at the byte right
             // after this frame.
             continue;
            }

            // did not find header
            // copy all but first to the begining and get 1 more byte
            // buffer indexes move up by 1
            b0 = b1;
            b1 = b2;
            b2 = b3;
            b3 = mp3FileInStream.read();
            if(b3 == -1) no_eof = false;

            // test the sequence at the next byte offset
         } // while()

      }
      catch ( IOException e )
      {
         System.out.println("Error ["+e.getMessage()+"] reading mp3 audio file.");
         try { mp3FileInStream.close(); } catch(IOException e2) { }
         return -1;
      }

      // report at least one frame
      if(frames == 0) frames = 1;

      // close the file - test for success
      if(mp3FileInStream != null)
      {
         try
         { mp3FileInStream.close(); }
         catch(IOException e)
         {
            System.out.println("Error ["+e.getMessage()+"] closing media data file.");
            return 1;
         }
      }

      return frames;
   } // countFrames

   /**
    * Reads each frame of the mp3 in the passed mp3File and puts the
    * following results into the passed params:<br>
    *
    * frameLens - the length in bytes of each frame<br>
    * frameSamples - the number of samples of each frame<br>
    * When a sink is set, the results are passed to the sink instead.
    * MaxframeCount and mp3EstBitRatesInKb are not used.
    * @return 0 on success, -1 if the file can not be opened, 1 on a read or close error
    */
   public int readFrameSizes(File mp3File, int MaxframeCount, int[] frameSamples, int[] frameLens, int[] mp3EstBitRatesInKb)
   {
    // A frame's byte length is known only when the next header or end of file is reached. So
    // frameLens[k] is written when frame k+1 is found, while frameSamples[k] is written as frame k
    // is found.
    int rc = 0;

    FileInputStream mp3FileInStream = null;

    try
    {
        mp3FileInStream = new FileInputStream(mp3File);
    }
    catch (IOException e)
    {
     System.out.println("Error ["+e.getMessage()+"] rewinding mp3 audio file.");
     rc = -1;
     return rc;
    }

    // MP3 Verify data variables
    boolean found              = false;
    int b0               = 0;
    int b1               = 0;
    int b2               = 0;
    int b3               = 0;
    int bitRate          = 0;
    short spf            = 0;
    int bitRateEnc       = 0;
    boolean  isMpeg1     = false;
    int samplerate       = 0;
    int sampleCount      = 0;

    // length in bytes of the frame being read
    int lastFrameLen = 0;
    // Without a sink, frameSamples and frameLens must have room for every frame. countFrames runs
    // the same scan and gives that count.
    int frameIndex = 0;
    boolean no_eof = true;

    try // to read the data
    {
     // get the data
     b0 = mp3FileInStream.read();
     no_eof = (b0 != -1);
     if(no_eof) b1 = mp3FileInStream.read();
     if(b1  == (-1)) { no_eof = false; }
     if(no_eof) b2 = mp3FileInStream.read();
     if(b2 == (-1)) { no_eof = false; }
     if(no_eof) b3 = mp3FileInStream.read();
     if(b3 == (-1)) { no_eof = false; }

     while(no_eof)
     {
      found = false;

      // check first byte
      if((b0&0x000000FF) == 0x000000FF)
      {
       // check for first three bits set of 2nd byte
       if((b1&0x000000E0) == 0x000000E0)
       {
        // check for layer not MPEG layer reserved
        if((b1&0x00000006) != 0x00000000)
        {
         // check for bitratenot bad
         if((b2&0x000000F0) != 0x000000F0)
         {
          // check sampling frequency not bad
          if ((b2&0x0000000C) != 0x0000000C)
          {
           // layer III only
           if(( ((b1&0x000000FF)>>1)&0x00000003) == 0x00000001)
           {
            found = true;
           }
          }
         }
        }
       }
      }

      if(found)
      {
       // get the mpeg version
       isMpeg1 = (((b1&0x000000FF)>>3)&0x01) == 1;
       // channel mode 3 is mono (one channel), any other mode has two
       int stereo = (((b3>>6)&0x3) == 3) ? 0 : 1;
       this.channels = stereo + 1;

       // store the length of the previous frame
       if( (lastFrameLen > 0) && (spf > 0) )
       {
        // spf is 0 until the first header, so nothing is stored before it. Bytes skipped before
        // the first header are not cleared from lastFrameLen and count toward the first frame.
        if(sink == null)
        {
         frameLens[frameIndex] = lastFrameLen;
        }
        else
        {
         sink.addLength(lastFrameLen);
         sink.addFrames(1);
        }

        lastFrameLen = 0;
        // The current frame's sample count goes to the index after the length just stored.
        frameIndex++;
       }

       if(isMpeg1) { spf = SAMPLES_PER_FRAME[1]; } else { spf = SAMPLES_PER_FRAME[0]; }

       // get the bit rate
       bitRateEnc = ((b2&0x000000FF)>>4)&0x0000000F;
       int frameLence;
       if( bitRateEnc == 0)
       {
        // free format: use a fixed frame length
        frameLence = 48;
       }
       else
       {
        // get more info to calculate the frame length
        int samplerateEnc = ((b2&0x000000FF)>>2)&0x00000003;
        int paddingEnc = ((b2&0x000000FF)>>1)&0x00000001;
        samplerate = SAMPLE_RATE_TABLE[(isMpeg1 == true) ? 1 : 0][samplerateEnc];
        bitRate = BITRATE_TABLE[(isMpeg1 == true) ? 1 : 0][bitRateEnc] * 1000;
        frameLence = ((spf*bitRate)/samplerate)&0xFFFFFFF8;
        if(paddingEnc == 1) frameLence = frameLence + 0x00000008;
        frameLence = frameLence >> 3; // bytes per frame in div by 8 format
       }

       if(sink == null)
       {
        frameSamples[frameIndex] = spf;
       }
       else
       {
        // The sink gets each frame's sample count through addLength first. That frame's byte
        // length and addFrames(1) follow once its end is found.
        sink.addLength(spf);
       }

       sampleCount += spf;

       // process frame
       frameLence = frameLence-4; // the 4 header bytes are already read
       // read the rest of the frame from stream - do not load data
       // to save memory
       while(frameLence > 0)
       {
        // lastFrameLen counts every body byte read.
        if(mp3FileInStream.read() == -1)
        {
         no_eof = false;
         frameLence = 0;
        }
        else { frameLence--; lastFrameLen++; }
       }

       // done reading current frame at this point
       // now read ahead to next header to indicate end of this frame
       b0 = mp3FileInStream.read();
       if(b0 == -1)
       {
        no_eof = false;
       }
       if(no_eof)
       {
        // Each successful read-ahead byte adds 1, and the next frame's 4 header bytes stand in for
        // this frame's own header. A 417-byte frame followed directly by a header is stored as 413
        // + 4 = 417.
        lastFrameLen++;
        b1 = mp3FileInStream.read();
        if(b1  == -1)
        {
         no_eof = false;
        }
       }
       if(no_eof)
       {
        lastFrameLen++;
        b2 = mp3FileInStream.read();
        if(b2 == -1)
        {
         no_eof = false;
        }
       }
       if(no_eof)
       {
        lastFrameLen++;
        b3 = mp3FileInStream.read();
        if(b3 == - 1)
        {
         no_eof = false;
        }
       }
       if(no_eof)
       {
        lastFrameLen++;
       }
       continue;
      }

      // did not find header
      // copy all but first to the begining and get 1 more byte
      // buffer indexes move up by 1
      b0 = b1;
      b1 = b2;
      b2 = b3;
      b3 = mp3FileInStream.read();
      // Bytes skipped while searching for a header count toward the previous frame.
      if(b3 == -1) { no_eof = false; } else { lastFrameLen++; }

      // test the sequence at the next byte offset
     } // while(no_eof)
    }
    catch ( IOException e )
    {
     System.out.println("Error ["+e.getMessage()+"] reading mp3 audio file.");
     try { mp3FileInStream.close(); } catch(IOException e2) { }
     return 1;
    }

    // store the length of the last frame
    if(lastFrameLen > 0)
    {
     if(sink == null)
     {
      // At end of file the next header was not read, so 4 is added back. Trailing bytes are
      // included: one extra byte after a 417-byte frame gives 413 + 1 + 4 = 418.
      frameLens[frameIndex] = lastFrameLen+4;
     } else {
      sink.addLength(lastFrameLen+4);
      sink.addFrames(1);
     }
    }

    // This comes from the last header with a nonzero bitrate index, and stays 0 if no such header
    // was seen.
    this.sampleRate = samplerate;
    this.sampleCount = sampleCount;

   // close the file - test for success
       if(mp3FileInStream != null)
       {
          try
          { mp3FileInStream.close(); }
          catch(IOException e)
          {
           System.out.println("Error ["+e.getMessage()+"] closing media data file.");
             rc = 1;
             return rc;
          }
       }

       return rc;
   } // readFrameSizes

   public int scanFrames(File mp3File,FrameSink sink)
   {
      // The sink stays set after this call, so later readFrameSizes calls also report to it. sink
      // must be non-null, since the arrays passed below are null.
      this.sink=sink;
      return readFrameSizes(mp3File, 0,null, null, null);
   }


} // Mp3FrameReader
