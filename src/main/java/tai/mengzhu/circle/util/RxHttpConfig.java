/*
 * Configures the RxHttp library at application start. It sets an OkHttp client with a file-backed
 * cookie store and 10-second timeouts, turns on debug logging, and adds a response cache in the
 * external cache directory that is read when the network request fails.
 */
package tai.mengzhu.circle.util;

import android.app.Application;

import j.RxHttpCache;
import j.f.b.CacheMode;
import j.f.e.CookieStore;
import j.f.i.RxHttpSettings;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RxHttpConfig {

  private static final OkHttpClient mOkClient;

  public static void init(Application application) {
    File file = new File(application.getExternalCacheDir(), "RxHttpCookie");

    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .cookieJar(new CookieStore(file))
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS);

    RxHttpSettings.setOkClient(builder.build());

    RxHttpSettings.setDebug(true, true);

    // response cache, read when the network request fails
    RxHttpCache.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L,
        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
    // Leaves the time parameter out of cache keys, so requests that differ only in it share a
    // cached response.
    RxHttpCache.setExcludeCacheKeys("time");
  }

  static {
    mOkClient = new OkHttpClient.Builder()
        .build();
  }
}
