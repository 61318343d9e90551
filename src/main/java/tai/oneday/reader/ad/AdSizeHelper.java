package tai.oneday.reader.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Splash ad sizes from the display metrics: image sizes in px, express view sizes in dp.
 */
public class AdSizeHelper {

    /**
     * The full display size in px, so the accepted image fills the whole screen.
     */
    public static int getImageAcceptedWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getImageAcceptedHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts px to dp. For example, 1080px at density 3 gives 360dp.
     */
    public static float getExpressViewWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    /**
     * The express view is as tall as the accepted image, e.g. 1920px at density 3 gives 640dp.
     */
    public static float getExpressViewHeight(Context context, int imgHeight) {
        return imgHeight / context.getResources().getDisplayMetrics().density;
    }
}
