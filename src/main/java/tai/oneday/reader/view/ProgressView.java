/*
 * Draws a progress bar as a filled rectangle from the left edge, whose width is progress percent
 * of the view's width. onSizeChanged keeps the view's size in fields, and setProgress stores the
 * value and asks for a redraw.
 */
package tai.oneday.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private Paint paint;
    private int progress;
    private int viewWidth, viewHeight;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Multiplying before dividing keeps integer precision: a width of 300 at progress 45 gives
        // 300*45/100 = 135px. Progress is expected to be from 0 to 100.
        canvas.drawRect(0, 0, viewWidth * (progress) / 100, viewHeight, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldW, oldH);
    }


    /**
     * No redraw is requested here, so the new color shows on the next draw.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }


    public void setProgress(int progress) {

        this.progress = progress;
        // invalidate must be called on the UI thread.
        invalidate();
    }

}
