/*
 * Creates or edits a ZpModel with a name, category, intro and cover image. When started with an
 * "id" extra, it loads that stored record and prefills the form from it. Both the cover pick and
 * the save go through an ad. The click records a pending step, showAd runs, and onAdFinished posts
 * runPendingAction. That step either requests the storage permission and opens the picker, or
 * copies the form into the model, saves it and closes the screen.
 */
package tai.oneday.reader.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.v;
import com.quexin.pickmedialib.w;
import com.quexin.pickmedialib.x;


import java.util.LinkedHashMap;
import java.util.Map;

import jihe.oneday.reader.R;

import org.litepal.LitePal;

import tai.oneday.reader.ViewIds;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.entity.ZpModel;
import tai.oneday.reader.helper.PermissionHelper;

public final class AddxsActivity extends AdActivity {


    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * The step run once the ad ends: 1 opens the cover picker, 2 saves, and -1 means nothing was
     * requested.
     */
    private int pendingAction = -1;
    /**
     * Starts empty for a new entry and is replaced by the loaded record when an id is passed. Its
     * path is filled only from a picked cover or from that record.
     */
    private ZpModel zpModel = new ZpModel();
    private ActivityResultLauncher<w> pickMediaLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addxs;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findViewCached(ViewIds.coverButton)).setOnClickListener(view -> onCoverClick
                (this, view));
        ((QMUIAlphaImageButton) findViewCached(ViewIds.backButton)).setOnClickListener(view -> onCancelClick
                (this, view));
        ((QMUIAlphaImageButton) findViewCached(ViewIds.confirmButton)).setOnClickListener(view -> onSaveClick
                (this, view));
        pickMediaLauncher = registerForActivityResult(new v(), result -> {
            onCoverPicked(this, result);
        });
        maybeShowBannerAd((FrameLayout) findViewCached(ViewIds.bottomAdContainer), (FrameLayout) findViewCached(ViewIds.topSpace));
        // A record is loaded only when an "id" extra is present, so the default of 0 passed to
        // getLongExtra never selects a row on its own.
        if (getIntent().hasExtra("id")) {
            this.zpModel = LitePal.find(ZpModel.class, getIntent().getLongExtra("id", 0));
            ((EditText) findViewCached(ViewIds.primaryInput)).setText(this.zpModel.getName());
            ((EditText) findViewCached(ViewIds.secondaryInput)).setText(this.zpModel.getType());

            ((EditText) findViewCached(ViewIds.introInput)).setText(this.zpModel.getJanjie());
            // Shows the stored cover in the cover button. Because zpModel already holds that path,
            // saving without picking a new cover passes the cover check.
            Glide.with(this.currentActivity)
                    .load(this.zpModel.getPath()).into((QMUIAlphaImageButton) findViewCached(ViewIds.coverButton));
        }
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        QMUIAlphaImageButton ivCover = (QMUIAlphaImageButton) findViewCached(ViewIds.coverButton);
        ivCover.post(() -> runPendingAction(this));
    }

    /**
     * Step 1 asks for the storage permission and opens the picker from the callback. Step 2 copies
     * the name, category and intro texts into zpModel and saves it; a record loaded by id is
     * therefore written through that same instance. Step 2 then closes the screen.
     */
    private final void runPendingAction() {
        int action = this.pendingAction;
        if (action == 1) {
            PermissionHelper.requestPermissions(this.currentActivity, () -> {
                launchPicker(this);
            }, "android.permission.MANAGE_EXTERNAL_STORAGE");
        } else if (action == 2) {
            this.zpModel.setName(((EditText) findViewCached(ViewIds.primaryInput)).getText().toString());
            this.zpModel.setType(((EditText) findViewCached(ViewIds.secondaryInput)).getText().toString());
            this.zpModel.setJanjie(((EditText) findViewCached(ViewIds.introInput)).getText().toString());
            this.zpModel.save();
            finish();
        }
    }

    private static final void runPendingAction(AddxsActivity activity) {
        activity.runPendingAction();
    }

    private static final void launchPicker(AddxsActivity activity) {
        ActivityResultLauncher<w> launcher = activity.pickMediaLauncher;
        if (launcher == null) {
            return;
        }
        w pickSelector = new w();
        pickSelector.q();
        pickSelector.r(1);
        launcher.launch(pickSelector);
    }

    private static final void onCoverClick(AddxsActivity activity, View view) {
        activity.pendingAction = 1;
        activity.showAd();
    }

    private static final void onCancelClick(AddxsActivity activity, View view) {
        activity.finish();
    }

    /**
     * Checks name, cover path, intro, then category, in that order. It stops at the first empty
     * one with that field's own toast, so only a fully filled form reaches the ad.
     */
    private static final void onSaveClick(AddxsActivity activity, View view) {
        CharSequence name = ((EditText) activity.findViewCached(ViewIds.primaryInput)).getText();
        if (name == null || name.length() == 0) {
            Toast toast = Toast.makeText(activity, "书籍名称不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        CharSequence path = activity.zpModel.getPath();
        if (path == null || path.length() == 0) {
            Toast toast = Toast.makeText(activity, "书籍封面不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        CharSequence text = ((EditText) activity.findViewCached(ViewIds.introInput)).getText();
        if (text == null || text.length() == 0) {
            Toast toast = Toast.makeText(activity, "书籍简介不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        CharSequence type = ((EditText) activity.findViewCached(ViewIds.secondaryInput)).getText();
        if (type == null || type.length() == 0) {
            Toast toast = Toast.makeText(activity, "书籍分类不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // The save and finish are deferred to onAdFinished through step 2, not run right after
        // showAd.
        activity.pendingAction = 2;
        activity.showAd();
    }

    /**
     * Only when result.d() holds does the first entry's h() value become both the button image and
     * the model's path.
     */
    private static final void onCoverPicked(AddxsActivity activity, x result) {
        if (result.d()) {
            Glide.with(activity.currentActivity).load(
                    result.c().get(0).h()).into((QMUIAlphaImageButton) activity.findViewCached(ViewIds.coverButton));
            activity.zpModel.setPath(result.c().get(0).h());
        }
    }

    /**
     * Memoizes findViewById per id. A missing view returns null and is not cached, so later calls
     * search again.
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
