/*
 * Shows one book's cover, name, type and description with its chapter list, and sends most edit
 * buttons through an ad before opening the matching screen. Those click handlers store an action
 * code (and, for chapter taps, the row) and call showAd. onAdFinished then posts dispatchAction,
 * which reads those fields to start the book editor or the chapter editor. The book id and
 * chapters are reread from the intent and database on every onResume, so changes made in the
 * opened screens show up on return. Adding a chapter to an existing book skips the ad and opens a
 * name dialog whose save listener reloads the list.
 */
package tai.oneday.reader.activty;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jihe.oneday.reader.R;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import tai.oneday.reader.ViewIds;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.adapter.ZjAdapter;
import tai.oneday.reader.entity.ZjModel;
import tai.oneday.reader.entity.ZpModel;

public final class EditActivity extends AdActivity {
   /**
    * Read from the intent's id extra by loadChapters. It is 0 when the extra is absent, and a
    * negative value is treated as having no book yet.
    */
   private long bookId;

   /**
    * Views cached by resource id, so repeated findViewCached calls skip findViewById.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   private ZjAdapter chapterAdapter = new ZjAdapter();

   /**
    * Action codes: 0 and 1 edit the book, 2 opens the selected chapter, 3 adds a book only when
    * none exists yet.
    */
   private int action = -1;

   /**
    * Adapter position of the tapped chapter; dispatchAction reads it for action 2.
    */
   private int selectedChapter = -1;

   /**
    * Static starter that puts the book id in the id extra that loadChapters reads.
    */
   public static final EditActivity.Launcher Companion = new EditActivity.Launcher();

   /**
    * Returns the cached view for resId, or else looks it up and caches it only when found. A
    * missing id returns null and is looked up again on the next call.
    */
   public View findViewCached(int resId) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(resId);
      View found;
      if (view == null) {
         found = this.findViewById(resId);
         if (found != null) {
            cache.put(resId, found);
            view = found;
         } else {
            view = null;
         }
      }

