/*
 * Wraps one private preferences file for the whole app. Strings and booleans are stored directly,
 * and write, read and readList keep objects as Gson JSON strings. Every write uses apply, so it
 * returns before the value reaches disk. One instance is shared, and it is rebuilt whenever
 * App.context changes.
 */
package com.drarovik.main.chaosw.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarovik.main.chaosw.base.App;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences; objects are kept as JSON.
 */
public class SharedPrefUtil {
    private static final String NAME = "chaosw";
    private static final Gson GSON = new Gson();
    private static SharedPrefUtil instance;

    public static synchronized SharedPrefUtil getInstance() {
        // Compares by identity, so a new App.context replaces the instance and the file is then
        // opened through the current context.
        if (instance == null || instance.context != App.context) {
            instance = new SharedPrefUtil(App.context);
        }
        return instance;
    }

    private final Context context;
    private final SharedPreferences sp;

    private SharedPrefUtil(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void write(String key, Object value) {
        // A null value goes through putString with null, which SharedPreferences treats as
        // removing the key, so read later returns null.
        sp.edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    /** The stored object, or null when there is none or it can't be read. */
    public <T> T read(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        try {
            return json == null ? null : GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> List<T> readList(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        String json = sp.getString(key, null);
        if (json != null) {
            // On a bad string the result keeps the elements parsed before the failure rather than
            // being emptied.
            try {
                // Expects a JSON array, such as write gives for a List. Each element is parsed to
                // clazz on its own, because a bare Class can't describe List<T> to Gson.
                for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                    list.add(GSON.fromJson(e, clazz));
                }
            } catch (RuntimeException ignored) {
            }
        }
        // Never null: empty when the key is missing.
        return list;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBool(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBool(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
