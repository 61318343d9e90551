/*
 * Two tests of the home tab: one with the bundled works in the database, one after the XsModel
 * table has been emptied. With works, the list shows four and one work is shown before any tap. A
 * tap on another work fills name, text and cover, then qib2 opens that work as an article and qib1
 * opens settings. With no works, the list is empty and qib2 starts nothing.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jihe.oneday.reader.R;
import tai.oneday.reader.activty.ArticleDetailActivity;
import tai.oneday.reader.activty.SettingFragment;
import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.fragment.HomeFrament;

/** The Home page lists the bundled 武侠 works, shows the picked one, opens article and settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void noAdWait() {
        AdConfig.adsBlocked = true;
    }

    @Test
    public void homeShowsBundledWuxiaWorksAndOpensArticleAndSettings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the looper lets the fragment load and bind the works.
        shadowOf(Looper.getMainLooper()).idle();
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFrament).findFirst().get().getView();
        RecyclerView works = home.findViewById(R.id.rv);
        TextView name = home.findViewById(R.id.tv1);
        TextView text = home.findViewById(R.id.tv2);
        ImageView cover = home.findViewById(R.id.iv);
        assertEquals(4, works.getAdapter().getItemCount());
        // Before any tap, the fragment already shows 雪夜孤剑.
        assertEquals("雪夜孤剑", name.getText().toString());

        // The click updates name and text synchronously; the asserts follow with no looper drain.
        works.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("竹林听雨", name.getText().toString());
        // the work's text has an <img>: it is dropped, so no image placeholder is in the shown text
        assertTrue(text.getText().toString().startsWith("江湖传言"));
        assertFalse(text.getText().toString().contains("\uFFFC"));
        // the bundled cover is portrait; the error image would be square
        Host.waitFor(() -> cover.getDrawable() != null);
        Drawable d = cover.getDrawable();
        assertTrue(d.getIntrinsicHeight() > d.getIntrinsicWidth());

        home.findViewById(R.id.qib2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("竹林听雨", article.getStringExtra("title"));
        // The article receives the work's raw HTML, image tag included, in the cptent extra, even
        // though the home text drops the image.
        assertTrue(article.getStringExtra("cptent").contains("<img"));

        home.findViewById(R.id.qib1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingFragment.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeWithNoStoredWorksShowsNoneAndOpensNothing() {
        // Opens the app's database file maome.db directly and deletes every XsModel row before
        // MainActivity is built, so the home tab finds no works.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("maome.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("XsModel", null, null);
        db.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFrament).findFirst().get().getView();
        // No stored works leave the list empty.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv)).getAdapter().getItemCount());
        home.findViewById(R.id.qib2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no work to show, qib2 starts nothing; getNextStartedActivity returns null when no
        // activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
