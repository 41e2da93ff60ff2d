/*
 * Wraps a HashMap whose values sit behind soft references, so the VM may reclaim them under memory
 * pressure; every method is synchronized on the instance, and a reclaimed value reads as null.
 */
package com.hyphenate.easeui.helper;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map whose values the VM may drop under memory pressure; a dropped value reads as absent.
 */
public class SoftHashMap<K, V> {
    private final Map<K, SoftReference<V>> map;

    public SoftHashMap() {
        this(16);
    }

    public SoftHashMap(int initialCapacity) {
        map = new HashMap<>(initialCapacity);
    }

    public synchronized V get(K key) {
        SoftReference<V> ref = map.get(key);
        V value = ref == null ? null : ref.get();
        // A reference whose value was reclaimed is removed on this read, so keySet stops listing
        // it; entries that are never read again stay until removed or cleared.
        if (ref != null && value == null) {
            map.remove(key);
        }
        return value;
    }

    public synchronized V put(K key, V value) {
        SoftReference<V> old = map.put(key, new SoftReference<>(value));
        // Gives back the old value only while it is still reachable; a reclaimed one reads as
        // null, just like a new key.
        return old == null ? null : old.get();
    }

    public synchronized V remove(K key) {
        SoftReference<V> old = map.remove(key);
        return old == null ? null : old.get();
    }

    public synchronized Set<K> keySet() {
        return new java.util.HashSet<>(map.keySet());
    }

    public synchronized void clear() {
        map.clear();
    }
}
