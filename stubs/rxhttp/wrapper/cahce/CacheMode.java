// Stand-in for the rxhttp library (not served here): how a request uses the response cache.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Network only; nothing is read from or written to the cache. */
    ONLY_NETWORK,
    /** A cached answer younger than the valid time is used; otherwise the network, whose answer is cached. */
    READ_CACHE_FAILED_REQUEST_NETWORK,
    /** The network first, its answer cached; when the request fails on I/O, the cached answer is used. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
