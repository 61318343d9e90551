// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout: the layout holding
// the number wheel, which tells its OnNumberSelectedListener about each new selection.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class NumberWheelLayout extends LinearLayout {

    private final WheelView wheelView;
    private OnNumberSelectedListener onNumberSelectedListener;

    public NumberWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        wheelView.setOnValueChangedListener((picker, oldPosition, position) -> {
            if (onNumberSelectedListener != null) {
                onNumberSelectedListener.onNumberSelected(position, wheelView.getItem(position));
            }
        });
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener onNumberSelectedListener) {
        this.onNumberSelectedListener = onNumberSelectedListener;
    }
}
