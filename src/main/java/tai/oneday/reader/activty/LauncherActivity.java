/*
 * Splash screen that decides whether and how ads run before handing off to MainActivity. initViews
 * picks one of two config requests. Each request parses the server reply into static AdConfig and
 * AdActivity settings, retries on error, and then calls scheduleAdLaunch, which runs initAdSdk
 * after 500 ms. initAdSdk either goes straight to MainActivity or initializes analytics and the ad
 * SDK, after which loadSplashAd shows a splash ad in mSplashContainer. Blocked ads, SDK init
 * failure, ad load or render failure and the ad closing all end in gotoMainActivity, which
 * finishes this screen.
 */
package tai.oneday.reader.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import io.reactivex.rxjava3.observers.DisposableObserver;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import jihe.oneday.reader.R;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import tai.oneday.reader.MainActivity;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.ad.AdSdkInitializer;
import tai.oneday.reader.ad.AdSizeHelper;
import tai.oneday.reader.base.BaseActivity;
import tai.oneday.reader.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Counts config attempts and is shared by the error handlers of both fetch methods. Starting
     * at 1, a request that keeps failing is sent three times in all (count 1, 2, 3), and the third
     * error gives up and calls scheduleAdLaunch anyway.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the fullscreen flags are applied before super.onCreate because
        // requestWindowFeature must be called before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // If the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task was just
        // brought forward, so this screen closes at once without resetting ad state or sending any
        // request.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the ad timing values and the prompt flag held statically in AdActivity, so each
        // new launch starts its ad intervals from zero.
        AdActivity.adShownTime = 0L;
        AdActivity.lastAdTime = 0L;
        AdActivity.adPromptEnabled = true;
        // A config key other than "1" together with a non-empty splash code id selects the
        // ad-specific request; otherwise the fixed app config request runs. Both paths end in
        // scheduleAdLaunch.
        if (!"1".equals(AdConfig.getConfigKey()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            fetchAdConfig();
        } else {
            fetchAppConfig();
        }
    }

    /**
     * Posts the configured key to the config endpoint and writes ad blocking, ad style and the ad
     * interval into static fields before scheduling the ad launch. On error the method calls
     * itself again, up to the retryCount limit.
     */
    private void fetchAdConfig() {
        RxHttpFormParam param = RxHttp.postForm("api/queryConfigByKey");
        param.add("key", AdConfig.getConfigKey());
        // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
        // this activity's lifecycle, so the Handler created in scheduleAdLaunch uses the main
        // looper.
        param.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // Ads are blocked when status is "0" and the entry keyed by this
                                // build's channel string equals "1.8", ignoring case. In this
                                // branch adsBlocked is only ever set to true, never reset.
                                if ("0".equals(status) && "1.8".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adsBlocked = true;
                                }
                                if (adConfigModel.getCloseAd() == 1) {
                                    AdConfig.adsBlocked = true;
                                }
                                // adStyle follows last-write-wins: first the vacation value, then
                                // status "0" forces 0, then adMode "1" or "2" overrides. For
                                // example, vacation 2 with status "0" and adMode "1" gives 1; with
                                // adMode absent it stays 0.
                                AdConfig.adStyle = adConfigModel.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.adStyle = 0;
                                }
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adStyle = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adStyle = 2;
                                }
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // adDelay is a number of minutes converted to
                                        // milliseconds, so "5" gives 5 × 60 × 1000 = 300000. A
                                        // non-numeric value is logged and the previous interval is
                                        // kept.
                                        AdActivity.adIntervalMs = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Without an obj map, blocking depends only on closeAd: 1 blocks,
                                // and any other value unblocks.
                                AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            // The same closeAd rule applies to a reply whose code is not 200.
                            AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                        }
                        // Reached for every delivered reply whatever its code, so a parsed
                        // response always moves the launch forward.
                        scheduleAdLaunch();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the third failed request the launch continues with whatever
                        // AdConfig already holds.
                        if (retryCount > 2) {
                            scheduleAdLaunch();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }

                    // Nothing is needed here because onNext has already scheduled the next step.
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Initializes analytics with the app key and this build's channel string and turns on
     * automatic page collection. It is called only from initAdSdk, and only when ads are not
     * blocked.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        // When ads are blocked, no SDK is initialized and the app goes straight to MainActivity.
        if (!AdConfig.adsBlocked) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // An already initialized ad SDK loads the splash ad at once. Otherwise the SDK is
            // initialized first and the ad loads in the success callback.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkInitializer.initSdk(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init marks ads as blocked before moving on, so adsBlocked
                        // records that no ads can be served.
                        AdConfig.adsBlocked = true;
                        gotoMainActivity();
                    }
                });
            }
        } else {
            gotoMainActivity();
        }
    }

    /**
     * Requests one splash ad sized through AdSizeHelper. The express view height is derived from
     * the accepted image height computed just before it.
     */
    private void loadSplashAd() {
        int imgAccept = AdSizeHelper.getImageAcceptedWidth(this);
        int imgHeightAccept = AdSizeHelper.getImageAcceptedHeight(this);
        float expressViewWidth = AdSizeHelper.getExpressViewWidth(this);
        float expressViewHeight = AdSizeHelper.getExpressViewHeight(this, imgHeightAccept);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imgAccept, imgHeightAccept)
                .build();
        // The final argument, 3500, is the load timeout in milliseconds. Load failures and render
        // failures both lead to MainActivity.
        AdSdkInitializer.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Load success does nothing; the ad is shown only once rendering succeeds.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                gotoMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                // The ad is drawn into the container, which is made visible first. Closing the ad,
                // whatever its close type, calls gotoMainActivity.
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd splashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd splashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                        gotoMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                gotoMainActivity();
            }
        }, 3500);
    }

    /**
     * Starts MainActivity, empties the ad container (null-checked) and finishes this screen.
     */
    private void gotoMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Follows the same flow as fetchAdConfig but sends a fixed key. It also copies appName and the
     * huawei, vivo, xiaomi, oppo and three entries into AdConfig, and it has no channel-version
     * blocking rule. It shares retryCount with fetchAdConfig, but initViews starts only one of the
     * two.
     */
    private void fetchAppConfig() {
        RxHttpFormParam param = RxHttp.postForm("api/queryConfigByKey");
        param.add("key", "jihe.oneday.reader");
        param.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> obj = adConfigModel.getObj();
                    if (obj != null) {
                        AdConfig.setAppName(obj.get("appName"));
                        AdConfig.setHuawei(obj.get("huawei"));
                        AdConfig.setVivo(obj.get("vivo"));
                        AdConfig.setXiaomi(obj.get("xiaomi"));
                        AdConfig.setOppo(obj.get("oppo"));
                        AdConfig.setThree(obj.get("three"));
                        // When obj is present, adsBlocked is only set here and never cleared.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsBlocked = true;
                        }
                        AdConfig.adStyle = adConfigModel.getVacation();
                        String status = obj.get("status");
                        if ("0".equals(status)) {
                            AdConfig.adStyle = 0;
                        }
                        String adMode = obj.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adStyle = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adStyle = 2;
                        }
                        String adDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adIntervalMs = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                }
                scheduleAdLaunch();
            }

            @Override
            public void onError(Throwable throwable) {
                // Uses the same retry rule as fetchAdConfig: three attempts in total, then the
                // launch continues.
                if (retryCount > 2) {
                    scheduleAdLaunch();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }

            @Override
            public void onComplete() {}
        });
    }

    /**
     * An empty splash code id forces ads off, because loadSplashAd needs that id. The SDK step
     * then runs 500 ms later through a Handler on the calling thread's looper.
     */
    private void scheduleAdLaunch() {
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adsBlocked = true;
        }
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    /**
     * Turns off the exit transition for every finish, including the early finish in initViews and
     * the one in gotoMainActivity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
