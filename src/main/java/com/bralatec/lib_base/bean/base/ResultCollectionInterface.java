/*
 * Read-only view of a result: a total count, the count of items held, and the items.
 */
package com.bralatec.lib_base.bean.base;

import java.util.List;

public interface ResultCollectionInterface<T> {

    int totalCount();

    int dataCount();

    List<T> dataList();
}
