/*
 * Result collection that also reports a page number and a page size.
 */
package com.bralatec.lib_base.bean.base;

public interface PagedResultCollectionInterface<T> extends ResultCollectionInterface<T> {

    int page();

    int pageSize();
}
