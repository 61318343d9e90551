// Stand-in for RxHttp's rxhttp.wrapper.param.RxHttp (the class rxhttp-compiler generates): the OkHttp client
// (init), request logging (setDebug) and postForm, which starts a form POST to ApiConfig.baseUrl + url.
package rxhttp.wrapper.param;

import android.util.Log;

import okhttp3.OkHttpClient;

public class RxHttp {

    private static OkHttpClient okHttpClient;
    private static boolean debug;
    private static boolean segmentPrint;

    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    /** debug logs every request and response; segmentPrint splits long log texts into several lines. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    /** url is relative to ApiConfig.baseUrl; formatArgs, if any, are put into it with String.format. */
    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(formatArgs.length == 0 ? url : String.format(url, formatArgs));
    }

    static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    static void log(String text) {
        if (!debug) return;
        if (!segmentPrint) {
            Log.d("RxHttp", text);
            return;
        }
        for (int start = 0; start < text.length(); start += 3000) {
            Log.d("RxHttp", text.substring(start, Math.min(text.length(), start + 3000)));
        }
    }
}
