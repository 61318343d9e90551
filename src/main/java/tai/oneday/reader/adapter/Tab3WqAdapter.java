/*
 * Builds item_tab3wq rows from MjbqModel entries. Glide loads each image URL into iv, tv shows the
 * name, and tv2 shows the content parsed as HTML, so its markup is interpreted rather than
 * printed.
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
 * 微情
 */
public class Tab3WqAdapter extends BaseQuickAdapter<MjbqModel, BaseViewHolder> {


    public Tab3WqAdapter() {
        super(R.layout.item_tab3wq);
    }

    @Override
    protected void convert(BaseViewHolder helper, MjbqModel item) {
        // launcher_icon stands in while loading, and ic_qs is used when the request fails.
        Glide.with(getContext()).load(item.image)
                .placeholder(R.mipmap.launcher_icon).
                error(R.mipmap.ic_qs).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.name);
        helper.setText(R.id.tv2, Html.fromHtml(item.content));
    }


}
