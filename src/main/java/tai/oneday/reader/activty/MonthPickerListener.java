package tai.oneday.reader.activty;

import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;

/**
 * On each selection, copies getWheelView().formatItem(index) for the chosen index into the text of getTitleView().
 */
public final class MonthPickerListener implements OnNumberSelectedListener {
    final NumberPicker picker;

    MonthPickerListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onNumberSelected(int index, Number number) {
        this.picker.getTitleView().setText(this.picker.getWheelView().formatItem(index));
    }
}
