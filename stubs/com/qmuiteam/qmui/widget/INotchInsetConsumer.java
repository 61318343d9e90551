// Stand-in for QMUI 2.0.0-alpha's INotchInsetConsumer (dropped in the served 2.0.1): a view that
// handles a change of the notch (cutout) insets itself.
package com.qmuiteam.qmui.widget;

public interface INotchInsetConsumer {
    /**
     * Returns true when the view handled the change, so its children are not visited.
     */
    boolean notifyInsetMaybeChanged();
}
