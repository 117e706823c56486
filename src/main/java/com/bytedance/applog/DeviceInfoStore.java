package com.bytedance.applog;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/** The stores that keep the device identifiers; a key is removed from one store at a time. */
public class DeviceInfoStore {
    public final List<SharedPreferences> stores = new ArrayList<>();

    public void removeKey(SharedPreferences store, String key) {
        // apply drops the key from memory at once and writes to disk in the background.
        store.edit().remove(key).apply();
    }
}
