/*
 * Records how many books were read in a given month. Two text fields open number pickers, and each
 * picker writes the chosen bare number back as text. On save, both texts are checked and the
 * DstjModel whose mouth matches the month is fetched, or a new one is made. Its count and month
 * are set from the texts, and it is saved before the screen closes. Views are found through
 * findViewCached, which memoizes findViewById by id.
 */
package tai.oneday.reader.activty;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;


import java.util.LinkedHashMap;
import java.util.Map;

import jihe.oneday.reader.R;

import org.litepal.LitePal;

import tai.oneday.reader.ViewIds;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.entity.DstjModel;

public final class AddjlActivity extends AdActivity {
    /**
     * Holds each view that findViewCached has found, keyed by view id; failed lookups are never
     * stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addjl;
    }

    @Override
    protected void initViews() {
        TextView tvMonth = (TextView) findViewCached(ViewIds.primaryInput);
        tvMonth.setOnClickListener(view -> onMonthClick(this, view));
        TextView tvCount = (TextView) findViewCached(ViewIds.secondaryInput);
        tvCount.setOnClickListener(view -> onCountClick(this, view));
        QMUIAlphaImageButton ivCancel = (QMUIAlphaImageButton) findViewCached(ViewIds.backButton);
        ivCancel.setOnClickListener(view -> onCancelClick(this, view));
        QMUIAlphaImageButton ivSave = (QMUIAlphaImageButton) findViewCached(ViewIds.confirmButton);
        ivSave.setOnClickListener(view -> onSaveClick(this, view));
    }

    /**
     * Offers months 1 to 12 and starts at 4. The formatter only changes what the wheel shows, such
     * as "4 月". The field still receives the bare number, so picking April writes "4", which
     * onSaveClick can parse.
     */
    private final void showMonthPicker() {
        NumberPicker picker = new NumberPicker(this);
        picker.setOnNumberPickedListener(new OnNumberPickedListener() {
            @Override
            public void onNumberPicked(int i, Number number) {
                ((TextView) findViewCached(ViewIds.primaryInput)).setText(String.valueOf(number));
            }
        });
        // As the wheel moves, the listener copies the formatted item into the picker title, so the
        // title follows the current choice before it is confirmed.
        picker.getWheelLayout().setOnNumberSelectedListener(new MonthPickerListener(picker));
        picker.setFormatter(value -> formatMonth(value));
        picker.setRange(1, 12, 1);
        picker.setDefaultValue(4);
        picker.setTitle("月份选择");
        picker.show();
    }

    private static final String formatMonth(Object item) {
        return item + " 月";
    }

    private final void showCountPicker() {
        NumberPicker picker = new NumberPicker(this);
        picker.setOnNumberPickedListener(new OnNumberPickedListener() {
            @Override
            public void onNumberPicked(int i, Number number) {
                ((TextView) findViewCached(ViewIds.secondaryInput)).setText(String.valueOf(number));
            }
        });
        picker.getWheelLayout().setOnNumberSelectedListener(new CountPickerListener(picker));
        picker.setFormatter(value -> formatCount(value));
        // Counts run from 0 to 200 in steps of 1, so zero books is a valid entry, and the field
        // gets a whole number without the " 本" suffix.
        picker.setRange(0, 200, 1);
        picker.setDefaultValue(1);
        picker.setTitle("书籍阅读数量");
        picker.show();
    }

    private static final String formatCount(Object item) {
        return item + " 本";
    }

    private static final void onMonthClick(AddjlActivity activity, View view) {
        activity.showMonthPicker();
    }

    private static final void onCountClick(AddjlActivity activity, View view) {
        activity.showCountPicker();
    }

    private static final void onCancelClick(AddjlActivity activity, View view) {
        activity.finish();
    }

    /**
     * Checks the count first, then the month; if either is empty, the same toast appears and the
     * screen stays open. Otherwise a month text of "4" selects the first DstjModel with mouth = 4.
     * Saving the same month again therefore overwrites its num rather than adding a row. With
     * count "12", the record ends as num 12 and mouth 4.
     */
    private static final void onSaveClick(AddjlActivity activity, View view) {
        String msg;
        int countId = ViewIds.secondaryInput;
        CharSequence countText = ((TextView) activity.findViewCached(countId)).getText();
        boolean missingCount = countText == null || countText.length() == 0;
        if (missingCount) {
            msg = "月份和读书数量均不能为空";
        } else {
            int monthId = ViewIds.primaryInput;
            CharSequence monthText = ((TextView) activity.findViewCached(monthId)).getText();
            boolean missingMonth = monthText == null || monthText.length() == 0;
            if (missingMonth) {
                msg = "月份和读书数量均不能为空";
            } else {
                DstjModel model =
                        LitePal.where("mouth = ?", ((TextView) activity.findViewCached(monthId)).getText().toString()).findFirst(DstjModel.class);
                if (model == null) {
                    model = new DstjModel();
                }
                // parseInt relies on the texts being plain digits, as the picker callbacks write
                // them.
                model.num = Integer.parseInt(((TextView) activity.findViewCached(countId)).getText().toString());
                model.mouth = Integer.parseInt(((TextView) activity.findViewCached(monthId)).getText().toString());
                model.save();
                activity.finish();
                msg = "保存成功";
            }
        }
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Calls findViewById only on the first request for an id and reuses the cached view after
     * that. An id with no view returns null and is not cached, so the next call searches again.
     */
    public View findViewCached(int viewId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(viewId);
        if (view == null) {
            view = findViewById(viewId);


            if (view == null) {
                return null;
            }

            map.put(viewId, view);
        }
        return view;
    }
}
