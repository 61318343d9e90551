/*
 * Binds LauncherActivity's splash container by id. findRequiredViewAsType throws if the layout has
 * no FrameLayout with that id, and unbind releases nothing.
 */
package tai.oneday.reader.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jihe.oneday.reader.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
