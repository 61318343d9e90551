package tai.oneday.reader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

/** The host's part for tests and the start: the config-server stand-in on this machine, and looper waits. */
public final class Host {

    private Host() {
    }

    /** Starts the config server once per JVM and points ApiConfig.baseUrl (read once) at it. */
    public static synchronized String server() throws Exception {
        String url = System.getProperty("apiBaseUrl");
        if (url == null) {
            url = ConfigServer.start(0);
            System.setProperty("apiBaseUrl", url);
        }
        return url;
    }

    /** Runs the main looper until the condition holds (background threads post into it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
