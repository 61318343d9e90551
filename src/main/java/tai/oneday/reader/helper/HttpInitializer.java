/*
 * Configures the shared RxHttp client from an Application: an OkHttp client with a persistent
 * cookie store and 10-second timeouts, debug logging, and a response cache.
 */
package tai.oneday.reader.helper;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void initHttp(Application application) {
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient client = new OkHttpClient.Builder()
                // 持久化会话保存
                .cookieJar(new CookieStore(cookieDir))
                // 配置超时时间
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(client);
        RxHttp.setDebug(true, true);

        // 初始化缓存配置
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // The cache is capped at 100000 bytes; this mode tries the network first and serves a
        // cached response only when the request fails.
        RxHttpPlugins.setCache(cacheDir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaves the time parameter out of cache keys, so requests differing only in it share one
        // entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
