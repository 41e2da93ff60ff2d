/*
 * Builds a month calendar from a header row, a row of week day names and an inner MonthView that
 * draws the days and turns taps into days. Two Calendars hold the shared state. mShowing is pinned
 * to the first day of the shown month and drives the header title, the grid height and the mapping
 * from cell to day. mSelected is the chosen day. changeMonth moves mShowing and reports the new
 * month, while a tap in MonthView moves mSelected and reports the date. Every flag setter
 * reapplies the header through updateHeader and redraws or re-measures the grid as needed.
 */
package com.bralatec.lib_common.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralatec.lib_common.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar: an optional header ("yyyy年M月" between previous/next arrows), the week day
 * names and the days of the shown month. Tapping a day (while enabled) selects it; marked days
 * carry a dot. Months are 0-based, as in Calendar. The selection starts at today.
 */
public class MyDatePicker extends LinearLayout {

    private final TextView mHeaderTitle;
    private final TextView mPrevious;
    private final TextView mNext;
    private final LinearLayout mHeader;
    private final MonthView mMonthView;

    /**
     * Stays on day 1, because the constructor sets it and adding months to day 1 always lands on
     * an existing day 1.
     */
    private final Calendar mShowing = Calendar.getInstance();
    /**
     * Starts at the construction instant, so it keeps that time of day; all day comparisons go
     * through sameDay, which ignores the time.
     */
    private final Calendar mSelected = Calendar.getInstance();
    /**
     * Marked days are held as epoch milliseconds and matched only by year and day of year.
     */
    private final List<Long> mMarkedDaysInMs = new ArrayList<>();
    private boolean mHeaderViewShown = true;
    private boolean mLaterDateEnable = true;
    private boolean mMonthNavigationEnable = true;
    private boolean mMonthNavigationVisible = true;
    private boolean mWidthFixedSize = true;
    private OnDateChangedListener mOnDateChangedListener;

    public MyDatePicker(Context context) {
        this(context, null);
    }

