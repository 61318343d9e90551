/*
 * Shows an HTML article in a web view under a title. The HTML passed in through start is cleaned
 * on a worker thread with Jsoup. It is then loaded into the ProgressWebView on the main thread,
 * while a loading dialog covers the wait.
 */
package tai.oneday.reader.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jihe.oneday.reader.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.web_view)
    ProgressWebView webView;
    @BindView(R.id.banner_container)
    ViewGroup bannerView;

    /**
     * The keys "title" and "cptent" must match the ones initViews reads back; changing one without
     * the other leaves that value null on screen.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cptent", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("cptent");
        topBar.setTitle(title);
        loadContent(content);
    }

    private void loadContent(String content) {
        showLoadingDialog("加载中...");
        // Parsing runs off the main thread; views are touched again only inside the post below.
        new Thread() {
            @Override
            public void run() {
                super.run();

                Document document = Jsoup.parse(content);
                Elements images = document.getElementsByTag("img");
                // Inline styles are dropped and each image is set to full width with automatic
                // height, so it scales to the screen width.
                for (Element element : images) {
                    element.removeAttr("style");
                    element.attr("width", "100%").attr("height", "auto");
                }
                Elements links = document.getElementsByTag("a");
                for (Element link : links) {
                    // Removing href keeps the link text but stops taps from navigating away.
                    link.removeAttr("href");
                }
                Elements replyReadElements = document.getElementsByClass("reply-read");
                if (replyReadElements != null) {
                    replyReadElements.remove();
                }
                String html = document.html();
                // topBar.post hands the result back to the main thread, where the dialog and the
                // WebView may be used.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // A null base URL loads the cleaned HTML as data with no site origin, so
                        // relative resource paths in it do not resolve against any host.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }
}
