/*
 * Filters a label list in place, keeping only labels whose subject matches a given class name,
 * ignoring case; two wrappers fix that class name to the STUDY_TARGET or LANGUAGE_LEVEL class.
 */
package com.bralatec.module_study.helper;

import android.text.TextUtils;

import com.bralatec.lib_base.bean.label.LabelEntity;

import java.util.List;

public class StudyLabelClassifyUtils {
    public static final String STUDY_LABEL_CLASS_TARGET = "STUDY_TARGET";
    public static final String STUDY_LABEL_CLASS_LANGUAGE = "LANGUAGE_LEVEL";


    public static List<LabelEntity> getStudyLabelClassifyListForTarget(List<LabelEntity> labels){
        return getStudyLabelClassifyList(labels, STUDY_LABEL_CLASS_TARGET);
    }

    public static List<LabelEntity> getStudyLabelClassifyListForLanguage(List<LabelEntity> labels){
        return getStudyLabelClassifyList(labels, STUDY_LABEL_CLASS_LANGUAGE);
    }

    /**
     * Changes and returns the same list, so the caller's list loses the removed entries and must
     * support remove. A null or empty list, or an empty target, is returned unchanged. Null labels
     * and labels with an empty subject are dropped. Example: subjects ["study_target",
     * "LANGUAGE_LEVEL", null] with STUDY_TARGET leave only "study_target".
     */
    public static List<LabelEntity> getStudyLabelClassifyList(List<LabelEntity> labels, String target){
        if(labels != null && labels.size() > 0 && !TextUtils.isEmpty(target)){
            for(int i = 0; i < labels.size(); i++){
                LabelEntity labelBean = labels.get(i);
                if(labelBean == null || TextUtils.isEmpty(labelBean.getSubject()) || !labelBean.getSubject().equalsIgnoreCase(target)){
                    labels.remove(labelBean);
                    // stay on the same index, the next element has shifted into it
                    i--;
                }
            }
        }
        return labels;
    }
}
