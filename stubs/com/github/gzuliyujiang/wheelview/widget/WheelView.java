// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelview.widget.WheelView: a wheel of items, here an
// android.widget.NumberPicker whose positions show the formatted items.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel is the platform android.widget.NumberPicker showing the formatted texts, whereas
 * AndroidPicker's WheelView is a View that draws its items itself.
 */
public class WheelView extends NumberPicker {

    private List<?> data = new ArrayList<>();
    private WheelFormatter formatter;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setData(List<?> data) {
        this.data = data;
        refresh();
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        refresh();
    }

    public void setDefaultValue(Object value) {
        int position = data.indexOf(value);
        if (position >= 0) {
            setValue(position);
        }
    }

    public int getCurrentPosition() {
        return getValue();
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        return (T) data.get(position);
    }

    public String formatItem(int position) {
        Object item = data.get(position);
        return formatter == null ? String.valueOf(item) : formatter.formatItem(item);
    }

    private void refresh() {
        int position = getValue();
        String[] texts = new String[Math.max(data.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < data.size(); i++) {
            texts[i] = formatItem(i);
        }
        // The shown texts must never be fewer than the positions, so they are dropped before the range moves.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.min(position, texts.length - 1));
    }
}
