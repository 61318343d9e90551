/*
 * Hosts TestFragment in a plain FragmentActivity and, for each of the four pick buttons, checks
 * the MIME type and the multi-select flag of the intent it starts for a result. It then feeds back
 * a canned result and reads the text of the dialog that appears. The three arrays are parallel and
 * indexed by button, and each result dialog is dismissed before the next pick.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jihe.oneday.reader.R;
import tai.oneday.reader.fragment.TestFragment;

/** The media-pick test fragment's four pickers and the message it shows for what came back. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickTest {

    @Test
    public void fourPickersShowWhatWasPicked() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment()).commitNow();
        int[] buttons = {R.id.pickSingle, R.id.pickImages, R.id.pickVideos, R.id.pickAudios};
        String[] types = {"image/*", "image/*", "video/*", "audio/*"};
        // The single pick shows the path of the returned data URI, while the multi pickers each
        // show a count of two.
        String[] messages = {"/sdcard/p0.png", "选择了2张图片", "选择了2个视频", "选择了2个音频"};
        for (int i = 0; i < 4; i++) {
            host.findViewById(buttons[i]).performClick();
            Intent ask = shadowOf(host).getNextStartedActivityForResult().intent;
            assertEquals(types[i], ask.getType());
            // Only the single image pick, at index 0, leaves EXTRA_ALLOW_MULTIPLE unset.
            assertEquals(i > 0, ask.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            // Every answer carries p0 as its data; the multi pickers also get two clip items, p1
            // and p2, and the expected count of 2 matches those items rather than items plus data.
            Intent answer = new Intent().setData(Uri.parse("file:///sdcard/p0.png"));
            if (i > 0) {
                answer.setClipData(ClipData.newRawUri("", Uri.parse("file:///sdcard/p1")));
                answer.getClipData().addItem(new ClipData.Item(Uri.parse("file:///sdcard/p2")));
            }
            shadowOf(host).receiveResult(ask, Activity.RESULT_OK, answer);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(messages[i], text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Backing out of the system picker shows nothing.
        ShadowDialog.reset();
        // Once the dialog history has been reset, a null latest dialog after the cancelled result
        // proves that nothing was shown.
        host.findViewById(R.id.pickVideos).performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Depth-first search that returns the text of the first TextView in child order, or null when
     * there is none; an empty TextView still ends the search with "".
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
