/*
 * Stand-in for MMKV, which is served only with Android native code that can't load here: the same
 * key-value calls on SharedPreferences, written at once.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static SharedPreferences defaultStore;
    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static void initialize(Context context) {
        defaultStore = context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    /**
     * Before initialize this gives an MMKV that fails only on first use, unlike MMKV, which throws
     * here if not initialized.
     */
    public static MMKV defaultMMKV() {
        return new MMKV(defaultStore);
    }

    public boolean encode(String key, boolean value) {
        return store.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return store.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return store.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    public String decodeString(String key) {
        return store.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }
}
