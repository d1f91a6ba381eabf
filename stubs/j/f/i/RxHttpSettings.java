// Stand-in for RxHttp's plug-in settings (not served): keeps the OkHttpClient and the debug flags.
package j.f.i;

import okhttp3.OkHttpClient;

public final class RxHttpSettings {

    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    private RxHttpSettings() {
    }

    public static void setOkClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugMode, boolean segment) {
        debug = debugMode;
        segmentPrint = segment;
    }
}
