/*
 * Makes the internal vlog wrapper usable wherever VLogMediaInterface is expected. It can be built
 * from a moment detail, a combined feed entry or an advertised course, and each constructor only
 * passes its argument to the matching superclass constructor.
 */
package com.bralatec.lib_base.bean.dynamic;

import com.bralatec.lib_base.bean.media.VLogMediaInterface;
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity;

/**
 * 专门为动态列表设置的业务类
 */
public class MomentVlogWrapperEntity extends MomentVlogWrapperEntityInternal implements VLogMediaInterface {
    public MomentVlogWrapperEntity(MomentDetailEntity moment) {
        super(moment);
    }

    public MomentVlogWrapperEntity(DynamicWrapperEntity moment) {
        super(moment);
    }

    public MomentVlogWrapperEntity(SimpleAdvertiseCourseEntity courseEntity) {
        super(courseEntity);
    }
}
