/*
 * Shows one wheel picker over a list of objects and reports the chosen index when the user
 * confirms. The base popup builds the container and calls createAndPopulateWheelView. That method
 * fills a wheel from the list, starting at the clamped initial index. The wheel's changing
 * listener keeps mSelectedIndex in step with the current item, and onConfirmClick hands the whole
 * list and that index to the OnPickListener.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bralatec.lib_common.dialog.wheel.OnWheelScrollListener;
import com.bralatec.lib_common.dialog.wheel.WheelView;

import java.util.List;

public class ListPickerPopupWindow extends BasePickerPopupWindow {
    private int mSelectedIndex = -1;
    private List<Object> mData;

    private OnPickListener mOnPickListener;

    public ListPickerPopupWindow(Context context, CharSequence pickerTitle, List<Object> data, int selectedIndex, ValueMapper valueMapper) {
        super(context, pickerTitle, valueMapper);

        mData = data;
        mSelectedIndex = selectedIndex;
        mValueMapper = valueMapper;

        // The index is clamped into the list. For example, -1 becomes 0, and 5 with three items
        // becomes 2; an empty list ends at -1 because the second check turns 0 into size - 1.
        if(mSelectedIndex < 0){
            mSelectedIndex = 0;
        }

        if(mSelectedIndex >= data.size()){
            mSelectedIndex = data.size() - 1;
        }
    }

    @Override
    public void setup() {
        super.setup();
    }

    @Override
    public void show(View anchor) {
        super.show(anchor);
    }

    public void setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
    }

    @Override
    protected void createAndPopulateWheelView(ViewGroup pickerContainer) {
        WheelView wheelView = createWheelView();
        pickerContainer.addView(wheelView);
        populateWheelView(wheelView);
    }

    @Override
    protected void onConfirmClick() {
        if (mOnPickListener != null) {
            // The index is whatever the changing listener last stored, or the clamped initial
            // index if the wheel never moved.
            mOnPickListener.onPickerClick(mData, mSelectedIndex);
        }
    }

    private void populateWheelView(WheelView wheelView) {

        if(wheelView == null){
            return;
        }

        int startIndex = mSelectedIndex;
        CalendarTextAdapter adapter = new CalendarTextAdapter(mContext, mData, startIndex, 20, 16, maxTextColor, minTextColor, mValueMapper);
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(startIndex);
        // Listeners are cleared before new ones are added, so filling the same wheel again does
        // not stack duplicate callbacks.
        wheelView.clearChangingListener();

        wheelView.addChangingListener((wheel, oldValue, newValue) -> {

            // An event that reports no change is ignored, so the text sizes and the selection are
            // not recomputed.
            if (newValue == oldValue) {
                return;
            }

            int currentItem = wheel.getCurrentItem();
            String currentText1 = (String) adapter.getItemText(wheel.getCurrentItem());
            updateWheelTextViewSize(currentText1, adapter);
            // mSelectedIndex follows every step of the wheel, so confirming mid-scroll reports the
            // item shown at that moment.
            mSelectedIndex = currentItem;
        });

        wheelView.clearScrollingListener();
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            // Text sizes are refreshed again once scrolling stops, so the item the wheel settles
            // on is styled as current.
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                updateWheelTextViewSize(currentText, adapter);
            }
        });
    }

    public interface OnPickListener {
        void onPickerClick(List data, int position);
    }
}
