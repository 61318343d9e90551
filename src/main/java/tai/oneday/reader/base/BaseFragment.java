/*
 * Base for the app's QMUI fragments. onCreateView inflates getLayoutId(), binds ButterKnife to the
 * root and calls initViews, and onViewCreated then runs onLazyLoad once per fragment instance. It
 * also shows a short self-dismissing info tip and forwards the permission-settings result to an
 * overridable hook. On destroy it unregisters from the default EventBus and cancels its dialogs.
 */
package tai.oneday.reader.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.hjq.permissions.XXPermissions;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;
    /**
     * 是否第一次可见，标志第一次可见
     */
    private boolean firstVisible = true;
    private QMUITipDialog dialog;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    /**
     * 可用于初始化view之后设置一些初始化的操作
     */
    protected void initViews() {

    }

    /**
     * 可用于懒加载或者缓存数据，仅在用户第一次可见时加载
     */
    protected void onLazyLoad() {

    }

    @Override
    protected View onCreateView() {
        //初始化当前可见activity
        activity = getActivity();
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied here.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        //初始化黄油刀控件绑定框架
        ButterKnife.bind(this, root);

        initViews();
        return root;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // This flag makes onLazyLoad run only the first time, even if onViewCreated is called again.
        if (firstVisible) {
            onLazyLoad();
            //是否首次可见
            firstVisible = false;
        }
    }

    /**
     * The tip uses the info icon rather than a spinner and closes itself: a runnable posted to the
     * given view dismisses it after 1000 ms.
     */
    protected void showLoadingDialog(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);

        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
        view.postDelayed(() -> dismissLoadingDialog(), 1000);
    }

    private void dismissLoadingDialog() {
        // The isShowing check avoids dismissing a tip that was already closed or never shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only logs by default. Subclasses override it to act when onActivityResult sees
     * XXPermissions.REQUEST_CODE.
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统权限设置页返回
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onSystemPermissionBack();
        }
    }

    /**
     * 注销事件总线并关闭对话框
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
