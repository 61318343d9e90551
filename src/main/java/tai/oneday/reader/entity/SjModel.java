/*
 * LitePal-persisted book record with public fields; bgid and icid are boxed Integers and may be
 * null, unlike num and tatol.
 */
package tai.oneday.reader.entity;

import org.litepal.crud.LitePalSupport;

public class SjModel extends LitePalSupport {
    public Long id;
    public String name;
    public String type;
    public int num;//书单的第几章
    public String path;
    public String jj;
    public int tatol;//全部多少集
    public String imagepath;
    public Integer bgid;
    public Integer icid;
}
