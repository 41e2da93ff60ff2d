/*
 * Generic result list with a separately stored totalCount that is never derived from the list;
 * dataCount and dataList treat a null list as empty.
 */
package com.bralatec.lib_base.bean.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseCollectionEntity<T> implements Serializable, ResultCollectionInterface<T> {

    protected int totalCount;

    protected List<T> list;

    @Override
    public int totalCount() {
        return totalCount;
    }

    @Override
    public int dataCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public List<T> dataList() {
        // A null list yields a new ArrayList on each call, so items added to it are not kept.
        return list == null ? new ArrayList<>() : list;
    }
}
