/*
 * Gives the study module its own name for the shared course label adapter, passing the layout and
 * data straight through.
 */
package com.bralatec.module_study.adapter;

import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_common.common.adapter.StudyCourseLabelAdapter;

import java.util.List;

public class LabelAdapter extends StudyCourseLabelAdapter {
    public LabelAdapter(int layoutResId, List<LabelEntity> data) {
        super(layoutResId, data);
    }
}
