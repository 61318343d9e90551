/*
 * Shows a fixed about screen: initViews sets the top bar title, fills the version label with the
 * constant text "V1.8", and adds a top bar button that closes the screen.
 */
package tai.oneday.reader.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jihe.oneday.reader.R;

import tai.oneday.reader.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        // The right-side image button closes this screen through onBackClick; no left back button
        // is added.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));
        version.setText("V"+"1.8");
    }

    private void onBackClick(View view) {
        finish();
    }
}
