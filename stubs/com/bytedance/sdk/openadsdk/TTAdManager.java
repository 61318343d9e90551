// Stand-in for the Pangle ad SDK's TTAdManager: a plain placeholder, not the real ad service.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
