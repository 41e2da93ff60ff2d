/*
 * Base for sectioned lists whose entries are either section headers (type 1) or items. It maps
 * entry type 1 to view type 1 and every other type to 2. It can also build a lookup from header
 * labels to their adapter positions.
 */
package com.bralatec.lib_common.common.adapter;

import android.content.Context;

import com.bralatec.lib_base.bean.common.SectionDataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SectionAdapter<T> extends BaseRecyclerViewAdapter<SectionDataEntity<T>> {

    private final List<String> indexList;
    private final Map<String, Integer> indexMap;
    private final Context context;

    public SectionAdapter(Context context, List<SectionDataEntity<T>> data) {
        super(data, true);
        this.context = context;
        indexList = new ArrayList<>();
        indexMap = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry type other than 1 counts as an item, so the view type is always 1 or 2.
        if (data.get(position).getType() == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    public List<String> getSectionIndex() {
        return indexList;
    }

    /**
     * Returns the position of the header with that label, or -1 when setSectionIndex has not
     * recorded it.
     */
    public int getPositionForSection(String index) {
        if (indexMap.containsKey(index)) {
            return indexMap.get(index);
        } else {
            return -1;
        }
    }

    /**
     * Call after the data is set; it appends to the list and map without clearing them, so a
     * second call duplicates labels in indexList. With data [header A, item, header B], the labels
     * are [A, B] and the positions are A→0 and B→2.
     */
    public void setSectionIndex() {
        for (int i = 0; i < data.size(); i++) {
            SectionDataEntity<T> dataBean = data.get(i);
            if (dataBean.getType() == 1) {
                indexList.add(dataBean.getIndex());
                indexMap.put(dataBean.getIndex(), i);
            }
        }
    }

    @Override
    protected int getListSize(int size) {
        return 0;
    }

}
