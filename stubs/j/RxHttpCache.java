// Stand-in for RxHttp's cache settings (not served): keeps the cache folder, size, mode and the excluded keys.
package j;

import java.io.File;

import j.f.b.b;

public final class e_2 {

    private static File cacheDir;
    private static long maxSize;
    private static b cacheMode;
    private static String[] excludeKeys;

    private e_2() {
    }

    public static void h(File dir, long size, b mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludeKeys = keys;
    }
}
