// Stand-in for RxHttp's cache mode (not served).
package j.f.b;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
