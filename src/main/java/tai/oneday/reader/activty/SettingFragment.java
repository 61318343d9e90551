/*
 * Settings screen with a back button, entries for feedback, the privacy policy and the user
 * agreement, and a toggle for personalised recommendations. The toggle's icon mirrors
 * AdSdkInitializer.isAdNoticeOpen. Each click flips that flag, swaps the icon and shows a short
 * toast, and the toggle is visible only for three channels.
 */
package tai.oneday.reader.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jihe.oneday.reader.R;

import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.ad.AdSdkInitializer;

public class SettingFragment extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingFragment.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("个人中心");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The icon is set from the stored flag each time the screen is built, so it matches
        // earlier toggles.
        if (AdSdkInitializer.isAdNoticeOpen()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // Only the vivo, xiaomi and baidu channel builds show the toggle; all other builds hide it
        // with GONE.
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        // The privacy entry passes type 0 and the policy entry passes type 1, which match
        // PrivacyActivity's privacy-policy and user-agreement branches.
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(currentActivity,FeedbackActivity.class));
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(currentActivity, 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(currentActivity, 1);
                break;
            case R.id.qib_user_notice:
                // Reads the stored flag rather than the icon, then writes the opposite value and
                // updates the icon to match.
                if (AdSdkInitializer.isAdNoticeOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkInitializer.setAdNoticeOpen(false);
                    Toast.makeText(currentActivity,"个性化推荐已关闭",Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkInitializer.setAdNoticeOpen(true);
                    Toast.makeText(currentActivity,"个性化推荐已开启",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
