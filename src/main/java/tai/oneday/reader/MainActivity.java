/*
 * Main screen. Five tab buttons switch a pager of five fragments that cannot be swiped. initViews
 * builds the pager, starts the ads and, on first run, seeds the DstjModel table with twelve rows.
 * Views and click handling are wired by the ButterKnife binding class.
 */
package tai.oneday.reader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jihe.oneday.reader.R;

import org.litepal.LitePal;

import tai.oneday.reader.ad.AdActivity;
import tai.oneday.reader.ad.AdConfig;
import tai.oneday.reader.ad.AdManager;
import tai.oneday.reader.base.BaseFragment;
import tai.oneday.reader.entity.DstjModel;
import tai.oneday.reader.fragment.HomeFrament;
import tai.oneday.reader.fragment.Tab1Fragment;
import tai.oneday.reader.fragment.Tab2Frament;
import tai.oneday.reader.fragment.Tab3Frament;
import tai.oneday.reader.fragment.Tab4Fragment;

public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.tabbg)
    ImageView tabbg;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.qib4)
    QMUIAlphaImageButton qib4;
    @BindView(R.id.qib5)
    QMUIAlphaImageButton qib5;


    private HashMap<Integer, BaseFragment> mTabs = new HashMap<>();
    /**
     * Filled by initFragments. Its order is both the pager index and the order of the tab buttons,
     * from qib1 at 0 to qib5 at 4.
     */
    private ArrayList<BaseFragment> fragments;



    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab1Fragment());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new Tab4Fragment());
        // The adapter is given the fragment instances themselves, so getItem returns these same
        // objects.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, pages change only through the tab buttons, which keeps the icons in
        // step with the page shown.
        viewPager.setSwipeable(false);
    }


    /**
     * 恢复tab状态
     */
    private void resetTabIcons() {
        qib1.setImageResource(R.mipmap.tab1_nor);
        qib2.setImageResource(R.mipmap.tab2_nor);
        qib3.setImageResource(R.mipmap.tab3_nor);
        qib4.setImageResource(R.mipmap.tab4_nor);
        qib5.setImageResource(R.mipmap.tab5_nor);
    }

    /**
     * 初始化广告
     */
    private void initAds() {
        // 如果已关闭广告，不需要初始化
        if (AdConfig.adsBlocked) return;

        // Only ad style 2 preloads a full-screen video. The banner below is shown for any style
        // once ads are not blocked.
        if (AdConfig.adStyle == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenVideo(false);
        }
        maybeShowBannerAd(bannerView, bannerView2);
    }


    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5})
    public void onClick(View v) {
        // All icons are reset before the tapped one is marked, so exactly one shows as selected.
        // Example: tapping qib3 sets tab3_sel and jumps to index 2; false means no scroll
        // animation.
        resetTabIcons();
        switch (v.getId()) {
            case R.id.qib1:
                qib1.setImageResource(R.mipmap.tab1_sel);
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.qib2:
                qib2.setImageResource(R.mipmap.tab2_sel);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.qib3:
                qib3.setImageResource(R.mipmap.tab3_sel);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.qib4:
                qib4.setImageResource(R.mipmap.tab4_sel);
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.qib5:
                qib5.setImageResource(R.mipmap.tab5_sel);
                viewPager.setCurrentItem(4, false);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initFragments();
        initAds();
        // Seeds the table only while it is empty, so the twelve rows, with ids 1 to 12 and a
        // second value of 0, are written once per fresh database.
        if (LitePal.count(DstjModel.class) == 0) {
            new DstjModel(1, 0).save();
            new DstjModel(2, 0).save();
            new DstjModel(3, 0).save();
            new DstjModel(4, 0).save();
            new DstjModel(5, 0).save();
            new DstjModel(6, 0).save();
            new DstjModel(7, 0).save();
            new DstjModel(8, 0).save();
            new DstjModel(9, 0).save();
            new DstjModel(10, 0).save();
            new DstjModel(11, 0).save();
            new DstjModel(12, 0).save();
        }
    }

    /**
     * Adapter over a fixed list. Its count and items come straight from the list given to it.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pages;

        public FragmentListAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }
}
