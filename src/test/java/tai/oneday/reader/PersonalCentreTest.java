/*
 * Runs SettingFragment, which is built as an activity, together with FeedbackActivity and
 * PrivacyActivity, with the config server restarted before each test. personalCentre flips the
 * personalised-ads notice twice and checks the intents that its three entries start.
 * feedbackNeedsAnyField checks the submit rules. policyPagesFromServerElseBundled checks which URL
 * PrivacyActivity's WebView loads when the server has no policies, when it is down, and when it
 * serves its default data. tap clicks a view and idles the main looper, so toasts and started
 * intents are in place before the asserts.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import configserver.ConfigServer;
import jihe.oneday.reader.R;
import tai.oneday.reader.activty.FeedbackActivity;
import tai.oneday.reader.activty.PrivacyActivity;
import tai.oneday.reader.activty.SettingFragment;
import tai.oneday.reader.ad.AdSdkInitializer;

/** The personal centre's feedback, policy pages and personalised-ads switch. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * Base URL from Host.server, used to build the expected page URLs.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        url = Host.server();
    }

    @Test
    public void personalCentre() {
        SettingFragment centre = Robolectric.buildActivity(SettingFragment.class).setup().get();
        View notice = centre.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The notice starts open, and each tap flips it and shows a toast naming the new state.
        assertTrue(AdSdkInitializer.isAdNoticeOpen());
        tap(notice);
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AdSdkInitializer.isAdNoticeOpen());
        tap(notice);
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(AdSdkInitializer.isAdNoticeOpen());

        tap(centre.findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
        tap(centre.findViewById(R.id.layoutPrivacy));
        // The privacy entry starts an intent carrying type 0; its target class is not checked
        // here.
        assertEquals(0, nextStarted(centre).getIntExtra("type", -1));
        tap(centre.findViewById(R.id.policy));
        Intent agreement = nextStarted(centre);
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", -1));
    }

    @Test
    public void feedbackNeedsAnyField() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.etContent1)).setText("  ");
        tap(feedback.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etContent2)).setText("字太小");
        tap(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void policyPagesFromServerElseBundled() throws Exception {
        File none = File.createTempFile("config", ".json");
        none.deleteOnExit();
        // With no policies served, the privacy page falls back to the bundled asset.
        Files.write(none.toPath(), "{\"configs\":{},\"policies\":[]}".getBytes(StandardCharsets.UTF_8));
        Host.server(none);
        assertEquals("file:///android_asset/privacy_policy.html", loadedPage(0));
        // Down before any good answer for the agreement was cached.
        ConfigServer.stop();
        assertEquals("file:///android_asset/user_agreement.html", loadedPage(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog goes on failure too
        // Restarted on its default data, the server supplies both pages under the base URL's
        // pages/ path.
        Host.server();
        assertEquals(url + "pages/privacy-policy.html", loadedPage(0));
        assertEquals(url + "pages/user-agreement.html", loadedPage(1));
    }

    private static String loadedPage(int type) throws InterruptedException {
        Intent intent = new Intent().putExtra("type", type);
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // Polls until the WebView has loaded any URL, since the choice of page arrives through a
        // server round trip.
        Host.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(SettingFragment centre) {
        // Removes the intent it returns, so each entry's check reads only that entry's intent.
        return shadowOf(centre).getNextStartedActivity();
    }
}
