/*
 * Opens the shared list picker over a fixed set of English-level texts, set up through the
 * Builder, and reports the picked text to the listener's onDepartmentSelected.
 */
package com.bralatec.flo_app.home.view;

import android.content.Context;

/**
 * Picks the English level, by the texts of BaseBean's level table.
 */
public class EnglishGradePickerDialog extends ListPickerDialog {
    /**
     * The array order is the wheel order. A preselected text must match one entry exactly, or the
     * wheel starts at the first entry.
     */
    private static final String[] LEVELS = {"幼儿", "小学", "初中", "高中/四级", "六级", "专四", "专八", "母语英语"};

    public interface OnDepartmentSelectedListener {
        void onDepartmentSelected(String department);

        void onCancel();
    }

    private EnglishGradePickerDialog(Context context, String selected, OnDepartmentSelectedListener listener) {
        // Only onDepartmentSelected is wired to the picker; with a null listener the pick goes
        // unreported.
        super(context, "英语水平", LEVELS, selected, listener == null ? null : listener::onDepartmentSelected);
    }

    public static class Builder {
        private final Context context;
        private OnDepartmentSelectedListener listener;
        private String selected;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDepartmentSelectedListener(OnDepartmentSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectDepartment(String department) {
            this.selected = department;
            return this;
        }

        /**
         * Each call builds a new dialog from the values set so far.
         */
        public EnglishGradePickerDialog create() {
            return new EnglishGradePickerDialog(context, selected, listener);
        }
    }
}
