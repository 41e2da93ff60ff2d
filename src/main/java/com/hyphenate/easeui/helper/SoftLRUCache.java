/*
 * Caches at most maxSize entries in access order, with values held softly; each method is
 * synchronized, which matters because this LinkedHashMap reorders itself even on get.
 */
package com.hyphenate.easeui.helper;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache of at most maxSize entries whose values the VM may drop under memory pressure.
 */
public class SoftLRUCache<K, V> {
    private final LinkedHashMap<K, SoftReference<V>> map;

    public SoftLRUCache(final int maxSize) {
        // Access-order mode (true) moves each read or written key to the tail, so the head is
        // always the least recently used entry.
        map = new LinkedHashMap<K, SoftReference<V>>(maxSize, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, SoftReference<V>> eldest) {
                // Checked after each put: with maxSize 2, putting a third key drops the head, the
                // least recently used one.
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        SoftReference<V> ref = map.get(key);
        return ref == null ? null : ref.get();
    }

    public synchronized V put(K key, V value) {
        SoftReference<V> old = map.put(key, new SoftReference<>(value));
        return old == null ? null : old.get();
    }

    public synchronized V remove(K key) {
        SoftReference<V> old = map.remove(key);
        return old == null ? null : old.get();
    }

    public synchronized void clear() {
        map.clear();
    }
}
