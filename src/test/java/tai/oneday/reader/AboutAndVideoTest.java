/*
 * Robolectric tests that build AboutActivity and SimplePlayer through their activity controllers
 * and check what each shows and how it ends. The about test reads the top bar title and the
 * version text, then taps the top bar's right button and expects the activity to finish. The video
 * test registers fake media info for a local address, passes the title and the address in the
 * intent, and follows the one MediaPlayer created from STARTED to END when the activity is
 * destroyed.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jihe.oneday.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tai.oneday.reader.activty.AboutActivity;
import tai.oneday.reader.activty.SimplePlayer;

/** The about screen and the video screen, started by intent as the system starts them. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndVideoTest {

    @Test
    public void aboutShowsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((QMUITopBarLayout) about.findViewById(R.id.topbar)).getTitleView().getText());
        assertEquals("V1.8", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The right button of the top bar is what closes the about screen.
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void videoPlaysAddressWithTitleFromIntent() {
        String url = "http://127.0.0.1:9/clip.mp4";
        // Gives ShadowMediaPlayer a 5000 ms clip for this address, with a 10 ms preparation delay,
        // so it can be prepared without any network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 10));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each player created while the activity starts, so the test can
        // check that exactly one is made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The address travels in the extra named rawId, next to title.
        Intent intent = new Intent().putExtra("title", "第一集").putExtra("rawId", url);
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        // Runs main-looper tasks due within 100 ms, which covers the 10 ms preparation delay, so
        // the player can reach STARTED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        SimplePlayer player = controller.get();
        assertEquals("第一集", ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText());
        assertTrue(hasTitle(player.findViewById(R.id.video_player)));
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        controller.destroy();
        // Destroying the activity must release the player; END is the state a MediaPlayer enters
        // after release.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** The player's controller shows the title too. */
    private static boolean hasTitle(View view) {
        // Searches the tree depth-first for a TextView whose text equals the title; for a view
        // that is not a ViewGroup the loop condition fails at once and false is returned.
        if (view instanceof TextView && "第一集".contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasTitle(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
