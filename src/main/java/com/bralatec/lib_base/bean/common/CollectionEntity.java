/*
 * Holds the given list reference with no copying and no null handling.
 */
package com.bralatec.lib_base.bean.common;

import java.util.List;

public class CollectionEntity<T> {

    public List<T> list;
    public CollectionEntity(List<T> list) {
        this.list = list;
    }
}
