/*
 * Opens a book file in a reader view and saves the reading position. start() puts the path, title
 * and database id into the intent. initViews() reads them back, sets the title, adds a back button
 * that finishes the screen, gives the reader view a b subclass built around the path, and
 * registers this activity as its page listener. Each page change then reaches c(), which writes
 * the page numbers onto the SjModel row with that id.
 */
package tai.oneday.reader.activty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import butterknife.BindView;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.e.a.f.b;
import g.e.a.h.e_2;
import g.e.a.h.f_2;

import jihe.oneday.reader.R;

import org.litepal.LitePal;

import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.entity.SjModel;

public class TurnBookActivity extends AdActivity implements g.e.a.g.a {

    /**
     * The extra keys path, title and id must match the reads in initViews() and c().
     */
    public static void start(Context context, String name, String path, long id) {
        context.startActivity(new Intent(context, TurnBookActivity.class)
                .putExtra("path", path)
                .putExtra("title", name)
                .putExtra("id",id));
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.nurReaderView)
    NurReaderView nurReaderView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener((v) -> {
            finish();
        });
        String path = getIntent().getStringExtra("path");
        // The anonymous subclass captures path from the intent and answers b() with e_2.a applied
        // to it.
        b bookData = new b(this) {
            @Override
            public String b() {
                return e_2.a(path);
            }

            @Override
            public String e() {
                return "";
            }
        };
        bookData.g(new f_2(this));
        bookData.h(false);
        nurReaderView.h(bookData);
        nurReaderView.setmPageChangeListeners(this);
    }

    /**
     * Runs on each page change and hits the database every time; page becomes num and pageCount
     * becomes tatol on the record.
     */
    @Override
    public void c(int page, int pageCount, float progress) {
        Log.i("8899", "onChange: "  + page);
        // The id extra falls back to 0 when the intent was not built by start().
        SjModel sjModel = LitePal.find(SjModel.class,getIntent().getLongExtra("id",0));
        sjModel.num = page;
        sjModel.tatol = pageCount;
        sjModel.save();
    }
}
