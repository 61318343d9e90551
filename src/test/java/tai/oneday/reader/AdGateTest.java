/*
 * Tests for the gate that MainActivity's home tab puts in front of opening settings, for the
 * dislike dialog on the banner, and for the ad notice setting. setUp puts the static AdConfig and
 * AdActivity fields these tests touch back to a known state, then builds MainActivity and drains
 * the main looper. With ads allowed and adStyle 2, tapping the settings button must show a prompt
 * and start nothing until its positive button is pressed. With style 1, or with adsBlocked set,
 * SettingFragment starts at once.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.FilterWord;

import jihe.oneday.reader.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tai.oneday.reader.activty.SettingFragment;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.ad.AdDislikeDialog;
import tai.oneday.reader.ad.AdSdkInitializer;
import tai.oneday.reader.fragment.HomeFrament;

/** The ad gate in front of the home tab's settings button, the banner's dislike dialog, the ads setting. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // A fresh bus, as in a fresh process: screens left from earlier tests must not answer the close event.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // These fields are static and outlive each test's activities, so every test starts from
        // ads on and not blocked, style 2, the prompt enabled, nothing pending and no earlier ad
        // time.
        AdConfig.adsBlocked = false;
        AdConfig.adsEnabled = true;
        AdConfig.adStyle = 2;
        AdActivity.adPromptEnabled = true;
        AdActivity.pendingAdClass = null;
        AdActivity.lastAdTime = 0;
        // MainActivity is built only after the flags are set, since the banner and gate read them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks qib1 in each HomeFrament among the attached fragments, then drains the looper so a
     * prompt or a start posted by the click has happened.
     */
    private void tapSettings() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFrament) f.getView().findViewById(R.id.qib1).performClick();
        }
        idle();
    }

    /**
     * Takes the next intent MainActivity started, or null when there is none; each call consumes
     * one.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void style2AsksThenPlaysVideoThenActs() {
        tapSettings();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // While the prompt is showing, nothing may have started yet.
        assertNull(started());
        assertEquals("观看广告", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing the positive button and draining the looper ends with SettingFragment started
        // by intent.
        assertEquals(SettingFragment.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void cancelRunsNothingOtherStylesAndBlockedActAtOnce() {
        tapSettings();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button only dismisses the prompt; no screen is started.
        assertFalse(prompt.isShowing());
        assertNull(started());

        // Clears the recorded dialogs, so getLatestAlertDialog stays null unless a new prompt
        // appears.
        ShadowAlertDialog.reset();
        AdConfig.adStyle = 1;
        tapSettings();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(SettingFragment.class.getName(), started().getComponent().getClassName());

        AdConfig.adStyle = 2;
        // adsBlocked takes precedence over style 2: no prompt appears and settings start at once.
        AdConfig.adsBlocked = true;
        tapSettings();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(SettingFragment.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void dislikeRemovesBannerAndAdsSettingPersists() {
        ViewGroup banner = main.findViewById(R.id.bannerView);
        // Clicking the banner's first child is expected to open an AdDislikeDialog.
        banner.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDislikeDialog);
        ListView reasons = dialog.findViewById(R.id.lv_dislike_custom);
        // Four reasons are listed, and position 1 holds the FilterWord named 游戏类.
        assertEquals(4, reasons.getAdapter().getCount());
        assertEquals("游戏类", ((FilterWord) reasons.getAdapter().getItem(1)).getName());
        // Choosing a reason must dismiss the dialog and empty the banner container.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, banner.getChildCount());

        // Tapping qib_user_notice on one SettingFragment turns the ad notice off; a second, newly
        // built screen must then show the closed icon, so the choice outlives the first screen.
        SettingFragment settings = Robolectric.buildActivity(SettingFragment.class).setup().get();
        settings.findViewById(R.id.qib_user_notice).performClick();
        assertFalse(AdSdkInitializer.isAdNoticeOpen());
        settings = Robolectric.buildActivity(SettingFragment.class).setup().get();
        ImageView icon = settings.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
