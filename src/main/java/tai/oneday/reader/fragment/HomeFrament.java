/*
 * Shows a sideways row of stored works whose type column is "武侠", and fills an image, title and
 * text area for the selected work, which starts as the first row. Each of the two buttons stores a
 * pending action and calls showAd. When the ad base class later calls onAdFinished, that action
 * opens either settings or the detail screen for the selected work. pendingAction and selectedXs
 * are the state the click handlers share with that callback.
 */
package tai.oneday.reader.fragment;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import jihe.oneday.reader.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.litepal.LitePal;

import tai.oneday.reader.activty.ArticleDetailActivity;
import tai.oneday.reader.activty.SettingFragment;
import tai.oneday.reader.ad.AdFragment;
import tai.oneday.reader.adapter.XsAdapter;
import tai.oneday.reader.entity.XsModel;

public class HomeFrament extends AdFragment {

    @BindView(R.id.ivtitle)
    ImageView ivtitle;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.rv)
    RecyclerView rv;

    /** 广告结束后要执行的操作：0=设置、1=详情 */
    private int pendingAction = -1;
    /** 当前选中的武侠 */
    private XsModel selectedXs = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        XsAdapter adapter = new XsAdapter();
        rv.setAdapter(adapter);

        // 从数据库加载武侠类型的作品
        List<XsModel> list = LitePal.where("type = ?", "武侠").find(XsModel.class);
        adapter.setList(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // Stores the clicked work as the selection that the detail action reads later,
                // then redraws the content area for it.
                selectedXs = adapter.getItem(position);
                adapter.setSelectedIndex(position);
                updateContent();
            }
        });

        // 默认选中第一个
        selectedXs = adapter.getItemOrNull(0);
        // With no matching row nothing is selected, and the content area stays empty.
        if (selectedXs != null) {
            updateContent();
        }
    }

    /** 更新内容区 */
    private void updateContent() {
        // Runs only with selectedXs non-null. Glide loads the image into iv in the background and
        // shows R.mipmap.ic_qs if the load fails.
        Glide.with(activity)
                .load(selectedXs.image)
                .error(R.mipmap.ic_qs)
                .into(iv);
        tv1.setText(selectedXs.name);
        // 去掉 content 里的 <img> 标签
        Element doc = Jsoup.parse(selectedXs.content);
        doc.select("img").remove();
        tv2.setText(Html.fromHtml(doc.toString()));
    }

    /** 广告完成后执行操作 */
    @Override
    protected void onAdFinished() {
        // Posting to qib1 queues the launch on the main thread, to run after the current callback
        // returns.
        qib1.post(new Runnable() {
            @Override
            public void run() {
                // Example: a qib2 tap leaves 1 here, so the detail screen opens with the selected
                // name and content; with no selection nothing opens.
                switch (pendingAction) {
                    case 0: // 设置界面
                        SettingFragment.start(activity);
                        break;
                    case 1: // 详情界面
                        if (selectedXs != null) {
                            ArticleDetailActivity.start(activity, selectedXs.name, selectedXs.content);
                        }
                        break;
                }
                // Resetting to -1 means a later onAdFinished with no new click matches no case and
                // launches nothing.
                pendingAction = -1;
            }
        });
    }

    @OnClick({R.id.qib1, R.id.qib2})
    public void onClick(View view) {
        // The action code is set before showAd, so it is already in place whenever onAdFinished
        // reads it.
        switch (view.getId()) {
            case R.id.qib1: // 先广告，后设置
                pendingAction = 0;
                showAd();
                break;
            case R.id.qib2: // 先广告，后详情
                pendingAction = 1;
                showAd();
                break;
        }
    }
}
