/*
 * Shows a popup whose wheel views let the user pick a year, a year and month, or a full date,
 * between 1960 and today, and hands the chosen values to a listener when confirm is clicked. The
 * style value decides which wheels are built: 0 builds year, month and day, 1 builds year and
 * month, and 2 builds the year wheel only. The selection lives in the currentYear, currentMonth
 * and currentDay fields, which checkData validates and the wheels' change listeners keep updated.
 * When a higher wheel changes, the lower wheel's integer list is rebuilt and wrapped in a new
 * CalendarTextAdapter, so the choices stay within today's date and the month's real length.
 * BirthdayDateParser separately converts timestamps, integer parts and formatted strings, and can
 * check a date against 1960-01-01 and the moment it was created.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.wheel.OnWheelScrollListener;
import com.bralatec.lib_common.dialog.wheel.WheelView;
import com.bralatec.lib_common.dialog.wheel.adapter.AbstractWheelTextAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerPopupWindow extends BasePickerPopupWindow {

    /**
     * Receives the selection in onConfirmClick; while it is null, confirming reports nothing.
     */
    private OnDatePickListener mOnDatePickListener;

    /**
     * Backing lists for the three wheels. Each adapter keeps a reference to its list, so clearing
     * and refilling a list changes what the current adapter shows until a new adapter replaces it.
     */
    private final ArrayList<Integer> arrayYears = new ArrayList<>();
    private final ArrayList<Integer> arrayMonths = new ArrayList<>();
    private final ArrayList<Integer> arrayDays = new ArrayList<>();

    private static final int MIN_YEAR = 1960;
    /**
     * Evaluated once when the class is initialised, whereas currentYear() reads the clock on every
     * call.
     */
    private static final int MAX_YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private WheelView mYearView;
    private WheelView mMonthView;
    private WheelView mDayView;
    private CalendarTextAdapter mYearAdapter;
    private CalendarTextAdapter mMonthAdapter;
    private CalendarTextAdapter mDayAdapter;

    /**
     * Selected date with a 1-based month; each stays -1 until a constructor sets it.
     */
    private int currentYear = -1;
    private int currentMonth = -1;
    private int currentDay = -1;
    /**
     * 0 means year, month and day wheels, 1 means year and month, 2 means year only; the YEAR and
     * MONTH constants below are compared against it as the style values 0 and 1.
     */
    private int mStyle = 0;
    /**
     * Also passed to CalendarTextAdapter as its type, which picks the suffix 年, 月 or 日.
     */
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY  = 2;

    /**
     * Public style values for callers, and the date types BirthdayDateParser checks in
     * isDateValid.
     */
    public static final int TYPE_Y = 2;
    public static final int TYPE_Y_M_D = 0;
    public static final int TYPE_Y_M = 1;


    //默认选中当前日期
    public DatePickerPopupWindow(Context context, CharSequence title, int style) {
        super(context, title, null);

        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based month the wheels use.
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DATE);

        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;
        mStyle = style;

        // Today's date always passes, because each check only rejects values later than today.
        checkData();
    }

    /**
     * @param currentYear  当前年份
     * @param currentMonth 当前月份 注意月份是从 1 开始的（正常是从 0）
     * @param currentDay   当前天数
     */
    public DatePickerPopupWindow(Context context, CharSequence title, int currentYear, int currentMonth, int currentDay) {
        super(context, title, null);

        this.mContext = context;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
        // This overload always uses style 0, so all three wheels are shown.
        mStyle = 0;
        checkData();
    }

    /**
     * Same as the five-argument constructor, with the wheel style chosen by the caller.
     */
    public DatePickerPopupWindow(Context context, CharSequence title, int currentYear, int currentMonth, int currentDay, int style) {
        super(context, title, null);

        this.mContext = context;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
        mStyle = style;
        checkData();
    }

    /**
     * Rejects a selection later than today with IllegalArgumentException: a year after MAX_YEAR, a
     * month after this month in the current year (styles 0 and 1), or a day after today in the
     * current month (style 0). Earlier-than-1960 years pass here; populateYearList moves them to
     * 1960.
     */
    private void checkData() {
        if (currentYear > MAX_YEAR){
            throw new IllegalArgumentException("currentYear is " + currentYear);
        }

        if (mStyle == YEAR || mStyle == MONTH) {
            if (currentYear == MAX_YEAR && currentMonth > currentMonth()) {
                throw new IllegalArgumentException("currentMonth is " + currentMonth);
            }
        }

        if (mStyle == YEAR) {
            if (currentYear == MAX_YEAR && currentMonth == currentMonth() && currentDay > currentDay()) {
                throw new IllegalArgumentException("currentDay is " + currentDay);
            }
        }
    }

    /**
     * Adds the wheels the style asks for to the container in year, month, day order; the fields of
     * unbuilt wheels are set to null, and every later method checks for null before using them.
     */
    @Override
    protected void createAndPopulateWheelView(ViewGroup pickerContainer) {
        if (mStyle == YEAR || mStyle == MONTH || mStyle == 2) {
            mYearView = createWheelView();
            pickerContainer.addView(mYearView);
        } else {
            mYearView = null;
        }

        if (mStyle == YEAR || mStyle == MONTH) {
            mMonthView = createWheelView();
            pickerContainer.addView(mMonthView);
        } else {
            mMonthView = null;
        }

        if (mStyle == YEAR) {
            mDayView = createWheelView();
            pickerContainer.addView(mDayView);
        } else {
            mDayView = null;
        }

        populateWheelView();
    }

    /**
     * Lists are filled year first, because populateYearList may move currentYear to 1960 and the
     * month and day lists are built from currentYear. Listeners are cleared before being added, so
     * calling this again from setSelectedDate does not stack duplicate listeners.
     */
    private void populateWheelView() {
        if (mYearView != null) {
            populateYearList();
        }

        if (mMonthView != null) {
            populateMonthList();
        }

        if (mDayView != null) {
            populateDayList();
        }

        if (mYearView != null) {
            //移除变化监听器
            mYearView.clearChangingListener();
            //添加change事件
            mYearView.addChangingListener((wheel, oldValue, newValue) -> {
                // oldValue and newValue are item indexes; they are used below as positions in the
                // year adapter.
                if (newValue == oldValue){
                    return;
                }
                //原先年份
                int fromYearOfCurrentDateOfWheel = mYearAdapter.getItemValue(wheel.getCurrentItem());
                int fromYear = mYearAdapter.getItemValue(oldValue);
                //更改WheelTextView属性（大小，颜色）
                updateWheelTextViewSize((String) mYearAdapter.getItemText(wheel.getCurrentItem()), mYearAdapter);

                //记录当前年
                currentYear = fromYearOfCurrentDateOfWheel;

                //未现实月份，直接结束该事件
                if (mMonthView == null) {
                    // With no month wheel (style 2) there is nothing to recompute.
                    return;
                }
                // Saved before updateMonthList, which may move currentMonth, so the old day count
                // can be worked out from the old month.
                int fromMonth = currentMonth;
                // Rebuilds the months for the new year: in the current year the list stops at
                // today's month, and a month outside the new list falls back to January.
                updateMonthList();

                //该事件为年份改变事件，改变后，检验日号是否超出最大数，超出最大数日期则变为1日
                if (mDayView == null) {
                    return;
                }

                // Day counts before and after the change, each capped at today's day when the year
                // and month are this year and month.
                int fromDay = -1;
                int toDay = -1;


                if (mDayView != null) {
                    if (fromYear == currentYear() && fromMonth == currentMonth()) {
                        fromDay = currentDay();
                    } else {
                        fromDay = calculateDayCount(fromYear, fromMonth);
                    }
                }
                // Example: moving from 2019 to 2020 with February selected gives fromDay 28 and
                // toDay 29, so the day list is rebuilt; moving from 2021 to 2022 with March gives
                // 31 and 31, and the day wheel is left alone.
                if (fromYearOfCurrentDateOfWheel == currentYear() && currentMonth == currentMonth()) {
                    toDay = currentDay();
                } else {
                    toDay = calculateDayCount(fromYearOfCurrentDateOfWheel, currentMonth);
                }
                if (fromDay == toDay){
                    return;
                }

                updateDayList();
            });

            //移除停止滚动事件
            mYearView.clearScrollingListener();
            //添加滚动停止事件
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
            mMonthView.clearChangingListener();
            // A month change always rebuilds the day list, which keeps the selected day when it
            // still exists and otherwise drops to day 1.
            mMonthView.addChangingListener((wheel, oldValue, newValue) -> {
                if (newValue == oldValue){
                    return;
                }

                // This local shadows the field of the same name; the field is set through
                // DatePickerPopupWindow.this on the next lines.
                int currentMonth = mMonthAdapter.getItemValue(wheel.getCurrentItem());
                updateWheelTextViewSize((String) mMonthAdapter.getItemText(wheel.getCurrentItem()), mMonthAdapter);

                DatePickerPopupWindow.this.currentMonth = currentMonth;

                if (mDayView == null) {
                    return;
                }
                updateDayList();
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
            mDayView.clearChangingListener();
            // Only records the day and restyles the text; no other wheel depends on the day.
            mDayView.addChangingListener((wheel, oldValue, newValue) -> {
                int currentDay = mDayAdapter.getItemValue(wheel.getCurrentItem());
                DatePickerPopupWindow.this.currentDay = currentDay;

                updateWheelTextViewSize((String) mDayAdapter.getItemText(wheel.getCurrentItem()), mDayAdapter);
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
     * Initial fill of the day wheel: days run from 1 to the month's length, or to today's day when
     * the selection is in the current month.
     */
    private void populateDayList() {
        //先当前天数
        int currentDay_ = -1;
        if (currentYear == currentYear() && currentMonth == currentMonth()) {
            currentDay_ = currentDay();
        } else {
            currentDay_ = calculateDayCount(currentYear, currentMonth);
        }
        //设置数据
        initDayData(currentYear, currentMonth);
        // Offset of the selected day from day 1, for example day 15 gives item 14.
        int currentItem = indexOf(1, currentDay_, currentDay);
        // Arguments after the colours: 20 and 16 are the max and min text sizes, and 2 makes the
        // adapter add the 日 suffix.
        mDayAdapter = new CalendarTextAdapter(this.mContext, arrayDays, null, currentItem, 20, 16, maxTextColor, minTextColor, 2);
        mDayView.setVisibleItems(5);
        mDayView.setViewAdapter(mDayAdapter);
        mDayView.setCurrentItem(currentItem);
    }

    /**
     * Rebuilds the month wheel after the year changes and sets currentMonth to whatever month ends
     * up selected.
     */
    private void updateMonthList() {
        //记录当前时间
        int year = currentYear;
        // Read before initMonthData clears arrayMonths, which the current adapter still shows;
        // reading after it would return a month from the new list.
        int month = ((DatePickerPopupWindow.CalendarTextAdapter) mMonthView.getViewAdapter()).getItemValue(mMonthView.getCurrentItem());

        //设置该月份数据
        initMonthData(year);
        int currentItem = indexOf(arrayMonths, month);
        // A month that no longer exists, such as 9 when the new year is the current year and only
        // months up to today are listed, falls back to item 0, January.
        if (currentItem < 0) currentItem = 0;
        mMonthAdapter = new CalendarTextAdapter(this.mContext, arrayMonths, null, currentItem, 20, 16, maxTextColor, minTextColor, 1);
        mMonthView.setVisibleItems(5);
        mMonthView.setViewAdapter(mMonthAdapter);
        mMonthView.setCurrentItem(currentItem);
        currentMonth = mMonthAdapter.getItemValue(currentItem);
    }

    private void populateMonthList() {
        // Any past year shows all 12 months; the current year stops at today's month.
        int currentMonth_ = 12;
        if (currentYear == currentYear()){
            //今年
            currentMonth_ = currentMonth();
        }
        initMonthData(currentYear);
        // Offset from January, for example month 5 gives item 4.
        int currentItem = indexOfMonth(1, currentMonth_, currentMonth);
        mMonthAdapter = new CalendarTextAdapter(this.mContext, arrayMonths, null, currentItem, 20, 16, maxTextColor, minTextColor, 1);
        mMonthView.setVisibleItems(5);
        mMonthView.setViewAdapter(mMonthAdapter);
        mMonthView.setCurrentItem(currentItem);
    }

    /**
     * Fills the year wheel with 1960 up to MAX_YEAR and selects currentYear.
     */
    private void populateYearList() {
        WheelView yearWv = (WheelView) mYearView;
        initYearData();
        int currentItem = indexOfYear(currentYear);
        // indexOfYear returns the list size when the year is not listed, for example 1950, so the
        // wheel then starts at 1960 and currentYear is changed to match.
        if (currentItem >= arrayYears.size()) {
            currentItem = 0;
            currentYear = arrayYears.get(0);
        }
        mYearAdapter = new CalendarTextAdapter(this.mContext, arrayYears, null, currentItem, 20, 16, maxTextColor, minTextColor, 0);
        yearWv.setVisibleItems(5);
        yearWv.setViewAdapter(mYearAdapter);
        yearWv.setCurrentItem(currentItem);
    }
    /**
     * Rebuilds the day wheel for the current year and month, keeping the selected day if it still
     * exists.
     */
    private void updateDayList() {
        // Read before initDayData clears arrayDays, which the current adapter still shows.
        int day = ((DatePickerPopupWindow.CalendarTextAdapter) mDayView.getViewAdapter()).getItemValue(mDayView.getCurrentItem());
        initDayData(currentYear, currentMonth);
        int currentItem = indexOf( arrayDays, day);
        // A day beyond the new month's length falls back to day 1, for example 31 when moving from
        // January to February.
        if (currentItem < 0) currentItem = 0;
        mDayAdapter = new CalendarTextAdapter(this.mContext, arrayDays, null, currentItem, 20, 16, maxTextColor, minTextColor, 2);
        mDayView.setVisibleItems(5);
        mDayView.setViewAdapter(mDayAdapter);
        mDayView.setCurrentItem(currentItem);
        // The field is taken from the new adapter, so it matches the item actually shown after any
        // fallback.
        currentDay = mDayAdapter.getItemValue(currentItem);
    }

    /**
     * Years from MIN_YEAR to MAX_YEAR inclusive, oldest first, so index 0 is 1960.
     */
    void initYearData() {
        arrayYears.clear();
        // 年
        for (int i = MIN_YEAR; i <= MAX_YEAR; i++) {
            arrayYears.add(i);
        }
    }

    /**
     * Fills 1..12, or 1..today's month when year is the current year.
     */
    void initMonthData(int year) {
        arrayMonths.clear();
        int monthLength12 = 12;
        if (year == currentYear()){
            monthLength12 = currentMonth();
        }

        for (int i = 1; i <= monthLength12; i++) {
            arrayMonths.add(i);
        }
    }

    /*
     * 设置日期
     * */
    void initDayData(int year, int month) {
        // maxDayCount is the month's length, or today's day in the current month.
        // calculateDayCount returns -1 for a month outside 1..12, so the loop adds nothing and
        // arrayDays ends up empty.
        int maxDayCount = 1;
        if (year == currentYear() && month == currentMonth()){
            maxDayCount = currentDay();
        } else {
            maxDayCount = calculateDayCount(year, month);
        }

        arrayDays.clear();
        for (int i = 1; i <= maxDayCount; i++) {
            arrayDays.add(i);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops reports on confirm.
     */
    public void setDatePickListener(OnDatePickListener listener) {
        this.mOnDatePickListener = listener;
    }

    /**
     * 设置初始日期
     */
    public void setSelectedDate(int year, int month, int day) {
        // The month is 1-based here as well.
        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;
        // Validated before the wheels are touched, so an invalid date throws and leaves them
        // unchanged, although the fields have already been assigned.
        checkData();
        // Before the wheels exist every branch is skipped, so only the fields change and the later
        // wheel build picks them up.
        populateWheelView();
    }


    /**
     * Length of a month with a 1-based month number. February follows the Gregorian leap rule:
     * 2024 and 2000 give 29, 1900 and 2023 give 28. Any other month number gives -1.
     */
    static int calculateDayCount(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) ? 29 : 28;
            default:
                return -1;
        }
    }

    /**
     * 设置文字
     */
    private static class CalendarTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Shares the caller's list, so its contents change when the outer class clears and refills
         * that list.
         */
        private ArrayList<Integer> valueList;
        private ArrayList<String> stringValueList;
        private int _type;

        /**
         * type selects the suffix in formatItem; every call in this class passes null for
         * stringValues, so values drive all counts and texts.
         */
        protected CalendarTextAdapter(Context context, ArrayList<Integer> values, ArrayList<String> stringValues, int currentItem, int maxsize, int minsize, int maxColor, int minColor, int type) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize, maxColor, minColor);
            this.valueList = values;
            this.stringValueList = stringValues;
            this.valueList = values;
            this.stringValueList = stringValues;
            _type = type;
            // Text is written into the view with this id inside the item_birth_year row layout.
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        /**
         * The string list wins when both lists are set; with neither set the wheel has no items.
         */
        @Override
        public int getItemsCount() {
            if (stringValueList != null) {
                return stringValueList.size();
            }
            if (valueList != null) {
                return valueList.size();
            }
            return 0;
        }

        /**
         * Text shown for an item, for example 2020 with type 0 gives 2020年.
         */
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
         * Numeric value at an item index; it is unboxed by callers, so it must only be called
         * while valueList is set.
         */
        protected Integer getItemValue(int index) {
            if (valueList != null) {
                return valueList.get(index);
            }
            return null;
        }

        /**
         * Appends 年, 月 or 日 according to _type; any other type yields null.
         */
        String formatItem(String time) {
            String value = null;
            if (_type == YEAR) {
                value = String.format("%s%s", time, "年");
            } else if (_type == MONTH) {
                value = String.format("%s%s", time, "月");
            } else if (_type == DAY) {
                value = String.format("%s%s", time, "日");
            }
            return value;
        }

        /**
         * Integer version of the suffix formatting, used for the value list.
         */
        String formatItem(Integer time) {
            String value = null;
            if (_type == YEAR) {
                value = String.format("%s%s", time, "年");
            } else if (_type == MONTH) {
                value = String.format("%s%s", time, "月");
            } else if (_type == DAY) {
                value = String.format("%s%s", time, "日");
            }
            return value;
        }
    }


    /**
     * 获取年份的索引
     */
    private int indexOfYear(int year) {
        // Counts forward from MIN_YEAR; a year after MAX_YEAR or before MIN_YEAR runs the loop out
        // and returns the number of listed years, which populateYearList treats as not found.
        int startYear = MIN_YEAR;
        int index = 0;
        for (int i = startYear; i <= MAX_YEAR; i++, index++) {
            if (i == year) {
                return index;
            }
        }
        return index;
    }

    /**
     * Position of a value in the list, or -1 when absent; -1 as input is returned directly, so an
     * unset field is never searched.
     */
    private int indexOf(List<Integer> list, int year) {
        if (year == -1) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(year)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Today's year from the clock, as opposed to the currentYear field, which is the selection.
     */
    static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Today's month, shifted to 1-based to match the wheels.
     */
    static int currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Today's day of the month.
     */
    static int currentDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * Offset of current from min, for example min 1 and current 7 gives 6. When current is outside
     * min..max the loop ends and the result is max - min + 1.
     */
    private int indexOf(int min, int max, int current) {
        int index = 0;
        for (int i = min; i <= max; i++) {
            if (current == i) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * Same computation as indexOf(int, int, int), used for the month wheel.
     */
    private int indexOfMonth(int min, int max, int current) {
        int index = 0;
        for (int i = min; i <= max; i++) {
            if (current == i) {
                return index;
            }
            index++;
        }
        return index;
    }


    /**
     * Reports the stored selection. The fields for wheels the style hides keep the values set by
     * the constructor or setSelectedDate.
     */
    @Override
    protected void onConfirmClick() {
        if (mOnDatePickListener != null) {
            mOnDatePickListener.onClick(currentYear, currentMonth, currentDay);
        }
    }

    /**
     * Receives the month 1-based, as the wheels use it.
     */
    public interface OnDatePickListener {
        /**
         * 日期选择器绑定事件
         *
         * @param year  年
         * @param month 月
         * @param day   日
         */
        void onClick(int year, int month, int day);
    }


    /**
     * Holds one date as a timestamp, a formatted string and year, month and day parts, filled by
     * the parse methods and checked by isDateValid. The parts stay -1 until a parse sets them.
     */
    public static class BirthdayDateParser {
        /**
         * Timestamp from the last successful parse.
         */
        public long mDateLong;
        public String mDateString;
        public int mYearInt = -1;
        public int mMonthInt = -1;
        public int mDayInt = -1;

        public static final int STYLE_CHINESE = 1;
        public static final int STYLE_DEFAULT = 0;

        /**
         * STYLE_CHINESE formats as 2020年03月05日, anything else as 2020-03-05.
         */
        int mDateStyle = STYLE_CHINESE;
        /**
         * Compared with the outer TYPE_Y_M_D, TYPE_Y_M and TYPE_Y values in isDateValid.
         */
        int mDateType = 0;

        /**
         * When true, isDateValid also requires mDateLong to lie in [mMin, mMax).
         */
        boolean mLimitMinMax = false;

        /**
         * The instant this parser was created.
         */
        public final long mMax;
        /**
         * 1960-01-01 00:00:00.000 in the default time zone; Calendar months are 0-based, so 0
         * means January.
         */
        public final long mMin;

        public BirthdayDateParser(int style, int type, boolean limitMinMax) {
            mDateStyle = style;
            mDateType = type;
            mLimitMinMax = limitMinMax;

            // The same Calendar is reused: its time is read for mMax before set() moves it back to
            // 1960.
            Calendar calendar = Calendar.getInstance();
            mMax = calendar.getTime().getTime();

            calendar.set(1960, 0, 1, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            mMin = calendar.getTime().getTime();
        }

        /**
         * Checks that the parts the type needs are positive and, if limiting is on, that the
         * timestamp lies from mMin up to but not including mMax. An unknown type always gives
         * false.
         */
        public boolean isDateValid() {
            if (mDateType == TYPE_Y_M_D) {
                boolean dateValid = mYearInt > 0 && mMonthInt > 0 && mDayInt > 0;

                if (dateValid && mLimitMinMax) {
                    dateValid = mDateLong >= mMin && mDateLong < mMax;
                }

                return dateValid;
            } else if (mDateType == TYPE_Y_M) {
                boolean dateValid = mYearInt > 0 && mMonthInt > 0;

                if (dateValid && mLimitMinMax) {
                    dateValid = mDateLong >= mMin && mDateLong < mMax;
                }

                return dateValid;
            } else if (mDateType == TYPE_Y) {
                boolean dateValid = mYearInt > 0;
                if (dateValid && mLimitMinMax) {
                    dateValid = mDateLong >= mMin && mDateLong < mMax;
                }
                return dateValid;
            } else {
                return false;
            }
        }

        /**
         * Formats a timestamp as year and zero-padded month, for example 2020年03月 or 2020-03;
         * returns null if anything throws.
         */
        public static String convertYMToString(long birthday, int style) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(birthday);


                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);

                if (style == STYLE_CHINESE) {
                    return String.format("%d年%02d月", year, month);
                } else {
                    return String.format("%d-%02d", year, month);
                }
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Splits a timestamp into year, 1-based month and day in the default time zone.
         */
        public static Tuple3<Integer, Integer, Integer> init(long timestampMillis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestampMillis);

            int yearOfCurrentDate = calendar.get(Calendar.YEAR);
            int monthOfCurrentDate = calendar.get(Calendar.MONTH) + 1;
            int dayOfCurrentDate = calendar.get(Calendar.DATE);

            return new Tuple3<>(yearOfCurrentDate, monthOfCurrentDate, dayOfCurrentDate);
        }

        /**
         * Same split for the current instant.
         */
        public static Tuple3<Integer, Integer, Integer> init() {
            Calendar calendar = Calendar.getInstance();

            int yearOfCurrentDate = calendar.get(Calendar.YEAR);
            int monthOfCurrentDate = calendar.get(Calendar.MONTH) + 1;
            int dayOfCurrentDate = calendar.get(Calendar.DATE);

            return new Tuple3<>(yearOfCurrentDate, monthOfCurrentDate, dayOfCurrentDate);
        }

        /**
         * Formats a timestamp as a full date, for example 2020年03月05日 or 2020-03-05; returns null
         * if anything throws.
         */
        public static String convertYMDToString(long birthday, int style) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(birthday);

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);

                if (style == STYLE_CHINESE) {
                    return String.format("%d年%02d月%02d日", year, month, day);
                } else {
                    return String.format("%d-%02d-%02d", year, month, day);
                }
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Fills the parts and the styled string from a timestamp and keeps the timestamp itself,
         * including its time of day, as mDateLong.
         */
        public boolean parseYMD(long birthday) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(birthday);

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);

                mYearInt = year;
                mMonthInt = month;
                mDayInt = day;

                if (mDateStyle == STYLE_CHINESE) {
                    mDateString = String.format("%d年%02d月%02d日", mYearInt, mMonthInt, mDayInt);
                } else {
                    mDateString = String.format("%d-%02d-%02d", mYearInt, mMonthInt, mDayInt);
                }

                mDateLong = birthday;
                return true;
            } catch (Exception e) {
                //ignore
                return false;
            }
        }


        /**
         * Parses wheel texts such as 2020年, 3月 and 5日 by stripping the suffixes. Fields assigned
         * before a failing step keep their new values while the method returns false.
         */
        @Deprecated
        public boolean parseYMD(String year, String month, String day) {
            if (year == null || month == null || day == null) {
                return false;
            }

            try {
                final String yearStr = year.replace("年", "");
                final String monthStr = month.replace("月", "");
                final String dayStr = day.replace("日", "");

                mYearInt = Integer.parseInt(year.replace("年", ""));
                mMonthInt = Integer.parseInt(month.replace("月", ""));
                mDayInt = Integer.parseInt(day.replace("日", ""));

                // Unpadded regardless of style, for example 2020-3-5.
                mDateString = String.format("%s-%s-%s", mYearInt, mMonthInt, mDayInt);

                final String monthStrGroomed;
                // Month and day are padded to two digits for the yyyy-MM-dd pattern, so 3 becomes
                // 03 before the text 2020-03-05 is parsed.
                if (monthStr.length() == 1) {
                    monthStrGroomed = "0" + monthStr;
                } else {
                    monthStrGroomed = monthStr;
                }


                final String dayStrGroomed;
                if (dayStr.length() == 1) {
                    dayStrGroomed = "0" + dayStr;
                } else {
                    dayStrGroomed = dayStr;
                }

                // Parsed in the default time zone, giving midnight at the start of that day.
                mDateLong = new SimpleDateFormat("yyyy-MM-dd").parse(String.format("%s-%s-%s", yearStr, monthStrGroomed, dayStrGroomed)).getTime();
                return true;
            } catch (Exception e) {
                return false;
                //ignore
            }
        }

        /**
         * Requires both parts to be positive; mDayInt is left unchanged and the timestamp is local
         * midnight on the 1st of the month.
         */
        public boolean parseYM(int year, int month) {
            if (year > 0 && month > 0) {
                try {
                    mYearInt = year;
                    mMonthInt = month;

                    if (mDateStyle == STYLE_CHINESE) {
                        mDateString = String.format("%d年%02d月", mYearInt, mMonthInt);
                    } else {
                        mDateString = String.format("%d-%02d", mYearInt, mMonthInt);
                    }

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    // Calendar months are 0-based, so month 3 becomes 2.
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    mDateLong = calendar.getTimeInMillis();

                    return true;
                } catch (Exception e) {
                    return false;
                    //ignore
                }
            }
            return false;
        }

        /**
         * Requires all parts to be positive, then stores the parts, the styled string and local
         * midnight of that date.
         */
        public boolean parseYMD(int year, int month, int day) {
            if (year > 0 && month > 0 && day > 0) {
                try {
                    mYearInt = year;
                    mMonthInt = month;
                    mDayInt = day;

                    if (mDateStyle == STYLE_CHINESE) {
                        mDateString = String.format("%d年%02d月%02d日", mYearInt, mMonthInt, mDayInt);
                    } else {
                        mDateString = String.format("%d-%02d-%02d", mYearInt, mMonthInt, mDayInt);
                    }

                    if (mDateStyle == STYLE_CHINESE) {
                        mDateString = String.format("%d年%02d月%02d日", mYearInt, mMonthInt, mDayInt);
                    } else {
                        mDateString = String.format("%d-%02d-%02d", mYearInt, mMonthInt, mDayInt);
                    }

                    // Time-of-day fields are cleared so the timestamp is local midnight of the
                    // given date.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DATE, day);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    mDateLong = calendar.getTimeInMillis();

                    return true;
                } catch (Exception e) {
                    return false;
                    //ignore
                }
            }
            return false;
        }
    }

    /**
     * For text with a line break, the first line is drawn at 0.9 and the rest at 0.7 of normal
     * size; text without one is returned without spans.
     */
    public static SpannableString formatButtonText(String text) {
        SpannableString spannableString = new SpannableString(text);
        if (text.contains("\n")) {
            RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.9f);
            RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.7f);
            // Example: for A\nBC the first span covers index 0 to 1 and the second 2 to 4, so the
            // break character itself carries no span.
            spannableString.setSpan(sizeSpan1, 0, text.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(sizeSpan2, text.indexOf("\n") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
