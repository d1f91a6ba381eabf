// Stand-in for RxHttp's cache settings (not served): keeps the cache folder, size, mode and the excluded keys.
package j;

import java.io.File;

import j.f.b.CacheMode;

public final class RxHttpCache {

    private static File cacheDir;
    private static long maxSize;
    private static CacheMode cacheMode;
    private static String[] excludeKeys;

    private RxHttpCache() {
    }

    public static void setCache(File dir, long size, CacheMode mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeKeys = keys;
    }
}
