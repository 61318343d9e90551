/*
 * Supplies the common setup for the app's activities. onCreate applies the status bar mode and
 * optional fullscreen and plays the open animation. It then calls beforeSetContentView, inflates
 * getLayoutId(), binds ButterKnife views and calls initViews, in that order. Subclasses provide
 * the layout and view setup and may override the hooks that return true by default. A single
 * loading dialog is tracked so it can be replaced or cancelled, and onDestroy unregisters the
 * activity from the default EventBus if it was registered.
 */
package tai.oneday.reader.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import com.hjq.permissions.XXPermissions;

import jihe.oneday.reader.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    protected BaseActivity currentActivity;
    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected boolean isLightStatusBar() {
        return true;
    }
    protected boolean isFullScreen() {
        return true;
    }
    protected void beforeSetContentView() {
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A new dialog replaces the previous one, which is dismissed first.
     */
    protected void showLoadingDialog(String msg) {
        dismissLoadingDialog();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Only logs by default. Subclasses override it to recheck permissions when onActivityResult
     * sees XXPermissions.REQUEST_CODE.
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the back animation pair in place of the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统权限设置页返回
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        if (isFullScreen()) {
            // requestWindowFeature has to run before setContentView, which is why this block comes
            // ahead of the layout inflation.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        currentActivity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContentView();
        setContentView(getLayoutId());
        // Binding follows setContentView so the annotated views exist, and initViews runs
        // afterwards so it can use them.
        ButterKnife.bind(this);
        initViews();
    }

    private QMUITipDialog dialog;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
