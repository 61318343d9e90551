/*
 * Shows the icon resources from ChineseNumbers.getTab2Icons() in item_tab2 rows and marks one
 * selected row with the iv2 overlay.
 */
package tai.oneday.reader.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jihe.oneday.reader.R;

import tai.oneday.reader.helper.ChineseNumbers;

/**
 * 中间小图标列表
 */
public class Tab2IconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedIndex = 0;

    public Tab2IconAdapter() {
        super(R.layout.item_tab2, ChineseNumbers.getTab2Icons());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv1, item);
        // The marker shows only where getItemPosition(item) equals selectedIndex, which starts at 0.
        helper.setVisible(R.id.iv2, getItemPosition(item) == selectedIndex);
    }

    /**
     * Redraws all rows so the old marker hides. For example, 2 shows iv2 only on row 2, and an
     * index outside the list marks no row.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }



}
