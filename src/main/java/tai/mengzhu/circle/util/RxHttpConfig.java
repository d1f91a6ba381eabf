package tai.mengzhu.circle.util;

import android.app.Application;

import j.f.i.o;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RxHttpConfig {

  private static final OkHttpClient mOkClient;

  public static void init(Application application) {
    File file = new File(application.getExternalCacheDir(), "RxHttpCookie");

    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .cookieJar(new j.f.e.a(file))
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS);

    o.m(builder.build());

    o.p(true, true);

    // response cache, read when the network request fails
    j.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L,
        j.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
    j.e_2.j("time");
  }

  static {
    mOkClient = new OkHttpClient.Builder()
        .build();
  }
}
