/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * passed to start. Each variant asks the policy endpoint for a page path. A 200 reply loads
 * baseUrl plus that path, while any other code or a request error loads a bundled HTML asset
 * instead. Once any page has finished loading, two JavaScript functions on it are called with the
 * company name and app name strings.
 */
package tai.oneday.reader.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import io.reactivex.rxjava3.observers.DisposableObserver;
import com.rxjava.rxlife.RxLife;

import jihe.oneday.reader.R;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import tai.oneday.reader.base.BaseActivity;
import tai.oneday.reader.entity.ApiConfig;
import tai.oneday.reader.entity.ChannelIdConfig;
import tai.oneday.reader.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // Type 0 shows the privacy policy; any other value shows the user agreement.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript is enabled so that the page functions called in onPageFinished can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {}
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {}
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        // The back button in the top bar simply finishes the screen.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * Fetches the location of the privacy policy page. The loading dialog is dismissed in
     * onComplete after success or in onError after failure, not in onNext.
     */
    private void loadPrivacyPolicy() {
        showLoadingDialog("加载中...");
        RxHttpFormParam param = RxHttp.postForm("api/getPolicyInfo");
        param.add("umengid", "jihe.oneday.reader");
        param.add("channelId", ChannelIdConfig.getValue());
        param.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        if (policyInfoModel.getCode() == 200) {
                            // The server path is appended directly to ApiConfig.baseUrl, so the
                            // two must join with exactly one slash between them.
                            webView.loadUrl(ApiConfig.baseUrl + policyInfoModel.getObj().getPageUrl());
                        } else {
                            // A non-200 code falls back to the bundled privacy policy page.
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Identical to loadPrivacyPolicy except for the umengid value sent and the bundled user
     * agreement page used as the fallback.
     */
    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        RxHttpFormParam param = RxHttp.postForm("api/getPolicyInfo");
        param.add("umengid", "jihe.oneday.reader.UserRule");
        param.add("channelId", ChannelIdConfig.getValue());
        param.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        if (policyInfoModel.getCode() == 200) {
                            webView.loadUrl(ApiConfig.baseUrl + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }
                });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Opens this screen with type carried in the "type" extra that initViews reads; the settings
     * screen passes 0 or 1.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
