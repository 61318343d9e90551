/*
 * Holds a configuration response as plain mutable fields, each with one getter and setter: a
 * status code and message, two ints closeAd and vacation, and a string-to-string map. msg and obj
 * stay null until set.
 */
package tai.oneday.reader.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * Status constants; nothing in this class reads them or checks code against them.
     */
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    private int closeAd;
    private int code;
    private String msg;
    private Map<String,String> obj;
    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String,String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String,String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
