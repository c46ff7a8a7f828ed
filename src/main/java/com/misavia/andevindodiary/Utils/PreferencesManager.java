/*
 * Keeps the diary's lock flag, key-set flag and key in one private SharedPreferences file. Each
 * static method opens the file itself and reads, or writes and commits synchronously, so a value
 * written is readable on the next call. The key is stored only as the result of Encryption.md5,
 * and keyValidation compares that result for a candidate against the stored string.
 */
package com.misavia.andevindodiary.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    private static String sName = "com.misavia.andevindodiary.preferences";

    public static void storeTheKey(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(sName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The flag and the hashed key go into one commit, so they are saved together.
        editor.putBoolean("key_is_set", true);
        editor.putString("key", Encryption.md5(key));
        editor.commit();
    }

    public static void setLock(Context context, boolean lock) {
        SharedPreferences settings = context.getSharedPreferences(sName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("is_locked", lock);
        editor.commit();
    }

    public static void setKeySet(Context context, boolean keySet) {
        SharedPreferences settings = context.getSharedPreferences(sName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("key_is_set", keySet);
        editor.commit();
    }

    public static boolean keyValidation(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(sName, Context.MODE_PRIVATE);
        String storedKey = settings.getString("key", "");
        // Matches only when the candidate's hash equals the stored string exactly, character for
        // character.
        if (storedKey.equals(Encryption.md5(key)))
            return true;
        else return false;
    }

    public static boolean isLocked(Context context) {
        SharedPreferences settings = context.getSharedPreferences(sName, Context.MODE_PRIVATE);
        // Defaults to true, so an install with no stored value is treated as locked.
        return settings.getBoolean("is_locked", true);
    }

    public static boolean isKeySet(Context context) {
        SharedPreferences settings = context.getSharedPreferences(sName, Context.MODE_PRIVATE);
        // Stays false until storeTheKey or setKeySet writes the flag.
        return settings.getBoolean("key_is_set", false);
    }
}
