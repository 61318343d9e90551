/*
 * Policy-info response of status code, message and a nested PolicyInfoObjModel payload.
 */
package tai.oneday.reader.entity;

public final class PolicyInfoModel {

    private int code;
    /**
     * msg and obj start non-null, so a response lacking them still reads as an empty string and an
     * empty payload.
     */
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final PolicyInfoObjModel getObj() {
        return obj;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // Includes obj through its own toString.
        return "PolicyInfoModel(code=" + code + ", msg='" + msg + "', obj=" + obj + ')';
    }
}
