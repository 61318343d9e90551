/*
 * Wraps XXPermissions runtime requests: when all are granted it calls the caller's callback,
 * otherwise it shows a dialog offering the permission settings page. On the vivo channel it routes
 * through requestPermissionsWithCache, which remembers denied permissions in the "quanxian"
 * preferences and, on later calls, stops with a toast instead of asking again while any of them is
 * still not granted.
 */
package tai.oneday.reader.helper;

import android.app.Activity;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import jihe.oneday.reader.R;

public class PermissionHelper {

    /**
     * callback may be null; it is then just skipped.
     */
    public static void requestPermissions(final Activity activity, final PermissionCallback callback, String... permissions) {
        String channelStr = activity.getString(R.string.channel);
        if ("vivo".equals(channelStr)) {
            requestPermissionsWithCache(activity, callback, permissions);
            return;
        }
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            // Shared by both callbacks of one request, so a partial grant followed by a denial
            // shows the dialog only once.
            boolean existed = false;

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A partial grant never calls callback; it only leads to the dialog.
                if (allGranted) {
                    if (null != callback) callback.onGranted();
                } else {
                    if (!existed) {
                        showPermissionDialog(activity, permissions);
                        existed = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean quickDenied) {
                if (!existed) {
                    showPermissionDialog(activity, permissions);
                    existed = true;
                }
            }
        });
    }

    public static void requestPermissionsWithCache(final Activity activity, final PermissionCallback callback, String... permissions) {
        final PreferencesHelper permissionPreferences = new PreferencesHelper(activity, "quanxian");
        // A null or empty array skips the check and goes straight to the request.
        if (!(permissions == null || permissions.length <= 0)) {
            for (String permission : permissions) {
                //如果之前已经请求过该权限并且是拒绝的状态,直接return
                if (permissionPreferences.getBoolean(permission, false)) {
                    // A true flag means an earlier request denied this permission; if it is still
                    // not granted, the method stops here, so neither the system prompt nor
                    // callback is reached.
                    if (!XXPermissions.isGranted(activity, permission)) {
                        Toast.makeText(activity, "相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            boolean existed = false;

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    if (null != callback) callback.onGranted();
                } else {
                    if (!existed) {
                        showPermissionDialog(activity, permissions);
                        existed = true;
                        // Flags are set true here and never cleared, but once a permission is
                        // granted the isGranted check above lets later calls through.
                        for (String permission : permissions) {
                            permissionPreferences.putBoolean(permission, true);
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean quickDenied) {
                if (!existed) {
                    showPermissionDialog(activity, permissions);
                    existed = true;
                    for (String permission : permissions) {
                        permissionPreferences.putBoolean(permission, true);
                    }
                }
            }
        });
    }

    private static void showPermissionDialog(final Activity activity, final List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        // No only dismisses; Yes dismisses and then opens the settings page for the given
        // permissions.
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
                XXPermissions.startPermissionActivity(activity, permissions);
        });
        builder.show();
    }

    /**
     * Called only when every requested permission is granted.
     */
    public interface PermissionCallback {
        void onGranted();
    }

}
