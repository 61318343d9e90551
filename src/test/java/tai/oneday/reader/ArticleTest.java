/*
 * A single test drives ArticleDetailActivity end to end. It starts the activity from a plain
 * activity with a title and an HTML body, rebuilds it from the captured intent, and waits until
 * the web view has been given data. It then parses that data with Jsoup to check what was kept and
 * how images were rewritten. Last, it calls the web view's chrome client directly to check that
 * the progress bar shows and hides.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jihe.oneday.reader.R;
import tai.oneday.reader.activty.ArticleDetailActivity;
import tai.oneday.reader.view.ProgressView;
import tai.oneday.reader.view.ProgressWebView;

/** The article screen cleans the HTML and shows it in the ProgressWebView, whose bar follows loading. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void articleHtmlIsCleanedAndShownWithProgressBar() throws Exception {
        // A bare Activity serves as the caller, so the intent built by start can be read back from
        // its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The body has a link, an image with inline style, an image with a width attribute, and a
        // reply-read block holding text and a third image.
        ArticleDetailActivity.start(from, "标题", "<p>正文<a href=\"http://example.com/x\">链接</a></p>"
                + "<img src=\"a.png\" style=\"width:80px\"><img src=\"b.png\" width=\"30\">"
                + "<div class=\"reply-read\"><p>回复后可见</p><img src=\"c.png\"></div><p>结尾</p>");
        // The article screen is built from the very intent start produced, so its extras are
        // exercised as sent.
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ProgressWebView web = article.findViewById(R.id.web_view);
        Host.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog is gone

        Document shown = Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals(2, shown.select("img").size()); // the reply block's image went with it
        for (Element img : shown.select("img")) {
            assertFalse(img.hasAttr("style"));
            // Both kept images get width 100% and height auto, whatever width or style they had
            // before.
            assertEquals("100%", img.attr("width"));
            assertEquals("auto", img.attr("height"));
        }
        assertEquals("链接", shown.select("a").text());
        assertFalse(shown.select("a").hasAttr("href"));
        assertTrue(shown.select(".reply-read").isEmpty());
        // The body text is 正文 plus the link text 链接, then 结尾; the reply block's text is gone with
        // its image.
        assertEquals("正文链接 结尾", shown.body().text());

        WebChromeClient page = shadowOf(web).getWebChromeClient();
        ProgressView bar = null;
        // The bar is found as the ProgressView among the web view's children; if there were
        // several, the last would win.
        for (int i = 0; i < web.getChildCount(); i++) {
            if (web.getChildAt(i) instanceof ProgressView) bar = (ProgressView) web.getChildAt(i);
        }
        // Progress 40 shows the bar and 100 hides it, matching the ProgressWebView callback.
        page.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        page.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
