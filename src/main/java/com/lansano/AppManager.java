package com.lansano;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: hands its context to the database and keeps the objects that one screen
 * stores for the next, such as the "BUNDLE" of ids and names.
 */
public class AppManager extends Application {

    private static AppManager instance;

    private final Map<String, Object> storage = new HashMap<String, Object>();

    public static AppManager instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addToStorage(String key, Object value) {
        storage.put(key, value);
    }

    public Object getStoredObject(String key) {
        return storage.get(key);
    }
}
