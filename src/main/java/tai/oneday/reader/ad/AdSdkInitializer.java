/*
 * Configures and starts the ad SDK and keeps the personalised-ads choice. buildConfig() combines
 * AdConfig's app id and adStyle with the choice stored under isOpen in the ADNotice preferences.
 * initSdk() passes the config to TTAdSdk.init once per process. setAdNoticeOpen() saves a new
 * choice and pushes it to the running SDK.
 */
package tai.oneday.reader.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import tai.oneday.reader.App;

public class AdSdkInitializer {

    private static boolean initialized = false;

    private static TTAdConfig buildConfig() {
        TTAdConfig.Builder b;
        // Both branches set the same options, except directDownloadNetworkType, which only the
        // branch for other adStyle values adds.
        if (AdConfig.adStyle == 2) {
            b = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .data(buildPersonalAdsData(isAdNoticeOpen()))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true);
        } else {
            b = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .directDownloadNetworkType()
                    .data(buildPersonalAdsData(isAdNoticeOpen()))
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false);
        }
        b.supportMultiProcess(false);
        return b.build();
    }

    private static void init(TTAdSdk.InitCallback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getInstance(), buildConfig(), callback);
            // The flag is set right after the init call rather than in the callback, so later
            // initSdk() calls get success() at once without waiting for the first.
            initialized = true;
        } else {
            if (callback != null) callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * true yields an array with one object whose name is personal_ads_type and whose value is "1";
     * false gives the value "0".
     */
    private static String buildPersonalAdsData(boolean personalizedEnabled) {
        try {
            JSONArray ja = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("name", "personal_ads_type");
            jo.put("value", personalizedEnabled ? "1" : "0");
            ja.put(jo);
            return ja.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isAdNoticeOpen() {
        // Defaults to true when the key was never written.
        return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    public static void initSdk(TTAdSdk.InitCallback callback) {
        init(callback);
    }

    public static void setAdNoticeOpen(boolean open) {
        // apply() writes the preference asynchronously; the SDK update that follows carries only
        // the new data field.
        App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isOpen", open)
                .apply();
        TTAdSdk.updateAdConfig(
                new TTAdConfig.Builder().data(buildPersonalAdsData(open)).build()
        );
    }
}
