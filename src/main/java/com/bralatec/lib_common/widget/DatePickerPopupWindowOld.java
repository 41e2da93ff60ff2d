/*
 * Shows a popup that lets the user pick a year, a year and month, or a full date on up to three
 * wheels, limited to the years from MIN_YEAR through the present and to dates no later than today.
 * Each constructor stores the starting date and checks it with checkData, then init inflates the
 * layout, builds one wheel per field the type needs and calls populateWheelView. populateWheelView
 * fills the shared value lists, creates an adapter per wheel and attaches listeners that refill
 * the month and day wheels when a higher wheel changes, keeping currentYear, currentMonth and
 * currentDay in step with the wheels. show dims the host Activity window and anchors the popup at
 * the bottom, and confirming reports the three fields through OnDatePickListener. The nested
 * BirthdayDateParser converts between timestamps, suffixed wheel labels and numeric year, month
 * and day fields on its own, sharing only MIN_YEAR.
 */
package com.bralatec.lib_common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.wheel.OnWheelScrollListener;
import com.bralatec.lib_common.dialog.wheel.WheelView;
import com.bralatec.lib_common.dialog.wheel.adapter.AbstractWheelTextAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 类描述：日期选择Picker
 */
@Deprecated
public class DatePickerPopupWindowOld implements View.OnClickListener {
    /**
     * 年份选择
     */
    public static final int TYPE_Y = 0x02;
    /**
     * 年月份选择
     */
    public static final int TYPE_Y_M = 0x01;
    /**
     * 年月日选择
     */
    public static final int TYPE_Y_M_D = 0x00;

    public static final int DIALOG_MODE_BOTTOM = 1;
    public static final int DIALOG_MODE_CENTER = 0;


    /**
     * Type tags handed to CalendarTextAdapter so formatItem knows which suffix to append; they are
     * separate from the TYPE_ picker styles.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2;

    /**
     * Window alpha applied to the host Activity while the popup is up; ALPHA_TRANSFORM restores
     * full opacity.
     */
    private static final float ALPHA_HALF_TRANSFORM = 0.6f;
    private static final float ALPHA_TRANSFORM = 1f;

    /**
     * Also used by BirthdayDateParser to compute its lower bound mMin.
     */
    private static final int MIN_YEAR = 1960; // min value of year picker

    /**
     * Evaluated once when the class loads, whereas the month and day limits come from
     * currentYear(), currentMonth() and currentDay(), which read the clock on every call.
     */
    private static final int MAX_YEAR = Calendar.getInstance().get(Calendar.YEAR); // max value of year picker

    /**
     * The three lists are refilled in place by initYearData, initMonthData and initDayData, and
     * each adapter keeps a reference to the same list, so a refill also changes what an existing
     * adapter holds until a new adapter replaces it.
     */
    private final ArrayList<Integer> arrayYears = new ArrayList<>();
    private final ArrayList<Integer> arrayMonths = new ArrayList<>();
    private final ArrayList<Integer> arrayDays = new ArrayList<>();
    private TextView mTitleView; // title view
    private TextView mConfirmView; // confirm view
    private TextView mCancelView; // cancel view
    private OnDatePickListener mOnDatePickListener; // interface of date pick listener
    private CalendarTextAdapter mYearAdapter; // year adapter
    private CalendarTextAdapter mMonthAdapter; // month adapter
    private CalendarTextAdapter mDayAdapter; // day adapter
    private LinearLayout mPickerContainer; // the container view which contains the wheel view
    private LinearLayout mContentParent;// container view
    private WheelView mYearView; // year wheel view
    private WheelView mMonthView; // month wheel view
    private WheelView mDayView; // day wheel view

    /**
     * Selected date with a 1-based month; the changing listeners keep these current and onClick
     * reports them on confirm.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    /**
     * Text size in sp and colour for the highlighted item, with the min values for every other
     * item, as applied by updateWheelTextViewSize.
     */
    private final int maxTextSize = 20;
    private final int minTextSize = 16;

    private final int maxTextColor = Color.parseColor("#FF333333");
    private final int minTextColor = Color.parseColor("#FFAAAAAA");

    private CharSequence mTitle = "";
    private Context mContext = null;
    private PopupWindow popupWindow = null;
    private View mRootView = null;

