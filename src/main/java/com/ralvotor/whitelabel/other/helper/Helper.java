/*
 * Reads and writes single strings in named private SharedPreferences files, and declares a native
 * string lookup.
 */
package com.ralvotor.whitelabel.other.helper;

import android.content.Context;

public class Helper {

    public static native String stringFromJNI(String key);

    public static String getString(Context context, String name, String key) {
        // An absent key yields an empty string, not null.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String name, String key, String value) {
        // apply() saves to disk in the background, but a following getString already sees the new
        // value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
