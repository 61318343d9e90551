// Stand-in for the reader library's com.nurmemet.readbook.widget.NurReaderView: h(book) installs the book; the
// view splits its text into pages that fit the view, draws the current page (under the book's heading, if any),
// turns to the next page on a tap in its right half and to the previous one on a tap in its left half, and tells
// the page-change listener (page, pageCount, progress) once the pages are laid out and on every turn.
package com.nurmemet.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import g.e.a.f.b;
import g.e.a.g.a;
import g.e.a.h.f_2;

import java.util.ArrayList;
import java.util.List;

public class NurReaderView extends View {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint headingPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // First line of each page in the laid-out text.
    private final List<Integer> pageStarts = new ArrayList<>();
    private b book;
    private String text;
    private String heading;
    private StaticLayout layout;
    private int page;
    private a mPageChangeListeners;

    public NurReaderView(Context context) {
        super(context);
    }

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void h(b book) {
        this.book = book;
        this.text = book.b();
        this.heading = book.e();
        this.page = 0;
        paginate();
        invalidate();
    }

    public void setmPageChangeListeners(a listener) {
        this.mPageChangeListeners = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paginate();
    }

    private void paginate() {
        layout = null;
        pageStarts.clear();
        if (book == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        f_2 settings = book.getSettings();
        int padding = settings.getPadding();
        textPaint.setTextSize(settings.getTextSize());
        textPaint.setColor(book.isNight() ? Color.rgb(0x9E, 0x9E, 0x9E) : Color.rgb(0x33, 0x33, 0x33));
        headingPaint.setTextSize(settings.getTextSize() * 0.75f);
        headingPaint.setColor(textPaint.getColor());
        int pageHeight = getHeight() - 2 * padding - headingHeight();
        layout = new StaticLayout(text, textPaint, Math.max(getWidth() - 2 * padding, 1),
                Layout.Alignment.ALIGN_NORMAL, settings.getLineSpacing(), 0f, false);
        int line = 0;
        while (line < layout.getLineCount()) {
            pageStarts.add(line);
            int bottom = layout.getLineTop(line) + pageHeight;
            // Every page takes at least one line, even when the view is lower than a line.
            int next = line + 1;
            while (next < layout.getLineCount() && layout.getLineBottom(next) <= bottom) {
                next++;
            }
            line = next;
        }
        page = Math.min(page, pageStarts.size() - 1);
        notifyPageChange();
    }

    private int headingHeight() {
        return heading == null || heading.isEmpty() ? 0 : Math.round(headingPaint.getFontSpacing() * 1.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(book != null && book.isNight() ? Color.rgb(0x1E, 0x1E, 0x1E) : Color.rgb(0xF5, 0xEF, 0xDC));
        if (layout == null) {
            return;
        }
        int padding = book.getSettings().getPadding();
        if (headingHeight() > 0) {
            canvas.drawText(heading, padding, padding - headingPaint.ascent(), headingPaint);
        }
        int first = pageStarts.get(page);
        int end = page + 1 < pageStarts.size() ? pageStarts.get(page + 1) : layout.getLineCount();
        int top = layout.getLineTop(first);
        canvas.save();
        canvas.translate(padding, padding + headingHeight() - top);
        canvas.clipRect(0, top, layout.getWidth(), layout.getLineTop(end));
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            turnTo(event.getX() < getWidth() / 2f ? page - 1 : page + 1);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void turnTo(int target) {
        if (target < 0 || target >= pageStarts.size()) {
            return;
        }
        page = target;
        invalidate();
        notifyPageChange();
    }

    private void notifyPageChange() {
        if (mPageChangeListeners != null) {
            mPageChangeListeners.c(page, pageStarts.size(), (page + 1) / (float) pageStarts.size());
        }
    }
}
