/*
 * Adds a book with a name, intro, cover image and file. Picking a cover or a file first records
 * which step is pending and then shows an ad. When the ad finishes, the step asks for the storage
 * permission through PermissionHelper and then starts the matching result launcher; its callback
 * stores the cover path, or the file path and title. Saving checks all four inputs, fills the rest
 * of the SjModel, takes its type from the "type" extra set by Launcher.start, and saves it.
 */
package tai.oneday.reader.activty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.v;
import com.quexin.pickmedialib.w;
import com.quexin.pickmedialib.x;

import kotlin.Pair;
import kotlin.TuplesKt;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.LinkedHashMap;
import java.util.Map;

import jihe.oneday.reader.R;

import tai.oneday.reader.ViewIds;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.entity.SjModel;
import tai.oneday.reader.helper.PermissionHelper;

public final class AddsjActivity extends AdActivity {
    /**
     * Single shared instance through which callers start this screen with a type.
     */
    public static final Launcher Companion = new Launcher();

    private ActivityResultLauncher<w> pickMediaLauncher;
    private ActivityResultLauncher<Intent> checkFileLauncher;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private SjModel book = new SjModel();
    /**
     * The step that waits for the ad to end: -1 means none, 0 means pick a cover, 1 means pick a
     * file. The click handlers set it and checkPermissionAndPick clears it.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addsj;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = (QMUITopBarLayout) findViewCached(ViewIds.topBar);
        topbar.setTitle("书籍添加");
        topbar.addLeftBackImageButton().setOnClickListener(view -> onCancelClick(this, view));
        ImageView ivCover = (ImageView) findViewCached(ViewIds.coverImage);
        ivCover.setOnClickListener(view -> onPickCoverClick(this,
                view));
        // Both launchers are registered in initViews because AndroidX only allows
        // registerForActivityResult before the activity is started. The launch helpers skip
        // launching while a launcher is still null.
        pickMediaLauncher = registerForActivityResult(new v(), result -> {
            onCoverPicked(this, result);
        });
        checkFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    onFileChecked(this, result);
                });
        TextView tvFile = (TextView) findViewCached(ViewIds.fileText);
        tvFile.setOnClickListener(view -> onPickFileClick(this,
                view));
        QMUIAlphaImageButton ivSave = (QMUIAlphaImageButton) findViewCached(ViewIds.saveButton);
        ivSave.setOnClickListener(view -> onSaveClick(this, view));
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        QMUITopBarLayout topbar = (QMUITopBarLayout) findViewCached(ViewIds.topBar);
        // Posting to the top bar moves the permission check to a later pass of the main thread
        // queue, instead of running it inside the ad callback.
        topbar.post(() -> checkPermissionAndPick(this));
    }

    /**
     * Reads the pending step once and hands its launch to PermissionHelper as a callback. It then
     * resets the step to -1 at once, so an ad that later finishes without a new click does nothing
     * here. Any value other than 0 or 1 requests nothing.
     */
    private final void checkPermissionAndPick() {
        int permissionType = pendingAction;
        if (permissionType == 0) {
            PermissionHelper
                    .requestPermissions(currentActivity, () -> launchPicker(this),
                            "android.permission.MANAGE_EXTERNAL_STORAGE");
        } else if (permissionType == 1) {
            PermissionHelper.requestPermissions(currentActivity, () -> openFileChecker(this),
                    "android.permission.MANAGE_EXTERNAL_STORAGE");
        }
        pendingAction = -1;
    }

    private static final void checkPermissionAndPick(AddsjActivity activity) {
        activity.checkPermissionAndPick();
    }

    private static final void launchPicker(AddsjActivity activity) {
        ActivityResultLauncher<w> launcher = activity.pickMediaLauncher;
        if (launcher == null) {
            return;
        }
        // A fresh selection is built and set up on every launch; its result arrives in
        // onCoverPicked.
        w selection = new w();
        selection.q();
        selection.r(1);
        launcher.launch(selection);
    }

