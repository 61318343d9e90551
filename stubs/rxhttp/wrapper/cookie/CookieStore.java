// Stand-in for RxHttp's rxhttp.wrapper.cookie.CookieStore: an OkHttp CookieJar that keeps cookies in files, one
// file per host in the given directory, one Set-Cookie line per cookie; expired cookies are dropped.
package rxhttp.wrapper.cookie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    private final File directory;
    private final Map<String, List<Cookie>> byHost = new HashMap<>();

    public CookieStore(File directory) {
        this.directory = directory;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = load(url);
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > now) {
                stored.add(cookie);
            }
        }
        directory.mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(directory, url.host())),
                StandardCharsets.UTF_8)) {
            for (Cookie cookie : stored) {
                out.write(cookie.toString());
                out.write('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : load(url)) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /** The cookies kept for the url's host, read from its file the first time. */
    private List<Cookie> load(HttpUrl url) {
        List<Cookie> cookies = byHost.get(url.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            File file = new File(directory, url.host());
            if (file.isFile()) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                        StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        Cookie cookie = Cookie.parse(url, line);
                        if (cookie != null) cookies.add(cookie);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            byHost.put(url.host(), cookies);
        }
        return cookies;
    }
}
