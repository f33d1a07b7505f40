package com.lanveza.ironsourcelibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveInfo {
    private static final String PREF_NAME = "MyAppPreferences";
    public static final String KEY_video_VALUE = "videoValue";
    public static final String KEY_buy_VALUE = "buyValue";

    // Lưu giá trị int vào SharedPreferences
    public static void saveIntValue(Context context, String keyName, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(keyName, value);
        // apply writes to disk in the background, but a getIntValue right after already sees the
        // new value.
        editor.apply();
    }

    // Lấy giá trị int từ SharedPreferences
    public static int getIntValue(Context context, String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(keyName, 0); // 0 là giá trị mặc định nếu không tìm thấy
    }
}
