// Stand-in for com.quexin.pickmedialib's picked-media item (obfuscated name s, real name unknown): one picked
// image, video or audio, h() being its file path.
package com.quexin.pickmedialib;

public class s {

    private final String path;

    s(String path) {
        this.path = path;
    }

    public String h() {
        return path;
    }
}
