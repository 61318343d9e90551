// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (11.6-12.2 API): the result of
// XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions are the granted ones; all is true when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions are the denied ones; never is true when one of them may no longer be asked for. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
