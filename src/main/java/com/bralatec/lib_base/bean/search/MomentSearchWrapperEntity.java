/*
 * Carries moment search results as CommonMomentWrapperEntity items, a different element type from
 * the VlogVideoItemEntity moments in CommonSearchResultWrapperEntity.
 */
package com.bralatec.lib_base.bean.search;

import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;

import java.io.Serializable;
import java.util.List;

public class MomentSearchWrapperEntity extends BaseSearchResultWrapperEntity implements Serializable {

    protected List<CommonMomentWrapperEntity> moments;

    public List<CommonMomentWrapperEntity> getMoments() {
        return moments;
    }

    public void setMoments(List<CommonMomentWrapperEntity> moments) {
        this.moments = moments;
    }
}
