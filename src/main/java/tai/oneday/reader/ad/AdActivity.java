/*
 * Base activity for showing ads, sharing static state with AdFragment. When adStyle is 2, showAd()
 * records this class name in pendingAdClass and asks AdManager for a prompt; otherwise it finishes
 * at once. AdManager later posts an AdCloseEvent, and adClose() calls onAdFinished() only in the
 * screen whose class matches. EventBus delivers events only between onCreate and onDestroy.
 */
package tai.oneday.reader.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import tai.oneday.reader.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {

    /**
     * Class name of the screen waiting for an ad to close; AdFragment reads and clears it too, so
     * only one request is pending across the app.
     */
    public static String pendingAdClass;
    public static boolean adPromptEnabled = true;

    /**
     * 3600000 ms is one hour between banner loads, measured from lastAdTime.
     */
    public static long adIntervalMs = 3600000;
    public static long adShownTime = 0;

    public static long lastAdTime = 0;

    protected boolean adDialogOpen = false;

    private void clearAdTimer() {
    }

    private void showBannerAd(ViewGroup container) {
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showBannerAd(container);
    }

    protected void onAdFinished() {
    }

    protected void maybeShowBannerAd(ViewGroup adContainer, ViewGroup bannerAnchor) {
        if (AdConfig.adsBlocked) return;
        long now = System.currentTimeMillis();
        // lastAdTime is static, so the throttle spans all activities: a banner at time t blocks
        // every screen until t plus one hour. The initial 0 lets the first call through.
        if (now - lastAdTime < adIntervalMs) return;

        lastAdTime = now;
        clearAdTimer();

        if (AdConfig.adStyle != 0) {
            showBannerAd(bannerAnchor);
        }
        showBannerAd(adContainer);
    }

    protected void showAd() {
        if (AdConfig.adsBlocked) {
            onAdFinished();
            return;
        }

        pendingAdClass = getClass().getName();

        if (AdConfig.adStyle == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.showAdPrompt();
        } else {
            onAdFinished();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(pendingAdClass)) {
            pendingAdClass = null;
            onAdFinished();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogOpen) {
            adDialogOpen = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
