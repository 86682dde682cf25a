/*
 * Server address constants: endpoint URLs are built by appending paths to a base address, which
 * the APIHTTP system property can override.
 */
package cn.bellera.net;

import com.tencent.smtt.utils.Md5Utils;

import java.util.Calendar;
import java.util.Random;

public class UrlUtils {

    /**
     * 接口域名请求基地址，可由系统属性 APIHTTP 指向其他服务器
     */
    public static final String APIHTTP = System.getProperty("APIHTTP", "http://portal.example/");
    public static final String getUpdateInfo = APIHTTP + "a/v/gnv";

    public static final String getSplashData = APIHTTP + "a/b/grl";

    /**
     * Evaluated once at class load: r is the MD5 of the current milliseconds followed by a random
     * number from 1000 to 9998.
     */
    public static final String mainDomain="http://portal.example/index.html?r="+Md5Utils.getMD5(""+Calendar.getInstance().getTimeInMillis()+(new Random().nextInt(8999)+1000));
}
