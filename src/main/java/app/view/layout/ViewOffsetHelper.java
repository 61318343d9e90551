/*
 * Keeps a view shifted away from the position its last layout pass gave it. captureLayout records
 * that laid-out top and left. The setTarget methods store the wanted offset and apply it at once,
 * and applyOffsets moves the view by whatever is still missing. Layout puts the view back in
 * place, so captureLayout has to run again after each layout pass for later offsets to be measured
 * from the right base.
 */
package app.view.layout;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {

    private int layoutTop;
    private int layoutLeft;
    private int targetTop;
    private int targetLeft;

    private final View view;

    private boolean verticalEnabled = true;
    private boolean horizontalEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void applyOffsets() {
        // Moves only by the difference between the wanted offset and the current one, so calling
        // it twice does nothing more. Example: layoutTop 100, view now at 110 (offset 10),
        // targetTop 30 gives a shift of 20, and the view ends at 130.
        ViewCompat.offsetTopAndBottom(view, targetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, targetLeft - (view.getLeft() - layoutLeft));
    }

    public int getLayoutLeft() {
        return layoutLeft;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public int getTargetLeft() {
        return targetLeft;
    }

    public int getTargetTop() {
        return targetTop;
    }

    public void captureLayoutAndApply() {
        captureLayout(true);
    }

    public void captureLayout(boolean applyOffsets) {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
        if (applyOffsets) {
            applyOffsets();
        }
    }

    public boolean setTargetLeft(int left) {
        if (horizontalEnabled && targetLeft != left) {
            targetLeft = left;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * If only one axis is enabled, the call is passed to that axis's setter and the other value is
     * ignored. Returns true only when a stored target actually changed.
     */
    public boolean setTargetLeftAndTop(int left, int top) {
        if (!horizontalEnabled && !verticalEnabled) {
            return false;
        } else if (horizontalEnabled && verticalEnabled) {
            if (targetLeft == left && targetTop == top) {
                return false;
            }
            targetLeft = left;
            targetTop = top;
            applyOffsets();
            return true;
        } else if (horizontalEnabled){
            return setTargetLeft(left);
        } else {
            return setTargetTop(top);
        }
    }

    public boolean setTargetTop(int top) {
        if (verticalEnabled && targetTop != top) {
            targetTop = top;
            applyOffsets();
            return true;
        }
        return false;
    }

}
