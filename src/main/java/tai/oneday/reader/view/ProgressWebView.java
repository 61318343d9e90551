/*
 * Adds a 3dp-high ProgressView as a child of the WebView and drives it from the WebChromeClient's
 * progress callback.
 */
package tai.oneday.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * A WebView with a ProgressView across its top that follows the page's load progress and hides
 * once the page has loaded.
 */
public class ProgressWebView extends WebView {

    private final ProgressView progressView;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context);
        // WebView's own LayoutParams take width, height, x and y, so the bar sits at 0,0, the
        // top-left, across the full width.
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.dp2px(context, 3), 0, 0));
        // A later setWebChromeClient call on this view would replace this client and the bar would
        // stop following progress.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden without its progress being set; any lower value shows
                // it again, so a new load after a finished one brings it back.
                if (newProgress == 100) {
                    progressView.setVisibility(GONE);
                } else {
                    progressView.setVisibility(VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
