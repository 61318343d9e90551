// Stand-in for com.quexin.pickmedialib's pick result (obfuscated name x, real name unknown): the request code
// (b), whether anything was picked (d), and the picked items (c).
package com.quexin.pickmedialib;

import java.util.List;

public class x {

    private final int requestCode;
    private final List<s> items;

    x(int requestCode, List<s> items) {
        this.requestCode = requestCode;
        this.items = items;
    }

    public boolean d() {
        return !items.isEmpty();
    }

    public int b() {
        return requestCode;
    }

    public List<s> c() {
        return items;
    }
}
