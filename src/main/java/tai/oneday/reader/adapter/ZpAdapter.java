/*
 * Fills item_tab4sj rows, the same layout SjAdapter uses, from ZpModel works. The first row is a
 * local banner built from the model's icid and bgid resources. Every later row shows a cover
 * loaded by Glide, plus the work's name and summary.
 */
package tai.oneday.reader.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jihe.oneday.reader.R;

import tai.oneday.reader.entity.ZpModel;

/**
 * 作品
 */
public class ZpAdapter extends BaseQuickAdapter<ZpModel, BaseViewHolder> {

    public ZpAdapter() {
        super(R.layout.item_tab4sj);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZpModel item) {
        // When getItemPosition(item) is 0, the row uses local icid and bgid resources with the text hidden.
        // Other rows load getPath() and show the name and summary.
        if (getItemPosition(item) == 0) {
            helper.setVisible(R.id.tv1, false);
            helper.setVisible(R.id.tv2, false);
            helper.setImageResource(R.id.iv, item.icid);
            helper.setImageResource(R.id.bg, item.bgid);
        } else {
            Glide.with(getContext()).load(item.getPath())
                    .placeholder(R.mipmap.launcher_icon).
                    error(R.mipmap.ic_qs).into((ImageView) helper.getView(R.id.iv));
            // Rows are recycled, so text views that a position-0 bind hid must be shown again
            // here.
            helper.setVisible(R.id.tv1, true);
            helper.setVisible(R.id.tv2, true);
            // Resets the background for the same reason, replacing any bgid left over from the
            // first row.
            helper.setImageResource(R.id.bg, R.mipmap.tab4_itembg);
            helper.setText(R.id.tv1, item.getName());
            helper.setText(R.id.tv2, item.getJanjie());
        }
    }


}
