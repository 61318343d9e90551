/*
 * Exercises, under Robolectric, the Chinese numeral conversion used for chapter headings, the
 * offset helper that moves a laid-out view, and the window-inset helper reached through a
 * FrameLayout subclass that implements the inset-layout interface. The offset test checks that
 * offsets survive a fresh layout once the helper captures the layout again. The inset test sends
 * insets down the object path and the rect path, checking which child gets which sides, when the
 * group pads itself for a keyboard-sized bottom inset, and that a notch consumer is told. Two
 * helpers build insets and force an exact 400 by 400 layout.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.view.core.TagKeys;
import app.view.layout.SkipBottomInset;
import app.view.layout.ViewOffsetHelper;
import app.view.layout.WindowInsetHelper;
import com.qmuiteam.qmui.widget.INotchInsetConsumer;
import com.qmuiteam.qmui.widget.IWindowInsetLayout;
import tai.oneday.reader.helper.ChineseNumbers;

/** The inset and offset view helpers, and the Chinese numerals of chapter headings. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    /**
     * Robolectric's application context; every view in these tests is built from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void chineseNumerals() {
        assertEquals("一", ChineseNumbers.toChinese(1));
        // Ten keeps its leading 一 rather than the bare 十.
        assertEquals("一十", ChineseNumbers.toChinese(10)); // 10..19 keep their 一
        assertEquals("一百一十", ChineseNumbers.toChinese(110));
        // A zero digit inside a section becomes one 零: 105 is hundreds 1, tens 0, units 5.
        assertEquals("一百零五", ChineseNumbers.toChinese(105));
        // 1010 is thousands 1, hundreds 0 (one 零), tens 1, units 0; a trailing zero writes
        // nothing.
        assertEquals("一千零一十", ChineseNumbers.toChinese(1010));
        // sections of 万 and 亿, with one 零 for each gap and no unit for an empty section
        assertEquals("一万", ChineseNumbers.toChinese(10000));
        assertEquals("一万零五", ChineseNumbers.toChinese(10005));
        // 10001000 splits into sections 1000 and 1000: the upper one gets 万, and the lower one
        // starts at its thousands digit, so no 零 comes between them.
        assertEquals("一千万一千", ChineseNumbers.toChinese(10001000));
        assertEquals("一亿", ChineseNumbers.toChinese(100000000));
        // 100000001 splits into 1, 0000 and 0001: the empty 万 section writes no unit, and its gap
        // joins the leading zeros of the last section under a single 零.
        assertEquals("一亿零一", ChineseNumbers.toChinese(100000001));
        assertEquals("一亿零一千", ChineseNumbers.toChinese(100001000));
        // 105000000 splits into 1, 0500 and 0000: the 万 section opens with a zero and so with 零,
        // and the empty last section adds nothing.
        assertEquals("一亿零五百万", ChineseNumbers.toChinese(105000000));
        // 2147483647 splits into 21, 4748 and 3647, the largest value an int holds.
        assertEquals("二十一亿四千七百四十八万三千六百四十七", ChineseNumbers.toChinese(Integer.MAX_VALUE));
    }

    @Test
    public void offsetsAreSetAndKeptAfterLayout() {
        FrameLayout parent = new FrameLayout(context);
        View view = new View(context);
        // In the 400 by 400 parent, these margins put the laid-out view at left 10 and top 100.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(50, 50);
        lp.leftMargin = 10;
        lp.topMargin = 100;
        parent.addView(view, lp);
        layout(parent);
        ViewOffsetHelper offsets = new ViewOffsetHelper(view);
        // Records the laid-out position 10,100 as the base to which offsets are added.
        offsets.captureLayoutAndApply();
        // True only when the offset changes, so repeating the same value returns false.
        assertTrue(offsets.setTargetTop(30));
        assertFalse(offsets.setTargetTop(30));
        // Base top 100 plus offset 30.
        assertEquals(130, view.getTop());
        // Left 10 plus 5 gives 15; top 100 plus 40 gives 140.
        assertTrue(offsets.setTargetLeftAndTop(5, 40));
        assertEquals(15, view.getLeft());
        assertEquals(140, view.getTop());

        layout(parent); // a new layout puts the view back; capturing reapplies the offsets
        assertEquals(100, view.getTop());
        offsets.captureLayoutAndApply();
        assertEquals(15, view.getLeft());
        assertEquals(140, view.getTop());
    }

    @Test
    public void insetsGoToFittingChildrenOrTheGroupTakesTheKeyboard() {
        InsetRoot root = new InsetRoot(context);
        View bar = new View(context);
        bar.setFitsSystemWindows(true);
        Rect[] got = new Rect[1];
        bar.setOnApplyWindowInsetsListener((v, in) -> {
            got[0] = new Rect(in.getSystemWindowInsetLeft(), in.getSystemWindowInsetTop(),
                    in.getSystemWindowInsetRight(), in.getSystemWindowInsetBottom());
            return WindowInsets.CONSUMED;
        });
        // wrap width at the left: the right inset is not its own
        root.addView(bar, new FrameLayout.LayoutParams(100, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        Notch notch = new Notch(context);
        notch.setFitsSystemWindows(true);
        root.addView(notch);

        // Sends left 10, top 60, right 20 and bottom 48 down the object path.
        root.dispatchApplyWindowInsets(insets(48));
        // The bar is 100 px wide at the left edge, so it gets the left, top and bottom insets but
        // a right inset of 0.
        assertEquals(new Rect(10, 60, 0, 48), got[0]);
        // A 48 px bottom inset is too small to count as a keyboard, so the root takes no bottom
        // padding and sets no consumer tag.
        assertEquals(0, root.getPaddingBottom());
        assertNull(root.getTag(TagKeys.bottomInsetConsumer));
        assertTrue(notch.told > 0);

        root.dispatchApplyWindowInsets(insets(600)); // keyboard: 600px >= 100dp
        // Once the root takes the 600 px as its own bottom padding, the child sees a bottom of 0.
        assertEquals(new Rect(10, 60, 0, 0), got[0]);
        assertEquals(600, root.getPaddingBottom());
        assertNotNull(root.getTag(TagKeys.bottomInsetConsumer));

        // Identical to InsetRoot except for the annotation, which stops the group from taking the
        // bottom inset.
        InsetRoot skip = new SkipRoot(context);
        View child = new View(context);
        child.setFitsSystemWindows(true);
        skip.addView(child, new FrameLayout.LayoutParams(100, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        skip.applySystemWindowInsets19(new Rect(10, 60, 20, 600)); // older path: the child gets it as padding
        // Even with a 600 px bottom inset, the annotated group keeps zero bottom padding.
        assertEquals(0, skip.getPaddingBottom());
        // The child sits at the right edge, so it gets right 20 and left 0, plus the full bottom,
        // all as padding.
        assertEquals(new Rect(0, 60, 20, 600), new Rect(child.getPaddingLeft(), child.getPaddingTop(),
                child.getPaddingRight(), child.getPaddingBottom()));
    }

    /**
     * Only the bottom side varies; left, top and right stay at 10, 60 and 20 so the tests can tell
     * the sides apart.
     */
    private static WindowInsets insets(int bottom) {
        return new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 60, 20, bottom)).build();
    }

    private static void layout(View parent) {
        // Without requestLayout, measure and layout could skip the pass, and the child would keep
        // its offset position instead of returning to its margins.
        parent.requestLayout();
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
    }

    /** A layout that hands its insets to the helper, as QMUI's inset layouts do. */
    static class InsetRoot extends FrameLayout implements IWindowInsetLayout {
        /**
         * Both inset entry points below pass through this one helper, which is built with this
         * layout.
         */
        final WindowInsetHelper helper = new WindowInsetHelper(this, this);

        InsetRoot(Context context) {
            super(context);
        }

        @Override
        public boolean applySystemWindowInsets19(Rect insets) {
            return helper.applyRectInsets(this, insets);
        }

        @Override
        public boolean applySystemWindowInsets21(Object insets) {
            return helper.applyInsets(this, insets);
        }
    }

    @SkipBottomInset
    static class SkipRoot extends InsetRoot {
        SkipRoot(Context context) {
            super(context);
        }
    }

    static class Notch extends View implements INotchInsetConsumer {
        /**
         * Counts calls to notifyInsetMaybeChanged; the inset test needs at least one.
         */
        int told;

        Notch(Context context) {
            super(context);
        }

        @Override
        public boolean notifyInsetMaybeChanged() {
            told++;
            return true;
        }
    }
}
