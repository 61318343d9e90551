// Stand-in for the Pangle ad SDK's DislikeInfo: a plain placeholder, not the real ad service. The
// reasons an ad offers for closing it.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public final class DislikeInfo {

    private final List<FilterWord> filterWords;

    DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    /** The placeholder offers no personalization prompt. */
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
