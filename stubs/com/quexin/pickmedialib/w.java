// Stand-in for com.quexin.pickmedialib's pick request (obfuscated name w, real name unknown): what to pick
// (q() images, the default, s() videos, e() audio), how many at most (p), and the request code (r) that the
// result (x) gives back.
package com.quexin.pickmedialib;

public class w {

    String mimeType = "image/*";
    int max = 1;
    int requestCode;

    public w q() {
        mimeType = "image/*";
        return this;
    }

    public w s() {
        mimeType = "video/*";
        return this;
    }

    public w e() {
        mimeType = "audio/*";
        return this;
    }

    public w p(int max) {
        this.max = max;
        return this;
    }

    public w r(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
