package com.lansano.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings and bookmarks. The preferences are reached inside each call, since
 * AcParables builds this before the activity has a base context.
 */
public class UserPreferences {

    private final Context context;

    public UserPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    public long getLongPreference(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void setLongPreference(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    /**
     * false when unset
     */
    public boolean getBooleanPreference(String key) {
        return preferences().getBoolean(key, false);
    }

    public void setBooleanPreference(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * -1 when unset
     */
    public int getIntPreference(String key) {
        return preferences().getInt(key, -1);
    }

    public void setIntPreference(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
