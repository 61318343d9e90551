/*
 * Opens AddsjActivity with type "1" and ads blocked, and sets the MANAGE_EXTERNAL_STORAGE app-op
 * through Robolectric's AppOpsManager shadow. This covers both the permission path behind the file
 * field and PermissionHelper.requestPermissionsWithCache. nextPage asserts that the next activity
 * started for a result is the all-files-access settings page, and refuse answers that page with
 * RESULT_CANCELED. click walks a view tree to the first TextView whose text equals the given
 * string.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jihe.oneday.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.oneday.reader.activty.AddsjActivity;
import tai.oneday.reader.activty.CheckFileActivity;
import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.helper.PermissionHelper;

/** The storage permission behind the add-book screen's file field, and the vivo path's memory. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private AddsjActivity add;

    @Before
    public void setUp() {
        AdConfig.adsBlocked = true;
        ShadowEnvironment.addExternalDir("sdcard");
        add = Robolectric.buildActivity(AddsjActivity.class, new Intent().putExtra("type", "1")).setup().get();
    }

    private void storage(int mode) {
        // The mode applies only to this app's uid and package name, matching what the activity
        // checks for itself.
        shadowOf(add.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), add.getPackageName(), mode);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextPage() {
        Intent page = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.getAction());
        return page;
    }

    /** The user backs out of the all-files-access page without granting. */
    private void refuse() {
        shadowOf(add).receiveResult(nextPage(), Activity.RESULT_CANCELED, null);
        idle();
    }

    private static boolean click(View view, String text) {
        // contentEquals compares with any CharSequence; the result is performClick's, which is
        // true only if a click listener ran, and false when nothing matched anywhere.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void grantedActsDeniedOffersSettings() {
        // Before any mode is set, the click goes straight to CheckFileActivity.
        add.findViewById(R.id.fileText).performClick();
        idle();
        assertEquals(CheckFileActivity.class.getName(),
                shadowOf(add).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // With the op errored, the same click opens the settings page instead; refusing there
        // brings up a dialog.
        storage(AppOpsManager.MODE_ERRORED);
        add.findViewById(R.id.fileText).performClick();
        idle();
        refuse();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicking the dialog button with that text must start exactly one more activity for
        // result, with request code 1025, and nothing after it.
        assertTrue(click(dialog, "是"));
        idle();
        assertEquals(1025, shadowOf(add).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(add).getNextStartedActivityForResult());
    }

    @Test
    public void vivoPathRemembersDenials() {
        // A one-element array lets the lambda count how many times the callback ran.
        int[] granted = {0};
        PermissionHelper.PermissionCallback callback = () -> granted[0]++;
        storage(AppOpsManager.MODE_ERRORED);
        PermissionHelper.requestPermissionsWithCache(add, callback, STORAGE);
        idle();
        refuse();
        // The first refusal on this path leaves a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A second request after a refusal shows the denial toast and does not open the settings
        // page again.
        PermissionHelper.requestPermissionsWithCache(add, callback, STORAGE);
        idle();
        assertEquals("相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivityForResult());

        storage(AppOpsManager.MODE_ALLOWED);
        PermissionHelper.requestPermissionsWithCache(add, callback, STORAGE);
        idle();
        // Once the op is allowed, the callback runs, and only this once, because the earlier
        // denials never called it.
        assertEquals(1, granted[0]);
    }
}
