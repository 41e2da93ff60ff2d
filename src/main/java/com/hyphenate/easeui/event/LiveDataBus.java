/*
 * Keeps one process-wide bus that maps string keys to MutableLiveData channels made on first use,
 * so every poster and observer of a key shares the same channel.
 */
package com.hyphenate.easeui.event;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide channels of IM events, one LiveData per key.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first callers of a new key get one shared channel rather than each
     * putting its own.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> data = channels.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            channels.put(key, data);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        // Casts the shared untyped channel, so the type passed is not checked against what is
        // posted.
        return (MutableLiveData<T>) (MutableLiveData<?>) with(key);
    }
}
