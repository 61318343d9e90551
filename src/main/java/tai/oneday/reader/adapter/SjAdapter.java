package tai.oneday.reader.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jihe.oneday.reader.R;

import tai.oneday.reader.entity.SjModel;

/**
 * 书籍列表
 */
public class SjAdapter extends BaseQuickAdapter<SjModel, BaseViewHolder> {

    public SjAdapter() {
        super(R.layout.item_tab4sj);
    }

    @Override
    protected void convert(BaseViewHolder helper, SjModel item) {
        // When getItemPosition(item) is 0, the row uses local icid and bgid resources and hides both text views.
        // Other rows load imagepath and show name and jj.
        if (getItemPosition(item) == 0) {
            helper.setVisible(R.id.tv1, false);
            helper.setVisible(R.id.tv2, false);
            helper.setImageResource(R.id.iv, item.icid);
            helper.setImageResource(R.id.bg, item.bgid);
        } else {
            Glide.with(getContext()).load(item.imagepath)
                    .placeholder(R.mipmap.launcher_icon).
                    error(R.mipmap.ic_qs).into((ImageView) helper.getView(R.id.iv));
            // These text views are set visible again because reused row views may have been hidden
            // by the getItemPosition(item) == 0 branch.
            helper.setVisible(R.id.tv1, true);
            helper.setVisible(R.id.tv2, true);
            // The background is reset explicitly so a recycled view doesn't keep item.bgid.
            helper.setImageResource(R.id.bg, R.mipmap.tab4_itembg);
            helper.setText(R.id.tv1, item.name);
            helper.setText(R.id.tv2, item.jj);
        }
    }


}
