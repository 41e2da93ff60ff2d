/*
 * Shows a year, month and day picker built from three wheels, limited to dates from 1960 up to
 * today. The chosen date is held in the currentYear, currentMonth and currentDay fields.
 * setSelectedDate stores it, rebuilds all three lists in year, month, day order, then reattaches
 * the wheel listeners. Turning the year wheel rebuilds the month list, and the day list too if the
 * day count changes; turning the month wheel always rebuilds the day list. When any wheel stops
 * scrolling, its centred text is enlarged and the listener receives the stored date.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.wheel.OnWheelScrollListener;
import com.bralatec.lib_common.dialog.wheel.WheelView;
import com.bralatec.lib_common.dialog.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择控件
 *
 */
public class DatePickerView extends FrameLayout {

  private Context mContext;
  private DatePickerView.OnDateSelectedListener mOnDateSelectedListener;
  private WheelView mYearView;
  private WheelView mMonthView;
  private WheelView mDayView;
  private CalendarTextAdapter mYearAdapter;
  private CalendarTextAdapter mMonthAdapter;
  private CalendarTextAdapter mDayAdapter;
  /**
   * Earliest selectable year; the latest is read from the clock through currentYear() on every
   * rebuild.
   */
  private static final int MIN_YEAR = 1960;
  private static final int MAX_YEAR = Calendar.getInstance()
      .get(Calendar.YEAR);
  /**
   * Type tags passed to CalendarTextAdapter to pick the 年, 月 or 日 suffix.
   */
  private static final int YEAR = 0;
  private static final int MONTH = 1;
  private static final int DAY = 2;
  /**
   * Backing lists of the wheels; each is cleared and refilled in place, so an adapter already
   * holding one sees the new contents.
   */
  private final ArrayList<Integer> arrayYears = new ArrayList<>();
  private final ArrayList<Integer> arrayMonths = new ArrayList<>();
  private final ArrayList<Integer> arrayDays = new ArrayList<>();
  /**
   * Text sizes in sp and colours for the centred item versus the others, used by the adapters and
   * by updateWheelTextViewSize.
   */
  protected final int mMaxTextSize = 20;
  protected final int mMinTextSize = 16;
  protected final int maxTextColor = Color.parseColor("#FF333333");
  protected final int minTextColor = Color.parseColor("#FFAAAAAA");
  /**
   * Stored selection with a 1-based month; -1 only until initView selects today.
   */
  private int currentYear = -1;
  private int currentMonth = -1;
  private int currentDay = -1;


  public DatePickerView(Context context) {
    super(context);
    initView(context);
  }

  public DatePickerView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public DatePickerView(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }


  /**
   * Every constructor ends here; the layout must supply yearView, monthView and dayView, and the
   * first selection is today's date.
   */
  private void initView(Context context) {
    this.mContext = context;
    LayoutInflater.from(context).inflate(R.layout.common_layout_date_picker, this, true);
    this.mYearView = this.findViewById(R.id.yearView);
    this.mMonthView = this.findViewById(R.id.monthView);
    this.mDayView = this.findViewById(R.id.dayView);
    this.setSelectedDate(currentYear(), currentMonth(), currentDay());
  }


  /**
   * 默认选中日期
   * @param currentYear
   * @param currentMonth
   * @param currentDay
   */
  public void setSelectedDate(int currentYear, int currentMonth, int currentDay) {
    // No range check here: populateWheelView turns a month or day that is above the allowed count
    // or not in the list into the last allowed entry (day 31 in April becomes 30). The year is
    // used as given.
    this.currentYear = currentYear;
    this.currentMonth = currentMonth;
    this.currentDay = currentDay;
    populateWheelView();
  }

