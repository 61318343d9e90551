/*
 * Two tests run one helper over the browse tab (qib3, Tab2Frament) and the grid tab (qib4,
 * Tab3Frament). Each tab's page has a type row rv and an entry list rv1. The helper checks how
 * many types there are and that the first type lists two entries. It then picks another type and
 * opens that type's second entry, expecting an ArticleDetailActivity whose title extra is the
 * entry name. It ends by tapping the page's qib1 and expecting SettingFragment to start.
 */
package tai.oneday.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jihe.oneday.reader.R;
import tai.oneday.reader.activty.ArticleDetailActivity;
import tai.oneday.reader.activty.SettingFragment;
import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.fragment.Tab2Frament;
import tai.oneday.reader.fragment.Tab3Frament;

/** The browse and grid tabs list bundled entries by type, open them, open settings. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTabsTest {

    @Before
    public void noAdWait() {
        AdConfig.adsBlocked = true;
    }

    @Test
    public void browseTabListsTypesOneToFive() {
        // Five types; the first type's first entry and the second entry of the type at index 2 are
        // named.
        browse(R.id.qib3, Tab2Frament.class, 5, "书页之间", 2, "每天二十页");
    }

    @Test
    public void gridTabListsTypesSixToEleven() {
        // Six types; index 5 is the last one in the row.
        browse(R.id.qib4, Tab3Frament.class, 6, "旧书摊", 5, "书签上的字");
    }

    /** Opens the tab, checks the first type's list, switches to another type and opens its second entry. */
    private void browse(int tabButton, Class<? extends Fragment> tab, int types, String firstOfFirstType,
                        int otherType, String secondOfOtherType) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabButton).performClick();
        idle();
        // Finds the tab's fragment by class among those MainActivity holds; get throws, failing
        // the test, if the tab is not attached.
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get().getView();
        RecyclerView typeList = page.findViewById(R.id.rv);
        RecyclerView entries = page.findViewById(R.id.rv1);
        assertEquals(types, typeList.getAdapter().getItemCount());
        // The first type, selected by default, lists two entries.
        assertEquals(2, entries.getAdapter().getItemCount());
        assertEquals(firstOfFirstType, name(entries, 0));

        // A RecyclerView binds holders only for laid-out rows, so the row is scrolled first;
        // without that, findViewHolderForAdapterPosition could return null for a far type.
        typeList.scrollToPosition(otherType); // the user scrolls the type row to the type
        idle();
        typeList.findViewHolderForAdapterPosition(otherType).itemView.performClick();
        idle();
        // The same entry list is rebound with the chosen type's entries.
        assertEquals(secondOfOtherType, name(entries, 1));
        entries.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(secondOfOtherType, article.getStringExtra("title"));

        // Each tab has its own qib1 settings button.
        page.findViewById(R.id.qib1).performClick();
        idle();
        assertEquals(SettingFragment.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the tv text of the holder bound at the given position; that row must be laid out.
     */
    private static String name(RecyclerView entries, int position) {
        return ((TextView) entries.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv))
                .getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
