package tai.oneday.reader.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import jihe.oneday.reader.R;

import l.f.i.p;
import l.f.i.r;

import tai.oneday.reader.base.BaseActivity;
import tai.oneday.reader.entity.ChannelIdConfig;
import tai.oneday.reader.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 0);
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
                webView.evaluateJavascript("textModify('" + getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {}
                });
            }
        });
        if (type == 0) {
            topBar.u("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.u("用户协议");
            loadUserAgreement();
        }
        topBar.o().setOnClickListener(this::onBackClick);
    }

    private void loadPrivacyPolicy() {
        showLoadingDialog("加载中...");
        p param = p.n("api/getPolicyInfo");
        param.d("umengid", "jihe.oneday.reader");
        param.d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) param).b(PolicyInfoModel.class).g(h_2.c(this)))
                .a(new h.a.a.g.a<PolicyInfoModel>() {
                    @Override
                    public void d(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        if (policyInfoModel.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/" + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }
                });
    }

    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        p param = p.n("api/getPolicyInfo");
        param.d("umengid", "jihe.oneday.reader.UserRule");
        param.d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) param).b(PolicyInfoModel.class).g(h_2.c(this)))
                .a(new h.a.a.g.a<PolicyInfoModel>() {
                    @Override
                    public void d(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        if (policyInfoModel.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/" + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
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

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
