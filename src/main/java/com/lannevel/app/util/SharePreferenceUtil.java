/*
 * Static helpers that store and read single typed values in one private SharedPreferences file
 * named "Accompany alarm clock". Every call looks the file up again by that name, so a value saved
 * by any setter is visible to every getter under the same key. Each writer commits its single
 * value on its own and returns nothing. Readers fall back to a fixed default unless the overload
 * takes one.
 */
package com.lannevel.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能：数据保存
 */

public class SharePreferenceUtil {

    /**
     * commit writes to disk synchronously on the calling thread before returning, and its success
     * flag is ignored here.
     */
    public static void saveSettingString(Context context, String settingKey,
                                         String settingValue) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString(settingKey, settingValue);
        editor.commit();
    }

    public static void saveSettingBoolean(Context context, String settingKey,
                                          boolean settingValue) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putBoolean(settingKey, settingValue);
        editor.commit();
    }

    public static void saveSettingFloat(Context context, String settingKey,
                                        float settingValue) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putFloat(settingKey, settingValue);
        editor.commit();
    }

    public static void saveSettingInt(Context context, String settingKey,
                                      int settingValue) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putInt(settingKey, settingValue);
        editor.commit();
    }

    public static void saveSettingLong(Context context, String settingKey, long settingValue) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putLong(settingKey, settingValue);
        editor.commit();
    }

    /**
     * Returns null when the key is absent. Like every getter here, it throws ClassCastException if
     * the key holds a value of another type, e.g. an int saved with saveSettingInt.
     */
    public static String getSettingString(Context context, String settingKey) {
        return context.getSharedPreferences("Accompany alarm clock",
                Activity.MODE_PRIVATE).getString(settingKey, null);
    }

    /**
     * An absent key reads as false; use the three-argument overload when an absent key must differ
     * from a stored false.
     */
    public static boolean getSettingBoolean(Context context, String settingKey) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        return mySharePreferences.getBoolean(settingKey, false);
    }

    public static boolean getSettingBoolean(Context context, String settingKey,
                                            boolean defValue) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        return mySharePreferences.getBoolean(settingKey, defValue);
    }

    /**
     * The primitive float is boxed into a Float, and an absent key gives 0.0.
     */
    public static Float getSettingFloat(Context context, String settingKey) {
        return context.getSharedPreferences("Accompany alarm clock",
                Activity.MODE_PRIVATE).getFloat(settingKey, 0);
    }

    /**
     * An absent key gives 0, which cannot be told apart from a stored 0; the overload below lets
     * the caller pick another default, such as -1.
     */
    public static int getSettingInt(Context context, String settingKey) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        return mySharePreferences.getInt(settingKey, 0);
    }


    public static int getSettingInt(Context context, String settingKey,
                                    int defValue) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        return mySharePreferences.getInt(settingKey, defValue);
    }


    /**
     * Uses the same 0 default as getSettingInt, so an unset key and a stored 0L look alike.
     */
    public static long getSettingLong(Context context, String settingKey) {
        return context.getSharedPreferences("Accompany alarm clock",
                Activity.MODE_PRIVATE).getLong(settingKey, 0);
    }

    /**
     * Returns defValue only when the key is absent, not when a stored value happens to equal it.
     */
    public static long getSettingLong(Context context, String settingKey, long defValue) {
        SharedPreferences mySharePreferences = context.getSharedPreferences(
                "Accompany alarm clock", Activity.MODE_PRIVATE);
        return mySharePreferences.getLong(settingKey, defValue);
    }

}
