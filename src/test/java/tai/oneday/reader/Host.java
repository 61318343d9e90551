package tai.oneday.reader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.URI;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

/** The host's part for tests and the start: the config-server stand-in on this machine, and looper waits. */
public final class Host {

    /** Each Robolectric sandbox loads its own Host and ApiConfig, so each keeps its own server and port. */
    private static int port;

    private Host() {
    }

    /** (Re)starts the config server with its own data and points ApiConfig.baseUrl (read once) at it. */
    public static String server() throws Exception {
        return server(new File("stubs/configserver/config-data.json"));
    }

    /** (Re)starts the config server on this sandbox's port, answering from the given data file. */
    public static synchronized String server(File data) throws Exception {
        String url = ConfigServer.start(port, data);
        port = URI.create(url).getPort();
        System.setProperty("apiBaseUrl", url);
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
