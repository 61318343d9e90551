package tai.oneday.reader.entity;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens.
 */
public class ArticleModel implements Serializable {

    public String title;//标题
    public String des;//介绍
    public String img1;//图片1
    public String url;//访问链接

    /**
     * This constructor leaves des null.
     */
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }

    /**
     * @param title 标题
     * @param des   介绍
     * @param img1  图片1
     * @param url   访问链接
     */
    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}
