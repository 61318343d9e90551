/*
 * LitePal-persisted record pairing an image string with a title.
 */
package tai.oneday.reader.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String image;
    public String title;
}
