// Stand-in for RxHttp's plug-in settings (not served): keeps the OkHttpClient and the debug flags.
package j.f.i;

import okhttp3.OkHttpClient;

public final class o {

    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    private o() {
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debugMode, boolean segment) {
        debug = debugMode;
        segmentPrint = segment;
    }
}
