/*
 * Looks up implementations of an interface through the Java ServiceLoader, either the first one or
 * all of them, optionally caching results in static maps keyed by the requested class so later
 * cached lookups reuse the same objects.
 */
package com.bralatec.lib_base.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

public class ServiceLoaders {

    private static Map<Class, Object> mService = new HashMap<>();
    private static Map<Class, List<Object>> mServices = new HashMap<>();

    public static <T> T getInstanceFromCache(Class<T> clazz) {
        return (T) mService.get(clazz);
    }

    /**
     * Without the cache flag a fresh instance is always loaded and the cache is left untouched;
     * iterator.next throws NoSuchElementException if no provider is registered.
     */
    public static <T> T getInstance(Class<T> clazz, boolean useCacheIfExist) {
        T t = null;
        if (useCacheIfExist) {
            t = (T)mService.get(clazz);
        }

        if (null == t) {
            ServiceLoader<T> loader = ServiceLoader.load(clazz);
            Iterator<T> iterator = loader.iterator();
            t = iterator.next();

            if (useCacheIfExist) {
                mService.put(clazz, t);
            }
        }
        return t;
    }

    public static <T> List<T> getInstances(Class<T> clazz, boolean useCacheIfExist) {
        List<T> targets = null;

        if (useCacheIfExist) {
            targets = (List<T>)mServices.get(clazz);
        }

        // A cached empty list is non-null, so once stored it is returned again without rescanning.
        if (null == targets) {
            ServiceLoader<T> loader = ServiceLoader.load(clazz);
            Iterator<T> iterator = loader.iterator();

            targets = new ArrayList<>();

            while (iterator.hasNext()) {
                targets.add(iterator.next());
            }

            if (useCacheIfExist) {
                mServices.put(clazz, (List) targets);
            }
        }
        return targets;
    }

    public static <T> T clearService(Class clazz) {
        return (T) mService.remove(clazz);
    }

    /**
     * Only the single-instance map is emptied; lists stored by getInstances remain.
     */
    public static void clearAll() {
        mService.clear();
    }
}
