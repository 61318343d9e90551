/*
 * Drives LauncherActivity against the local config server that Host starts, and checks how the
 * served config sets the static ad fields in AdConfig and AdActivity and whether the launcher
 * shows a splash view or goes straight to MainActivity. setUp restarts the server and resets those
 * fields before each test, because they are static and would otherwise keep the values left by the
 * test before. launch writes one config under the app's key into a temporary data file and
 * restarts the server on it. settle moves the main looper's clock on in 100 ms steps while it
 * polls, so the launcher's delayed steps can run.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;
import jihe.oneday.reader.R;
import tai.oneday.reader.activty.LauncherActivity;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.ad.AdConfig;

/** The launch reads its config from the server, shows the splash, then goes on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Base URL returned by Host.server; the failing-server test reads its port so that it can bind
     * a failing server on the same address.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        url = Host.server();
        // Each value here differs from what the default server data sets, so the first test can
        // see the config being applied, for example an interval of 3600000 ms turning into 120000
        // ms.
        AdConfig.adsBlocked = false;
        AdConfig.adStyle = 0;
        AdActivity.adIntervalMs = 3600000;
    }

    @Test
    public void appliesServerConfigShowsSplashThenMain() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        // The splash counts as shown once its container has a child, and that first child is
        // expected to be a TextView.
        settle(() -> splash.getChildCount() > 0);
        assertEquals("广告", ((TextView) splash.getChildAt(0)).getText().toString());
        assertFalse(AdConfig.adsBlocked);
        assertEquals(1, AdConfig.adStyle);
        assertEquals(2 * 60 * 1000, AdActivity.adIntervalMs);
        // Nothing has been started yet, so the launcher is still holding on the splash.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // After four more simulated seconds, the launcher must have started MainActivity and be
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertMain(launcher);
    }

    /**
     * Each launch call serves one config and returns whether ads ended up blocked; the adStyle and
     * interval checks after it read what that launch left behind.
     */
    @Test
    public void configBranches() throws Exception {
        // closeAd 1 blocks ads: no splash, straight to MainActivity.
        assertTrue(launch("{\"closeAd\":1,\"vacation\":2,\"obj\":{\"status\":\"1\",\"adDelay\":\"5\"}}"));
        assertEquals(2, AdConfig.adStyle);
        // An adDelay of "5" becomes 5 * 60 * 1000 = 300000 ms, on the same minutes-to-milliseconds
        // scale as the 2 minutes in the first test.
        assertEquals(5 * 60 * 1000, AdActivity.adIntervalMs);
        // On review: status "0" with "1.8" for this channel blocks ads; status "0" sets style 0 unless adMode names one.
        assertTrue(launch("{\"vacation\":2,\"obj\":{\"status\":\"0\",\"xiaomi\":\"1.8\"}}"));
        assertEquals(0, AdConfig.adStyle);
        assertFalse(launch("{\"vacation\":2,\"obj\":{\"status\":\"0\",\"xiaomi\":\"1.0\",\"adMode\":\"2\"}}"));
        assertEquals(2, AdConfig.adStyle);
        // With vacation 0 and status "1", ads stay on and adMode "1" sets the style.
        assertFalse(launch("{\"vacation\":0,\"obj\":{\"status\":\"1\",\"adMode\":\"1\"}}"));
        assertEquals(1, AdConfig.adStyle);
        // No obj, or no config for the key: only closeAd counts.
        assertTrue(launch("{\"closeAd\":1,\"vacation\":2}"));
        // Nothing here sets the style, so it keeps the 1 left by the launch before; setUp runs
        // only once for the whole test method.
        assertEquals(1, AdConfig.adStyle);
        // With no config for the key at all, adsBlocked starts true in launch and must end false.
        assertFalse(launch(null));
    }

    @Test
    public void appKeyConfigWhenThereIsNoAdKey() throws Exception {
        // Sets the private static configKey by reflection; the finally block puts back the key
        // that the test data is stored under, so that later tests in the same sandbox still find
        // their config.
        ReflectionHelpers.setStaticField(AdConfig.class, "configKey", "1");
        try {
            // The app key's config is read instead; it applies the app name and has no review rule.
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // Either outcome ends the wait: a started activity or a child in the splash container.
            settle(() -> shadowOf(launcher).peekNextStartedActivity() != null
                    || ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount() > 0);
            // appName is private, so it is read by reflection.
            assertEquals("读书笔记", ReflectionHelpers.getStaticField(AdConfig.class, "appName"));
            assertFalse(AdConfig.adsBlocked);
            assertEquals(1, AdConfig.adStyle);
        } finally {
            ReflectionHelpers.setStaticField(AdConfig.class, "configKey", "YOUR_CONFIG_KEY");
        }
    }

    @Test
    public void retriesThenGoesOnWhenServerFails() throws Exception {
        // Frees the port, then binds a plain HttpServer on it that answers every request with
        // status 500 and no body (length -1).
        ConfigServer.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
        AtomicInteger calls = new AtomicInteger();
        failing.createContext("/", exchange -> {
            calls.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            // Starting blocked keeps the splash out of the way, so the only thing to check is that
            // the launcher still moves on after the server keeps failing.
            AdConfig.adsBlocked = true;
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            settle(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            // Exactly three requests must reach the failing server before the launcher gives up.
            assertEquals(3, calls.get());
            assertMain(launcher);
        } finally {
            // stop(0) releases the port at once, so the next setUp can restart the config server
            // on it.
            failing.stop(0);
        }
    }

    /** Serves the given config for the app's key (null: none), launches, returns whether ads ended up blocked. */
    private boolean launch(String config) throws Exception {
        File data = File.createTempFile("config", ".json");
        data.deleteOnExit();
        // For example, a config of {"closeAd":1} is served as
        // {"configs":{"YOUR_CONFIG_KEY":{"closeAd":1}},"policies":[]}.
        String configs = config == null ? "{}" : "{\"YOUR_CONFIG_KEY\":" + config + "}";
        Files.write(data.toPath(), ("{\"configs\":" + configs + ",\"policies\":[]}").getBytes(StandardCharsets.UTF_8));
        Host.server(data);
        // Blocked beforehand when there is no config, so the test sees the no-config branch unblock.
        AdConfig.adsBlocked = config == null;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        settle(() -> splash.getChildCount() > 0 || shadowOf(launcher).peekNextStartedActivity() != null);
        // Blocked means no splash, so MainActivity must already have been started.
        if (AdConfig.adsBlocked) {
            assertMain(launcher);
        }
        return AdConfig.adsBlocked;
    }

    /** Waits for the server's answer while the clock runs on in small steps (the launch waits 500 ms). */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // Each poll advances the clock by 100 ms; Host.waitFor also sleeps 20 ms of real time per
        // round, for up to 500 rounds, which is about 50 simulated seconds.
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static void assertMain(LauncherActivity launcher) {
        // getNextStartedActivity removes the intent it returns, so this check can be made only
        // once per launch.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
