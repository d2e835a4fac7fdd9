package com.drarovik.main.chaosw.util;

import java.util.UUID;

/**
 * A device id made once and kept in the preferences.
 */
public class GetDiviceId {
    private static final String KEY = "DEVICE_UUID";

    public static String getUUid() {
        String id = SharedPrefUtil.getInstance().getString(KEY, "");
        // Made once; later calls return the stored id until the preferences are cleared.
        if (ObjectUtil.isNullOrEmpty(id)) {
            id = UUID.randomUUID().toString();
            SharedPrefUtil.getInstance().putString(KEY, id);
        }
        return id;
    }
}
