/*
 * Label group that adds nothing to BaseContentLabelGroup. Its constructors pass the id, name,
 * labels and the optional single-choice flag through unchanged.
 */
package com.bralatec.module_login.widget;

import java.util.List;

public class ContentLabelGroup extends BaseContentLabelGroup {
    public ContentLabelGroup() {
    }

    public ContentLabelGroup(String id, String name, List<LabelContent> labels, boolean isSingleChoice) {
        super(id, name, labels, isSingleChoice);
    }

    public ContentLabelGroup(String id, String name, List<LabelContent> labels) {
        super(id, name, labels);
    }
}
