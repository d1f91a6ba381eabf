/*
 * Callback reporting a result string on success, or a failure without data.
 */
package tai.mengzhu.circle.util;

public interface ImageDownloadListener {

  void onSuccess(String str);

  void onFailure();
}
