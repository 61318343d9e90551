package tai.oneday.reader.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 小说
 */
public class XsModel extends LitePalSupport {

    public long id;//编号
    public String image;//图片
    public String name;//名字
    public String type;//类型
    public String content;//内容
}
