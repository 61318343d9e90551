// Stand-in for the Pangle ad SDK's TTDislikeListView: a plain placeholder, not the real ad service. A
// plain ListView for the dislike dialog's layout.
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TTDislikeListView extends ListView {

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
