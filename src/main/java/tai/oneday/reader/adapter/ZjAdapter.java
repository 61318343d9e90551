/*
 * Binds ZjModel chapters to item_zj rows. tv1 gets a 第…章 label built from the chapter number via
 * ChineseNumbers.toChinese, and tv2 gets the chapter name.
 */
package tai.oneday.reader.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jihe.oneday.reader.R;

import tai.oneday.reader.entity.ZjModel;
import tai.oneday.reader.helper.ChineseNumbers;

/**
 * 章节列表
 */
public class ZjAdapter extends BaseQuickAdapter<ZjModel, BaseViewHolder> {

    public ZjAdapter() {
        super(R.layout.item_zj);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjModel item) {
        helper.setText(R.id.tv1, "第" + ChineseNumbers.toChinese(item.getZjnum()) + "章");
        helper.setText(R.id.tv2, item.getZjname());
    }

}
