package tai.oneday.reader.activty;

import g.b.a.b.a;
import g.b.a.b.g.g_2;

/**
 * On each selection, copies C().r(index) for the chosen index into the text of x().
 */
public final class MonthPickerListener implements g_2 {
    final a picker;

    MonthPickerListener(a picker) {
        this.picker = picker;
    }

    @Override
    public void a(int index, Number number) {
        this.picker.x().setText(this.picker.C().r(index));
    }
}
