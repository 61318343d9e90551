/*
 * Edits one chapter's name and content, found by the intent's id extra, and saves them after an
 * ad. initViews fills the two text fields and a heading made of 第, the chapter number passed
 * through ChineseNumbers.toChinese, and 章. The save button only shows the ad. onAdFinished posts
 * saveChapter, which copies the field text into the model, saves it, shows a toast and finishes.
 */
package tai.oneday.reader.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import jihe.oneday.reader.R;

import org.litepal.LitePal;

import tai.oneday.reader.ViewIds;
import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.entity.ZjModel;
import tai.oneday.reader.helper.ChineseNumbers;

public final class EditzjActivity extends AdActivity {
   private ZjModel chapter;

   /**
    * Views cached by resource id, so repeated findViewCached calls skip findViewById.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Returns the cached view, or else looks it up and caches it only when found, so a missing id
    * returns null and is retried next time.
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

   @Override
   protected int getLayoutId() {
      return R.layout.activity_editzj;
   }

   @Override
   protected void initViews() {
      ((QMUIAlphaImageButton)this.findViewCached(ViewIds.closeButton)).setOnClickListener(view -> onBackClick(this, view));
      ((QMUIVerticalTextView)this.findViewCached(ViewIds.saveButton)).setOnClickListener(view -> onSaveClick(this, view));
      // A missing extra looks up id 0. When nothing is found, chapter stays null and the ternaries
      // below set no text in the fields.
      ZjModel found = LitePal.find(ZjModel.class, this.getIntent().getLongExtra("id", 0L));
      this.chapter = found;
      ((EditText)this.findViewCached(ViewIds.chapterName)).setText(found != null ? found.getZjname() : null);
      ((EditText)this.findViewCached(ViewIds.chapterContent)).setText(this.chapter != null ? this.chapter.getZjcontent() : null);
      TextView numberView = (TextView)this.findViewCached(ViewIds.chapterNumber);
      StringBuilder builder = new StringBuilder().append('第');
      ZjModel current = this.chapter;
      numberView.setText(builder.append(current != null ? ChineseNumbers.toChinese(current.getZjnum()) : null).append('章').toString());
      this.maybeShowBannerAd((FrameLayout)this.findViewCached(ViewIds.bannerView), (FrameLayout)this.findViewCached(ViewIds.bannerView2));
   }

   private static final void onBackClick(final EditzjActivity activity, View view) {
      activity.finish();
   }

   private static final void onSaveClick(final EditzjActivity activity, View view) {
      // Saving waits for the ad; the work happens in onAdFinished.
      activity.showAd();
   }

   /**
    * Copies both fields into the loaded chapter and saves it, with each step guarded by a null
    * check on chapter. The toast and finish run in either case.
    */
   private static final void saveChapter(final EditzjActivity activity) {
      ZjModel current = activity.chapter;
      if (current != null) {
         current.setZjname(((EditText)activity.findViewCached(ViewIds.chapterName)).getText().toString());
      }

      current = activity.chapter;
      if (current != null) {
         current.setZjcontent(((EditText)activity.findViewCached(ViewIds.chapterContent)).getText().toString());
      }

      current = activity.chapter;
      if (current != null) {
         current.save();
      }

      Toast toast = Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT);
      toast.show();
      activity.finish();
   }

   // Saves the chapter once the ad has finished.
   @Override
   protected void onAdFinished() {
      super.onAdFinished();
      ((QMUIVerticalTextView)this.findViewCached(ViewIds.saveButton)).post(() -> saveChapter(this));
   }
}
