/*
 * Logs at error level under the shared AppConfig tag, only when AppConfig.DEBUG is set.
 */
package cn.bellera.utils;

import android.util.Log;

import cn.bellera.config.AppConfig;

/**
 * 日志工具类，仅 DEBUG 时输出
 */
public class XLogUtil {

    public static void e(String msg) {
        if (AppConfig.DEBUG) {
            // String.valueOf turns a null msg into "null", so Log.e always gets a string.
            Log.e(AppConfig.TAG, String.valueOf(msg));
        }
    }
}
