/*
 * Reads the installed versionCode of the running package from PackageManager.
 */
package cn.bellera.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本地版本信息
 */
public class LocalVersionUtils {

    /**
     * 当前安装的 versionCode，取不到时为 0
     */
    public static int getLocalVersion(Context context) {
        try {
            // Flags 0 fetch only basic package info. versionCode is the int form, deprecated from
            // API 28 in favour of getLongVersionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
