// Part of the stand-in for XXPermissions (com.hjq.permissions): a headless fragment that asks for the permissions
// of one XXPermissions.request and reports the outcome to its OnPermissionCallback. MANAGE_EXTERNAL_STORAGE
// (Android 11+) is asked for on the system's all-files-access settings page, the others with the runtime dialog.
package com.hjq.permissions;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An AndroidX fragment driven by the Activity Result API, so it needs a FragmentActivity;
 * XXPermissions' own PermissionFragment is a platform android.app.Fragment that uses
 * requestPermissions and onRequestPermissionsResult.
 */
public final class PermissionFragment extends Fragment {

    private List<String> permissions;
    private OnPermissionCallback callback;

    private final ActivityResultLauncher<String[]> runtimeRequest =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> report());
    private final ActivityResultLauncher<Intent> settingsRequest =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> requestRuntime());

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system after the request that made it: nobody is waiting for it.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        // Only MANAGE_EXTERNAL_STORAGE gets a settings page here; other special permissions, such
        // as SYSTEM_ALERT_WINDOW, go to the runtime dialog in this stub, while XXPermissions sends
        // them to their own settings pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(XXPermissions.MANAGE_EXTERNAL_STORAGE)
                && !XXPermissions.isGranted(requireContext(), XXPermissions.MANAGE_EXTERNAL_STORAGE)) {
            settingsRequest.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName())));
        } else {
            requestRuntime();
        }
    }

    private void requestRuntime() {
        List<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    ask.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    ask.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else if (!XXPermissions.isGranted(requireContext(), permission)) {
                ask.add(permission);
            }
        }
        if (ask.isEmpty()) {
            report();
        } else {
            runtimeRequest.launch(ask.toArray(new String[0]));
        }
    }

    private void report() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!XXPermissions.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
        } else {
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(denied, never);
        }
    }
}
