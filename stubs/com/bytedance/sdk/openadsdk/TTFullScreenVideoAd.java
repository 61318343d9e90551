// Stand-in for the Pangle ad SDK's TTFullScreenVideoAd: a plain placeholder, not the real ad service.
// Playing it plays nothing: it reports shown, then closed, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener interactionListener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Ignores activity; onVideoComplete never comes here, unlike the real ad.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (interactionListener != null) interactionListener.onAdShow();
        });
        handler.post(() -> {
            if (interactionListener != null) interactionListener.onAdClose();
        });
    }
}
