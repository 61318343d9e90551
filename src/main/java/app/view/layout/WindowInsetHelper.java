/*
 * Spreads system window insets from a root ViewGroup to its children. The constructor installs one
 * of two listeners on the root. With official notch support it uses the platform listener, which
 * also consumes the display cutout; otherwise it uses the compat listener. Each listener asks the
 * weakly held host to apply the insets and consumes them only when the host returns true. The
 * apply methods let the root take a bottom inset of at least minInset as keyboard space. Each
 * child then gets a copy of the insets, trimmed to the sides its layout params anchor it to.
 */
package app.view.layout;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUINotchHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.INotchInsetConsumer;
import com.qmuiteam.qmui.widget.IWindowInsetKeyboardConsumer;
import com.qmuiteam.qmui.widget.IWindowInsetLayout;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WindowInsetHelper {
    /**
     * Static, so it is shared by every helper instance. addSkipClass does not check for
     * duplicates, which does no harm because shouldSkip returns at the first match.
     */
    private static ArrayList<Class<? extends ViewGroup>> skipClasses = new ArrayList<>();
    private final WeakReference<IWindowInsetLayout> hostRef;
    /**
     * 100dp turned into pixels once, at construction. At density 3 this is 300px.
     */
    private final int minInset;
    /**
     * A single shared object stored under the bottomInsetConsumer tag while the root holds the
     * bottom inset. The tag is set back to null when it does not.
     */
    private static final Object insetTag = new Object();

    /**
     * Counts calls to applyInsetsApi28 on this helper that are still running, so applyToChildren
     * runs only in the outermost one, at depth 1.
     */
    private int dispatchDepth = 0;
    public WindowInsetHelper(ViewGroup root, IWindowInsetLayout host) {
        hostRef = new WeakReference<>(host);
        minInset = QMUIDisplayHelper.dp2px(root.getContext(), 100);
        if (QMUINotchHelper.isNotchOfficialSupport()) {
            setInsetsListener(root);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(root, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // Consumption runs in order: system window insets, then stable insets. It
                    // returns early as soon as the insets report themselves fully consumed. If the
                    // host is gone or declines, the insets pass through untouched.
                    if (Build.VERSION.SDK_INT >= 21 && hostRef.get() != null
                            && hostRef.get().applySystemWindowInsets21(insets)) {
                        if (insets.isConsumed()) {
                            return insets;
                        }
                        WindowInsetsCompat result = insets.consumeSystemWindowInsets();
                        if (result.isConsumed()) {
                            return result;
                        }
                        return result.consumeStableInsets();
                    }
                    return insets;
                }
            });
        }
    }

    public static void addSkipClass(Class<? extends ViewGroup> clz) {
        skipClasses.add(clz);
    }

    /**
     * True for IWindowInsetLayout, CoordinatorLayout, DrawerLayout and any registered skip class.
     * In applyRectInsets these are the children that receive the insets as a group rather than as
     * padding.
     */
    public static boolean shouldSkip(View target) {
        if (target instanceof IWindowInsetLayout
                || target instanceof CoordinatorLayout
                || target instanceof DrawerLayout) {
            return true;
        }

        for (Class<? extends ViewGroup> clz : skipClasses) {
            if (clz.isInstance(target)) {
                return true;
            }
        }

        return false;
    }

    @TargetApi(19)
    public static boolean canApplyInsets(View target) {
        // True only when the view neither fits system windows nor is a skip type.
        return !target.getFitsSystemWindows() && !shouldSkip(target);
    }

    @TargetApi(28)
    private void setInsetsListener(final ViewGroup rootLayout) {
        rootLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View host, WindowInsets insets) {
                if (hostRef.get() != null && hostRef.get().applySystemWindowInsets21(insets)) {
                    WindowInsets result = insets.consumeSystemWindowInsets();
                    // The cutout is consumed only when one is present.
                    if (result.getDisplayCutout() != null) {
                        result = result.consumeDisplayCutout();
                    }
                    if (result.isConsumed()) {
                        return result;
                    }
                    return result.consumeStableInsets();
                }
                return insets;
            }
        });
    }

    private boolean isInsetsEnabled(ViewGroup group) {
        // A group whose class carries SkipBottomInset never takes the bottom inset itself.
        return group.getClass().getAnnotation(SkipBottomInset.class) == null;
    }

    public void adjustChildRect(View child, Rect insetRect) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            adjustConstraintRect(child, insetRect, (ConstraintLayout.LayoutParams) lp);
        } else {
            adjustFrameRect(child, insetRect, lp);
        }
    }

    /**
     * In ConstraintLayout params, 0 is the parent id. A wrap-content width held to the parent's
     * left keeps the left inset and loses the right one. If it is held only on the right, it keeps
     * the right inset instead. If both sides are held to the parent, the left check wins. The
     * height uses the same rule with top and bottom.
     */
    public void adjustConstraintRect(View child, Rect insetRect, ConstraintLayout.LayoutParams lp) {
        if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (lp.leftToLeft == 0) {
                insetRect.right = 0;
            } else if (lp.rightToRight == 0) {
                insetRect.left = 0;
            }
        }

        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (lp.topToTop == 0) {
                insetRect.bottom = 0;
            } else if (lp.bottomToBottom == 0) {
                insetRect.top = 0;
            }
        }
    }

    /**
     * Example: gravity RIGHT|BOTTOM with wrap-content width and height turns the rect
     * (10,20,30,40) into (0,0,30,40). Centered gravity matches no case, so all four sides stay. A
     * MATCH_PARENT dimension keeps both of its sides.
     */
    @SuppressLint("RtlHardcoded")
    public void adjustFrameRect(View child, Rect insetRect, ViewGroup.LayoutParams lp) {
        // Params of other types, and FrameLayout params left unset, are treated as LEFT|TOP.
        int gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
        if (lp instanceof FrameLayout.LayoutParams) {
            gravity = ((FrameLayout.LayoutParams)lp).gravity;
        }

        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            gravity = Gravity.LEFT | Gravity.TOP;
        }

        if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    insetRect.right = 0;
                    break;
                case Gravity.RIGHT:
                    insetRect.left = 0;
                    break;
            }
        }

        if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    insetRect.bottom = 0;
                    break;
                case Gravity.BOTTOM:
                    insetRect.top = 0;
                    break;
            }
        }
    }

    @TargetApi(28)
    public boolean applyInsetsApi28(ViewGroup root, WindowInsets insets) {
        boolean forceConsume = false;
        boolean consumed = false;
        dispatchDepth++;
        if (QMUINotchHelper.isNotchOfficialSupport()) {
            if (dispatchDepth == 1) {
                applyToChildren(root);
            }
            // The cutout is removed before the insets reach any child.
            insets = insets.consumeDisplayCutout();
        }

        // a bottom inset of at least minInset is taken by the group itself
        if (insets.getSystemWindowInsetBottom() >= minInset && isInsetsEnabled(root)) {
            // Marks the bottom as handled, so each child's rect below gets a bottom of 0.
            forceConsume = true;
            if (root instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) root).onHandleKeyboard(insets.getSystemWindowInsetBottom());
            } else {
                QMUIViewHelper.setPaddingBottom(root, insets.getSystemWindowInsetBottom());
            }
            root.setTag(app.view.core.TagKeys.bottomInsetConsumer, insetTag);
        } else {
            // Below the threshold the root's bottom padding, or its keyboard height, is reset to
            // 0, so an earlier keyboard inset does not linger.
            if (root instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) root).onHandleKeyboard(0);
            } else {
                QMUIViewHelper.setPaddingBottom(root, 0);
            }
            root.setTag(app.view.core.TagKeys.bottomInsetConsumer, null);
        }


        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // Dispatch reaches only children for which canApplyInsets is false, that is, children
            // that fit system windows or are skip types.
            if (canApplyInsets(child)) {
                continue;
            }
            // A new rect is built for each child because adjustChildRect changes it in place.
            Rect insetRect = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), forceConsume? 0: insets.getSystemWindowInsetBottom());

            adjustChildRect(child, insetRect);
            WindowInsets windowInsets = child.dispatchApplyWindowInsets(insets.replaceSystemWindowInsets(insetRect));
            // Dispatch happens before the OR, so every child is still visited once one of them
            // reports consumption.
            consumed = consumed || windowInsets.isConsumed();
        }
        dispatchDepth--;
        return consumed;
    }

    @TargetApi(19)
    public boolean applyRectInsets(ViewGroup root, Rect originRect) {
        boolean forceConsume = false;
        if (originRect.bottom >= minInset && isInsetsEnabled(root)) {
            if (root instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) root).onHandleKeyboard(originRect.bottom);
            } else {
                QMUIViewHelper.setPaddingBottom(root, originRect.bottom);
            }
            root.setTag(app.view.core.TagKeys.bottomInsetConsumer, insetTag);
            originRect.bottom = 0;
        } else {
            root.setTag(app.view.core.TagKeys.bottomInsetConsumer, null);
            if (root instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) root).onHandleKeyboard(0);
            } else {
                QMUIViewHelper.setPaddingBottom(root, 0);
            }
        }

        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (canApplyInsets(child)) {
                continue;
            }
            // Each child works on its own copy, so trimming one child does not affect its
            // siblings.
            Rect insetRect = new Rect(originRect);
            adjustChildRect(child, insetRect);
            // Children not in the skip list get the trimmed rect as plain padding. Skipped
            // children other than IWindowInsetLayout are cast to ViewGroup. This holds for the listed layouts, and
            // for skipClasses through its type bound.
            if (!shouldSkip(child)) {
                child.setPadding(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
                continue;
            }
            if (child instanceof IWindowInsetLayout) {
                // The call comes before the OR, so every later child is still processed after a
                // true result.
                forceConsume = ((IWindowInsetLayout) child).applySystemWindowInsets19(insetRect) || forceConsume;
            } else {
                forceConsume = applyRectInsets((ViewGroup) child, insetRect) || forceConsume;
            }
        }
        return forceConsume;
    }

    @TargetApi(21)
    public boolean applyInsets(ViewGroup root, Object insetObj) {
        if (QMUINotchHelper.isNotchOfficialSupport()) {
            return applyInsetsApi28(root, (WindowInsets) insetObj);
        } else {
            return applyCompatInsets(root, (WindowInsetsCompat) insetObj);
        }
    }

    @TargetApi(21)
    public boolean applyCompatInsets(ViewGroup root, WindowInsetsCompat insets) {
        boolean forceConsume = false;
        boolean consumed = false;
        if (insets.getSystemWindowInsetBottom() >= minInset && isInsetsEnabled(root)) {
            forceConsume = true;
            if (root instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) root).onHandleKeyboard(insets.getSystemWindowInsetBottom());
            } else {
                QMUIViewHelper.setPaddingBottom(root, insets.getSystemWindowInsetBottom());
            }
            root.setTag(app.view.core.TagKeys.bottomInsetConsumer, insetTag);
        } else {
            if (root instanceof IWindowInsetKeyboardConsumer) {
                ((IWindowInsetKeyboardConsumer) root).onHandleKeyboard(0);
            } else {
                QMUIViewHelper.setPaddingBottom(root, 0);
            }
            root.setTag(app.view.core.TagKeys.bottomInsetConsumer, null);
        }


        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (canApplyInsets(child)) {
                continue;
            }
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            // In landscape, on devices that need the notch fix, the side insets are raised to at
            // least the safe notch insets. Example: left 0 with a safe inset of 80 gives 80.
            if (QMUINotchHelper.needFixLandscapeNotchAreaFitSystemWindow(root)
                    && root.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                left = Math.max(left, QMUINotchHelper.getSafeInsetLeft(root));
                right = Math.max(right, QMUINotchHelper.getSafeInsetRight(root));
            }
            Rect insetRect = new Rect(left, insets.getSystemWindowInsetTop(), right,
                    forceConsume? 0: insets.getSystemWindowInsetBottom());
            adjustChildRect(child, insetRect);
            WindowInsetsCompat subInsets = ViewCompat.dispatchApplyWindowInsets(child, insets.replaceSystemWindowInsets(insetRect));
            // The dispatch result may be null, so it counts as consumed only when it is non-null
            // and consumed.
            consumed = consumed || (subInsets != null && subInsets.isConsumed());
        }
        return consumed;
    }


    /**
     * Depth-first walk over the tree. It stops going down a branch once a notch consumer returns
     * true from notifyInsetMaybeChanged.
     */
    private void applyToChildren(View view) {
        if (view instanceof INotchInsetConsumer && ((INotchInsetConsumer) view).notifyInsetMaybeChanged()) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                applyToChildren(viewGroup.getChildAt(index));
            }
        }
    }
}
