/*
 * Robolectric tests for MainActivity's bookshelf tab, the add-book form AddsjActivity, the txt
 * file picker CheckFileActivity and the page reader TurnBookActivity. Books are SjModel rows saved
 * through LitePal before the screens are built, and results are read back from the same database.
 * The add-book test walks the form's checks in order (name, file, cover, intro) and feeds the
 * picker and gallery results through the shadow activity. The reader test taps the right and left
 * parts of the page and reads the saved page number and page count back from the row.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import jihe.oneday.reader.R;
import tai.oneday.reader.activty.AddsjActivity;
import tai.oneday.reader.activty.CheckFileActivity;
import tai.oneday.reader.activty.TurnBookActivity;
import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.entity.DocumentModel;
import tai.oneday.reader.entity.SjModel;

/** The bookshelf, adding a book (file picker, cover), and the reader. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {

    @Before
    public void setUp() {
        // adsBlocked makes gated actions run at once, as AdGateTest shows for settings.
        AdConfig.adsBlocked = true;
        // Adds an external storage directory named sdcard to the shadow environment before any
        // screen looks at storage.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Saves a book row at once; type is the shelf index as a string, so "0" and "1" put books on
     * the first two shelves.
     */
    private static SjModel book(String name, String type, String path) {
        SjModel m = new SjModel();
        m.name = name;
        m.type = type;
        m.path = path;
        m.save();
        return m;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper before the click so the holder is bound, and after it so the click's work
     * is done.
     */
    private static void tap(RecyclerView rv, int position) {
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void shelvesAddBookAndOpenIt() throws Exception {
        book("Shelf0", "0", "/a.txt");
        book("Shelf1", "1", "/b.txt");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // qib5 opens the bookshelf tab, whose shelf row is rv and book list is rv1.
        main.get().findViewById(R.id.qib5).performClick();
        idle();
        RecyclerView tabs = main.get().findViewById(R.id.rv);
        RecyclerView books = main.get().findViewById(R.id.rv1);
        // The first shelf is highlighted and listed: the add tile, then its one book.
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv2).getVisibility());
        // The adapter's data list is kept and read again after switching shelves, which works only
        // because the adapter refills that same list.
        List<?> shown = ((BaseQuickAdapter<?, ?>) books.getAdapter()).getData();
        assertEquals(2, shown.size());
        assertEquals("Shelf0", ((SjModel) shown.get(1)).name);

        tap(tabs, 1);
        assertEquals("Shelf1", ((SjModel) shown.get(1)).name);
        // Position 0 on every shelf is the add tile, and it opens AddsjActivity.
        tap(books, 0);
        Intent add = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AddsjActivity.class.getName(), add.getComponent().getClassName());

        AddsjActivity form = Robolectric.buildActivity(AddsjActivity.class, add).setup().get();
        View save = form.findViewById(R.id.saveButton);
        // Each save reports the first missing field, in the order name, file, cover, intro.
        save.performClick();
        assertEquals("书籍名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.bookNameInput)).setText("New book");
        save.performClick();
        assertEquals("书籍不能为空", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.fileText).performClick();
        idle();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CheckFileActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer is returned as title and path extras, the same shape
        // CheckFileActivity itself returns.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("title", "new.txt").putExtra("path", "/sdcard/new.txt"));
        save.performClick();
        assertEquals("书籍封面不能为空", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.coverImage).performClick();
        idle();
        Intent media = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("image/*", media.getType());
        // The gallery answer is a file URI; the saved imagepath is its path without the scheme.
        shadowOf(form).receiveResult(media, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/c.png")));
        save.performClick();
        assertEquals("书籍简介不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.bookIntroInput)).setText("Intro");
        save.performClick();
        assertTrue(form.isFinishing());

        SjModel saved = LitePal.where("name = ?", "New book").findFirst(SjModel.class);
        // The new book goes to the shelf selected when the add tile was tapped, index 1.
        assertEquals("1", saved.type);
        assertEquals("/sdcard/new.txt", saved.path);
        assertEquals("/sdcard/c.png", saved.imagepath);
        assertEquals("Intro", saved.jj);

        // Pausing and resuming MainActivity reloads the shelf, which now holds the add tile and
        // two books.
        main.pause().resume();
        shown = ((BaseQuickAdapter<?, ?>) books.getAdapter()).getData();
        assertEquals(3, shown.size());
        tap(books, 2);
        Intent read = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TurnBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("/sdcard/new.txt", read.getStringExtra("path"));
        // The reader is given the file path and the row id, so it can save its position back to
        // that row.
        assertEquals((long) saved.id, read.getLongExtra("id", 0));
    }

    @Test
    public void filePickerFindsTxtFilesAndReturnsOne() throws Exception {
        // A txt file two folders deep, a png and a txt at the root: the picker must list only the
        // two txt files and must search subfolders.
        File root = Environment.getExternalStorageDirectory();
        new File(root, "books/deep").mkdirs();
        Files.write(new File(root, "books/deep/tale.txt").toPath(), new byte[]{'x'});
        Files.write(new File(root, "books/cover.png").toPath(), new byte[]{'x'});
        Files.write(new File(root, "notes.txt").toPath(), new byte[]{'x'});
        CheckFileActivity picker = Robolectric.buildActivity(CheckFileActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The list fills after setup, so the test waits until both rows are there.
        Host.waitFor(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
        // Row order is not relied on; the row for tale.txt is found by its title.
        int tale = ((DocumentModel) adapter.getData().get(0)).getTitle().equals("tale.txt") ? 0 : 1;
        tap(list, tale);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("tale.txt", result.getStringExtra("title"));
        // The returned path is the full file path under the storage root.
        assertEquals(new File(root, "books/deep/tale.txt").getPath(), result.getStringExtra("path"));
    }

    @Test
    public void readerTurnsPagesAndSavesPosition() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "long.txt");
        StringBuilder text = new StringBuilder();
        // 400 lines give a file that spans more than two pages.
        for (int i = 0; i < 400; i++) {
            text.append("第").append(i).append("行 some words of the book\n");
        }
        Files.write(txt.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        SjModel m = book("Long", "0", txt.getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TurnBookActivity.start(main, m.name, m.path, m.id);
        TurnBookActivity reader = Robolectric.buildActivity(TurnBookActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        View page = reader.findViewById(R.id.nurReaderView);
        // Opening the book stores page 0 as num and the page count as tatol on the row.
        SjModel row = LitePal.find(SjModel.class, m.id);
        assertEquals(0, row.num);
        int pages = row.tatol;
        assertTrue(pages > 2);
        // A tap at three quarters of the width turns forward: two taps bring num to 2, and a tap
        // at one quarter goes back to 1 while tatol stays the same.
        touch(page, page.getWidth() * 0.75f);
        touch(page, page.getWidth() * 0.75f);
        assertEquals(2, LitePal.find(SjModel.class, m.id).num);
        touch(page, page.getWidth() * 0.25f);
        row = LitePal.find(SjModel.class, m.id);
        assertEquals(1, row.num);
        assertEquals(pages, row.tatol);
    }

    /**
     * Sends a down and an up at the same spot and time, at y 10, then drains the looper.
     */
    private static void touch(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }
}
