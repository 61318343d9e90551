/*
 * LitePal-persisted chapter record tied to a work through zpid, holding a chapter name, its
 * position and the chapter text.
 */
package tai.oneday.reader.entity;

import org.litepal.crud.LitePalSupport;

public class ZjModel extends LitePalSupport {
    private long id;
    private long zpid;//作品id
    private String zjname;//章名
    private int zjnum;//位置(第几章）
    private String zjcontent;//章节内容

    /**
     * Sets only the content; zjname stays null and zpid and zjnum stay 0 until their setters run.
     */
    public ZjModel(String zjcontent) {
        this.zjcontent = zjcontent;
    }

    /**
     * Sets name and position only, leaving zjcontent null.
     */
    public ZjModel(String zjname, int zjnum) {
        this.zjname = zjname;
        this.zjnum = zjnum;
    }

    public long getId() {
        return id;
    }

    public String getZjcontent() {
        return zjcontent;
    }

    public String getZjname() {
        return zjname;
    }

    public int getZjnum() {
        return zjnum;
    }

    public long getZpid() {
        return zpid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setZjcontent(String zjcontent) {
        this.zjcontent = zjcontent;
    }

    public void setZjname(String zjname) {
        this.zjname = zjname;
    }

    public void setZjnum(int zjnum) {
        this.zjnum = zjnum;
    }

    public void setZpid(long zpid) {
        this.zpid = zpid;
    }
}
