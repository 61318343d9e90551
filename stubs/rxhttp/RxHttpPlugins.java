// Stand-in for RxHttp's rxhttp.RxHttpPlugins: the response cache settings (setCache, setExcludeCacheKeys).
// The cache is one file per request in the given directory, named by the MD5 of the request's cache key (url and
// form parameters, without the excluded keys); the oldest files are removed once the directory outgrows maxSize.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {

    private static File cacheDirectory;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static final Set<String> excludeCacheKeys = new HashSet<>();

    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDirectory = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /** Form parameters with these keys are left out of the cache key (e.g. a timestamp). */
    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.clear();
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }

    /** Used by the request classes: whether a form parameter takes part in the cache key. */
    public static boolean isCacheKey(String paramKey) {
        return !excludeCacheKeys.contains(paramKey);
    }

    /** Used by the request classes: the stored body for the key, or null when there is none or no cache is set. */
    public static synchronized String readCache(String cacheKey) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) return null;
        File file = cacheFile(cacheKey);
        if (!file.isFile()) return null;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    /** Used by the request classes: keeps a good response body under the key. */
    public static synchronized void writeCache(String cacheKey, String body) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) return;
        cacheDirectory.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(cacheFile(cacheKey)))) {
            sink.writeUtf8(body);
        } catch (IOException e) {
            return;
        }
        File[] files = cacheDirectory.listFiles();
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; total > cacheMaxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static File cacheFile(String cacheKey) {
        return new File(cacheDirectory, ByteString.encodeUtf8(cacheKey).md5().hex());
    }
}
