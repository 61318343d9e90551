/*
 * API base address and relative endpoint paths as constants.
 */
package tai.oneday.reader.entity;

public class ApiConfig {

    /**
     * Read once at class load; a missing apiBaseUrl system property gives the built-in default.
     */
    public static final String baseUrl = System.getProperty("apiBaseUrl", "http://203.0.113.10/m/");

    // 获取隐私协议
    public static final String getPolicyInfo = "api/getPolicyInfo";

    // 按key查询配置
    public static final String queryConfigByKey = "api/queryConfigByKey";


}
