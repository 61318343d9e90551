package tai.oneday.reader.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {
    private int type;
    private String title;
    private String path;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public DocumentModel(String title, String path, int type) {
        super();
        this.title = title;
        this.path = path;
        this.type = type;
    }

    // mask 中置位的参数改用默认值
    public DocumentModel(String title, String path, int type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? 0 : type);
    }

    public DocumentModel() {
        // Mask 7 resets all three, so a no-argument instance has an empty title and path and type
        // 0, never null.
        this((String) null, (String) null, 0, 7, (DefaultConstructorMarker) null);
    }
}
