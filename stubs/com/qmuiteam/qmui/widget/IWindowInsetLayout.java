// Stand-in for QMUI 2.0.0-alpha's IWindowInsetLayout (dropped in the served 2.0.1): a layout that
// applies the system window insets to its children itself.
package com.qmuiteam.qmui.widget;

import android.graphics.Rect;

public interface IWindowInsetLayout {
    /**
     * Returns true when the insets were consumed.
     */
    boolean applySystemWindowInsets19(Rect insets);

    /**
     * insets is a WindowInsets or a WindowInsetsCompat. Returns true when they were consumed.
     */
    boolean applySystemWindowInsets21(Object insets);
}
