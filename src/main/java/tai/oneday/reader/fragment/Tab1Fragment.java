/*
 * A tab strip switches between a sideways list of stored works and a twelve-column chart of
 * counts. The works list is one unsaved add item followed by every ZpModel row. A tap on the list
 * records a click type and position and calls showAd, and onAdFinished later opens the add or edit
 * screen from them. The chart reads DstjModel rows ordered by mouth and scales every column
 * against 1.2 times the largest num. Both the list and the chart are rebuilt on each resume.
 */
package tai.oneday.reader.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import jihe.oneday.reader.R;

import org.litepal.LitePal;

import tai.oneday.reader.activty.AddjlActivity;
import tai.oneday.reader.activty.AddsjActivity;
import tai.oneday.reader.activty.AddxsActivity;
import tai.oneday.reader.activty.EditActivity;
import tai.oneday.reader.activty.SettingFragment;
import tai.oneday.reader.ad.AdFragment;
import tai.oneday.reader.adapter.Tab4IconAdapter;
import tai.oneday.reader.adapter.ZpAdapter;
import tai.oneday.reader.entity.DstjModel;
import tai.oneday.reader.entity.ZpModel;
import tai.oneday.reader.helper.ChineseNumbers;
import tai.oneday.reader.view.PColumn;

public class Tab1Fragment extends AdFragment {

    @BindView(R.id.ivtitle)
    ImageView ivtitle;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.ivs)
    QMUIRadiusImageView ivs;
    @BindView(R.id.bg1)
    ImageView bg1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.column_1)
    PColumn column1;
    @BindView(R.id.column_2)
    PColumn column2;
    @BindView(R.id.column_3)
    PColumn column3;
    @BindView(R.id.column_4)
    PColumn column4;
    @BindView(R.id.column_5)
    PColumn column5;
    @BindView(R.id.column_6)
    PColumn column6;
    @BindView(R.id.column_7)
    PColumn column7;
    @BindView(R.id.column_8)
    PColumn column8;
    @BindView(R.id.column_9)
    PColumn column9;
    @BindView(R.id.column_10)
    PColumn column10;
    @BindView(R.id.column_11)
    PColumn column11;
    @BindView(R.id.column_12)
    PColumn column12;

    int clickType = -1; // 广告结束后要执行的操作
    int selectedIndex = -1; // 点击的列表位置
    int selectedId = 0; // 传给 AddsjActivity 的编号
    @BindView(R.id.cltj)
    ConstraintLayout cltj;

    ZpAdapter zpAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab1;
    }

    @Override
    protected void initViews() {
        // 标签化切换列表
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        Tab4IconAdapter rvAdapter = new Tab4IconAdapter();
        rv.setAdapter(rvAdapter);
        // Only position 0 is treated specially below; every other tab shows the same chart
        // container.
        rvAdapter.setList(ChineseNumbers.getTab5Icons());
        rvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                rvAdapter.setSelectedIndex(position);
                // Position 0 shows the works list and hides cltj, and any other tab does the
                // opposite. GONE also frees the hidden view's layout space.
                if(position==0) {
                    cltj.setVisibility(View.GONE);
                    rv1.setVisibility(View.VISIBLE);
                }else{
                    cltj.setVisibility(View.VISIBLE);
                    rv1.setVisibility(View.GONE);
                }
            }
        });

        // 作品图片列表
        rv1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        zpAdapter = new ZpAdapter();
        rv1.setAdapter(zpAdapter);
        zpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position 0 is always the fixed add item inserted by loadWorks, so only
                // later positions map to stored works.
                if (position == 0) {
                    // 第一项 → 添加
                    clickType = 0;
                } else {
                    // 其它项 → 进入编辑界面
                    clickType = 1;
                    // onAdFinished reads zpAdapter's item at this same position, so the index
                    // counts the leading add item.
                    selectedIndex = position;
                }
                showAd();
            }
        });

        loadWorks();
        // A tap on bg opens AddjlActivity at once, without going through showAd.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AddjlActivity.class));
            }
        });
    }

    /** 加载作品列表，并在首位插入一个固定项 */
    private void loadWorks() {
        List<ZpModel> list = LitePal.findAll(ZpModel.class);
        // 第一个位置：固定项
        ZpModel first = new ZpModel();
        // The add item holds only drawable ids for its background and icon. It is never saved, so
        // it exists only in the adapter's list.
        first.bgid = R.mipmap.xs_bg;
        first.icid = R.mipmap.xd_ic;
        // Inserting at index 0 moves every stored work one place right, so the first stored work
        // sits at adapter position 1.
        list.add(0, first);
        zpAdapter.setList(list);
        updateColumns();
    }

    /** 从数据库查出最大 num，更新柱状图高度和标签文字 */
    private void updateColumns() {
        // Sorting ascending by mouth makes get(0) through get(11) feed column1 through column12 in
        // order. The code needs at least twelve rows here.
        List<DstjModel> models = LitePal.order("mouth asc").find(DstjModel.class);
        // This leaves room above the tallest bar: a largest num of 50 gives 60. The int cast drops
        // fractions, so 8 gives 9.6 and then 9.
        int max = (int) (LitePal.max(DstjModel.class, "num", int.class) * 1.2);

        // Every column gets its own num with the same max, so all bars share one scale.
        column1.setValue(models.get(0).num, max);
        column2.setValue(models.get(1).num, max);
        column3.setValue(models.get(2).num, max);
        column4.setValue(models.get(3).num, max);
        column5.setValue(models.get(4).num, max);
        column6.setValue(models.get(5).num, max);
        column7.setValue(models.get(6).num, max);
        column8.setValue(models.get(7).num, max);
        column9.setValue(models.get(8).num, max);
        column10.setValue(models.get(9).num, max);
        column11.setValue(models.get(10).num, max);
        column12.setValue(models.get(11).num, max);

        // Example: with max 9 only tv1 stays visible, showing 9. With max 60 the labels read 60,
        // 45, 36 and 24.
        if(max<10){
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        }else{
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
        }

        // Joining with "" turns the int into text; setText given a bare int would treat it as a
        // string resource id.
        tv1.setText("" + max);
        tv2.setText("" + (int)(max * 0.75));
        tv3.setText("" + (int)(max * 0.6));
        tv4.setText("" + (int)(max * 0.4));
    }

    /** 广告完成后执行操作 */
    @Override
    protected void onAdFinished() {
        // Posting to rv runs the launch on the main thread after the current callback returns.
        rv.post(new Runnable() {
            @Override
            public void run() {
                switch (clickType) {
                    case 0: // 第一项 → 添加
                        startActivity(new Intent(activity, AddxsActivity.class));
                        break;
                    case 1: // 其它项 → 进入编辑界面
                        // The stored position is never 0 in this case, so the lookup always lands
                        // on a stored work, whose id goes to EditActivity.
                        EditActivity.Companion.start(activity, zpAdapter.getItem(selectedIndex).getId());
                        break;
                    case 2:
                        AddsjActivity.Companion.start(activity, "" + selectedId);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.qib1)
    public void onClick() {
        // 设置界面
        startActivity(new Intent(activity, SettingFragment.class));
    }

    @Override
    public void onResume() {
        // A Fragment subclass must call through to super.onResume, or the framework throws.
        super.onResume();
        // Reloads on every resume so works and statistics added on other screens show up;
        // loadWorks already calls updateColumns once.
        loadWorks();
        updateColumns();
    }
}
