// Stand-in for the Pangle ad SDK's FilterWord: a plain placeholder, not the real ad service. A dislike
// reason shown by name, which may hold second-level options.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public final class FilterWord {

    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    FilterWord(String name, FilterWord... options) {
        this.name = name;
        for (FilterWord option : options) {
            this.options.add(option);
        }
    }

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }
}
