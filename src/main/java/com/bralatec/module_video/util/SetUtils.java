/*
 * Set helpers that build a new HashSet on each call: intersection keeps elements of list1 also in
 * list2, and diff keeps elements of list1 absent from list2.
 */
package com.bralatec.module_video.util;

import java.util.HashSet;
import java.util.Set;

public class SetUtils {

    public static <T> Set<T> intersection(Set<T> list1, Set<T> list2) {
        Set<T> list = new HashSet<T>();
        for (T t : list1) {
            if (list2.contains(t)) {
                list.add(t);
            }
        }
        return list;
    }

    public static <T> Set<T> diff(Set<T> list1, Set<T> list2) {
        Set<T> diff = new HashSet<T>();
        diff.addAll(list1);
        diff.removeAll(list2);
        return diff;
    }
}
