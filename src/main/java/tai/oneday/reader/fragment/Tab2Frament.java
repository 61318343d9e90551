/*
 * Shows a tab strip above a sideways list of MjbqModel rows whose type matches the selected tab;
 * tab position n loads type n + 1. A tap on a row or on qib1 stores a click type, plus the
 * position for rows, and calls showAd. onAdFinished then uses these to open the article detail for
 * that row or the settings screen. clickType and selectedIndex are the state these handlers share
 * with that callback.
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

import tai.oneday.reader.activty.ArticleDetailActivity;
import tai.oneday.reader.activty.SettingFragment;
import tai.oneday.reader.ad.AdFragment;
import tai.oneday.reader.adapter.MjbqAdapter;
import tai.oneday.reader.adapter.Tab2IconAdapter;
import tai.oneday.reader.entity.MjbqModel;

public class Tab2Frament extends AdFragment {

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

    MjbqAdapter mjbqAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        // 标签化切换列表
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        Tab2IconAdapter iconAdapter = new Tab2IconAdapter();
        rv.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                iconAdapter.setSelectedIndex(position);
                // Types start at 1: the first tab, position 0, loads type 1, and the third tab
                // loads type 3.
                int type = position + 1;
                loadByType(type);
            }
        });

        // 内容列表
        rv1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mjbqAdapter = new MjbqAdapter();
        rv1.setAdapter(mjbqAdapter);
        mjbqAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clickType = 1;
                selectedIndex = position;
                showAd();
            }
        });

        // 默认加载第一个标签
        loadByType(1);
    }

    /** 根据标签加载MjbqModel列表 */
    private void loadByType(int type) {
        // The where argument is given as a string, so the int type is turned into text. Each call
        // replaces the adapter's whole list.
        List<MjbqModel> list = LitePal.where("type = ?", type + "").find(MjbqModel.class);
        mjbqAdapter.setList(list);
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
                        ArticleDetailActivity.start(activity,
                                mjbqAdapter.getItem(selectedIndex).name,
                                mjbqAdapter.getItem(selectedIndex).content);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.qib1)
    public void onClick() {
        // Settings go through the same ad step as rows, marked by clickType 0.
        clickType = 0;
        showAd();
    }
}
