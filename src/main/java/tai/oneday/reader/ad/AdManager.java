/*
 * Lazily created singleton that loads and shows ads through the SDK's TTAdNative. showAdPrompt()
 * asks the user first. On consent, showFullScreenVideo() plays a preloaded video or loads one and
 * plays it. Each close, or each failed load that was meant to play, posts an AdCloseEvent so the
 * waiting screen resumes, and after every close another video is preloaded. showBannerAd() loads
 * an express banner, renders the first result into a container and attaches an AdDislikeDialog.
 * Dialogs and playback use one shared activity field, so callers call setActivity() right before
 * each show call.
 */
package tai.oneday.reader.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import jihe.oneday.reader.R;

import tai.oneday.reader.App;

public class AdManager {

    private static AdManager instance;
    /**
     * The last activity passed to setActivity(); prompts, dislike dialogs and videos all use it.
     */
    private Activity activity;

    /**
     * Preloaded video stored by loadFullScreenVideo(false); null means none is ready and the next
     * show must load one first.
     */
    private TTFullScreenVideoAd fullScreenAd;
    private TTAdNative adNative;

    private AdManager() {
        adNative = AdSdkInitializer.getAdManager().createAdNative(App.getInstance());
    }

    private void postAdClosed() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdCloseEvent());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // Retried on each call, so a null adNative left by the constructor is replaced once
        // createAdNative returns one.
        if (instance.adNative == null) {
            instance.adNative = AdSdkInitializer.getAdManager().createAdNative(App.getInstance());
        }
        return instance;
    }

    /**
     * With no cached video, loads one with isShow true so it plays as soon as it arrives.
     */
    private void showFullScreenVideo() {
        TTFullScreenVideoAd ad = fullScreenAd;
        if (ad == null) {
            loadFullScreenVideo(true);
        } else {
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared before the close is posted so this video is not played a second
                    // time; the load that follows fills it again.
                    fullScreenAd = null;
                    postAdClosed();
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            ad.showFullScreenVideoAd(activity);
        }
    }

    /**
     * isShow picks the mode. With true, the loaded video plays at once, and an error posts
     * AdCloseEvent so the waiting screen is not stuck. With false, the video is only stored in
     * fullScreenAd and errors are just logged.
     */
    public void loadFullScreenVideo(boolean isShow) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (isShow) postAdClosed();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!isShow) {
                    fullScreenAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // There is no fullScreenAd to clear here, since this video was played
                            // directly and never cached.
                            postAdClosed();
                            loadFullScreenVideo(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() { }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) { }
        });
    }

    /**
     * Returns this so the call can be chained with a show call.
     */
    public AdManager setActivity(Activity a) {
        this.activity = a;
        return this;
    }

    public void showBannerAd(ViewGroup adContainer) {
        // Both adsEnabled and adsBlocked are checked here; the prompt path also checks
        // adPromptEnabled.
        if (!AdConfig.adsEnabled || AdConfig.adsBlocked) return;

        // Asks for three ads sized 600 by 90, but only the first is used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
                    TTNativeExpressAd ad = ads.get(0);
                    // Slide interval of 3000 ms, three seconds between rotations.
                    ad.setSlideIntervalTime(3000);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) { }

                        @Override
                        public void onAdShow(View view, int i) { }

                        @Override
                        public void onRenderFail(View v, String msg, int code) { }

                        @Override
                        public void onRenderSuccess(View v, float w, float h) {
                            // The rendered view replaces whatever the container already holds, so
                            // repeated loads do not stack banners.
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                                adContainer.addView(v);
                            }
                        }
                    });

                    DislikeInfo dislikeInfo = ad.getDislikeInfo();
                    // The dialog is attached only when there are filter words to list.
                    if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                        AdDislikeDialog dialog = new AdDislikeDialog(activity, dislikeInfo);
                        dialog.setDislikeListener(new AdDislikeDialog.OnFilterWordSelectedListener() {
                            @Override
                            public void onFilterWordSelected(FilterWord fw) {
                                // Picking any reason removes the banner from its container.
                                adContainer.removeAllViews();
                            }
                        });
                        dialog.setDismissListener(new AdDislikeDialog.OnDislikeDismissListener() { });
                        ad.setDislikeDialog(dialog);
                    }
                    // render() leads to onRenderSuccess or onRenderFail above; the view reaches
                    // the container only on success.
                    ad.render();
                }
            }
        });
    }

    public void showAdPrompt() {
        // Every condition must hold for the dialog to appear; otherwise AdCloseEvent is posted at
        // once so the caller's onAdFinished() still runs.
        if (adNative != null && AdConfig.adsEnabled && !AdConfig.adsBlocked && AdActivity.adPromptEnabled) {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // adPromptEnabled is static and nothing here sets it back to true.
                            // After one acceptance, every later showAdPrompt() goes straight to
                            // AdCloseEvent for the rest of the process.
                            AdActivity.adPromptEnabled = false;
                            showFullScreenVideo();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling posts no AdCloseEvent, so onAdFinished() is not called
                            // and pendingAdClass keeps the requesting class name.
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        } else {
            postAdClosed();
        }
    }
}
