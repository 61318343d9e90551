/*
 * Lists XsModel covers in item_tab1 rows. Glide loads each image URL into iv1, and iv2 is overlaid
 * on the one row whose position matches selectedIndex.
 */
package tai.oneday.reader.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jihe.oneday.reader.R;

import tai.oneday.reader.entity.XsModel;

/**
 * 小说列表
 */
public class XsAdapter extends BaseQuickAdapter<XsModel, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked until setSelectedIndex changes it.
     */
    private int selectedIndex = 0;

    public XsAdapter() {
        super(R.layout.item_tab1);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsModel item) {
        Glide.with(getContext()).load(item.image)
                .placeholder(R.mipmap.launcher_icon).
                error(R.mipmap.ic_qs).into((ImageView) helper.getView(R.id.iv1));
        // The iv2 marker is visible only on the row where getItemPosition(item) equals selectedIndex.
        helper.setVisible(R.id.iv2, getItemPosition(item) == selectedIndex);
    }

    /**
     * Rebinds every row so the marker moves. An index outside the list marks no row.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }



}
