/*
 * Drives the reader app's screens under Robolectric: adding a work from the works tab and opening
 * it, the form's validation and its save behind an ad dialog, the work screen adding numbered
 * chapters and editing them and the work, the monthly reading record feeding the statistics chart,
 * and the chart bar's drawing. Before each test, the default event bus and the static ad settings
 * are reset, because they outlive a single test. Each test acts by clicking views and running the
 * main looper until idle. It checks its results in the LitePal tables and in the toasts, dialogs
 * and started intents that Robolectric records. Private helpers search view trees by predicate,
 * type into fields, pick values from dialog wheels and read private fields by reflection.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;

import jihe.oneday.reader.R;
import tai.oneday.reader.activty.AddjlActivity;
import tai.oneday.reader.activty.AddxsActivity;
import tai.oneday.reader.activty.EditActivity;
import tai.oneday.reader.activty.EditzjActivity;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.entity.DstjModel;
import tai.oneday.reader.entity.ZjModel;
import tai.oneday.reader.entity.ZpModel;
import tai.oneday.reader.fragment.Tab1Fragment;
import tai.oneday.reader.view.PColumn;

/** The works tab, the work screen with its chapters, and the monthly record in the statistics. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    @Before
    public void setUp() throws Exception {
        // Screens left over from earlier tests in this sandbox must not hear this test's ad events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Clearing the static field makes the next default-bus lookup build a fresh bus, which
        // drops the subscribers of earlier screens.
        bus.setAccessible(true);
        bus.set(null, null);
        // Every test starts with ads blocked, ad style 0, no pending ad class and the prompt on;
        // only the ad-style test changes the first two.
        AdConfig.adsBlocked = true;
        AdConfig.adsEnabled = true;
        AdConfig.adStyle = 0;
        AdActivity.pendingAdClass = null;
        AdActivity.adPromptEnabled = true;
    }

    /** The add tile opens the form, which saves a work with its picked cover; the work's tile opens its screen. */
    @Test
    public void worksTabAddsWorkAndOpensIt() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.qib2).performClick();
        idle();
        // The works tab's view is fetched after the qib2 click, so that click must come first.
        RecyclerView works = tab1(main.get()).findViewById(R.id.rv1);
        // Child 0 is the add tile; the saved work appears later as child 1.
        works.getChildAt(0).performClick();
        idle();
        // The form is built from the intent the main screen started, so it gets the same extras a
        // real launch would.
        AddxsActivity form = Robolectric.buildActivity(AddxsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        type(form, R.id.primaryInput, "长河");
        type(form, R.id.secondaryInput, "武侠");
        type(form, R.id.introInput, "一段简介");
        ShadowEnvironment.addExternalDir("sdcard"); // a device has shared storage; the host starts with none
        // The cover button starts an activity for a result; the test answers it below.
        form.findViewById(R.id.coverButton).performClick();
        idle();
        // A real file in the cache dir gives the returned Uri something to point at.
        File cover = new File(form.getCacheDir(), "cover.png");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        // Answers the picker as if it had returned this file, so the form keeps its path as the
        // cover.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        form.findViewById(R.id.confirmButton).performClick();
        idle();
        List<ZpModel> saved = LitePal.findAll(ZpModel.class);
        assertEquals(1, saved.size());
        ZpModel work = saved.get(0);
        assertEquals("长河|武侠|一段简介|" + cover.getPath(),
                work.getName() + "|" + work.getType() + "|" + work.getJanjie() + "|" + work.getPath());
        assertTrue(form.isFinishing());

        // The list is reloaded on resume, after which it holds the add tile and the new work,
        // hence the count of 2.
        main.pause().resume();
        idle();
        assertEquals(2, works.getAdapter().getItemCount());
        works.getChildAt(1).performClick();
        idle();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), open.getComponent().getClassName());
        // The extra carries the work's database id, which the work screen uses to load the work.
        assertEquals(work.getId(), open.getLongExtra("id", -1));
    }

    /** The form refuses each empty field with its own toast, and with ad style 2 saves once the ad has closed. */
    @Test
    public void addWorkRefusesEachEmptyFieldAndSavesAfterTheAd() throws Exception {
        ZpModel work = work("长河");
        // Passing an existing id makes the form edit that work rather than create one.
        ActivityController<AddxsActivity> controller = Robolectric.buildActivity(AddxsActivity.class,
                new Intent().putExtra("id", work.getId())).setup();
        AddxsActivity form = controller.get();
        // Each row pairs a field id with the toast expected when only that field is empty.
        Object[][] gaps = {{R.id.primaryInput, "书籍名称不能为空"}, {R.id.introInput, "书籍简介不能为空"},
                {R.id.secondaryInput, "书籍分类不能为空"}};
        // Each pass empties one field and restores it afterwards, so each click fails on that
        // field alone.
        for (Object[] gap : gaps) {
            EditText field = form.findViewById((Integer) gap[0]);
            String kept = field.getText().toString();
            field.setText("");
            form.findViewById(R.id.confirmButton).performClick();
            idle();
            assertEquals(gap[1], ShadowToast.getTextOfLatestToast());
            field.setText(kept);
        }
        // None of the refused clicks changed the stored work.
        assertEquals("长河", LitePal.find(ZpModel.class, work.getId()).getName());
        assertFalse(form.isFinishing());

        // With ads unblocked and style 2, confirm goes through an ad dialog before the save.
        AdConfig.adsBlocked = false;
        AdConfig.adStyle = 2;
        type(form, R.id.primaryInput, "长河二");
        form.findViewById(R.id.confirmButton).performClick();
        idle();
        // The form may already be finishing here; it is then destroyed, and the save must still
        // land after the dialog.
        if (form.isFinishing()) {
            controller.pause().stop().destroy(); // as Android does with a finished screen
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The rename may land after the click returns, so the test waits for it before asserting.
        Host.waitFor(() -> "长河二".equals(LitePal.find(ZpModel.class, work.getId()).getName()));
        assertEquals("长河二", LitePal.find(ZpModel.class, work.getId()).getName());
        // Still one row: editing updates the work in place.
        assertEquals(1, LitePal.count(ZpModel.class));
        assertTrue(form.isFinishing());

        // This form has no id and no picked cover, so a name alone is refused with the cover
        // toast.
        AddxsActivity blank = Robolectric.buildActivity(AddxsActivity.class).setup().get();
        type(blank, R.id.primaryInput, "长河");
        blank.findViewById(R.id.confirmButton).performClick();
        assertEquals("书籍封面不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Chapters are numbered after the work's last one (empty names refused), open in the editor, and the work is edited. */
    @Test
    public void workScreenNumbersChaptersAndEditsThem() {
        ZpModel work = work("长河");
        // A chapter numbered 5 on another work's id; if numbering counted it, the first new
        // chapter here would be 6 instead of 1.
        ZjModel otherWork = new ZjModel("序", 5);
        otherWork.setZpid(work.getId() + 1);
        otherWork.save();
        EditActivity screen = Robolectric.buildActivity(EditActivity.class,
                new Intent().putExtra("id", work.getId())).setup().get();
        assertEquals("长河|武侠|一段简介", text(screen, R.id.bookName) + "|" + text(screen, R.id.bookType)
                + "|" + text(screen, R.id.bookIntro));
        for (String name : new String[]{"开端", "风起"}) {
            // Each pass first confirms with an empty name, which toasts and keeps the dialog open,
            // then types the name and confirms again.
            screen.findViewById(R.id.addButton).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The confirm button has no id to find it by, so it is matched by its text in the
            // dialog's view tree.
            View ok = find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText()));
            ok.performClick();
            assertEquals("请填入章节名称", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(name);
            ok.performClick();
            assertFalse(dialog.isShowing());
        }
        // Filtering by this work's id leaves out the other work's chapter.
        List<ZjModel> chapters = LitePal.where("zpid = ?", "" + work.getId()).find(ZjModel.class);
        assertEquals("开端1风起2", chapters.get(0).getZjname() + chapters.get(0).getZjnum()
                + chapters.get(1).getZjname() + chapters.get(1).getZjnum());
        idle();

        ((RecyclerView) screen.findViewById(R.id.chapterList)).getChildAt(1).performClick();
        idle();
        EditzjActivity editor = Robolectric.buildActivity(EditzjActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Chapter number 2 is shown in Chinese numerals.
        assertEquals("第二章", text(editor, R.id.chapterNumber));
        assertEquals("风起", text(editor, R.id.chapterName));
        type(editor, R.id.chapterName, "风起时");
        type(editor, R.id.chapterContent, "正文");
        editor.findViewById(R.id.saveButton).performClick();
        idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ZjModel edited = LitePal.find(ZjModel.class, chapters.get(1).getId());
        assertEquals("风起时|正文", edited.getZjname() + "|" + edited.getZjcontent());

        // The content button starts a screen carrying the same work id.
        screen.findViewById(R.id.contentButton).performClick();
        idle();
        assertEquals(work.getId(), shadowOf(screen).getNextStartedActivity().getLongExtra("id", -1));
        screen.findViewById(R.id.titleButton).performClick();
        idle();
        // The title button opens the add form with the work's current values filled in.
        AddxsActivity form = Robolectric.buildActivity(AddxsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("长河", text(form, R.id.primaryInput));
        type(form, R.id.primaryInput, "长河二");
        form.findViewById(R.id.confirmButton).performClick();
        idle();
        assertEquals("长河二", LitePal.find(ZpModel.class, work.getId()).getName());
        // Saving from this form also updates the work in place.
        assertEquals(1, LitePal.count(ZpModel.class));
    }

    /** Both pickers must be used; the record replaces its month's row and the chart's bars and scale follow. */
    @Test
    public void monthlyRecordIsSavedAndCharted() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.qib2).performClick();
        idle();
        View tab = tab1(main.get());
        ((RecyclerView) tab.findViewById(R.id.rv)).getChildAt(1).performClick();
        idle();
        tab = tab.findViewById(R.id.cltj);
        assertEquals(View.VISIBLE, tab.getVisibility());
        // With no record saved yet, the tv2 label is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tv2).getVisibility());
        tab.findViewById(R.id.bg).performClick();
        idle();
        AddjlActivity record = Robolectric.buildActivity(AddjlActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // With neither wheel used, confirm is refused.
        record.findViewById(R.id.confirmButton).performClick();
        assertEquals("月份和读书数量均不能为空", ShadowToast.getTextOfLatestToast());
        // The count wheel alone is still refused; both wheels must be used.
        pick(record, R.id.secondaryInput, 50);
        record.findViewById(R.id.confirmButton).performClick();
        assertEquals("月份和读书数量均不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(record.isFinishing());
        // Wheel position 2 shows month 3, while count position 50 shows 50.
        pick(record, R.id.primaryInput, 2);
        assertEquals("3|50", text(record, R.id.primaryInput) + "|" + text(record, R.id.secondaryInput));
        record.findViewById(R.id.confirmButton).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(record.isFinishing());
        // Twelve rows after one save, and month 3's row holds 50, so the record filled its month's
        // row instead of adding a row.
        assertEquals(12, LitePal.count(DstjModel.class));
        assertEquals(50, LitePal.where("mouth = ?", "3").findFirst(DstjModel.class).num);

        // Resuming reloads the chart from the table.
        main.pause().resume();
        idle();
        String labels = "";
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4}) {
            // Hidden labels are marked so that a visibility change fails the expected string.
            labels += text(tab, id) + (tab.findViewById(id).getVisibility() == View.VISIBLE ? " " : "(hidden) ");
        }
        // With 50 as the only value, the scale top is 60, and all four labels are visible.
        assertEquals("60 45 36 24 ", labels);
        // Month 3's bar aims at 50 of 60, while month 4 has no value and aims at 0 on the same
        // scale.
        assertEquals("50/60 0/60", bar(tab, R.id.column_3) + " " + bar(tab, R.id.column_4));
    }

    /** A bar at the scale top still leaves room for its number inside the view. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics
    public void tallestBarDrawsItsNumberInsideTheView() {
        PColumn column = new PColumn(Robolectric.buildActivity(Activity.class).get());
        // A 40 by 400 view, matching the bitmap below.
        column.layout(0, 0, 40, 400);
        // Value equal to the maximum, so the bar reaches the top of the scale.
        column.setValue(2, 2);
        float[] textTop = new float[1];
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Ascent is negative, so baseline plus ascent gives the top of the drawn text.
                textTop[0] = y + paint.ascent();
            }
        };
        // Draws three frames and keeps the text position from the last one.
        for (int frame = 0; frame < 3; frame++) column.draw(canvas);
        // A top below 0 would put the number above the view, where it would be cut off.
        assertTrue("number drawn from y " + textTop[0], textTop[0] >= 0);
    }

    /**
     * Saves a work with a fixed type, intro and cover path, so tests can compare against those
     * values.
     */
    private static ZpModel work(String name) {
        ZpModel work = new ZpModel();
        work.setName(name);
        work.setType("武侠");
        work.setJanjie("一段简介");
        work.setPath("/sdcard/cover.png");
        work.save();
        return work;
    }

    private static View tab1(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Tab1Fragment) return fragment.getView();
        }
        // Fails the test when no works-tab fragment is attached.
        throw new AssertionError("no works tab");
    }

    /** Opens the picker behind the field, turns its wheel to the position and confirms. */
    private static void pick(Activity activity, int field, int position) {
        // The field opens a dialog; the latest dialog is taken to be that picker.
        activity.findViewById(field).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, v -> v instanceof NumberPicker)).setValue(position);
        find(picker, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
    }

    private static String bar(View tab, int id) throws Exception {
        View column = tab.findViewById(id);
        // Reads the bar's private target and maximum by reflection, formatted as target/max.
        return field(column, "targetValue") + "/" + field(column, "maxValue");
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // would not be found here.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Depth-first and parent before children; returns the first match in that order, or null.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Searches from the decor view, so views inside the whole window are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, including clicks that post work and
        // callbacks posted by the ad classes.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
