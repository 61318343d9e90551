package tai.oneday.reader.activty;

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
import com.quexin.pickmedialib.s;
import com.quexin.pickmedialib.v;
import com.quexin.pickmedialib.w;
import com.quexin.pickmedialib.x;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.LinkedHashMap;
import java.util.Map;

import jihe.oneday.reader.R;

import tai.oneday.reader.ViewIds;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.entity.SjModel;
import tai.oneday.reader.helper.PermissionHelper;

/**
 * Form for adding a book with a name, file, cover and intro. Its type comes from the launching
 * intent's "type" extra.
 */
public final class AddsjActivity extends AdActivity {
    public static final Launcher Companion = new Launcher(null);

    private ActivityResultLauncher<w> pickMediaLauncher;
    private ActivityResultLauncher<Intent> checkFileLauncher;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private SjModel book = new SjModel();
    /**
     * The pending step is -1 for none, 0 to pick a cover and 1 to pick a file. It is set before
     * showAd and consumed when the ad finishes.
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
        topbar.addLeftBackImageButton().setOnClickListener(view -> onCancelClick((AddsjActivity) (Object) this, view));
        ImageView ivCover = (ImageView) findViewCached(ViewIds.coverImage);
        ivCover.setOnClickListener(view -> onPickCoverClick((AddsjActivity) (Object) this,
                view));
        // Both result launchers are registered in initViews, during creation, because
        // registerForActivityResult must be called before the activity is started.
        pickMediaLauncher = registerForActivityResult(new v(), result -> {
            onCoverPicked((AddsjActivity) (Object) this, result);
        });
        checkFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    onFileChecked((AddsjActivity) (Object) this, result);
                });
        TextView tvFile = (TextView) findViewCached(ViewIds.fileText);
        tvFile.setOnClickListener(view -> onPickFileClick((AddsjActivity) (Object) this,
                view));
        QMUIAlphaImageButton ivSave = (QMUIAlphaImageButton) findViewCached(ViewIds.saveButton);
        ivSave.setOnClickListener(view -> onSaveClick((AddsjActivity) (Object) this, view));
    }

    /**
     * After the ad ends, the pending step runs on a later UI pass via post.
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        QMUITopBarLayout topbar = (QMUITopBarLayout) findViewCached(ViewIds.topBar);
        topbar.post(() -> checkPermissionAndPick((AddsjActivity) (Object) this));
    }

    /**
     * Either step first requests MANAGE_EXTERNAL_STORAGE, and the picker opens only from the
     * permission callback.
     */
    private final void checkPermissionAndPick() {
        int permissionType = pendingAction;
        if (permissionType == 0) {
            PermissionHelper
                    .requestPermissions(currentActivity, () -> launchPicker((AddsjActivity) (Object) this),
                            "android.permission.MANAGE_EXTERNAL_STORAGE");
        } else if (permissionType == 1) {
            PermissionHelper.requestPermissions(currentActivity, () -> openFileChecker((AddsjActivity) (Object) this),
                    "android.permission.MANAGE_EXTERNAL_STORAGE");
        }
        // Reset so that a later ad with no preceding click triggers nothing.
        pendingAction = -1;
    }

    private static final void checkPermissionAndPick(AddsjActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.checkPermissionAndPick();
    }

    private static final void launchPicker(AddsjActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActivityResultLauncher<w> launcher = this$0.pickMediaLauncher;
        // The launcher is null only if initViews has not run yet.
        if (launcher == null) {
            return;
        }
        w selection = new w();
        selection.q();
        selection.r(1);
        launcher.launch(selection);
    }

    private static final void openFileChecker(AddsjActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActivityResultLauncher<Intent> launcher = this$0.checkFileLauncher;
        if (launcher == null) {
            return;
        }
        launcher.launch(new Intent(this$0.currentActivity,
                CheckFileActivity.class));
    }

    private static final void onCancelClick(AddsjActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    private static final void onPickCoverClick(AddsjActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.pendingAction = 0;
        this$0.showAd();
    }

    private static final void onCoverPicked(AddsjActivity this$0, x result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only when d() holds. The first item's h() is used both for the preview and for the
        // stored image path.
        if (result.d()) {
            Glide.with(this$0.currentActivity).load(((s) result.c()
                    .get(0)).h()).into((ImageView) this$0.findViewCached(ViewIds.coverImage));
            this$0.book.imagepath = ((s) result.c().get(0)).h();
        }
    }

    private static final void onFileChecked(AddsjActivity this$0, ActivityResult it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // -1 is RESULT_OK. Any other code, such as backing out, keeps the previously chosen file.
        if (it.getResultCode() == -1) {
            TextView textView = (TextView) this$0.findViewCached(ViewIds.fileText);
            Intent data = it.getData();
            // The title and path both come from extras set by CheckFileActivity. If no data is
            // returned, both become null.
            textView.setText(data == null ? null : data.getStringExtra("title"));
            SjModel sjModel = this$0.book;
            Intent resultData = it.getData();
            sjModel.path = resultData != null ? resultData.getStringExtra("path") : null;
        }
    }

    private static final void onPickFileClick(AddsjActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.pendingAction = 1;
        this$0.showAd();
    }

    /**
     * Checks run in order: name, file, cover, intro. The first failure shows a toast and stops the
     * save.
     */
    private static final void onSaveClick(AddsjActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CharSequence title = ((EditText) this$0.findViewCached(ViewIds.bookNameInput)).getText();
        if (title == null || title.length() == 0) {
            Toast toast = Toast.makeText(this$0, "书籍名称不能为空", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
            return;
        }
        CharSequence book = this$0.book.path;
        if (book == null || book.length() == 0) {
            Toast toast = Toast.makeText(this$0, "书籍不能为空", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
            return;
        }
        CharSequence cover = this$0.book.imagepath;
        if (cover == null || cover.length() == 0) {
            Toast toast = Toast.makeText(this$0, "书籍封面不能为空", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
            return;
        }
        CharSequence desc = ((EditText) this$0.findViewCached(ViewIds.bookIntroInput)).getText();
        if (desc == null || desc.length() == 0) {
            Toast toast = Toast.makeText(this$0, "书籍简介不能为空", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
            return;
        }
        this$0.book.name = ((EditText) this$0.findViewCached(ViewIds.bookNameInput)).getText().toString();
        // A new book starts with num and tatol at zero.
        this$0.book.num = 0;
        this$0.book.tatol = 0;
        this$0.book.jj = ((EditText) this$0.findViewCached(ViewIds.bookIntroInput)).getText().toString();
        // This is null if the screen was started without a "type" extra. Launcher always supplies
        // one.
        this$0.book.type = this$0.getIntent().getStringExtra("type");
        this$0.book.save();
        this$0.finish();
    }

    public View findViewCached(int viewId) {
        Map<Integer, View> map = this.viewCache;
        View givenView = map.get(viewId);
        if (givenView == null) {
            givenView = findViewById(viewId);


            if (givenView == null) {
                return null;
            }

            map.put(viewId, givenView);
        }
        return givenView;
    }

    /**
     * The companion launcher. The marker argument is ignored and only selects this constructor.
     */
    public static final class Launcher {


        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, String type) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(type, "type");
            // Starts AddsjActivity with the given type as the "type" extra.
            AnkoInternals.internalStartActivity(context, AddsjActivity.class, new Pair[]{TuplesKt.to("type", type)});
        }
    }
}
