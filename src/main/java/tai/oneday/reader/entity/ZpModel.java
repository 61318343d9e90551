package tai.oneday.reader.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 作品. bgid and icid are only set on the fixed add tile at the head of the works list.
 */
public class ZpModel extends LitePalSupport {
    /**
     * There is no setter for id. The value comes from the stored row.
     */
    private long id;
    private String name;//作品名
    private String type;//分类
    private String janjie;//简介
    private String path;//封面路径
    /**
     * These stay 0 on every stored work. They are set only on the add tile at the head of the
     * works list.
     */
    public int bgid;
    public int icid;

    public long getId() {
        return id;
    }

    public String getJanjie() {
        return janjie;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public void setJanjie(String janjie) {
        this.janjie = janjie;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }
}
