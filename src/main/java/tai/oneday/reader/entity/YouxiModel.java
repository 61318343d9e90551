/*
 * LitePal-persisted game listing; all nine fields, score included, are public strings with no
 * parsing here.
 */
package tai.oneday.reader.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String title;
    public String yunyingshang;
    public String image;
    public String huamian;
    public String type;
    public String sysId;
    public String score;
    public String renqi;
    public String biaoqian;
}
