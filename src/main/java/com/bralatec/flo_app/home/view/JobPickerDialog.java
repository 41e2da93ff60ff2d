/*
 * Opens the shared list picker over a fixed list of occupation texts, set up by the Builder, and
 * hands the picked text to onJobSelected.
 */
package com.bralatec.flo_app.home.view;

import android.content.Context;

/**
 * Picks the user's occupation from a fixed list.
 */
public class JobPickerDialog extends ListPickerDialog {
    private static final String[] JOBS = {"学生", "教师", "IT/互联网", "金融", "医疗", "公务员", "自由职业", "其他"};

    public interface OnJobSelectedListener {
        void onJobSelected(String job);

        void onCancel();
    }

    private JobPickerDialog(Context context, String selected, OnJobSelectedListener listener) {
        // The method reference adapts the listener to the picker's callback; with no listener the
        // pick is dropped.
        super(context, "职业", JOBS, selected, listener == null ? null : listener::onJobSelected);
    }

    public static class Builder {
        private final Context context;
        private OnJobSelectedListener listener;
        private String selected;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnJobSelectedListener(OnJobSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Matched by exact text, so an unknown or null job leaves the first entry selected.
         */
        public Builder setSelectJob(String job) {
            this.selected = job;
            return this;
        }

        public JobPickerDialog create() {
            return new JobPickerDialog(context, selected, listener);
        }
    }
}
