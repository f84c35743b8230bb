// Stand-in for com.livefront.bridge.Bridge (Bridge), called members only.
package com.livefront.bridge;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps each target's saved state in memory and puts only a key into the system's bundle, so large
 * states stay out of the binder transaction.
 */
public final class Bridge {

    private static final String KEY_UUID = "com.livefront.bridge.uuid";
    private static final Map<String, Bundle> STATES = new HashMap<>();
    private static SavedStateHandler handler;

    private Bridge() {
    }

    /**
     * Here states live in memory only; Bridge also writes them to disk.
     */
    public static void initialize(Context context, SavedStateHandler savedStateHandler) {
        handler = savedStateHandler;
    }

    public static void saveInstanceState(Object target, Bundle state) {
        if (handler == null || state == null) return;
        String uuid = state.getString(KEY_UUID, UUID.randomUUID().toString());
        Bundle bundle = new Bundle();
        handler.saveInstanceState(target, bundle);
        synchronized (STATES) {
            STATES.put(uuid, bundle);
        }
        state.putString(KEY_UUID, uuid);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (handler == null || state == null) return;
        Bundle bundle;
        synchronized (STATES) {
            bundle = STATES.remove(state.getString(KEY_UUID));
        }
        if (bundle != null) handler.restoreInstanceState(target, bundle);
    }
}
