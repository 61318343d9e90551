/*
 * Entry screen that gates the launch on the privacy prompt. If showPrivacyIfNeeded returns false,
 * LauncherActivity opens at once; otherwise agreeing opens LauncherActivity and refusing just
 * closes this screen.
 */
package tai.oneday.reader.activty;

import android.content.Intent;

import jihe.oneday.reader.R;

import tai.oneday.reader.base.BaseActivity;
import tai.oneday.reader.view.PrivacyGuard;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        // Every path finishes this screen, so it never stays in the back stack.
        if (!PrivacyGuard.showPrivacyIfNeeded(this, new PrivacyGuard.PrivacyCallback() {
            @Override
            public void onAgree() {
                startActivity(new Intent(currentActivity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
