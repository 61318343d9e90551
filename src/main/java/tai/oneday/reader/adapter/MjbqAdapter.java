package tai.oneday.reader.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jihe.oneday.reader.R;

import tai.oneday.reader.entity.MjbqModel;

/**
 * 名家列表
 */
public class MjbqAdapter extends g.a.a.a.a.a<MjbqModel, BaseViewHolder> {

    /**
     * Rows use the item_tab2mj layout; the list starts without data.
     */
    public MjbqAdapter() {
        super(R.layout.item_tab2mj);
    }

    @Override
    protected void h(BaseViewHolder helper, MjbqModel item) {
        com.bumptech.glide.b.u(o()).s(item.image)
                .Q(R.mipmap.launcher_icon).
                g(R.mipmap.ic_qs).p0((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.name);
        // The content is parsed as HTML, so markup in it is rendered rather than shown as plain
        // text.
        helper.setText(R.id.tv2, Html.fromHtml(item.content));
    }


}
