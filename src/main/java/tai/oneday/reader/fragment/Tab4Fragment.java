/*
 * Shows two horizontal lists: a strip of type tabs, and the rows saved in LitePal for the chosen
 * type, with an "add" item always placed first. A click on the settings button, the add item or a
 * row does not act at once. It stores what to do in clickAction, plus the row position or type
 * where needed, and calls showAd(). The stored action is carried out later, in onAdFinished.
 * selectedType also decides which type onResume reloads.
 */
package tai.oneday.reader.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import jihe.oneday.reader.R;

import org.litepal.LitePal;

import tai.oneday.reader.activty.AddsjActivity;
import tai.oneday.reader.activty.SettingFragment;
import tai.oneday.reader.activty.TurnBookActivity;
import tai.oneday.reader.ad.AdFragment;
import tai.oneday.reader.adapter.SjAdapter;
import tai.oneday.reader.adapter.Tab4IconAdapter;
import tai.oneday.reader.entity.SjModel;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.ivtitle)
    ImageView ivtitle;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv)
    RecyclerView rv;
    SjAdapter sjAdapter;

    @Override
    protected void onAdFinished() {
        // Posting to rv's queue runs the action on the UI thread, after any work already queued
        // for the view.
        rv.post(new Runnable() {
            @Override
            public void run() {
                // clickAction starts at -1, which matches no case, so nothing opens if this runs
                // before any click.
                switch (clickAction) {
                    case 0:
                        SettingFragment.start(activity);
                        break;
                    case 2:
                        // The type goes on as a string, built the same way as the LitePal query
                        // argument in loadModels.
                        AddsjActivity.Companion.start(activity,selectedType+"");
                        break;
                    case 1:
                        // selectedIndex is an adapter position that counts the add item at 0, so
                        // it points straight at the clicked row.
                        TurnBookActivity.start(activity, sjAdapter.getItem(selectedIndex).name,
                                sjAdapter.getItem(selectedIndex).path,
                                sjAdapter.getItem(selectedIndex).id);
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }


    @OnClick(R.id.qib1)
    public void onClick() {
        clickAction = 0;
        showAd();

    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        Tab4IconAdapter tabAdapter = new Tab4IconAdapter();
        rv.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Storing the tab lets onResume reload the same type later, not always tab 0.
                tabAdapter.setSelectedIndex(position);
                selectedType = position;
                loadModels(position);
            }
        });
        rv1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        sjAdapter = new SjAdapter();
        rv1.setAdapter(sjAdapter);
        sjAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position 0 is always the placeholder that loadModels inserts, so it stands for
                // "add" and not for a saved row.
                if (position == 0) {
                    clickAction = 2;
                    showAd();
                } else {
                    clickAction = 1;
                    selectedIndex = position;
                    showAd();
                }

            }
        });
        // Tab 0 is loaded first, and selectedType starts at 0, so onResume reloads the same tab.
        loadModels(0);
    }

    /**
     * Action codes: 0 opens settings, 1 opens the row at selectedIndex, 2 opens the add screen for
     * selectedType.
     */
    int clickAction = -1;
    int selectedIndex = -1, selectedType = 0;

    private void loadModels(int type) {
        // The type is bound as a string parameter to the "?" placeholder.
        List<SjModel> sjModels = LitePal.where("type = ?", type + "").find(SjModel.class);
        // Only the two image ids are set on the placeholder, so it carries no name, path or id to
        // open. With 3 saved rows the list holds 4 items, and the rows sit at positions 1 to 3.
        SjModel model = new SjModel();
        model.bgid = R.mipmap.tab4_add;
        model.icid = R.mipmap.tab4_addic;
        sjModels.add(0, model);

        sjAdapter.setList(sjModels);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here makes the list show rows saved while another screen was in front.
        loadModels(selectedType);
    }
}