  /**
   * Order matters: the month cap depends on currentYear, and the day cap depends on the month as
   * clamped by populateMonthList. Listeners are cleared before being added because this runs on
   * every setSelectedDate call.
   */
  private void populateWheelView() {

    populateYearList();
    populateMonthList();
    populateDayList();

    //可见区变化
    this.mYearView.clearChangingListener();
    // The year adapter is not rebuilt here, so oldValue can still be looked up in it to get the
    // previous year.
    mYearView.addChangingListener((wheel, oldValue, newValue) -> {
      if (newValue == oldValue) return;
      int newYear = mYearAdapter.getItemValue(wheel.getCurrentItem());
      int oldYear = mYearAdapter.getItemValue(oldValue);
      updateWheelTextViewSize((String) mYearAdapter.getItemText(wheel.getCurrentItem()), mYearAdapter);
      this.currentYear = newYear;//注意要在updateMonthList之前赋值

      // oldDayCount uses the month from before updateMonthList, which may replace it: moving into
      // the current year turns a month later than today's into January (index 0).
      int oldDayCount = (oldYear == currentYear() && currentMonth == currentMonth()) ?
                            currentDay() : calculateDayCount(oldYear, currentMonth);
      updateMonthList();
      int newDayCount = (newYear == currentYear() && currentMonth == currentMonth()) ?
                            currentDay() : calculateDayCount(newYear, currentMonth);

      // Days are rebuilt only when the count differs: going from a leap year to the next year with
      // February selected gives 29 to 28 and a rebuild, while March keeps 31 and leaves the day
      // wheel alone.
      if (oldDayCount != newDayCount) {
        updateDayList();
      }
    });

    //可见区滑动停止
    this.mYearView.clearScrollingListener();
    mYearView.addScrollingListener(new OnWheelScrollListener() {

      @Override
      public void onScrollingStarted(WheelView wheel) {
      }

      @Override
      public void onScrollingFinished(WheelView wheel) {
        // The listener is told only when a wheel stops, with whatever the changing listeners last
        // stored.
        String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
        updateWheelTextViewSize(currentText,mYearAdapter);
        notifySelected();
      }
    });
    //月可见区变化
    mMonthView.clearChangingListener();
    mMonthView.addChangingListener((wheel, oldValue, newValue) -> {
      if (newValue == oldValue) return;
      int newMonth = mMonthAdapter.getItemValue(wheel.getCurrentItem());
      updateWheelTextViewSize((String) mMonthAdapter.getItemText(wheel.getCurrentItem()), mMonthAdapter);
      // Every month change rebuilds the days, since the month length or today's cap may differ.
      currentMonth = newMonth;
      updateDayList();
    });

    //月滑动停止
    this.mMonthView.clearScrollingListener();
    mMonthView.addScrollingListener(new OnWheelScrollListener() {

      @Override
      public void onScrollingStarted(WheelView wheel) {
      }

      @Override
      public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
        updateWheelTextViewSize(currentText,mMonthAdapter);
        notifySelected();
      }
    });
    //日可见区变化
    this.mDayView.clearChangingListener();
    this.mDayView.addChangingListener((wheel, oldValue, newValue) -> {
      // No oldValue check is needed here; this only records the day and restyles the text.
      currentDay = mDayAdapter.getItemValue(wheel.getCurrentItem());
      updateWheelTextViewSize((String) mDayAdapter.getItemText(wheel.getCurrentItem()), mDayAdapter);
    });
    //日滑动停止
    this.mDayView.clearScrollingListener();
    mDayView.addScrollingListener(new OnWheelScrollListener() {

      @Override
      public void onScrollingStarted(WheelView wheel) {
      }

      @Override
      public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
        updateWheelTextViewSize(currentText,mDayAdapter);
        notifySelected();
      }
    });
  }


  private void populateDayList() {
    //需考虑年份是否处于当前年份，以免大于当前日期
    int days = (currentYear == currentYear() && this.currentMonth == currentMonth())
                   ? currentDay() : calculateDayCount(this.currentYear, this.currentMonth);
    //调用前重新构建数组
    this.initDayData(this.currentYear, this.currentMonth);
    // indexOf returns days when currentDay is not in 1..days, so day 31 in a 30-day month gives
    // 30, which is clamped to index 29 and day 30. The selectIndex > 0 test keeps index 0 when
    // days is not positive (an invalid month), where the loop never runs.
    int selectIndex = indexOf(1, days, this.currentDay);
    if (selectIndex >= days && selectIndex > 0) {
      selectIndex = days - 1;
      this.currentDay = days;
    }
    mDayAdapter = new CalendarTextAdapter(mContext, arrayDays,
        null, selectIndex, mMaxTextSize, mMinTextSize, maxTextColor, minTextColor, DAY);
    mDayView.setVisibleItems(5);//WheelView可见的item个数
    mDayView.setViewAdapter(mDayAdapter);
    this.mDayView.setCurrentItem(selectIndex);
  }


  private void updateMonthList() {
    //需考虑年份是否处于当前年份，以免大于当前日期
    int year = this.currentYear;
    // The month must be read before initMonthData, because the old adapter shares arrayMonths and
    // would see the rebuilt list.
    int currentMonth = ((CalendarTextAdapter) mMonthView.getViewAdapter()).getItemValue(mMonthView.getCurrentItem());
    //确定月份数组长度后,需已经被填充的数组索引[1,2,3,] 2处于数组索引1
    //调用前重新构建数组
    this.initMonthData(year);
    // A month the new year no longer offers falls back to January.
    int selectIndex = indexOf(arrayMonths, currentMonth);
    if (selectIndex < 0) {
      selectIndex = 0;
    }
    mMonthAdapter = new CalendarTextAdapter(mContext, arrayMonths,
        null, selectIndex, mMaxTextSize, mMinTextSize, maxTextColor, minTextColor, MONTH);
    mMonthView.setVisibleItems(5);
    mMonthView.setViewAdapter(mMonthAdapter);
    mMonthView.setCurrentItem(selectIndex);
    // Reads back the month actually shown, so currentMonth matches the wheel whether or not
    // setCurrentItem fires the changing listener.
    this.currentMonth = mMonthAdapter.getItemValue(selectIndex);
  }


  private void populateMonthList() {
    //需考虑年份是否处于当前年份，以免大于当前日期
    int month = (this.currentYear == currentYear()) ? currentMonth()
                    : 12;
    //确定月份数组长度后,需已经被填充的数组索引[1,2,3,] 2处于数组索引1
    //调用前重新构建数组
    this.initMonthData(this.currentYear);
    // indexOfMonth returns month for any value outside 1..month, so a month past the cap, or -1,
    // becomes the last allowed month.
    int selectIndex = indexOfMonth(1, month, currentMonth);
    if (selectIndex >= month) {
      selectIndex = month - 1;
      this.currentMonth = month;
    }
    mMonthAdapter = new CalendarTextAdapter(mContext, arrayMonths,
        null, selectIndex,mMaxTextSize, mMinTextSize, maxTextColor, minTextColor, MONTH);
    mMonthView.setVisibleItems(5);
    mMonthView.setViewAdapter(mMonthAdapter);
    mMonthView.setCurrentItem(selectIndex);
  }


  private void populateYearList() {
    WheelView year = mYearView;
    //确定年份数组长度后，需已经被填充的数组索引[1,2,3,] 2处于数组索引1
    //调用前重新构建数组
    this.initYearData();
    int selectIndex = indexOfYear(currentYear);
    mYearAdapter = new CalendarTextAdapter(mContext, arrayYears,
        null, selectIndex, mMaxTextSize, mMinTextSize, maxTextColor, minTextColor, YEAR);
    year.setVisibleItems(5);
    year.setViewAdapter(mYearAdapter);
    year.setCurrentItem(selectIndex);
  }


  /**
   * 更新日期数组
   */
  private void updateDayList() {
    // Read before initDayData clears arrayDays, which the old adapter shares.
    int currentDay = ((CalendarTextAdapter) mDayView.getViewAdapter()).getItemValue(mDayView.getCurrentItem());
    //重新构建日期数组
    this.initDayData(this.currentYear, this.currentMonth);
    int selectIndex = indexOf(arrayDays, currentDay);
    //新数组中找不到原日期时选中第1位
    if (selectIndex < 0) {
      selectIndex = 0;
    }
    mDayAdapter = new CalendarTextAdapter(mContext, arrayDays,
        null, selectIndex, mMaxTextSize, mMinTextSize, maxTextColor, minTextColor, DAY);
    mDayView.setVisibleItems(5);
    mDayView.setViewAdapter(mDayAdapter);
    mDayView.setCurrentItem(selectIndex);
    //重要--因为上面 mDayView.setCurrentItem(selectIndex) 并不一定触发监听器--重新赋值
    //如果scrollingY mDayView.getCurrentItem()和selectIndex不一致，会导致两边选择日期错位
    this.currentDay = mDayAdapter.getItemValue(selectIndex);
  }


  /**
   * Years from MIN_YEAR through the current year inclusive, which gives currentYear() - 1959
   * entries.
   */
  void initYearData() {
    this.arrayYears.clear();
    for (int i = MIN_YEAR; i <= currentYear(); i++) {
      this.arrayYears.add(i);
    }
  }


  /**
   * The current year offers only the months up to the current one; in May it offers 1..5.
   */
  void initMonthData(int year) {
    this.arrayMonths.clear();
    int months = (year == currentYear())
                     ? currentMonth() : 12;
    for (int i = 1; i <= months; i++) {
      this.arrayMonths.add(i);
    }
  }


  /**
   * Days stop at today for the current year and month; an invalid month makes calculateDayCount
   * return -1 and leaves the list empty.
   */
  void initDayData(int year, int month) {
    int days = (year == currentYear() && month == currentMonth()) ?
                   currentDay() : calculateDayCount(year, month);
    this.arrayDays.clear();
    for (int i = 1; i <= days; i++) {
      this.arrayDays.add(i);
    }
  }


  /**
   * 更新WheelView的文字大小
   */
  protected void updateWheelTextViewSize(String currentText,
      AbstractWheelTextAdapter wheelViewAdapter) {
    // Matches by displayed text, which is unique within a wheel because each list holds distinct
    // values; every view is cast to TextView.
    ArrayList<View> arrayList = wheelViewAdapter.getViews();
    int size = arrayList.size();
    for (int i = 0; i < size; i++) {
      TextView textVew = ((TextView) arrayList.get(i));
      if (currentText.equals(textVew.getText().toString())) {
        textVew.setTextColor(maxTextColor);
        textVew.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMaxTextSize);
      } else {
        textVew.setTextColor(minTextColor);
        textVew.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMinTextSize);
      }
    }
  }


  /**
   * 获取一个月的天数
   *
   * @param year  年份
   * @param month 月份
   */
  static int calculateDayCount(int year, int month) {
    // February follows the Gregorian rule: a century year is a leap year only if divisible by 400,
    // so 1900 gives 28, 2000 gives 29 and 1996 gives 29. Months outside 1..12 give -1.
    int day;
    switch (month) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        day = 31;
        break;
      case 4:
      case 6:
      case 9:
      case 11:
        day = 30;
        break;
      case 2:
        day = (year % 100 == 0 ? year % 400 == 0 : year % 4 == 0) ? 29 : 28;
        break;
      default:
        day = -1;
        break;
    }
    return day;
  }


  /**
   * A year outside MIN_YEAR..currentYear() returns the number of years, one past the last index.
   */
  private int indexOfYear(int year) {//应该全部遍历
    int index = 0;
    for (int i = MIN_YEAR; i <= currentYear(); i++) {
      if (i == year) {
        return index;
      }
      index++;
    }
    return index;
  }


  private int indexOf(List<Integer> arrayList, int element) {
    // -1 is the unset value of the selection fields, so it is reported as not found without
    // scanning; other values are compared with Integer.equals.
    if (element == -1) {//相匹配索引为-1
      return -1;
    }
    int size = arrayList.size();
    for (int index = 0; index < size; index++) {
      if (arrayList.get(index).equals(element)) {
        return index;
      }
    }
    return -1;
  }


  static int currentMonth() {
    // Calendar.MONTH is zero-based, hence the +1; each of these helpers builds a fresh Calendar
    // and reads the clock on its own.
    return Calendar.getInstance().get(Calendar.MONTH) + 1;
  }


  static int currentYear() {
    return Calendar.getInstance().get(Calendar.YEAR);
  }


  static int currentDay() {
    return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
  }


  private void notifySelected() {
    if (mOnDateSelectedListener != null) {
      // Passes the stored fields, not the wheels' items; does nothing while no listener is set.
      mOnDateSelectedListener.onSelected(this.currentYear, this.currentMonth, this.currentDay);
    }
  }


  public void setOnDateSelectedListener(
      OnDateSelectedListener onDateSelectedListener) {
    this.mOnDateSelectedListener = onDateSelectedListener;
  }


  /**
   * Returns the position of currentDay in start..end, or the number of values checked when it is
   * absent, so (1, 30, 31) gives 30; callers treat a result at or past the count as out of range.
   */
  private int indexOf(int start, int end, int currentDay) {
    int index = 0;
    for (int i = start; i <= end; i++) {
      if (currentDay == i) {
        return index;
      }
      index++;
    }
    return index;
  }


  /**
   * Same search as the day overload, used for months.
   */
  private int indexOfMonth(int start, int end, int currentMonth) {
    int index = 0;
    for (int j = start; j <= end; j++) {
      if (currentMonth == j) {
        return index;
      }
      index++;
    }
    return index;
  }


  /**
   * Shows either a string list or an integer list, and the string list takes precedence. This view
   * always passes null strings, so items come from the integer list it shares with the view.
   */
  private static class CalendarTextAdapter extends AbstractWheelTextAdapter {

    private ArrayList<String> stringValueList;
    private ArrayList<Integer> valueList;
    private int _type;


    protected CalendarTextAdapter(Context context,
        ArrayList<Integer> valueList, ArrayList<String> stringValueList,
        int currentItem, int maxSize, int minSize, int maxTextColor, int minTextColor, int type) {
      super(context, R.layout.item_birth_year, 0, currentItem, maxSize,
          minSize, maxTextColor, minTextColor);
      this.stringValueList = stringValueList;
      this.valueList = valueList;
      this.stringValueList = stringValueList;
      this._type = type;
      setItemTextResource(R.id.tempValue);
    }


    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
      return super.getItem(index, cachedView, parent);
    }


    @Override
    public int getItemsCount() {
      if (stringValueList != null) {
        return stringValueList.size();
      } else if (valueList != null) {
        return valueList.size();
      }
      return 0;
    }


    @Override
    protected CharSequence getItemText(int index) {
      // Null when both lists are null; otherwise the value plus the suffix chosen by _type.
      if (stringValueList != null) {
        String file = stringValueList.get(index);
        return formatItem(file);
      } else if (valueList != null) {
        Integer file = valueList.get(index);
        return formatItem(file);
      }
      return null;
    }


    protected Integer getItemValue(int index) {
      // Ignores stringValueList; the callers here rely on valueList being set.
      return valueList != null ? valueList.get(index) : null;
    }


    String formatItem(String value) {
      String text = null;
      if (_type == YEAR) {
        text = String.format("%s%s", value, "年");
      } else if (_type == MONTH) {
        text = String.format("%s%s", value, "月");
      } else if (_type == DAY) {
        text = String.format("%s%s", value, "日");
      }
      return text;
    }


    /**
     * Appends the suffix for _type, so 5 with MONTH gives "5月"; an unknown type gives null.
     */
    String formatItem(Integer value) {
      String text = null;
      if (_type == YEAR) {
        text = String.format("%s%s", value, "年");
      } else if (_type == MONTH) {
        text = String.format("%s%s", value, "月");
      } else if (_type == DAY) {
        text = String.format("%s%s", value, "日");
      }
      return text;
    }

  }


  /**
   * Receives the year, the 1-based month and the day when any wheel stops scrolling.
   */
  public interface OnDateSelectedListener {

    void onSelected(int year, int month, int day);
  }

}
