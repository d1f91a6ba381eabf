/*
 * Holds static bitmap slots that any code can set and read across screens.
 */
package tai.mengzhu.circle.util;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapHolder {

  public static Bitmap tempBitmap1;
  public static Bitmap tempBitmap2;
  public static Bitmap tempBitmap3;
  public static Bitmap pictureBitmap;

  static {
    new ArrayList<>();
  }
}
