package tai.oneday.reader.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jihe.oneday.reader.R;

import tai.oneday.reader.entity.ZpModel;

/**
 * 作品
 */
public class ZpAdapter extends g.a.a.a.a.a<ZpModel, BaseViewHolder> {

    public ZpAdapter() {
        // This shares the item_tab4sj layout with SjAdapter, so the view ids must match it.
        super(R.layout.item_tab4sj);
    }

    @Override
    protected void h(BaseViewHolder helper, ZpModel item) {
        // When x(item) is 0, the row uses local icid and bgid resources with the text hidden.
        // Other rows load getPath() and show the name and summary.
        if (x(item) == 0) {
            helper.setVisible(R.id.tv1, false);
            helper.setVisible(R.id.tv2, false);
            helper.setImageResource(R.id.iv, item.icid);
            helper.setImageResource(R.id.bg, item.bgid);
        } else {
            com.bumptech.glide.b.u(o()).s(item.getPath())
                    .Q(R.mipmap.launcher_icon).
                    g(R.mipmap.ic_qs).p0((ImageView) helper.getView(R.id.iv));
            // The text views are made visible again because a reused view may have been hidden by
            // the first branch.
            helper.setVisible(R.id.tv1, true);
            helper.setVisible(R.id.tv2, true);
            // The default background is reset so a recycled view doesn't keep item.bgid.
            helper.setImageResource(R.id.bg, R.mipmap.tab4_itembg);
            helper.setText(R.id.tv1, item.getName());
            helper.setText(R.id.tv2, item.getJanjie());
        }
    }


}
