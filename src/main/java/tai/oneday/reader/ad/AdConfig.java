/*
 * Static switches and ad unit ids read by the ad classes. AdManager takes the banner and
 * full-screen ids for its requests, and AdSdkInitializer takes the app id; the setters replace
 * these ids at runtime before they are used.
 */
package tai.oneday.reader.ad;

public class AdConfig {

    public static String appKey = "YOUR_APP_KEY";

    private static String appId = "YOUR_APP_ID";

    private static String rewardCodeId = "YOUR_REWARD_CODE_ID";

    private static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";

    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";

    private static String configKey = "YOUR_CONFIG_KEY";

    private static String splashCodeId = "YOUR_SPLASH_CODE_ID";

    private static String appName;

    private static String huawei;

    private static String vivo;

    private static String xiaomi;

    private static String oppo;

    private static String three;

    /**
     * Banners and the prompt need this to be true. showAd() does not check it, but showAdPrompt()
     * does and posts an AdCloseEvent when it is false.
     */
    public static boolean adsEnabled = true;

    /**
     * When true, showAd() calls onAdFinished() at once and banners are skipped.
     */
    public static boolean adsBlocked = false;

    /**
     * With 0, one banner goes into one container; any other value adds a second banner in the
     * anchor. A value of 2 also makes showAd() show a prompt and drops directDownloadNetworkType
     * from the SDK config.
     */
    public static int adStyle = 0;

    public static String getAppId() {
        return appId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getRewardCodeId() {
        return rewardCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static String getConfigKey() {
        return configKey;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setAppId(String id) { appId = id; }

    public static void setBannerCodeId(String id) { bannerCodeId = id; }

    public static void setChannel(String channel) {}

    public static void setUserId(String userId) {}

    public static void setRewardCodeId(String id) { rewardCodeId = id; }

    public static void setFullScreenCodeId(String id) { fullScreenCodeId = id; }

    public static void setAppName(String name) { appName = name; }

    public static void setHuawei(String value) { huawei = value; }

    public static void setVivo(String value) { vivo = value; }

    public static void setXiaomi(String value) { xiaomi = value; }

    public static void setOppo(String value) { oppo = value; }

    public static void setThree(String value) { three = value; }
}
