/*
 * A named group of labels with an id, a label list and a single-choice flag. Selection state is
 * delegated to a ListCheckedHolder. The checked-item methods forward to that holder, and
 * getCheckedIndex maps the selected items back to their positions in the label list. The flag is
 * only stored and read through isSingleChoice; adding or removing checked items here does not
 * consult it.
 */
package com.bralatec.module_login.widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BaseContentLabelGroup implements LabelItemInterface, IndexCheckedHolder<LabelContent> {

    private String id;
    private String name;
    private List<LabelContent> labels;

    private boolean isSingleChoice;

    /**
     * Holds the selection separately from labels, so replacing the label list through setLabels
     * leaves earlier checked items in place.
     */
    private ListCheckedHolder<LabelContent> checkedHolder = new ListCheckedHolder<>();

    public BaseContentLabelGroup() {
    }

    public BaseContentLabelGroup(String id, String name, List<LabelContent> labels) {
        this.id = id;
        this.name = name;
        this.labels = labels;
    }

    public BaseContentLabelGroup(String id, String name, List<LabelContent> labels, boolean isSingleChoice) {
        this.id = id;
        this.name = name;
        this.labels = labels;
        this.isSingleChoice = isSingleChoice;
    }

    public List<LabelContent> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelContent> labels) {
        this.labels = labels;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public List<Integer> getCheckedIndex() {

        // With no label list there is nothing to index against, so the result is empty even if
        // items are checked.
        if (labels == null) {
            return Collections.emptyList();
        }

        Collection<LabelContent> checkedItems = checkedHolder.getCheckedItems();

        if (checkedItems == null || checkedItems.isEmpty()) {
            return Collections.emptyList();
        }

        List<Integer> indexes = new ArrayList<>();
        for (LabelContent labelContent : checkedItems) {
            indexes.add(labels.indexOf(labelContent));
        }

        return indexes;
    }

    @Override
    public void addCheckedItem(LabelContent labelContent) {
        checkedHolder.addCheckedItem(labelContent);
    }

    @Override
    public boolean removeCheckedItem(LabelContent labelContent) {
        return checkedHolder.removeCheckedItem(labelContent);
    }

    @Override
    public Collection<LabelContent> getCheckedItems() {
        return checkedHolder.getCheckedItems();
    }

    @Override
    public int getCheckedItemsCount() {
        return checkedHolder.getCheckedItemsCount();
    }

    @Override
    public boolean isItemChecked(LabelContent labelContent) {
        return checkedHolder.isItemChecked(labelContent);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSingleChoice() {
        return isSingleChoice;
    }

    public void setSingleChoice(boolean singleChoice) {
        isSingleChoice = singleChoice;
    }
}
