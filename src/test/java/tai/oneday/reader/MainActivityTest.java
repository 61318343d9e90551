/*
 * Launches MainActivity and checks its five tab buttons, the twelve DstjModel rows in the LitePal
 * database, and how many banner views its two banner containers receive. NOR and SEL hold each
 * tab's normal and selected icon in tab order, to compare with the resource each button's drawable
 * was created from. Banner counts depend on the static throttle fields: setUp sets lastAdTime to 0
 * and the interval to an hour, so the first launch in a test shows banners and further launches
 * within that hour show none.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import jihe.oneday.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.entity.DstjModel;

/** The main screen's tabs, the monthly rows it seeds, and its throttled banners. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] NOR = {R.mipmap.tab1_nor, R.mipmap.tab2_nor, R.mipmap.tab3_nor, R.mipmap.tab4_nor,
            R.mipmap.tab5_nor};
    private static final int[] SEL = {R.mipmap.tab1_sel, R.mipmap.tab2_sel, R.mipmap.tab3_sel, R.mipmap.tab4_sel,
            R.mipmap.tab5_sel};

    @Before
    public void setUp() {
        AdConfig.adsBlocked = false;
        AdConfig.adsEnabled = true;
        AdConfig.adStyle = 0;
        // A lastAdTime of 0 makes the first launch count as past the interval.
        AdActivity.lastAdTime = 0;
        AdActivity.adIntervalMs = 3600000;
    }

    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The tab bar's buttons (the home page has its own qib1 and qib2). */
    private static ImageView icon(MainActivity main, int tab) {
        // Tab indexes 0 to 4 map to qib1 to qib5; any other index throws
        // ArrayIndexOutOfBoundsException.
        return new ImageView[]{main.qib1, main.qib2, main.qib3, main.qib4, main.qib5}[tab];
    }

    private static int banners(MainActivity main, int id) {
        return ((ViewGroup) main.findViewById(id)).getChildCount();
    }

    @Test
    public void tabsSwitchPagesAndIconsMonthsSeededBannerShown() {
        MainActivity main = launch();
        assertEquals(12, LitePal.count(DstjModel.class));
        assertEquals(1, banners(main, R.id.bannerView));
        // With adStyle 0, only the first container gets a banner.
        assertEquals(0, banners(main, R.id.bannerView2));
        ViewPager pager = main.findViewById(R.id.pager);
        // The clicks come in mixed order, so each switch starts from a different tab; after every
        // click, only the clicked tab's icon may be the selected one.
        for (int tab : new int[]{4, 2, 3, 1, 0}) {
            icon(main, tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            for (int i = 0; i < SEL.length; i++) {
                assertEquals(i == tab ? SEL[i] : NOR[i], shadowOf(icon(main, i).getDrawable()).getCreatedFromResId());
            }
        }
        // Launching again must not add rows, so seeding happens only while the table is still
        // empty.
        launch();
        assertEquals(12, LitePal.count(DstjModel.class));
    }

    @Test
    public void bannersThrottledPerIntervalAndStyle() {
        AdConfig.adStyle = 1;
        MainActivity first = launch();
        assertEquals(1, banners(first, R.id.bannerView));
        // Style 1 fills both containers.
        assertEquals(1, banners(first, R.id.bannerView2));

        MainActivity second = launch();
        // This launch comes within the hour set in setUp, so neither container gets a banner.
        assertEquals(0, banners(second, R.id.bannerView) + banners(second, R.id.bannerView2));

        // An interval of 0 makes every launch count as past the interval again.
        AdActivity.adIntervalMs = 0;
        assertEquals(1, banners(launch(), R.id.bannerView));

        AdConfig.adsBlocked = true;
        // Blocked ads show nothing, even with an interval of 0.
        assertEquals(0, banners(launch(), R.id.bannerView));
    }
}
