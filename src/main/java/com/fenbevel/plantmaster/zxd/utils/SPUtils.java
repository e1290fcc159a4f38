/*
 * Reads and writes strings in the app's private preferences file "zxd". Each getPreference call
 * wraps a new instance over the same file, so every instance sees the same data.
 */
package com.fenbevel.plantmaster.zxd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences（文件 zxd）的字符串读写
 */
public class SPUtils {

    private final SharedPreferences mPreferences;

    private SPUtils(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("zxd", Context.MODE_PRIVATE);
    }

    public static SPUtils getPreference(Context context) {
        return new SPUtils(context);
    }

    public void save(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key that was never saved yields an empty string.
        return mPreferences.getString(key, "");
    }
}
