// Stand-in for the Pangle ad SDK's CSJSplashAd: a plain placeholder, not the real ad service. Shows a
// coloured "广告" view in the container, reports it shown, and closes after the load timeout.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class CSJSplashAd {

    /** closeType reported when the countdown runs out. */
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final int timeout;
    private SplashAdListener splashAdListener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(int timeout) {
        this.timeout = timeout;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    /**
     * Callbacks go through the main looper, so a listener set right after this call still hears them.
     */
    public void showSplashView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("广告");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3A, 0x6E, 0xA5));
        view.setGravity(Gravity.CENTER);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (splashAdListener != null) splashAdListener.onSplashAdShow(this);
        });
        handler.postDelayed(() -> {
            if (splashAdListener != null) splashAdListener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
        }, timeout);
    }
}