    /**
     * Holds one of the TYPE_ values; its default 0 equals TYPE_Y_M_D, so the constructor that
     * takes no type builds all three wheels.
     */
    private int mStyle = 0;

    /**
     * Receives the month as 1-based, the same form as currentMonth.
     */
    public interface OnDatePickListener {
        void onClick(int year, int month, int day);
    }

    /**
     * Starts at today's date; the fields must be set before checkData and init, because both read
     * mStyle and the current values.
     */
    public DatePickerPopupWindowOld(Context mContext, CharSequence title, int type) {
        this.mContext = mContext;

        mTitle = title;


        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;

        this.mStyle = type;

        checkData();

        init();
    }

    /**
     * No type is passed, so mStyle keeps its default of TYPE_Y_M_D.
     */
    public DatePickerPopupWindowOld(Context mContext, CharSequence title,
                                    int currentYear, int currentMonth, int currentDay) {
        this.mContext = mContext;

        this.mTitle = title;

        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;

        checkData();

        init();
    }


    public DatePickerPopupWindowOld(Context mContext, CharSequence title,
                                    int currentYear, int currentMonth, int currentDay,
                                    int type) {
        this.mContext = mContext;

        this.mTitle = title;

        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;

        this.mStyle = type;

        checkData();

        init();
    }

    /**
     * Only upper bounds are checked, and only at the granularity of the style: a year after
     * MAX_YEAR always throws, a month after this month throws only within the current year for
     * year-month and full-date styles, and a day after today throws only in the current month for
     * the full-date style.
     */
    private void checkData() {
        if (currentYear > MAX_YEAR) {
            throw new IllegalArgumentException("currentYear is " + currentYear);
        }
        if ((mStyle == TYPE_Y_M_D || mStyle == TYPE_Y_M) && (currentYear == MAX_YEAR) && (currentMonth > currentMonth()
        )) {
            throw new IllegalArgumentException("currentMonth is " + currentMonth);
        }
        if ((mStyle == TYPE_Y_M_D) && (currentYear == MAX_YEAR) && (currentMonth == currentMonth()) && (currentDay > currentDay())) {
            throw new IllegalArgumentException("currentDay is " + currentDay);
        }
    }

    /**
     * Clears popupWindow after closing it, so show cannot be called on this instance afterwards;
     * only init creates the window.
     */
    public void dismiss() {
        if (popupWindow != null) {
            setBackgroundAlpha(ALPHA_TRANSFORM);
            popupWindow.dismiss();
            popupWindow = null;
        }
    }


    /**
     * Always anchors at the bottom of the screen; parent only supplies the window to attach to.
     */
    public void show(final View parent) {
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        setBackgroundAlpha(ALPHA_HALF_TRANSFORM);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Requires mContext to be an Activity, since the cast fails for any other Context.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        window.setAttributes(params);
    }

