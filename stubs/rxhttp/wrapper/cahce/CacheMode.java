// Stand-in for RxHttp's rxhttp.wrapper.cahce.CacheMode (package name spelled as in RxHttp 2.x): how requests use
// the response cache set by RxHttpPlugins.setCache. Only the mode the app uses.
package rxhttp.wrapper.cahce;

/**
 * RxHttp's enum has four more modes, such as ONLY_CACHE and NETWORK_SUCCESS_WRITE_CACHE.
 */
public enum CacheMode {
    /** Ask the network first; when that fails, answer from the last good response of the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
