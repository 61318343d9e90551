// Stand-in for the Pangle ad SDK's CSJAdError: a plain placeholder, not the real ad service. The
// placeholder never fails to load or render, so nothing makes one; callers only pass it on.
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {

    private CSJAdError() {
    }
}
