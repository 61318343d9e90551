/*
 * Draws one bar of a bar chart with its number written above it. setValue sets the target and
 * maximum and resets the shown value to 0. Each draw then moves currentValue one step toward the
 * target, scales the bar's height to currentValue/maxValue of the free height, and posts another
 * invalidate until the target is reached. This animates the bar rising.
 */
package tai.oneday.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import jihe.oneday.reader.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class PColumn extends View {
    Paint paint;
    Context context;
    int color;
    int maxValue = 100;
    /**
     * cornerRadius and textOffset are in dp and are turned into pixels at each draw.
     */
    int cornerRadius = 40;
    int targetValue = 0, currentValue = 0;
    int textOffset = 20;

    public PColumn(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public PColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public PColumn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        color = context.getResources().getColor(R.color.color_num);
        paint.setColor(color);
    }

    public void setValue(int value, int maxValue) {
        targetValue = value;
        currentValue = 0;
        this.maxValue = maxValue;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // A zero target is drawn as a fixed 20dp stub with "0" above it, and no animation follows.
        if (targetValue == 0) {
            paint.setTextSize(getWidth() / 2);
            canvas.drawRoundRect(new RectF(0, getHeight() - QMUIDisplayHelper.dp2px(context, 20), getWidth(), getHeight()), QMUIDisplayHelper.dp2px(context, cornerRadius), QMUIDisplayHelper.dp2px(context, cornerRadius), paint);
            canvas.drawText("0", getWidth() * 0.5f - paint.measureText("0") * 0.5f, getHeight() - QMUIDisplayHelper.dp2px(context, 20) - QMUIDisplayHelper.dp2px(context, textOffset) * 2, paint);

            return;
        }
        // The step grows with the target so the climb takes about 100 frames at most. For a target
        // of 250 the step is 3: the bar shows 3, 6, … 246, then 249, then snaps to 250, because
        // 249 is not below 247.
        int offset = targetValue / 100 + 1;
        if (currentValue < targetValue - offset)
            currentValue += offset;
        else currentValue = targetValue;

        String value = currentValue + "";
        // Up to three digits use half the width as text size. Longer numbers shrink: 12345 uses
        // width/4.
        if (value.length() < 4) {
            paint.setTextSize(getWidth() / 2);
        } else {
            paint.setTextSize(getWidth() / (value.length() - 1));
        }
        // ascent is negative, so this difference is the text's height, which is left free above
        // the bar for its number.
        float textHeight = paint.descent() - paint.ascent();
        // Free height is the view height minus the text height and two text offsets, split into
        // maxValue parts. For example, with a height of 500, text 60 and 20dp at 60px, 320px are
        // free; at 50 of 100 the bar is 160px tall.
        float valueHeight = (getHeight() - textHeight - QMUIDisplayHelper.dp2px(context, textOffset) * 2) / maxValue * currentValue;
        canvas.drawRoundRect(new RectF(0, getHeight() - valueHeight, getWidth(), getHeight()), QMUIDisplayHelper.dp2px(context, cornerRadius), QMUIDisplayHelper.dp2px(context, cornerRadius), paint);
        canvas.drawText(value, getWidth() * 0.5f - paint.measureText(value) * 0.5f, getHeight() - valueHeight - QMUIDisplayHelper.dp2px(context, textOffset) * 2, paint);

        // Each frame schedules the next until the shown value equals the target.
        if (currentValue != targetValue) {
            postInvalidate();
        }
    }
}
