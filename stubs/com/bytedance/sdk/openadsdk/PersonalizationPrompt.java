// Stand-in for the Pangle ad SDK's PersonalizationPrompt: a plain placeholder, not the real ad
// service. The placeholder's dislike info carries no prompt, so nothing makes one.
package com.bytedance.sdk.openadsdk;

public final class PersonalizationPrompt {

    private PersonalizationPrompt() {
    }
}
