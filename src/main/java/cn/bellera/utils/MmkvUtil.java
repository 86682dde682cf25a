/*
 * Wraps the default MMKV instance in static typed getters and setters, one pair per fixed key. The
 * keys cover consent, first install, token, device, version code, badge count and expiry. Each
 * call fetches MMKV.defaultMMKV() afresh, so nothing is cached here and MMKV must be initialized
 * before the first call. Save methods pass on the boolean that MMKV's encode returns. Each getter
 * supplies its own default when a key is absent, and that default decides how a fresh install
 * reads.
 */
package cn.bellera.utils;

import com.tencent.mmkv.MMKV;

/**
 * mmkv 本地数据存取工具类
 */
public class MmkvUtil {

    public static final String IS_HAS_AGREDD = "IS_HAS_AGREDD";//是否同意用户协议与隐私政策
    public static final String IS_FIRST_INSTALL = "IS_FIRST_Install";//是否第一次安装app

    public static final String USER_TOKEN = "USER_TOKEN";//登录后user_token
    public static final String DEVICE_NAME = "DEVICE_NAME";//DEVICE_NAME
    public static final String DEVICE_ID = "DEVICE_ID";//DEVICE_ID

    //当前版本versionCode，用在升级时，启动app后使用，执行一次
    public static final String APP_VERSION_CODE = "APP_VERSION_CODE";

    //app的角标数
    public static final String BADGE_NUM = "BADGE_NUM";

    //过期时间
    public static final String Permission_Expired_Time = "Permission_Expired_TIME";

    /**
     * 是否已经同意协议与隐私政策 true 已经同意
     *
     * @return
     */
    public static boolean getIsHasAgree() {
        // An absent key reads as false, so a new install counts as not having agreed.
        return MMKV.defaultMMKV().decodeBool(IS_HAS_AGREDD, false);
    }

    public static void setIsHasAgree(boolean isHasAgree) {
        MMKV.defaultMMKV().encode(IS_HAS_AGREDD, isHasAgree);
    }

    /**
     * 是否是第一次安装app , true 是，false 不是
     *
     * @return
     */
    public static boolean getIsFirstInstall() {
        // Defaults to true, so a missing key means first install; setNotFirstInstall is the only
        // method here that stores false.
        return MMKV.defaultMMKV().decodeBool(IS_FIRST_INSTALL, true);
    }

    public static void setNotFirstInstall() {
        MMKV.defaultMMKV().encode(IS_FIRST_INSTALL, false);
    }

    public static void setIsFirstInstall() {
        MMKV.defaultMMKV().encode(IS_FIRST_INSTALL, true);
    }

    /**
     * 获取用户user_token
     *
     * @return
     */
    public static String getUserToken() {
        // Returns an empty string, not null, when no token is stored, so callers can test
        // isEmpty() for the logged-out state.
        return MMKV.defaultMMKV().decodeString(USER_TOKEN, "");
    }

    /**
     * 保存user_token
     *
     * @param token
     * @return
     */
    public static boolean saveUserToken(String token) {
        return MMKV.defaultMMKV().encode(USER_TOKEN, token);
    }

    /**
     * 清空user_token
     *
     * @return
     */
    public static boolean clearUserToken() {
        // Writes an empty string rather than removing the key, so getUserToken returns the same
        // value as it did before any login.
        return MMKV.defaultMMKV().encode(USER_TOKEN, "");
    }

    /**
     * 保存DEVICE_NAME
     *
     * @param deviceName
     * @return
     */
    public static boolean saveDeviceName(String deviceName) {
        return MMKV.defaultMMKV().encode(DEVICE_NAME, deviceName);
    }

    /**
     * 获取DEVICE_NAME
     *
     * @return
     */
    public static String getDeviceName() {
        // No default is given, so this returns null until saveDeviceName has run.
        return MMKV.defaultMMKV().decodeString(DEVICE_NAME);
    }

    /**
     * 保存DEVICE_ID
     *
     * @param deviceId
     * @return
     */
    public static boolean saveDeviceId(String deviceId) {
        return MMKV.defaultMMKV().encode(DEVICE_ID, deviceId);
    }

    /**
     * 获取DEVICE_ID
     *
     * @return
     */
    public static String getDeviceId() {
        // Like getDeviceName, this returns null when nothing was ever saved.
        return MMKV.defaultMMKV().decodeString(DEVICE_ID);
    }

    /**
     * 保存当前app 的版本versionCode
     *
     * @param versionCode
     * @return
     */
    public static boolean saveNowVersionCode(int versionCode) {
        return MMKV.defaultMMKV().encode(APP_VERSION_CODE, versionCode);
    }


    /**
     * 获取当前app 的版本versionCode
     *
     * @return
     */
    public static int getNowVersionCode() {
        // Returns 0 when no versionCode has been saved yet.
        return MMKV.defaultMMKV().decodeInt(APP_VERSION_CODE, 0);
    }

    /**
     * 获取当前app 的角标数
     *
     * @return
     */
    public static int getBadgeNum() {
        // Returns 0 when unset; this class itself only ever writes 0 to this key.
        return MMKV.defaultMMKV().decodeInt(BADGE_NUM, 0);
    }

    /**
     * 重置app 的角标数
     *
     * @return
     */
    public static boolean resetBadgeNum() {
        return MMKV.defaultMMKV().encode(BADGE_NUM, 0);
    }


    /**
     * 保存过期时间
     *
     * @param time
     * @return
     */
    public static boolean savePermissionExpiredTime(String time) {
        return MMKV.defaultMMKV().encode(Permission_Expired_Time, time);
    }

    /**
     * 获取过期时间
     *
     * @return
     */
    public static String getPermissionExpiredTime() {
        // Returns null when nothing was saved; PermissionExpiredTimeUtil writes this string with
        // LocalDateTime.toString() and parses it back.
        return MMKV.defaultMMKV().decodeString(Permission_Expired_Time);
    }


}
