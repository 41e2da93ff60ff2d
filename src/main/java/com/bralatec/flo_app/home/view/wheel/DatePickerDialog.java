/*
 * Wraps a date picker popup. The Builder collects preselect indices, an optional latest date and a
 * listener. The constructor shifts the indices up by one for the wheels and clamps each pick to
 * the latest date before reporting it, and show opens the wheels over the activity's window.
 */
package com.bralatec.flo_app.home.view.wheel;

import android.app.Activity;
import android.content.Context;

import com.bralatec.lib_common.widget.DatePickerPopupWindow;

/**
 * Picks a date on lib_common's year, month and day wheels. The Builder takes the preselected date
 * as 0-based indices (year - 1, month - 1, day - 1) and a latest date; the listener gets
 * {year, month, day}, month and day from 1, no later than the latest date.
 */
public class DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] date);

        void onCancel();
    }

    private final Context context;
    private final DatePickerPopupWindow window;
    private boolean showing;

    private DatePickerDialog(Context context, Builder b) {
        this.context = context;
        // Index 0 becomes 1, so a Builder with nothing set preselects year 1, month 1 and day 1.
        window = new DatePickerPopupWindow(context, "生日", b.year + 1, b.month + 1, b.day + 1);
        window.setDatePickListener((year, month, day) -> {
            showing = false;
            if (b.listener == null) {
                return;
            }
            int[] date = {year, month, day};
            int[] max = {b.maxYear, b.maxMonth, b.maxDay};
            // A maxYear of 0, the default, turns the clamp off. Otherwise dates compare field by
            // field, e.g. with max {Y, 5, 10} a pick {Y, 6, 1} first differs at the month, 6 > 5,
            // so the listener gets max.
            if (b.maxYear > 0 && compare(date, max) > 0) {
                date = max;
            }
            b.listener.onDateSelected(date);
        });
    }

    /**
     * Returns a negative, zero or positive result like a comparator, ordering by year first, then
     * month, then day.
     */
    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        // The context must be an Activity, or the cast fails.
        window.show(((Activity) context).getWindow().getDecorView());
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int year;
        private int month;
        private int day;
        private int maxYear;
        private int maxMonth;
        private int maxDay;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int yearIndex) { this.year = yearIndex; return this; }
        public Builder setSelectMonth(int monthIndex) { this.month = monthIndex; return this; }
        public Builder setSelectDay(int dayIndex) { this.day = dayIndex; return this; }
        public Builder setMaxYear(int maxYear) { this.maxYear = maxYear; return this; }
        public Builder setMaxMonth(int maxMonth) { this.maxMonth = maxMonth; return this; }
        public Builder setMaxDay(int maxDay) { this.maxDay = maxDay; return this; }

        public DatePickerDialog create() {
            return new DatePickerDialog(context, this);
        }
    }
}
