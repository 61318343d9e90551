/*
 * Custom dislike dialog that AdManager attaches to a banner ad. The constructor flattens the SDK's
 * nested filter words into one list, and FilterWordAdapter shows each word as a centred text row.
 * Tapping a row dismisses the dialog and passes the chosen word to the listener set through
 * setDislikeListener.
 */
package tai.oneday.reader.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import jihe.oneday.reader.R;

public class AdDislikeDialog extends TTDislikeDialogAbstract {

    private OnFilterWordSelectedListener listener;

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    public interface OnFilterWordSelectedListener {
        void onFilterWordSelected(FilterWord selected);
    }

    public interface OnDislikeDismissListener {

    }

    /**
     * info must be non-null, since its filter words and personalization prompt are read at once.
     */
    public AdDislikeDialog(Context context, DislikeInfo info) {
        super(context);
        this.dislikeInfo = info;
        this.filterWords = flattenFilterWords(info.getFilterWords());
        this.personalizationPrompt = info.getPersonalizationPrompt();
    }

    // 递归展平多级过滤词
    private List<FilterWord> flattenFilterWords(List<FilterWord> originFilterWords) {
        // Only leaves are kept: for [A with options [B, C with options [D]], E] the result is [B,
        // D, E]. A null list gives an empty one, so the adapter count is then 0.
        List<FilterWord> filterWordList = new ArrayList<>();
        if (originFilterWords == null) return filterWordList;

        for (FilterWord fw : originFilterWords) {
            if (fw.hasSecondOptions()) {
                filterWordList.addAll(flattenFilterWords(fw.getOptions()));
            } else {
                filterWordList.add(fw);
            }
        }
        return filterWordList;
    }

    public void setDislikeListener(OnFilterWordSelectedListener l) {
        this.listener = l;
    }

    public void setDismissListener(OnDislikeDismissListener l) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{ R.id.lv_dislike_custom };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView tv = (TTDislikeListView) this.findViewById(R.id.lv_dislike_custom);
        tv.setAdapter(new FilterWordAdapter());
        tv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AdDislikeDialog.this.dismiss();
                if (AdDislikeDialog.this.listener != null) {
                    FilterWord word = null;
                    // A failed lookup or cast is swallowed and the listener then receives null, so
                    // implementations must accept a null word.
                    try {
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable t) {
                    }
                    AdDislikeDialog.this.listener.onFilterWordSelected(word);
                }
            }
        });

    }

    /**
     * Reads the dialog's flattened filterWords directly; list positions map one to one onto rows.
     */
    class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            // A new TextView with 40 px padding on each side is built for every row.
            TextView tv = new TextView(AdDislikeDialog.this.getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(filterWord.getName());
            return tv;
        }
    }

}
