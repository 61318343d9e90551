// Stand-in for the Pangle ad SDK's TTDislikeDialogAbstract: a plain placeholder, not the real ad
// service. A Dialog showing the layout its subclass names, with the subclass's layout parameters if
// it gives any.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    /** The lists the real service reports picks from; the placeholder has nothing to report. */
    public abstract int[] getTTDislikeListViewIds();

    /** null keeps the layout's own parameters. */
    public abstract ViewGroup.LayoutParams getLayoutParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setContentView(getLayoutId());
        } else {
            setContentView(getLayoutInflater().inflate(getLayoutId(), null), params);
        }
    }
}