    private static final void openFileChecker(AddsjActivity activity) {
        ActivityResultLauncher<Intent> launcher = activity.checkFileLauncher;
        if (launcher == null) {
            return;
        }
        // CheckFileActivity is started for a result, which comes back in onFileChecked carrying
        // "title" and "path" extras.
        launcher.launch(new Intent(activity.currentActivity,
                CheckFileActivity.class));
    }

    private static final void onCancelClick(AddsjActivity activity, View view) {
        activity.finish();
    }

    private static final void onPickCoverClick(AddsjActivity activity, View view) {
        // Set before showAd so that onAdFinished knows to run the cover step.
        activity.pendingAction = 0;
        activity.showAd();
    }

    private static final void onCoverPicked(AddsjActivity activity, x result) {
        // The first entry of result.c() is used only when result.d() holds. Its h() value loads
        // the preview through Glide and also becomes the book's imagepath, which onSaveClick
        // requires.
        if (result.d()) {
            Glide.with(activity.currentActivity).load(result.c()
                    .get(0).h()).into((ImageView) activity.findViewCached(ViewIds.coverImage));
            activity.book.imagepath = result.c().get(0).h();
        }
    }

    private static final void onFileChecked(AddsjActivity activity, ActivityResult result) {
        // Any code but RESULT_OK, such as backing out, keeps the previously chosen file.
        if (result.getResultCode() == Activity.RESULT_OK) {
            TextView textView = (TextView) activity.findViewCached(ViewIds.fileText);
            Intent data = result.getData();
            // A RESULT_OK with no data intent clears both the label and the stored path, so a
            // later save stops at the empty book check.
            textView.setText(data == null ? null : data.getStringExtra("title"));
            activity.book.path = data != null ? data.getStringExtra("path") : null;
        }
    }

    private static final void onPickFileClick(AddsjActivity activity, View view) {
        activity.pendingAction = 1;
        activity.showAd();
    }

    /**
     * Validates in a fixed order: name, file path, cover path, intro. It stops at the first empty
     * one and shows that field's own toast. Only then are the fields copied, with num and tatol
     * both starting at 0, and the model saved. The "type" extra is not checked and is null if the
     * screen was started without it.
     */
    private static final void onSaveClick(AddsjActivity activity, View view) {
        CharSequence title = ((EditText) activity.findViewCached(ViewIds.bookNameInput)).getText();
        if (title == null || title.length() == 0) {
            Toast toast = Toast.makeText(activity, "书籍名称不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        CharSequence book = activity.book.path;
        if (book == null || book.length() == 0) {
            Toast toast = Toast.makeText(activity, "书籍不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        CharSequence cover = activity.book.imagepath;
        if (cover == null || cover.length() == 0) {
            Toast toast = Toast.makeText(activity, "书籍封面不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        CharSequence desc = ((EditText) activity.findViewCached(ViewIds.bookIntroInput)).getText();
        if (desc == null || desc.length() == 0) {
            Toast toast = Toast.makeText(activity, "书籍简介不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        activity.book.name = ((EditText) activity.findViewCached(ViewIds.bookNameInput)).getText().toString();
        activity.book.num = 0;
        activity.book.tatol = 0;
        activity.book.jj = ((EditText) activity.findViewCached(ViewIds.bookIntroInput)).getText().toString();
        activity.book.type = activity.getIntent().getStringExtra("type");
        activity.book.save();
        activity.finish();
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

    /**
     * The companion launcher.
     */
    public static final class Launcher {


        private Launcher() {
        }

        /**
         * Puts the given type under the "type" extra, which onSaveClick copies into the saved
         * book.
         */
        public final void start(Context context, String type) {
            AnkoInternals.internalStartActivity(context, AddsjActivity.class, new Pair[]{TuplesKt.to("type", type)});
        }
    }
}
