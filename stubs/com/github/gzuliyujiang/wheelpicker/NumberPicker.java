// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.NumberPicker: a dialog with a title bar
// (cancel, title, confirm) over a wheel of the numbers from min to max by step; confirm tells the
// OnNumberPickedListener the chosen position and number and closes the dialog.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain Dialog centred on the screen, with a bar of cancel, title and confirm above the wheel;
 * AndroidPicker's NumberPicker is a ModalDialog that shows at the bottom of the screen.
 */
public class NumberPicker extends Dialog {

    private final TextView titleView;
    private final NumberWheelLayout wheelLayout;
    private OnNumberPickedListener onNumberPickedListener;

    public NumberPicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(activity);
        bar.setPadding(padding, padding, padding, padding);
        TextView cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setOnClickListener(view -> dismiss());
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        TextView okView = new TextView(activity);
        okView.setText("确定");
        okView.setOnClickListener(view -> {
            if (onNumberPickedListener != null) {
                WheelView wheelView = getWheelView();
                int position = wheelView.getCurrentPosition();
                onNumberPickedListener.onNumberPicked(position, wheelView.getItem(position));
            }
            dismiss();
        });
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        wheelLayout = new NumberWheelLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setRange(int min, int max, int step) {
        List<Number> items = new ArrayList<>();
        for (int value = min; value <= max; value += step) {
            items.add(value);
        }
        getWheelView().setData(items);
    }

    public void setFormatter(WheelFormatter formatter) {
        getWheelView().setFormatter(formatter);
    }

    public void setDefaultValue(Object value) {
        getWheelView().setDefaultValue(value);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public NumberWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    public void setOnNumberPickedListener(OnNumberPickedListener onNumberPickedListener) {
        this.onNumberPickedListener = onNumberPickedListener;
    }
}
