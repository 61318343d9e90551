// Stand-in for the Pangle ad SDK's TTAdSdk: a plain placeholder, not the real ad service. Init
// reports success on the main looper; nothing is fetched from outside.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        // Unlike the real SDK, this stub never calls fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = true;
            if (callback != null) callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    /**
     * The placeholder ads are not personalized, so a new config changes nothing.
     */
    public static void updateAdConfig(TTAdConfig adConfig) {
    }
}
