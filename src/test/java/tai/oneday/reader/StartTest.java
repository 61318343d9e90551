/*
 * Checks App's set-up and StartActivity's consent flow in one ordered test, because each start
 * depends on what the start before it recorded. Refusing the dialog finishes the activity and
 * starts nothing, agreeing starts LauncherActivity, and a later start shows no dialog and goes
 * straight on. Policy links inside the dialog open PrivacyActivity with the link's index as its
 * type.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import tai.oneday.reader.activty.LauncherActivity;
import tai.oneday.reader.activty.PrivacyActivity;
import tai.oneday.reader.activty.StartActivity;

/** App starts its libraries; the consent dialog on first start, straight on later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksConsentLaterStartsGoStraightOn() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        // The maome.db database file already exists by the time the test body runs.
        assertTrue(app.getDatabasePath("maome.db").isFile());

        StartActivity refused = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The two links open the policy (0) and the agreement (1).
        TextView message = (TextView) shadowOf(dialog).getView();
        // The spans come back in text order, so index 0 is the policy link and index 1 the
        // agreement link.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int type = 0; type < 2; type++) {
            // Calling onClick directly runs the link without any touch event.
            links[type].onClick(message);
            Intent policy = shadowOf(refused).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
            assertEquals(type, policy.getIntExtra("type", -1));
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // Refusing recorded no consent, so the new start waits on a dialog instead of finishing.
        StartActivity agreed = Robolectric.buildActivity(StartActivity.class).setup().get();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(agreed.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreed.isFinishing());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(agreed).getNextStartedActivity().getComponent().getClassName());

        // Clearing the dialog history lets the null check prove that this start created no dialog.
        ShadowAlertDialog.reset();
        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // After consent was given once, the start finishes at once and starts LauncherActivity.
        assertTrue(later.isFinishing());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
