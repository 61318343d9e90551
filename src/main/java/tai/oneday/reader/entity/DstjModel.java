/*
 * LitePal-persisted reading statistic pairing a month number with an article count, both public
 * fields.
 */
package tai.oneday.reader.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 读书统计
 */
public class DstjModel  extends LitePalSupport {

    public int mouth;//  月
    public int num;//多少篇

    public DstjModel() {

    }

    public DstjModel(int mouth, int num) {
        this.mouth = mouth;
        this.num = num;
    }
}
