/*
 * Moment wrapper with no content of its own whose adapter item type is whatever int was passed to
 * its constructor.
 */
package com.bralatec.module_dynamic.bean;

import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;

public class StubDynamicEntity extends CommonMomentWrapperEntity {
    public int stubDynamicType = 0;

    public StubDynamicEntity(int stubDynamicType) {
        this.stubDynamicType = stubDynamicType;
    }

    @Override
    public int getItemType() {
        return stubDynamicType;
    }
}
