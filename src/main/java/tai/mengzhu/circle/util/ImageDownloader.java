/*
 * Downloads an image URL with OkHttp into the app's save directory and reports the outcome to a
 * listener on the activity's UI thread. downloadImage picks a target path from the current time
 * and enqueues an asynchronous call. The callback then streams the response body to that file on
 * an OkHttp background thread. Success and failure are both posted back through runOnUiThread, and
 * failure also shows a long toast.
 */
package tai.mengzhu.circle.util;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tai.mengzhu.circle.App;

public final class ImageDownloader {

  /**
   * Single shared instance through which downloadImage is called.
   */
  public static final Companion Companion = new Companion();

  public static final class Companion {

    private Companion() {
    }

    public final void downloadImage(Activity activity, String str, ImageDownloadListener imageDownloadListener) {
      String dirPath = App.getContext().getSavePath();
      File file = new File(dirPath);
      // mkdirs also creates any missing parent directories. Its result is not checked, so a
      // failure shows up later when the file stream is opened.
      if (!file.exists()) {
        file.mkdirs();
      }
      // The name is the millisecond timestamp, for example <dir>/123456.png, and it always ends in
      // .png whatever the server returns.
      String str2 = file.getPath() + ("/" + System.currentTimeMillis()) + ".png";
      // If a file with that name already exists, success is reported with that path and no request
      // is made.
      if (new File(str2).exists()) {
        activity.runOnUiThread(new SuccessRunnable(imageDownloadListener, str2));
        return;
      }
      new OkHttpClient().newCall(new Request.Builder()
          .url(str)
          .build())
          .enqueue(new ImageDownloadCallback(imageDownloadListener, str2, activity));
    }


    /**
     * Delivers onSuccess with a fixed path and is posted to the UI thread.
     */
    static final class SuccessRunnable implements Runnable {

      final ImageDownloadListener listener;

      final String filePath;

      SuccessRunnable(ImageDownloadListener listener, String filePath) {
        this.listener = listener;
        this.filePath = filePath;
      }

      public final void run() {
        this.listener.onSuccess(this.filePath);
      }
    }


    /**
     * OkHttp invokes these methods on a background thread, so each listener call is routed through
     * the activity's UI thread.
     */
    public static final class ImageDownloadCallback implements Callback {

      final ImageDownloadListener listener;

      final String filePath;

      final Activity activity;

      ImageDownloadCallback(ImageDownloadListener listener, String filePath, Activity activity) {
        this.listener = listener;
        this.filePath = filePath;
        this.activity = activity;
      }

      public void onFailure(Call call, IOException exception) {
        activity.runOnUiThread(() -> {
          listener.onFailure();
          Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show();
        });
      }

      public void onResponse(Call call, Response response) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        byte[] bArr = new byte[2048];
        File file = new File(this.filePath);
        try {
          ResponseBody body = response.body();
          if(body!=null){
            inputStream = body.byteStream();
          }
          // A non-2xx status becomes an exception so it takes the failure path below, before the
          // output file is created.
          if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
          }
          fileOutputStream = new FileOutputStream(file);
          while (true) {
            int i;
            Integer valueOf = inputStream!=null?Integer.valueOf(inputStream.read(bArr)):null;
            if (valueOf != null) {
              i = valueOf.intValue();
            } else {
              i = 0;
            }
            // A read of -1 (end of stream) flushes the file and posts onSuccess. Any other count,
            // including 0, is written and the loop continues.
            if (valueOf == null || valueOf.intValue() != -1) {

              fileOutputStream.write(bArr, 0, i);
            } else {
              fileOutputStream.flush();
              activity.runOnUiThread(new Runnable() {
                public final void run() {
                  ImageDownloadCallback.this.listener.onSuccess(ImageDownloadCallback.this.filePath);
                }
              });
              break;
            }
          }
          // On the success path, streams are closed after the loop; close errors are only printed.
          if (inputStream != null) {
            try {
              inputStream.close();

            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          try {
            fileOutputStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        } catch (Exception e) {
          // Any exception, including the HTTP status one, reports onFailure with a toast and
          // closes whichever streams were opened. A partly written file is left in place.
          e.printStackTrace();
          activity.runOnUiThread(new Runnable() {
            public final void run() {
              ImageDownloadCallback.this.listener.onFailure();
              Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show();
            }
          });
          if (inputStream != null) {
            try {
              inputStream.close();
            } catch (IOException e2) {
              e2.printStackTrace();
            }
          }
          if (fileOutputStream != null) {
            try {
              fileOutputStream.close();
            } catch (IOException e2) {
              e2.printStackTrace();
            }
          }
        } catch (Throwable th) {
          // Non-Exception throwables still close both streams before propagating.
          if (inputStream != null) {
            try {
              inputStream.close();
            } catch (IOException e3) {
              e3.printStackTrace();
            }
          }
          if (fileOutputStream != null) {
            try {
              fileOutputStream.close();
            } catch (IOException e4) {
              e4.printStackTrace();
            }
          }
          throw th;
        }
      }
    }

  }

}
