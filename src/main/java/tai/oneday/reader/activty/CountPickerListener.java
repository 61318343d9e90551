package tai.oneday.reader.activty;

import g.b.a.b.a;
import g.b.a.b.g.g_2;

/**
 * On each selection, copies C().r(index) for the chosen index into the text of x().
 */
public final class CountPickerListener implements g_2 {
    final a picker;

    CountPickerListener(a picker) {
        this.picker = picker;
    }

    @Override
    public void a(int index, Number number) {
        this.picker.x().setText(this.picker.C().r(index));
    }
}