      return view;
   }

   public final long getBookId() {
      return this.bookId;
   }

   /**
    * Static entry point that lets SaveChapterListener refresh this screen after saving, since
    * loadChapters is private.
    */
   public static final void reloadChapters(EditActivity activity) {
      activity.loadChapters();
   }

   private final void loadChapters() {
      this.bookId = this.getIntent().getLongExtra("id", 0L);
      // Ids below 0 skip loading and leave the views and list as they were.
      if (this.bookId > -1L) {
         ZpModel bookModel = LitePal.find(ZpModel.class, this.bookId);
         // Chapters are those rows whose zpid column equals this book's id, passed as a string
         // argument.
         List<ZjModel> chapters = LitePal.where("zpid = ?", String.valueOf(this.bookId)).find(ZjModel.class);
         Glide.with(this.currentActivity).load(bookModel.getPath()).into((ImageView)this.findViewCached(ViewIds.coverImage));
         TextView nameView = (TextView)this.findViewCached(ViewIds.bookName);
         nameView.setText(bookModel.getName());
         ((TextView)this.findViewCached(ViewIds.bookType)).setText(bookModel.getType());
         ((TextView)this.findViewCached(ViewIds.bookIntro)).setText(bookModel.getJanjie());
         this.chapterAdapter.setList(chapters);
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      // Reloading here, and not once in initViews, refreshes the screen after returning from the
      // book or chapter editor.
      this.loadChapters();
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_edit;
   }

   @Override
   protected void initViews() {
      ((QMUIAlphaImageButton)this.findViewCached(ViewIds.closeButton)).setOnClickListener(view -> onCloseClick(this, view));
      ((TextView)this.findViewCached(ViewIds.addButton)).setOnClickListener(view -> onAddClick(this, view));
      ((QMUIAlphaTextView)this.findViewCached(ViewIds.titleButton)).setOnClickListener(view -> onTitleClick(this, view));
      ((QMUIAlphaTextView)this.findViewCached(ViewIds.contentButton)).setOnClickListener(view -> onContentClick(this, view));
      ((ImageView)this.findViewCached(ViewIds.coverImage)).setOnClickListener(view -> onAddChapterClick(this, view));
      RecyclerView listView = (RecyclerView)this.findViewCached(ViewIds.chapterList);
      listView.setLayoutManager(new LinearLayoutManager(this.currentActivity));
      ((RecyclerView)this.findViewCached(ViewIds.chapterList)).setAdapter(this.chapterAdapter);
      this.chapterAdapter.setOnItemClickListener((adapter, view, position) -> onChapterItemClick(this, adapter, view, position));
      this.maybeShowBannerAd((FrameLayout)this.findViewCached(ViewIds.bannerView), (FrameLayout)this.findViewCached(ViewIds.bannerView2));
   }

   // Runs the action that was chosen before the ad was shown.
   private static final void dispatchAction(final EditActivity activity) {
      // Action 3 does nothing once a book exists.
      switch (activity.action) {
         // Example: with bookId 5, actions 0 and 1 start AddxsActivity with id 5. With bookId -1
         // they start it with no extras.
         case 0:
         case 1:
            if (activity.bookId < 0L) {
               AnkoInternals.internalStartActivity(activity, AddxsActivity.class, new Pair[0]);
            } else {
               AnkoInternals.internalStartActivity(activity, AddxsActivity.class, new Pair[]{TuplesKt.to("id", activity.bookId)});
            }
            break;
         case 2:
            // Takes the chapter at the stored adapter position and passes its database id to
            // EditzjActivity.
            AnkoInternals.internalStartActivity(activity, EditzjActivity.class, new Pair[]{TuplesKt.to("id", activity.chapterAdapter.getItem(activity.selectedChapter).getId())});
            break;
         case 3:
            if (activity.bookId < 0L) {
               AnkoInternals.internalStartActivity(activity, AddxsActivity.class, new Pair[0]);
               return;
            }
      }

   }

   private static final void onCloseClick(final EditActivity activity, View view) {
      activity.finish();
   }

   private static final void onAddClick(final EditActivity activity, View view) {
      // With no book, the button goes through the ad to AddxsActivity. With a book, it opens the
      // chapter-name dialog directly, with no ad.
      if (activity.bookId < 0L) {
         activity.action = 3;
         activity.showAd();
      } else {
         activity.showAddDialog();
      }

   }

   private static final void onTitleClick(final EditActivity activity, View view) {
      activity.action = 0;
      activity.showAd();
   }

   private static final void onContentClick(final EditActivity activity, View view) {
      activity.action = 1;
      activity.showAd();
   }

   private static final void onAddChapterClick(final EditActivity activity, View view) {
      activity.action = 3;
      activity.showAd();
   }

   private static final void onChapterItemClick(final EditActivity activity, BaseQuickAdapter adapter, View view, int position) {
      activity.action = 2;
      activity.selectedChapter = position;
      activity.showAd();
   }

   /**
    * Posting to the list runs dispatchAction on a later UI-thread turn, after the ad callback has
    * returned.
    */
   @Override
   protected void onAdFinished() {
      super.onAdFinished();
      ((RecyclerView)this.findViewCached(ViewIds.chapterList)).post(() -> dispatchAction(this));
   }

   /**
    * Builds a single-line text dialog. Cancel only closes it, while OK gets this builder so
    * SaveChapterListener can read the typed name.
    */
   private final void showAddDialog() {
      QMUIDialog.EditTextDialogBuilder dialogBuilder = new QMUIDialog.EditTextDialogBuilder(this.currentActivity);
      dialogBuilder.setTitle("章节名称");
      dialogBuilder.setPlaceholder("在此输入章节名称");
      dialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
      dialogBuilder.addAction("取消", new CancelListener());
      dialogBuilder.addAction("确定", new SaveChapterListener(dialogBuilder, this));
      dialogBuilder.show();
   }

   public static final class Launcher {
      private Launcher() {
      }

      public final void start(Context context, long bookId) {
         AnkoInternals.internalStartActivity(context, EditActivity.class, new Pair[]{TuplesKt.to("id", bookId)});
      }
   }
}
