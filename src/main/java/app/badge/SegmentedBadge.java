/*
 * Draws a round badge bitmap: colored pie wedges, one per value, under a white center disc that
 * shows the total in black. setSegments must run before createBitmap, which reads the label,
 * angles and colors that setSegments stores. Wedges start at 0 degrees, and each one sweeps its
 * value's share of 360.
 */
package app.badge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;

public class SegmentedBadge {
  private ArrayList colors;
  private String label;
  private float[] strokeWidths = new float[] {4.5f, 3.5f, 2.5f, 0.2f};
  private Rect textBounds = new Rect();
  private Rect bounds;

  private RectF arcBounds;
  private ArrayList segmentAngles;
  private int width, height;
  private float scale;

  public SegmentedBadge(int width, int height, float scale) {
    this.scale = scale;
    this.width = width;
    this.height = height;
    arcBounds = new RectF(1.5f, 1.5f, this.width-3.0f, this.height-3.0f);
    bounds = new Rect(0, 0, this.width, this.height);
  }

  public Bitmap createBitmap() {
    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bmp);

    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(Color.WHITE);

    // white background: destination for the SRC_IN transfer mode
    c.drawCircle(width/2, height/2, width/2, paint);

    int count = segmentAngles.size();
    // Stroke width follows the digit count of the total: 7 gives index 0 (4.5), 25 gives index 1
    // (3.5), and a total of 1000 or more uses 0.2.
    if (label.length() >= 4) {
      paint.setStrokeWidth(strokeWidths[3]);
    } else {
      paint.setStrokeWidth(strokeWidths[label.length()-1]);
    }
    float startAngle = 0;

    for (int i = 0; i < count; i++) {
      paint.setColor((int) colors.get(i));
      float sweepAngle = (float) segmentAngles.get(i);
      // Each wedge is widened by one degree on both sides so that neighbours overlap and no gap
      // shows between them, while startAngle still advances by the true sweep.
      c.drawArc(arcBounds, startAngle-1.0f, sweepAngle+2.0f, true, paint);
      startAngle += sweepAngle;
    }

    paint.setColor(Color.WHITE);
    c.drawARGB(0, 0, 0, 0);
    c.drawCircle(width/2, height/2, width/2.75f, paint);

    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setTextSize(9.5f * scale);
    paint.setLinearText(true);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setColor(Color.BLACK);
    // Only the first character's height is measured. Adding it to the badge height and halving
    // places the baseline so the digits sit vertically centered.
    paint.getTextBounds(label, 0, 1, textBounds);
    c.drawText(label, width / 2, (height+textBounds.height())/2, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // source 'in' destination
    c.drawBitmap(bmp, bounds, bounds, paint);

    return bmp;
  }

  public void setSegments(int total, ArrayList temperatures, ArrayList colors) {
    this.label = String.valueOf(total);
    this.colors = colors;
    segmentAngles = new ArrayList();
    for (Iterator iterator = temperatures.iterator(); iterator.hasNext();) {
      int value = (Integer) iterator.next();

      // degree = 360 * (value / total) = 360 * value / total
      float angle = value * 360.0f / total;
      segmentAngles.add(angle);
    };
  }



}
