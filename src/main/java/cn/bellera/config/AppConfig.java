/*
 * Keeps app-wide constants in one place: a debug flag, a log tag, a page size, a relogin action
 * name, two Chinese user-facing messages, third-party app keys and secrets, two key names and a
 * pay flag code.
 */
package cn.bellera.config;

/**
 * Description: 配置文件
 */
public class AppConfig {

    /**
     * This evaluates to true, but because it comes from a method call it is not a compile-time
     * constant, so other classes read it at run time instead of inlining it.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String TAG = "wangyuyan";
    public static final int PAGE_SIZE = 10;
    public static final String ACTIVON_RELOGIN = "ACTIVON_RELOGIN";
    public static final String NET_ERROR = "服务器开小差了,请重试~";
    public static final String INDENTITY_EXPIRATION = "身份已过期,需要重新登录";
    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
    public static final String APPID_QQ = "YOUR_QQ_APP_ID";
    public static final String APPSECRET_QQ = "YOUR_QQ_APP_SECRET";
    public static final String WXAPP_ID = "YOUR_WX_APP_ID";
    public static final String WXAPP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String IS_FIRST = "is_first";
    public static final String IS_AGREE = "is_agree";
    public static final int SDK_PAY_FLAG = 1001;

}
