/*
 * Keeps a rolling 24-hour expiry time in a static field. The field is loaded once from MMKV when
 * the class is first used and is written back whenever setExpiredTime runs.
 */
package cn.bellera.utils;

import java.time.LocalDateTime;

/**
 * 从mmkv中获取上一次过期时间
 */
public class PermissionExpiredTimeUtil {

    public static LocalDateTime expiredTime;

    static {
        String permissionExpiredTime = MmkvUtil.getPermissionExpiredTime();
        // A missing or unparseable stored value leaves expiredTime null, which isExpired treats as
        // expired.
        if (permissionExpiredTime != null) {
            try {
                expiredTime = LocalDateTime.parse(permissionExpiredTime);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 判断是否已经过期
     */
    public static boolean isExpired() {
        if (expiredTime == null) {
            return true;
        }
        // An expiry exactly equal to now already counts as expired.
        return !LocalDateTime.now().isBefore(expiredTime);
    }

    /**
     * 设置过期时间
     * 当过期时间为空，设置过期时间
     * 当超过当前系统时间，设置过期时间
     */
    public static void setExpiredTime() {

        LocalDateTime now = LocalDateTime.now();
        if (expiredTime == null) {
            //第一次进入过期时间为空，setExpiredTime自动设置为24个小时
            expiredTime = now.plusHours(24);
        } else if (!now.isBefore(expiredTime)) {
            //即时时间是否在过期时间之前
            //不在过期时间之前也就是已经超期
            expiredTime = now.plusHours(24);
        }
        // Runs on every call, so an unexpired time is rewritten unchanged; an expiry of 09:00
        // checked at 10:00 becomes 10:00 the next day.
        MmkvUtil.savePermissionExpiredTime(expiredTime.toString());
    }
}
