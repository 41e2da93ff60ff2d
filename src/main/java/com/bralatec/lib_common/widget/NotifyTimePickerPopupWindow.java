/*
 * A popup with an hour wheel and a minute wheel that reports the chosen time through
 * OnTimePickListener on confirm. The constructor fills the hour list with 0 to 23 and the minute
 * list with 0 to 50 in steps of ten; each entry pairs a display label with its numeric value. It
 * then turns the requested hour and minute into starting indices. createAndPopulateWheelView
 * builds each wheel on a TimeTextAdapter over those lists, and change and scroll listeners restyle
 * the labels so the selected one is larger and darker. On confirm, the current wheel indices are
 * mapped back through the same lists to values.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.wheel.OnWheelChangedListener;
import com.bralatec.lib_common.dialog.wheel.OnWheelScrollListener;
import com.bralatec.lib_common.dialog.wheel.WheelView;
import com.bralatec.lib_common.dialog.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotifyTimePickerPopupWindow extends BasePickerPopupWindow {

    private OnTimePickListener mListener;
    private TimeTextAdapter mHourAdapter;
    private TimeTextAdapter mMinuteAdapter;
    private WheelView mHourView;
    private WheelView mMinuteView;

    /**
     * A wheel position is an index into these lists; second holds the hour or minute value handed
     * to the listener.
     */
    private List<Tuple2<String, Integer>> mHours = new ArrayList<>();
    private List<Tuple2<String, Integer>> mMinutes = new ArrayList<>();

    private int mHourInitItem = 0;
    private int mMinuteInitItem = 0;
    protected final int mMaxTextSize = 20;
    protected final int mMinTextSize = 16;
    protected final int maxTextColor = Color.parseColor("#FF333333");
    protected final int minTextColor = Color.parseColor("#FFAAAAAA");

    public NotifyTimePickerPopupWindow(Context context, CharSequence title, int hour, int minute) {
        super(context, title, null);
        // The lists must be filled before the initial-item searches, which read them.
        initHours();
        initMinutes();
        initHourItem(hour);
        initMinuteItem(minute);
    }

    private void initHours() {
        for (int index = 0; index < 24; index++) {
            // The label is the hour number plus a suffix, and the value equals the index, so hour
            // 7 sits at index 7.
            mHours.add(new Tuple2<String, Integer>(index + "点", index));
        }
    }

    private void initMinutes() {
        for (int index = 0; index < 6; index++) {
            // Appending "0" to the index gives the tens labels; index 3 carries value 30.
            mMinutes.add(new Tuple2<String, Integer>(index + "0分", index * 10));
        }
    }

    /**
     * Linear search for the entry whose value equals hour; no match, such as 24 or -1, leaves
     * index 0.
     */
    private void initHourItem(int hour) {
        int findIndex = 0;

        for (int index = 0; index < mHours.size(); index++) {
            Tuple2<String, Integer> item = mHours.get(index);
            if (hour == item.second) {
                findIndex = index;
                break;
            }
        }

        mHourInitItem = findIndex;
    }

    /**
     * Only exact multiples of ten match. Minute 30 gives index 3, but 35 matches nothing and falls
     * back to index 0, meaning 0 minutes, with no rounding.
     */
    private void initMinuteItem(int minute) {
        int findIndex = 0;

        for (int index = 0; index < mMinutes.size(); index++) {
            Tuple2<String, Integer> item = mMinutes.get(index);
            if (minute == item.second) {
                findIndex = index;
                break;
            }
        }

        mMinuteInitItem = findIndex;
    }

    @Override
    protected void createAndPopulateWheelView(ViewGroup pickerContainer) {
        initHourView(pickerContainer);
        initMinuteView(pickerContainer);
    }

    private void initHourView(ViewGroup pickerContainer) {
        mHourView = createWheelView();
        pickerContainer.addView(mHourView);
        // The adapter gets the initial index so the starting label can be styled as selected; five
        // rows are visible.
        mHourAdapter = new TimeTextAdapter(mContext, mHours, mHourInitItem, mMaxTextSize, mMinTextSize, maxTextColor, minTextColor);
        mHourView.setVisibleItems(5);
        mHourView.setViewAdapter(mHourAdapter);
        mHourView.setCurrentItem(mHourInitItem);

        mHourView.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The change listener restyles as the wheel passes items, skipping when the index
                // is unchanged. The scroll-finished listener restyles again on the settled item so
                // the final label ends up highlighted.
                if (oldValue == newValue) {
                    return;
                }
                String currentText = mHourAdapter.getItemText(newValue).toString();
                updateWheelTextViewSize(currentText, mHourAdapter);
            }
        });

        mHourView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = mHourAdapter.getItemText(mHourView.getCurrentItem()).toString();
                updateWheelTextViewSize(currentText, mHourAdapter);
            }
        });
    }

    private void initMinuteView(ViewGroup pickerContainer) {
        mMinuteView = createWheelView();
        pickerContainer.addView(mMinuteView);
        mMinuteAdapter = new TimeTextAdapter(mContext, mMinutes, mMinuteInitItem, mMaxTextSize, mMinTextSize, maxTextColor, minTextColor);
        mMinuteView.setVisibleItems(5);
        mMinuteView.setViewAdapter(mMinuteAdapter);
        mMinuteView.setCurrentItem(mMinuteInitItem);

        mMinuteView.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (oldValue == newValue) {
                    return;
                }
                String currentText = mMinuteAdapter.getItemText(newValue).toString();
                updateWheelTextViewSize(currentText, mMinuteAdapter);
            }
        });

        mMinuteView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = mMinuteAdapter.getItemText(mMinuteView.getCurrentItem()).toString();
                updateWheelTextViewSize(currentText, mMinuteAdapter);
            }
        });
    }

    /**
     * Restyles every view the adapter has handed out by comparing label text. Views showing item
     * get the larger size and dark color, and all others get the smaller size and light color.
     * This relies on labels being unique within a wheel.
     */
    @Override
    protected void updateWheelTextViewSize(String item, AbstractWheelTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getViews();
        int size = arrayList.size();

        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (item.equals(currentText)) {
                textvew.setTextColor(maxTextColor);
                textvew.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMaxTextSize);
            } else {
                textvew.setTextColor(minTextColor);
                textvew.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMinTextSize);
            }
        }
    }

    @Override
    protected void onConfirmClick() {
        // Maps indices back to values: hour index 8 and minute index 3 give onClick(8, 30).
        // Nothing is reported when no listener is set.
        if (mListener != null) {
            mListener.onClick(
                    mHours.get(mHourView.getCurrentItem()).second,
                    mMinutes.get(mMinuteView.getCurrentItem()).second
            );
        }
    }

    @Override
    protected WheelView createWheelView() {
        // Weight 1 with a full-width base lets the two wheels split the space equally when the
        // container is a horizontal LinearLayout; each wheel is centered vertically.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        WheelView wheelView = new WheelView(mContext);
        wheelView.setLayoutParams(layoutParams);
        return wheelView;
    }

    /**
     * 设置点击确定后的监听
     */
    public void setOnTimePickListener(OnTimePickListener l) {
        this.mListener = l;
    }

    /**
     * Wheel adapter over label/value pairs. It inflates the item layout, shows getItemText in the
     * text view with id tempValue, and reports the list size as the count, or zero for a null
     * list.
     */
    private static class TimeTextAdapter extends AbstractWheelTextAdapter {
        private List<Tuple2<String, Integer>> valueList;

        protected TimeTextAdapter(Context context, List<Tuple2<String, Integer>> valueList, int currentItem, int maxsize, int minsize, int maxTextColor, int minTextColor) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize, maxTextColor, minTextColor);
            this.valueList = valueList;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return valueList != null ? valueList.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return valueList != null ? valueList.get(index).first : null;
        }
    }

    /**
     * Receives an hour from 0 to 23 and a minute from 0, 10, 20, 30, 40 or 50, as built in the
     * constructor.
     */
    public interface OnTimePickListener {

        /**
         * @param hour 24小时制的小时
         */
        void onClick(int hour, int minute);
    }
}
