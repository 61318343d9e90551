/*
 * LitePal-persisted document record of title, path and int type, with a full constructor and an
 * empty one that delegates to it.
 */
package tai.oneday.reader.entity;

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

    /**
     * Stores arguments as given with no null checks, so a null title or path stays null.
     */
    public DocumentModel(String title, String path, int type) {
        super();
        this.title = title;
        this.path = path;
        this.type = type;
    }

    public DocumentModel() {
        // A no-argument instance has an empty title and path and type 0, never null.
        this("", "", 0);
    }
}
