// Stand-in for the Pangle ad SDK's TTNativeExpressAd: a plain placeholder, not the real ad service. The
// banner renders as a coloured "广告" strip; tapping it opens the dislike dialog set on it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public final class TTNativeExpressAd {

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener interactionListener;
    private TTDislikeDialogAbstract dislikeDialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** The placeholder has one page, so it never slides. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    /** Three reasons; the second has two options of its own. */
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Arrays.asList(
                new FilterWord("不感兴趣"),
                new FilterWord("不喜欢此类广告", new FilterWord("游戏类"), new FilterWord("购物类")),
                new FilterWord("看过了")));
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xE0, 0x8A, 0x1E));
        view.setGravity(Gravity.CENTER);
        int heightPx = (int) (height * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        view.setOnClickListener(v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
        // This stub never calls onAdShow or onAdClicked, which the real SDK reports when the ad is
        // shown or tapped.
        if (interactionListener != null) interactionListener.onRenderSuccess(view, width, height);
    }
}
