/*
 * Extends BaseCollectionEntity with a page number and page size, which are written through setters
 * and read through the paged interface.
 */
package com.bralatec.lib_base.bean.base;

import java.util.Collections;
import java.util.List;

public class BaseCollectionWithEchoEntity<T> extends BaseCollectionEntity<T> implements PagedResultCollectionInterface<T> {

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected int page;

    protected int pageSize;

    @Override
    public int page() {
        return page;
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    @Override
    public int dataCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public List<T> dataList() {
        // Unlike the parent, a null list returns the shared immutable empty list, so adding to the
        // result throws UnsupportedOperationException.
        return list == null ? Collections.emptyList() : list;
    }
}
