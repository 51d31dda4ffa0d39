/*
 * For event type 0, picks the block of 2D points that matches the current ratio and fires it on
 * output. end holds one equal-sized block of rows per key frame. Between two key frames the two
 * blocks are blended point by point; at or past either end the end block is returned unblended.
 */
package unnamed;

public final class I4aes extends ShapeBase implements Interactive, Renderable {
   public final Slot ratios = new Slot(this, -1, 0, -1, null);
   public final FloatParam start = new FloatParam(this, 0, 1, 0, null);
   public final ArrayParam end = new ArrayParam(this, 1, 2, 1, null);
   public final ArrayParam output = new ArrayParam(this, -1, -1, 2, null);

   public boolean handleEvent(int time, Event event) {
      switch(event.getType()) {
      case 0:
         float[][] rows = this.interpolateMatrices(this.ratios.getValue(), this.start.getKeyFrames(), this.end.getRows());
         this.output.setRows(rows);
         this.output.fire(time, null);
      // Case 0 falls through, so every event returns true.
      default:
         return true;
      }
   }

   public float[][] interpolateMatrices(float ratio, KeyFrame[] keyFrames, RowKey[] rows) {
      // rows holds one block of equal size per key frame
      int rowsPerFrame = rows.length / keyFrames.length;
      if(ratio <= keyFrames[0].getRatio()) {
         return extractRows(rows, 0, rowsPerFrame);
      } else {
         for(int i = 1; i < keyFrames.length; ++i) {
            if(ratio < keyFrames[i].getRatio()) {
               return interpolateRange(ratio, keyFrames[i - 1].getRatio(), keyFrames[i].getRatio(), rows, (i - 1) * rowsPerFrame, rows, i * rowsPerFrame, rowsPerFrame);
            }
         }

         return extractRows(rows, rowsPerFrame * (keyFrames.length - 1), rowsPerFrame);
      }
   }

   public static float lerp(float t, float t0, float t1, float from, float to) {
      return (to - from) * (t - t0) / (t1 - t0) + from;
   }

   public static float[][] interpolateRange(float t, float t0, float t1, RowKey[] startRows, int startOffset, RowKey[] endRows, int endOffset, int count) {
      float[][] result = new float[count][];

      for(int i = 0; i < count; ++i) {
         float[] from = startRows[startOffset + i].getPoint();
         float[] to = endRows[endOffset + i].getPoint();
         // Only the first two coordinates of each point are blended, so every result has length 2.
         result[i] = new float[]{lerp(t, t0, t1, from[0], to[0]), lerp(t, t0, t1, from[1], to[1])};
      }

      return result;
   }

   public static float[][] extractRows(RowKey[] rows, int offset, int count) {
      float[][] result = new float[count][];

      for(int i = 0; i < count; ++i) {
         // The points from getPoint go into the result unblended.
         result[i] = rows[offset + i].getPoint();
      }

      return result;
   }
}
