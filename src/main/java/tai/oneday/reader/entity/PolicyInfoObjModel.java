/*
 * Payload of a policy-info response: privacy text and its uid, a numeric id, channel id, name and
 * type, a page URL and a creation date, each a private field with a getter and setter.
 */
package tai.oneday.reader.entity;

public final class PolicyInfoObjModel {
    /**
     * Every string field starts non-null and id starts at 0, so reads before any setter runs never
     * yield null.
     */
    private String privUid = "";
    private String privContent = "";
    private int id;
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    private String pageUrl = "";
    private String createDate = "";

    public final String getPrivUid() {
        return this.privUid;
    }

    /**
     * Setters store the value as given, so passing null replaces the non-null default.
     */
    public final void setPrivUid(String privUid) {
        this.privUid = privUid;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final void setPrivContent(String privContent) {
        this.privContent = privContent;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Shows only pageUrl, so printing this object leaves out the policy text and the channel
        // fields.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }

}
