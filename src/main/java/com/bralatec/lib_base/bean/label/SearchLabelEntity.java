/*
 * Pairs a search string with a label held inside a checked wrapper, so a search result can carry a
 * selection state. The static helpers peel those layers back off.
 */
package com.bralatec.lib_base.bean.label;

import com.bralatec.lib_base.bean.common.BaseCheckedEntity;
import com.bralatec.lib_base.bean.search.BaseSearchEntityWrapper;

import java.io.Serializable;

/**
 * 在搜索时使用的实体
 */
public class SearchLabelEntity extends BaseSearchEntityWrapper<BaseCheckedEntity<LabelEntity>> implements Serializable {
    public static BaseCheckedEntity<LabelEntity> unwrapCheckedItem(SearchLabelEntity item) {
        return BaseSearchEntityWrapper.unwrap(item);
    }

    public static LabelEntity unwrap(SearchLabelEntity item) {
        // Unwraps twice: first the search wrapper to reach the checked holder, then the checked
        // holder to reach the bare label.
        return BaseCheckedEntity.unwrap(BaseSearchEntityWrapper.unwrap(item));
    }

    public SearchLabelEntity() {
    }

    public SearchLabelEntity(String search, BaseCheckedEntity<LabelEntity> data) {
        super(search, data);
    }

    public SearchLabelEntity(String search, LabelEntity data) {
        super(search, new BaseCheckedEntity<>(data));
    }
}