    /**
     * Weight 1 gives each wheel an equal share of the picker container, so two or three wheels
     * split the space evenly.
     */
    private WheelView createWheelView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        WheelView wheelView = new WheelView(mContext);
        wheelView.setLayoutParams(layoutParams);
        return wheelView;
    }

    private void init() {
        mRootView = View.inflate(mContext, R.layout.dialog_date_picker, null);
        // The focusable flag, together with the background drawable set below, lets the popup take
        // key events and close on outside touches.
        popupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        // Covers dismissals that do not go through onClick, such as outside touches or the back
        // key, so the Activity is never left dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(ALPHA_TRANSFORM);
            }
        });

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        mContentParent = (LinearLayout) mRootView.findViewById(R.id.ly_dialog_child);
        mPickerContainer = (LinearLayout) mContentParent.findViewById(R.id.ly_dialog_picker);

        mTitleView = (TextView) mRootView.findViewById(R.id.tv_dialog_title);
        mConfirmView = (TextView) mRootView.findViewById(R.id.btn_dialog_sure);
        mCancelView = (TextView) mRootView.findViewById(R.id.btn_dialog_cancel);

        mTitleView.setText(mTitle);


        // Labels pass through formatButtonText so a two-line label gets its smaller second line.
        SpannableString caseString = formatButtonText(mContext.getString(R.string.text_cancel_bi));
        mCancelView.setText(caseString);

        SpannableString okString = formatButtonText(mContext.getString(R.string.text_save_bi));
        mConfirmView.setText(okString);


        // onClick returns early for mContentParent, so taps on the panel background keep the popup
        // open; taps on mPickerContainer reach the final branch and close it.
        mContentParent.setOnClickListener(this);

        mPickerContainer.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);

        if (mCancelView != null) {
            mCancelView.setOnClickListener(this);
        }

        // Wheels are added in year, month, day order; the wheels a style leaves out are kept null,
        // and every later step tests for null before touching them.
        mYearView = createWheelView();
        mPickerContainer.addView(mYearView);

        if (this.mStyle == TYPE_Y_M_D || this.mStyle == TYPE_Y_M) {
            mMonthView = createWheelView();
            mPickerContainer.addView(mMonthView);
        } else {
            mMonthView = null;
        }

        if (this.mStyle == TYPE_Y_M_D) {
            mDayView = createWheelView();
            mPickerContainer.addView(mDayView);
        } else {
            mDayView = null;
        }


        populateWheelView();
    }


    private void populateWheelView() {
        if (mYearView != null) {
            initYearData();
            // indexOfYear returns the number of years when the value is absent, for example a year
            // below 1960, so the selection falls back to the first year and currentYear is set to
            // match.
            int yearIndex = indexOfYear(currentYear);
            if (yearIndex >= arrayYears.size()) {
                yearIndex = 0;
                currentYear = arrayYears.get(0);
            }
            mYearAdapter = new CalendarTextAdapter(mContext, arrayYears, null, yearIndex,
                    maxTextSize, minTextSize, maxTextColor, minTextColor, YEAR);
            mYearView.setVisibleItems(5);// Number of items
            mYearView.setViewAdapter(mYearAdapter);
            mYearView.setCurrentItem(yearIndex);
        }

        if (mMonthView != null) {
            // In the current year only months up to this one exist; for instance with this month
            // being 5, the list is 1..5 and a currentMonth of 3 lands on index 2.
            int maxMonth = 12;
            if (currentYear == currentYear()) {
                maxMonth = currentMonth();
            }

            initMonthData(this.currentYear);
            int monthIndex = indexOfMonth(1, maxMonth, currentMonth);

            mMonthAdapter = new CalendarTextAdapter(mContext, arrayMonths, null, monthIndex,
                    maxTextSize, minTextSize, maxTextColor, minTextColor, MONTH);
            mMonthView.setVisibleItems(5);// Number of items
            mMonthView.setViewAdapter(mMonthAdapter);
            mMonthView.setCurrentItem(monthIndex);
        }


        if (mDayView != null) {
            // The day count is the month length, cut to today's day when the current month of the
            // current year is shown; February of a leap year gives 29.
            int maxDay = calculateDayCount(this.currentYear, this.currentMonth);
            if (this.currentYear == currentYear() && this.currentMonth == currentMonth()) {
                maxDay = currentDay();
            }

            initDayData(this.currentYear, this.currentMonth);
            int dayIndex = indexOf(1, maxDay, currentDay);

            mDayAdapter = new CalendarTextAdapter(mContext, arrayDays, null, dayIndex,
                    maxTextSize, minTextSize, maxTextColor, minTextColor, DAY);
            mDayView.setVisibleItems(5);// Number of items
            mDayView.setViewAdapter(mDayAdapter);
            mDayView.setCurrentItem(dayIndex);
        }


        // Listeners are cleared before adding, because setSelectedDate runs this method again and
        // would otherwise stack another listener per call.
        if (mYearView != null) {
            // add listener
            mYearView.clearChangingListener();
            mYearView.addChangingListener((wheel, oldValue, newValue) -> {
                // Ignores notifications that do not move the selection.
                if (newValue == oldValue) return;

                int year = mYearAdapter.getItemValue(wheel.getCurrentItem());

                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                updateWheelTextViewSize(currentText, mYearAdapter);

                currentYear = year;

                if (mMonthView != null) {
                    // The old month must be read before initMonthData, because the old adapter
                    // shares arrayMonths and the refill would change what its current index points
                    // to.
                    int originalValue = ((CalendarTextAdapter) mMonthView.getViewAdapter())
                            .getItemValue(mMonthView.getCurrentItem());
                    initMonthData(year);

                    // Keeps the earlier month if the new year still offers it, otherwise picks the
                    // first; for example month 9 with a new year limited to 1..5 gives -1, clamped
                    // to index 0, which is month 1.
                    int index = indexOf(arrayMonths, originalValue);
                    index = index < 0 ? 0 : index;
                    mMonthAdapter = new CalendarTextAdapter(mContext, arrayMonths, null, index,
                            maxTextSize, minTextSize, maxTextColor, minTextColor, MONTH);
                    mMonthView.setVisibleItems(5);// Number of items
                    mMonthView.setViewAdapter(mMonthAdapter);
                    mMonthView.setCurrentItem(index);

                    currentMonth = mMonthAdapter.getItemValue(index);

                    if (mDayView != null) {
                        // The day wheel is rebuilt as well, since the month length can change with
                        // the year; day 29 of February kept into a non-leap year is missing from
                        // 1..28, so the selection falls to day 1.
                        int originalDay = ((CalendarTextAdapter) mDayView.getViewAdapter())
                                .getItemValue(mDayView.getCurrentItem());
                        initDayData(currentYear, currentMonth);

                        int dayIndex = indexOf(arrayDays, originalDay);
                        dayIndex = dayIndex < 0 ? 0 : dayIndex;
                        mDayAdapter = new CalendarTextAdapter(mContext, arrayDays, null, dayIndex,
                                maxTextSize, minTextSize, maxTextColor, minTextColor, DAY);
                        mDayView.setVisibleItems(5);// Number of items
                        mDayView.setViewAdapter(mDayAdapter);
                        mDayView.setCurrentItem(dayIndex);

                        currentDay = mDayAdapter.getItemValue(dayIndex);
                    }
                }

            });

            mYearView.clearScrollingListener();
            // Re-applies the highlight once the wheel comes to rest, so the item left in the
            // middle ends up large and dark.
            mYearView.addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                    updateWheelTextViewSize(currentText, mYearAdapter);
                }
            });
        }


        if (mMonthView != null) {
            // add listener
            mMonthView.clearChangingListener();
            // Changing the month only affects the day wheel; the year stays as it is.
            mMonthView.addChangingListener((wheel, oldValue, newValue) -> {
                if (newValue == oldValue) return;

                int month = mMonthAdapter.getItemValue(wheel.getCurrentItem());
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                updateWheelTextViewSize(currentText, mMonthAdapter);

                currentMonth = month;

                if (mDayView != null) {
                    // Read before initDayData for the same reason as the month case: the old day
                    // adapter shares arrayDays; day 31 carried into a 30-day month is absent and
                    // falls to day 1.
                    int originalValue = ((CalendarTextAdapter) mDayView.getViewAdapter())
                            .getItemValue(mDayView.getCurrentItem());
                    initDayData(currentYear, currentMonth);

                    int index = indexOf(arrayDays, originalValue);
                    index = index < 0 ? 0 : index;
                    mDayAdapter = new CalendarTextAdapter(mContext, arrayDays, null, index,
                            maxTextSize, minTextSize, maxTextColor, minTextColor, DAY);
                    mDayView.setVisibleItems(5);// Number of items
                    mDayView.setViewAdapter(mDayAdapter);
                    mDayView.setCurrentItem(index);

                    currentDay = mDayAdapter.getItemValue(index);
                }
            });

            mMonthView.clearScrollingListener();
            mMonthView.addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                    updateWheelTextViewSize(currentText, mMonthAdapter);
                }
            });
        }


        if (mDayView != null) {
            // add listener
            mDayView.clearChangingListener();
            // Unlike the year and month wheels, no other wheel depends on the day, so the new
            // value is stored directly.
            mDayView.addChangingListener((wheel, oldValue, newValue) -> {
                int day = mDayAdapter.getItemValue(wheel.getCurrentItem());
                currentDay = day;

                String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                updateWheelTextViewSize(currentText, mDayAdapter);
            });

            mDayView.clearScrollingListener();
            mDayView.addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                    updateWheelTextViewSize(currentText, mDayAdapter);
                }
            });
        }


    }

    /**
     * initialization year data
     */
    void initYearData() {
        arrayYears.clear();
        // Inclusive range, so the list runs from 1960 to the year of class load.
        for (int i = MIN_YEAR; i <= MAX_YEAR; i++) {
            arrayYears.add(i);
        }
    }

    /**
     * initialization month data
     */
    void initMonthData(int year) {
        // Gives 12 months, or only up to this month when year is the current year by the live
        // clock.
        arrayMonths.clear();

        int maxMonth = 12;

        if (year == currentYear()) {
            maxMonth = currentMonth();
        }

        for (int i = 1; i <= maxMonth; i++) {
            arrayMonths.add(i);
        }
    }

    /**
     * initialization day data
     */
    void initDayData(int year, int month) {

        // An out-of-range month yields -1 from calculateDayCount, which leaves arrayDays empty.
        int maxDay = calculateDayCount(year, month);
        if (year == currentYear() && month == currentMonth()) {
            maxDay = currentDay();
        }

        arrayDays.clear();

        for (int i = 1; i <= maxDay; i++) {
            arrayDays.add(i);
        }
    }


    /**
     * add listener
     *
     * @param onDatePickListener listener notified when the date is confirmed
     */
    public void setDatePickListener(OnDatePickListener onDatePickListener) {
        this.mOnDatePickListener = onDatePickListener;
    }

    /**
     * Assigns the date, validates it and rebuilds all wheels, adapters and listeners from the new
     * values; checkData throws IllegalArgumentException for a date after today.
     */
    public void setSelectedDate(int year, int month, int day) {
        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;

        checkData();

        populateWheelView();
    }


    /**
     * Calculate the number of days of every month
     * 1:3:5:7:8:10:12 ---> 31days
     * 4:6:9:11 ---> 30days
     * 2 ---> if it's leap year,the number of days is 29 days; if not,the number of days is 28 days
     *
     * @param year  current year
     * @param month current month
     * @return the maximum of days of current month, or -1 for an invalid month
     */
    static int calculateDayCount(int year, int month) {
        int dayCount = -1;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayCount = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayCount = 30;
                break;
            case 2:
                // Gregorian rule: divisible by 4 but not 100, or divisible by 400; 1900 gives 28
                // and 2000 gives 29.
                dayCount = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
                break;
            default:
                break;
        }
        return dayCount;
    }

    /**
     * Returns the offset of value from MIN_YEAR, for example 1965 gives 5, or the count of years
     * when value is outside the range.
     */
    private int indexOfYear(int value) {
        int index = 0;
        for (int i = MIN_YEAR; i <= MAX_YEAR; i++) {
            if (i == value) return index;
            index++;
        }
        return index;
    }

    /**
     * Same offset scheme for any inclusive range: when value is missing the result is end - start
     * + 1, one past the last index.
     */
    private int indexOf(int start, int end, int value) {
        int index = 0;
        for (int i = start; i <= end; i++) {
            if (i == value) return index;
            index++;
        }
        return index;
    }

    private int indexOfMonth(int start, int end, int value) {
        int index = 0;
        for (int i = start; i <= end; i++) {
            if (i == value) return index;
            index++;
        }
        return index;
    }

    /**
     * Returns -1 both for a miss and for the sentinel -1; the listeners clamp -1 to index 0.
     */
    private int indexOf(List<Integer> array, int value) {
        if (value == -1) return -1;
        int index = 0;
        final int size = array.size();
        for (int i = 0; i < size; i++) {
            if (value == array.get(i)) return index;
            index++;
        }
        return -1;
    }

    /**
     * Updates the year, month or day wheel view selected textview
     *
     * @param currentText current textview
     * @param adapter     CalendarTextAdapter object
     */
    void updateWheelTextViewSize(String currentText, CalendarTextAdapter adapter) {
        // Matches by the formatted label, such as "5月", so every item whose text equals
        // currentText is enlarged and darkened and all others are shrunk and greyed; each view is
        // assumed to be a TextView.
        final ArrayList<View> itemsViews = adapter.getViews();
        final int size = itemsViews.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) itemsViews.get(i);
            String currentText2 = textView.getText().toString();
            if (currentText.equals(currentText2)) {
                textView.setTextColor(maxTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);

            } else {
                textView.setTextColor(minTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
            }
        }
    }


    /**
     * These read the clock on every call, unlike MAX_YEAR; currentMonth() converts Calendar's
     * 0-based month to 1-based.
     */
    static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    static int currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    static int currentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }


    @Override
    public void onClick(View v) {
        // Confirm reports the date and then falls through to the closing steps at the end; cancel
        // and any other view close the popup too, and only mContentParent returns without closing.
        if (v == mConfirmView) {
            setBackgroundAlpha(ALPHA_TRANSFORM);
            if (mOnDatePickListener != null) {
                mOnDatePickListener.onClick(currentYear, currentMonth, currentDay);
            }
        } else if (v == mCancelView) {
            setBackgroundAlpha(ALPHA_TRANSFORM);
            popupWindow.dismiss();
        } else if (v == mContentParent) {
            return;
        } else {
            setBackgroundAlpha(ALPHA_TRANSFORM);
            popupWindow.dismiss();
        }
        setBackgroundAlpha(ALPHA_TRANSFORM);
        popupWindow.dismiss();
    }


    /**
     * Text without a newline is returned unstyled; otherwise the first line is shown at 0.9 and
     * the rest at 0.7 of the normal size, so "Save\nsub" renders "Save" slightly smaller and "sub"
     * smaller still.
     */
    public static SpannableString formatButtonText(String buttonText) {
        SpannableString spannableString = new SpannableString(buttonText);
        if (!buttonText.contains("\n")) {
            return spannableString;
        }

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.9f);
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.7f);
        spannableString.setSpan(sizeSpan, 0, buttonText.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan2, buttonText.indexOf("\n") + 1, buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Adapter for year, month or day values
     */
    private static class CalendarTextAdapter extends AbstractWheelTextAdapter {

        private ArrayList<String> stringValueList;
        private ArrayList<Integer> valueList;
        private int _type;

        protected CalendarTextAdapter(Context context, ArrayList<Integer> valueList, ArrayList<String> stringValueList,
                                      int current, int maxsize, int minsize,
                                      int maxTextColor, int minTextColor, int type) {
            super(context, R.layout.item_birth_year, 0, current, maxsize, minsize, maxTextColor, minTextColor);
            this.stringValueList = stringValueList;
            this.valueList = valueList;

            this.stringValueList = stringValueList;
            _type = type;

            // Points the adapter at the view inside item_birth_year whose text it sets for each
            // item.
            setItemTextResource(R.id.tempValue);

        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // A string list, when present, takes precedence over valueList for both the count and
            // the labels.
            if (stringValueList != null) {
                return stringValueList.size();
            }
            if (valueList != null) {
                return valueList.size();
            }
            return 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            if (stringValueList != null) {
                return formatItem(stringValueList.get(index));
            }
            if (valueList != null) {
                return formatItem(valueList.get(index));
            }

            return null;
        }

        /**
         * Returns an Integer that callers unbox into int, so the null branch is never reached
         * while valueList is set.
         */
        protected Integer getItemValue(int index) {
            if (valueList != null) {
                return valueList.get(index);
            }
            return null;
        }

        /**
         * Appends the suffix matching the type tag, so 5 with MONTH becomes "5月"; an unknown tag
         * yields null.
         */
        String formatItem(String item) {
            int value = _type;
            if (value == YEAR) {
                return String.format("%s%s", item, "年");
            } else if (value == MONTH) {
                return String.format("%s%s", item, "月");
            } else if (value == DAY) {
                return String.format("%s%s", item, "日");
            }

            return null;
        }

        String formatItem(Integer item) {
            int value = _type;
            if (value == YEAR) {
                return String.format("%s%s", item, "年");
            } else if (value == MONTH) {
                return String.format("%s%s", item, "月");
            } else if (value == DAY) {
                return String.format("%s%s", item, "日");
            }

            return null;
        }

    }

    /**
     * Holds the last parsed date: year, month and day fields start at -1 until a parse succeeds,
     * and mMax and mMin are fixed when the parser is created.
     */
    public static class BirthdayDateParser {
        public final long mMax;
        public final long mMin;
        public int mYearInt = -1;
        public int mMonthInt = -1;
        public int mDayInt = -1;
        public long mDateLong;
        public String mDateString;

        public BirthdayDateParser() {
            Calendar calendar = Calendar.getInstance();
            mMax = calendar.getTime().getTime();
            // Month 0 is January in Calendar, so mMin is the first day of January of MIN_YEAR at
            // the time of day of construction, while mMax is the moment of construction.
            calendar.set(DatePickerPopupWindowOld.MIN_YEAR, 0, 1);
            mMin = calendar.getTime().getTime();
        }

        /**
         * True only after a parse has set a positive year and non-negative month and day, and
         * mDateLong falls in the half-open range from mMin up to mMax.
         */
        public boolean isDateValid() {
            return mYearInt > 0 && mMonthInt >= 0 && mDayInt >= 0 && mDateLong >= mMin && mDateLong < mMax;
        }

        /**
         * 返回时间戳对应的年、月（从1开始）、日
         *
         * @param timeStamp 时间戳（毫秒）
         * @return 年、月、日
         */
        public Tuple3<Integer, Integer, Integer> init(long timeStamp) {
            // Converts a millisecond timestamp in the default time zone and returns the month as
            // 1-based; the parser's fields are left untouched.
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(timeStamp);

            int mYearInt = calendar.get(Calendar.YEAR);
            int mMonthInt = calendar.get(Calendar.MONTH);
            int mDayInt = calendar.get(Calendar.DAY_OF_MONTH);

            return new Tuple3<>(mYearInt, mMonthInt + 1, mDayInt);
        }

        /**
         * Same as init(long) but for the current moment.
         */
        public Tuple3<Integer, Integer, Integer> init() {
            Calendar calendar = Calendar.getInstance();

            int mYearInt = calendar.get(Calendar.YEAR);
            int mMonthInt = calendar.get(Calendar.MONTH);
            int mDayInt = calendar.get(Calendar.DAY_OF_MONTH);

            return new Tuple3<>(mYearInt, mMonthInt + 1, mDayInt);
        }

        /**
         * Stores the timestamp as given and builds mDateString without zero padding, so month 3
         * and day 5 give a string ending in "-3-5".
         */
        public boolean parse(long timeStamp) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeStamp);
                int mYearInt = calendar.get(Calendar.YEAR);
                int mMonthInt = calendar.get(Calendar.MONTH) + 1;
                int mDayInt = calendar.get(Calendar.DAY_OF_MONTH);

                this.mYearInt = mYearInt;
                this.mMonthInt = mMonthInt;
                this.mDayInt = mDayInt;
                this.mDateString = String.format("%s-%s-%s", mYearInt, this.mMonthInt, this.mDayInt);
                this.mDateLong = timeStamp;

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Strips the 年, 月 and 日 suffixes, so "5月" yields 5; mDateString stays unpadded while
         * mDateLong is parsed from the zero-padded "yyyy-MM-dd" text at local midnight. A
         * non-numeric part makes parseInt throw and returns false, and fields assigned before that
         * point keep their new values.
         */
        public boolean parse(String year, String month, String day) {
            if (year == null || month == null || day == null) {
                return false;
            }

            try {
                String year2 = year.replace("年", "");
                String month2 = month.replace("月", "");
                String day2 = day.replace("日", "");

                mYearInt = Integer.parseInt(year.replace("年", ""));
                mMonthInt = Integer.parseInt(month.replace("月", ""));
                mDayInt = Integer.parseInt(day.replace("日", ""));
                mDateString = String.format("%s-%s-%s", mYearInt, mMonthInt, mDayInt);
                if (month2.length() == 1) {
                    month2 = "0" + month2;
                }

                if (day2.length() == 1) {
                    day2 = "0" + day2;
                }

                mDateLong = new SimpleDateFormat("yyyy-MM-dd").parse(String.format("%s-%s-%s", year2, month2, day2)).getTime();

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Leaves mDayInt unchanged. SimpleDateFormat is lenient by default, so a month such as 13
         * rolls into January of the next year in mDateLong while mMonthInt keeps 13.
         */
        public boolean parse(int year, int month) {
            if (year <= 0 || month < 0) {
                return false;
            }

            try {
                mYearInt = year;
                mMonthInt = month;
                mDateString = String.format("%s-%02d", year, mMonthInt);
                mDateLong = new SimpleDateFormat("yyyy-MM").parse(String.format("%d-%02d",
                        mYearInt, mMonthInt)).getTime();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Zero-pads month and day in both mDateString and the parsed text; lenient parsing
         * likewise turns a day such as 32 into a date in the following month.
         */
        public boolean parse(int year, int month, int day) {
            if (year <= 0 || month < 0 || day < 0) {
                return false;
            }

            try {
                mYearInt = year;
                mMonthInt = month;
                mDayInt = day;
                mDateString = String.format("%s-%02d-%02d", year, mMonthInt, mDayInt);
                mDateLong = new SimpleDateFormat("yyyy-MM-dd").parse(String.format("%d-%02d-%02d",
                        mYearInt, mMonthInt, mDayInt)).getTime();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