    public MyDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Pinning the day to 1 lets DAY_OF_WEEK give the weekday the month starts on, which rows
        // and dayAt use as the grid offset.
        mShowing.set(Calendar.DAY_OF_MONTH, 1);

        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mPrevious = createHeaderText("<");
        mHeaderTitle = createHeaderText("");
        mNext = createHeaderText(">");
        mHeader.addView(mPrevious);
        // The title takes all spare width (weight 1), which pushes the two arrows to the edges.
        mHeader.addView(mHeaderTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mHeader.addView(mNext);
        mPrevious.setOnClickListener(v -> changeMonth(-1));
        mNext.setOnClickListener(v -> changeMonth(1));
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout week = new LinearLayout(context);
        // The week starts on Sunday, matching the offset that MonthView measures from
        // Calendar.SUNDAY.
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setText(name);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            day.setTextColor(ContextCompat.getColor(context, R.color.color_999));
            week.addView(day, new LayoutParams(0, dp(32), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMonthView = new MonthView(context);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Fills in the title for the starting month.
        updateHeader();
    }

    private TextView createHeaderText(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.Black_333333));
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updateHeader() {
        mHeader.setVisibility(mHeaderViewShown ? VISIBLE : GONE);
        // Adds one because Calendar months are 0-based; for example, MONTH 0 of 2024 shows as
        // "2024年1月".
        mHeaderTitle.setText(String.format(Locale.CHINA, "%d年%d月", mShowing.get(Calendar.YEAR), mShowing.get(Calendar.MONTH) + 1));
        // INVISIBLE rather than GONE keeps the arrows' space, so the title does not shift when
        // they are hidden.
        int arrows = mMonthNavigationVisible ? VISIBLE : INVISIBLE;
        mPrevious.setVisibility(arrows);
        mNext.setVisibility(arrows);
        mPrevious.setEnabled(mMonthNavigationEnable);
        // Next is also disabled when later dates are off and the current month or a later one is
        // shown; previous depends only on the navigation flag.
        mNext.setEnabled(mMonthNavigationEnable && (mLaterDateEnable || !isShowingCurrentMonthOrLater()));
    }

    /**
     * Compares months as year × 12 + month; for example, March 2024 gives 2024 × 12 + 2 = 24290,
     * which is against 24288 for January 2024, so it returns true.
     */
    private boolean isShowingCurrentMonthOrLater() {
        Calendar now = Calendar.getInstance();
        int shown = mShowing.get(Calendar.YEAR) * 12 + mShowing.get(Calendar.MONTH);
        return shown >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
    }

    private void changeMonth(int delta) {
        // Applies the same rules that disable the arrows, so no month after the current one opens
        // while later dates are off.
        if (!mMonthNavigationEnable || (delta > 0 && !mLaterDateEnable && isShowingCurrentMonthOrLater())) {
            return;
        }
        mShowing.add(Calendar.MONTH, delta);
        updateHeader();
        // requestLayout is needed because the new month may need a different number of rows (4 to
        // 6); invalidate redraws the days.
        mMonthView.requestLayout();
        mMonthView.invalidate();
        if (mOnDateChangedListener != null) {
            // The month is reported 0-based, as Calendar gives it.
            mOnDateChangedListener.onMonthChanged(this, mShowing.get(Calendar.YEAR), mShowing.get(Calendar.MONTH));
        }
    }

    public boolean getHeaderViewShown() {
        return mHeaderViewShown;
    }

    public void setHeaderViewShown(boolean shown) {
        mHeaderViewShown = shown;
        updateHeader();
    }

    public boolean getLaterDateEnable() {
        return mLaterDateEnable;
    }

    /**
     * With false, days after today cannot be selected and the months after this one not shown.
     */
    public void setLaterDateEnable(boolean enable) {
        mLaterDateEnable = enable;
        updateHeader();
        // Redraws so that days after today turn grey, or lose the grey, at once.
        mMonthView.invalidate();
    }

    public boolean getMonthNavigationEnable() {
        return mMonthNavigationEnable;
    }

    public void setMonthNavigationEnable(boolean enable) {
        mMonthNavigationEnable = enable;
        updateHeader();
    }

    public boolean getMonthNavigationVisible() {
        return mMonthNavigationVisible;
    }

    public void setMonthNavigationVisible(boolean visible) {
        mMonthNavigationVisible = visible;
        updateHeader();
    }

    /**
     * With true the day cells are square; otherwise they are lower and the grid takes less height.
     */
    public void setWidthFixedSize(boolean fixed) {
        mWidthFixedSize = fixed;
        // Only a re-measure is needed, because the cell height, and so the grid height, depends on
        // this flag.
        mMonthView.requestLayout();
    }

    public List<Long> getMarkedDaysInMs() {
        // Returns the internal list itself; changes made through it appear only at the next
        // redraw.
        return mMarkedDaysInMs;
    }

    public void setMarkedDaysInMs(List<Long> markedDaysInMs) {
        // Copies the given values into its own list; null just clears the marks.
        mMarkedDaysInMs.clear();
        if (markedDaysInMs != null) {
            mMarkedDaysInMs.addAll(markedDaysInMs);
        }
        mMonthView.invalidate();
    }

    /**
     * The first day of the month shown (a copy).
     */
    public Calendar getCurrentShowingYearMonth() {
        // Returns a clone, so callers cannot move the shown month through it.
        return (Calendar) mShowing.clone();
    }

    public int getYear() {
        // These getters read the selected day, not the shown month.
        return mSelected.get(Calendar.YEAR);
    }

    public int getMonth() {
        return mSelected.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return mSelected.get(Calendar.DAY_OF_MONTH);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        mOnDateChangedListener = listener;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares year and day of year only, so two instants on the same calendar day match
        // whatever their times.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private boolean isMarked(Calendar day) {
        // Scans the list linearly, reusing one Calendar for each entry; onDraw calls it once per
        // day of the month.
        Calendar marked = Calendar.getInstance();
        for (Long time : mMarkedDaysInMs) {
            marked.setTimeInMillis(time);
            if (sameDay(marked, day)) {
                return true;
            }
        }
        return false;
    }

    private class MonthView extends View {

        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MonthView(Context context) {
            super(context);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            mMarkPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        private int rows() {
            // The offset runs from 0 (Sunday) to 6 (Saturday), and the row count is the ceiling of
            // (offset + days) / 7: a 31-day month starting on Saturday needs (6 + 31 + 6) / 7 = 6
            // rows, and a 28-day month starting on Sunday needs (0 + 28 + 6) / 7 = 4.
            int offset = mShowing.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            return (offset + mShowing.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        }

        private int cellHeight(int width) {
            // Square cells take one seventh of the width; otherwise every row is a fixed 40dp.
            return mWidthFixedSize ? width / 7 : dp(40);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored; for example, a 700px width gives 100px square cells, and
            // 5 rows give 500px.
            setMeasuredDimension(width, cellHeight(width) * rows());
        }

        /** The day at cell index (0 is the first cell), or null for cells outside the month. */
        private Calendar dayAt(int index) {
            // Shifts the cell index by the weekday offset; with a Wednesday start (offset 3),
            // index 3 is day 1 and index 0 gives -2, so it returns null.
            int day = index - (mShowing.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) + 1;
            if (day < 1 || day > mShowing.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                return null;
            }
            // The clone keeps the shown year and month, and the time of day of mShowing.
            Calendar calendar = (Calendar) mShowing.clone();
            calendar.set(Calendar.DAY_OF_MONTH, day);
            return calendar;
        }

        private boolean isLater(Calendar day) {
            Calendar now = Calendar.getInstance();
            // A later time of day today does not count as later, because only days after today's
            // date qualify.
            return day.after(now) && !sameDay(day, now);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The float column width splits the width evenly into seven columns; the row height is
            // a whole pixel count.
            float cellWidth = getWidth() / 7f;
            int cellHeight = cellHeight(getWidth());
            Calendar today = Calendar.getInstance();
            for (int i = 0; i < rows() * 7; i++) {
                Calendar day = dayAt(i);
                if (day == null) {
                    continue;
                }
                // The cell centre comes from column i % 7 and row i / 7.
                float cx = (i % 7 + 0.5f) * cellWidth;
                float cy = (i / 7 + 0.5f) * cellHeight;
                boolean selected = sameDay(day, mSelected);
                if (selected) {
                    // A filled accent circle behind the selected day, with a radius of 40% of the
                    // smaller cell side.
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, mMarkPaint);
                }
                // Colour priority: selected is white, then disabled later days are grey, then
                // today is accent, and any other day is dark.
                int color;
                if (selected) {
                    color = ContextCompat.getColor(getContext(), R.color.color_white);
                } else if (!mLaterDateEnable && isLater(day)) {
                    color = ContextCompat.getColor(getContext(), R.color.color_999);
                } else if (sameDay(day, today)) {
                    color = ContextCompat.getColor(getContext(), R.color.colorAccent);
                } else {
                    color = ContextCompat.getColor(getContext(), R.color.Black_333333);
                }
                mTextPaint.setColor(color);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // The ascent is negative and the descent positive, so subtracting half their sum
                // puts the glyphs' vertical middle on cy.
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
                // The dot is skipped on the selected day, whose filled circle is already drawn in
                // the same colour.
                if (isMarked(day) && !selected) {
                    canvas.drawCircle(cx, cy + cellHeight * 0.3f, dp(2), mMarkPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!MyDatePicker.this.isEnabled()) {
                // A disabled picker does not consume the touch, so it can go to other views.
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only ACTION_UP selects. The column is clamped to 6 because a touch at x == width
                // gives 7, which would wrap into the next row. A touch below the last row maps
                // past the month's end, and dayAt then returns null.
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / cellHeight(getWidth()));
                Calendar day = dayAt(row * 7 + Math.min(column, 6));
                // Skips cells outside the month, later days while they are disabled, and the day
                // already selected, so the listener hears only real changes.
                if (day != null && (mLaterDateEnable || !isLater(day)) && !sameDay(day, mSelected)) {
                    mSelected.setTimeInMillis(day.getTimeInMillis());
                    invalidate();
                    if (mOnDateChangedListener != null) {
                        mOnDateChangedListener.onDateChanged(MyDatePicker.this, getYear(), getMonth(), getDayOfMonth());
                    }
                }
            }
            // Consuming every touch while enabled keeps the gesture coming through to ACTION_UP.
            return true;
        }
    }

    public interface OnDateChangedListener {
        /**
         * Months are 0-based in both callbacks.
         */
        void onDateChanged(MyDatePicker picker, int year, int month, int dayOfMonth);

        void onMonthChanged(MyDatePicker picker, int year, int monthOfYear);
    }
}
