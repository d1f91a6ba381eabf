/*
 * Makes timestamped unique names and hands an existing file to the system share chooser.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class FileUtils {

  public static String createTimestamp() {
    return createUniqueName("yyyyMMdd_HHmmss");
  }

  public static String createUniqueName(String str) {
    if (TextUtils.isEmpty(str)) {
      str = "yyyyMMdd";
    }
    // nextDouble in [0,1) times 90000 truncates to 0 through 89999, and adding 10000 gives a
    // five-digit suffix from 10000 to 99999 after the formatted time and an underscore.
    return new SimpleDateFormat(str, Locale.CHINA).format(Calendar.getInstance().getTime()) + "_" + (((int) (new Random().nextDouble() * 90000.0d)) + 10000);
  }

  public static void shareFile(Context context, String str) {
    File file = new File(str);
    if (!file.exists()) {
      Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
      return;
    }
    Intent intent = new Intent(Intent.ACTION_SEND);
    // From API 24 a file URI can't leave the app, so a FileProvider content URI is used; its
    // authority must match the manifest.
    if (Build.VERSION.SDK_INT >= 24) {
      intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.hzhs.uou.ixuad.fileprovider", file));
      intent.addFlags(1);
    } else {
      intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }
    intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    // setFlags wipes the read grant added above, so the next line adds flag 1 back.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(1);
    context.startActivity(Intent.createChooser(intent, "分享文件"));
  }
}
