/*
 * Shows a tab strip above a sideways grid of MjbqModel rows, two rows high, whose type matches the
 * selected tab; tab position n loads type n + 6. A tap on a row or on qib1 sets clickType, plus
 * selectedIndex for rows, and calls showAd. onAdFinished then opens the article detail for that
 * row or the settings screen. Those two fields are the state shared with the callback.
 */
package tai.oneday.reader.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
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

import tai.oneday.reader.activty.ArticleDetailActivity;
import tai.oneday.reader.activty.SettingFragment;
import tai.oneday.reader.ad.AdFragment;
import tai.oneday.reader.adapter.Tab3IconAdapter;
import tai.oneday.reader.adapter.Tab3WqAdapter;
import tai.oneday.reader.entity.MjbqModel;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.ivtitle)
    ImageView ivtitle;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv)
    RecyclerView rv;

    int clickType = -1; // 0=设置 1=查看
    int selectedIndex = -1;

    Tab3WqAdapter mjbqGridAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        // 标签化切换列表
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        Tab3IconAdapter iconAdapter = new Tab3IconAdapter();
        rv.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                iconAdapter.setSelectedIndex(position);
                // Types start at 6 here, so the first tab loads type 6 and the third, position 2,
                // loads type 8.
                int type = position + 6;
                loadByType(type);
            }
        });

        // 内容列表 - 横向两行网格
        rv1.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false));
        mjbqGridAdapter = new Tab3WqAdapter();
        rv1.setAdapter(mjbqGridAdapter);
        mjbqGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clickType = 1;
                selectedIndex = position;
                showAd();
            }
        });

        // 默认加载第一个标签
        loadByType(6);
    }

    /** 根据标签加载MjbqModel列表 */
    private void loadByType(int type) {
        // The type goes in as a string argument, and each call replaces the grid's whole list.
        List<MjbqModel> list = LitePal.where("type = ?", type + "").find(MjbqModel.class);
        mjbqGridAdapter.setList(list);
    }

    /** 广告完成后执行操作 */
    @Override
    protected void onAdFinished() {
        // Posting to rv runs the launch on the main thread after the current callback returns.
        rv.post(new Runnable() {
            @Override
            public void run() {
                switch (clickType) {
                    case 0: // 设置界面
                        SettingFragment.start(activity);
                        break;
                    case 1: // 查看 → 跳转ArticleDetailActivity
                        ArticleDetailActivity.start(activity, mjbqGridAdapter.getItem(selectedIndex).name, mjbqGridAdapter.getItem(selectedIndex).content);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.qib1)
    public void onClick() {
        // Settings share the ad step with rows, marked by clickType 0.
        clickType = 0;
        showAd();
    }
}
