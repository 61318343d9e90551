/*
 * A test screen with four buttons. Each button builds a w object, makes its own calls on it (the
 * last one passes r a number from 1 to 4) and launches it through pickLauncher. pickLauncher is
 * registered in onAttach with a v contract. The result comes back to onPickResult, which opens a
 * loading dialog anchored to the top bar, with text chosen by result.b(). Views are found through
 * findViewCached, and the cache is emptied in onDestroyView so it never outlives the view
 * hierarchy.
 */
package tai.oneday.reader.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.v;
import com.quexin.pickmedialib.w;
import com.quexin.pickmedialib.x;

import java.util.LinkedHashMap;
import java.util.Map;

import jihe.oneday.reader.R;

import tai.oneday.reader.ViewIds;
import tai.oneday.reader.base.BaseFragment;

public final class TestFragment extends BaseFragment {
   private ActivityResultLauncher<w> pickLauncher;
   /**
    * Maps a view id to its view, filled only by findViewCached.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   private static final void pickSingleMedia(TestFragment fragment, View view) {
      ActivityResultLauncher<w> launcher = fragment.pickLauncher;
      // The launcher is null until onAttach runs, and a click before then does nothing.
      if (launcher != null) {
         w request = new w();
         request.q();
         request.r(1);
         launcher.launch(request);
      }

   }

   private static final void pickImages(TestFragment fragment, View view) {
      ActivityResultLauncher<w> launcher = fragment.pickLauncher;
      if (launcher != null) {
         w request = new w();
         request.q();
         request.p(9);
         request.r(2);
         launcher.launch(request);
      }

   }

   private static final void pickVideos(TestFragment fragment, View view) {
      ActivityResultLauncher<w> launcher = fragment.pickLauncher;
      if (launcher != null) {
         w request = new w();
         request.s();
         request.p(9);
         request.r(3);
         launcher.launch(request);
      }

   }

   private static final void pickAudios(TestFragment fragment, View view) {
      ActivityResultLauncher<w> launcher = fragment.pickLauncher;
      if (launcher != null) {
         w request = new w();
         request.e();
         request.p(9);
         request.r(4);
         launcher.launch(request);
      }

   }

   private static final void onPickResult(TestFragment fragment, x result) {
      // When result.d() is false, no dialog is shown.
      if (result.d()) {
         // Cases 1 to 4 each pick a message; any other value shows nothing.
         switch(result.b()) {
         case 1:
            // This reads the first element of result.c(), so that list must not be empty here.
            fragment.showLoadingDialog(fragment.findViewCached(ViewIds.topBar), result.c().get(0).h());
            return;
         case 2:
            // The message is the element count of result.c() joined to a fixed text, for example
            // "…2…" for two items.
            fragment.showLoadingDialog(fragment.findViewCached(ViewIds.topBar), "选择了" + result.c().size() + "张图片");
            return;
         case 3:
            fragment.showLoadingDialog(fragment.findViewCached(ViewIds.topBar), "选择了" + result.c().size() + "个视频");
            return;
         case 4:
            fragment.showLoadingDialog(fragment.findViewCached(ViewIds.topBar), "选择了" + result.c().size() + "个音频");
         }
      }

   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_test;
   }

   @Override
   protected void initViews() {
   }

   @Override
   protected void onLazyLoad() {
      ((QMUITopBarLayout)this.findViewCached(ViewIds.topBar)).setTitle(R.string.app_name);
      // These lookups need getView() to be non-null, which holds once the layout is inflated.
      findViewCached(ViewIds.pickSingle).setOnClickListener(view -> pickSingleMedia(this, view));
      findViewCached(ViewIds.pickImages).setOnClickListener(view -> pickImages(this, view));
      findViewCached(ViewIds.pickVideos).setOnClickListener(view -> pickVideos(this, view));
      findViewCached(ViewIds.pickAudios).setOnClickListener(view -> pickAudios(this, view));
   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   /**
    * Returns the cached view for id, or else looks it up under getView(). When there is no root
    * view, or no view has that id, it returns null and caches nothing, so a later call tries
    * again.
    */
   public View findViewCached(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         View root = this.getView();
         view = null;
         if (root != null) {
            view = root.findViewById(id);
            if (view == null) {
               return view;
            }

            cache.put(id, view);
         }
      }

      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The AndroidX result API requires the launcher to be registered before the fragment is
      // started, and onAttach comes before that.
      this.pickLauncher = this.registerForActivityResult(new v(), result -> onPickResult(this, result));
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache drops views from the destroyed hierarchy, so a recreated view gets
      // fresh lookups.
      this.clearViewCache();
   }
}
