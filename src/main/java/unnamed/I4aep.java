/*
 * For event type 0, maps the current ratio through the key frames to a color and fires it on
 * output. interpolate picks the two key frames around the ratio and blends their colors in HSB
 * space. Ratios at or before the first key frame, or at or past the last, return that end's color
 * unchanged.
 */
package unnamed;

import java.awt.Color;

public final class I4aep extends ShapeBase implements Interactive, Renderable {
   public final Slot ratios = new Slot(this, -1, 0, -1, null);
   public final FloatParam colorStart = new FloatParam(this, 0, 1, 0, null);
   public final ColorParam colorEnd = new ColorParam(this, 1, 2, 1, null);
   public final ColorOutput output = new ColorOutput(this, -1, -1, 2, null);

   public boolean handleEvent(int time, Event event) {
      switch(event.getType()) {
      case 0:
         float[] color = this.interpolate(this.ratios.getValue(), this.colorStart.getKeyFrames(), this.colorEnd.getColorKeys());
         this.output.setColor(color);
         this.output.fire(time, null);
      // Case 0 falls through, so every event returns true.
      default:
         return true;
      }
   }

   /**
    * keyFrames needs at least one entry, and colors needs at least as many as keyFrames. The first
    * frame whose ratio is above the given one sets the span. Example: frames 0, 0.5, 1 with ratio
    * 0.25 blend colors 0 and 1 at fraction 0.5.
    */
   public float[] interpolate(float ratio, KeyFrame[] keyFrames, ColorKey[] colors) {
      if(ratio <= keyFrames[0].getRatio()) {
         return colors[0].getRgb();
      } else {
         for(int i = 1; i < keyFrames.length; ++i) {
            if(ratio < keyFrames[i].getRatio()) {
               return interpolateHsb(ratio, keyFrames[i - 1].getRatio(), keyFrames[i].getRatio(), colors[i - 1].getRgb(), colors[i].getRgb());
            }
         }

         return colors[keyFrames.length - 1].getRgb();
      }
   }

   private static float[] interpolateRgb(float t, float t0, float t1, float[] from, float[] to) {
      float[] result = new float[3];
      result[0] = lerp(t, t0, t1, from[0], to[0]);
      result[1] = lerp(t, t0, t1, from[1], to[1]);
      result[2] = lerp(t, t0, t1, from[2], to[2]);
      return result;
   }

   private static float[] interpolateHsb(float t, float t0, float t1, float[] from, float[] to) {
      // Scales each 0 to 1 channel to 0 to 255, dropping fractions, converts both ends to hue,
      // saturation and brightness, and blends each linearly. Hue is not wrapped, so 0.9 to 0.1
      // passes through 0.5.
      float[] hsb = interpolateRgb(t, t0, t1, Color.RGBtoHSB((int)(from[0] * 255.0F), (int)(from[1] * 255.0F), (int)(from[2] * 255.0F), null), Color.RGBtoHSB((int)(to[0] * 255.0F), (int)(to[1] * 255.0F), (int)(to[2] * 255.0F), null));
      int rgb = Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]);
      // Unpacks the red, green and blue bytes of the packed int back to the 0 to 1 range.
      return new float[]{(rgb >> 16 & 255) / 255.0F, (rgb >> 8 & 255) / 255.0F, (rgb & 255) / 255.0F};
   }

   private static float lerp(float t, float t0, float t1, float from, float to) {
      return (to - from) * (t - t0) / (t1 - t0) + from;
   }
}
