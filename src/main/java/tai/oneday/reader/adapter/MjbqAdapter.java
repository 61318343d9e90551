/*
 * Fills item_tab2mj rows from MjbqModel entries. Glide loads the image URL into iv asynchronously,
 * the name goes in tv, and the content is rendered as HTML in tv2.
 */
package tai.oneday.reader.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jihe.oneday.reader.R;

import tai.oneday.reader.entity.MjbqModel;

/**
 * 名家列表
 */
public class MjbqAdapter extends BaseQuickAdapter<MjbqModel, BaseViewHolder> {

    public MjbqAdapter() {
        super(R.layout.item_tab2mj);
    }

    @Override
    protected void convert(BaseViewHolder helper, MjbqModel item) {
        // launcher_icon shows while the image loads, and ic_qs replaces it if the load fails.
        Glide.with(getContext()).load(item.image)
                .placeholder(R.mipmap.launcher_icon).
                error(R.mipmap.ic_qs).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.name);
        helper.setText(R.id.tv2, Html.fromHtml(item.content));
    }


}
