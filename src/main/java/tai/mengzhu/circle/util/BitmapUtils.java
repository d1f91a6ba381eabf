/*
 * Composes bitmaps and writes them to storage as JPEG or PNG. mergeBitmaps stretches the second
 * bitmap to the first one's size and draws it over the first on a new canvas. The save helpers
 * build a timestamped IMG_ file name and compress at quality 100 into a given directory or the
 * app's default one. They then ask the gallery to rescan the new file.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.picker.util.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;

import tai.mengzhu.circle.App;

public class BitmapUtils {

  /**
   * Returns null when the base is null, and the base itself when the overlay is null. Otherwise it
   * returns a new ARGB_8888 bitmap the size of the base.
   */
  public static Bitmap mergeBitmaps(Bitmap bitmap, Bitmap bitmap2) {
    if (bitmap == null) {
      return null;
    }
    if (bitmap2 == null) {
      return bitmap;
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int width2 = bitmap2.getWidth();
    int height2 = bitmap2.getHeight();
    Matrix matrix = new Matrix();
    // The scale factors map the overlay exactly onto the base, so aspect ratio is not kept. For
    // example, a 200x100 overlay over a 400x400 base scales by 2.0 and 4.0.
    matrix.postScale(((float) width) / ((float) width2), ((float) height) / ((float) height2));
    bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
    Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(createBitmap);
    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    // Drawn second, so its opaque pixels cover the base, while transparent areas let the base show
    // through.
    canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
    canvas.save();
    canvas.restore();
    return createBitmap;
  }

  public static String createJpegFileName() {
    return "IMG_" + FileUtils.createTimestamp() + ".jpg";
  }

  public static String createPngFileName() {
    return "IMG_" + FileUtils.createTimestamp() + ".png";
  }


  /**
   * Writes to directory str under the name str2 with quality i. Returns the absolute path, or null
   * if opening, compressing or flushing throws.
   */
  public static String saveBitmap2(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, String str, String str2, int i) {
    File file = new File(str, str2);
    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
      bitmap.compress(compressFormat, i, fileOutputStream);
      fileOutputStream.flush();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    String absolutePath = file.getAbsolutePath();
    MediaUtils.refreshGallery(context, absolutePath);
    System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + absolutePath);
    return absolutePath;
  }

  public static String saveJpegToDefaultDir(Context context, Bitmap bitmap) {
    return saveJpeg(context, bitmap, App.getContext().getSavePath());
  }

  public static String saveJpeg(Context context, Bitmap bitmap, String str) {
    return saveBitmap2(context, bitmap, Bitmap.CompressFormat.JPEG, str, BitmapUtils.createJpegFileName(), 100);
  }

  public static String savePngToDefaultDir(Context context, Bitmap bitmap) {
    return savePng(context, bitmap, App.getContext().getSavePath());
  }

  public static String savePng(Context context, Bitmap bitmap, String str) {
    return saveBitmap2(context, bitmap, Bitmap.CompressFormat.PNG, str, BitmapUtils.createPngFileName(), 100);
  }
}
