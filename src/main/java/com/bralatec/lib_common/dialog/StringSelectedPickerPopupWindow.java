/*
 * Shows a bottom-anchored popup holding one scrolling wheel of strings, with a title and cancel
 * and save buttons, and reports the chosen string through OnDatePickListener. The constructor
 * stores the list and the initial value and calls init(), which inflates the layout, builds the
 * wheel and its adapter, and wires the click, change and scroll listeners; show() can then be
 * called with any view in the host window. While the popup is open, the host Activity's window is
 * dimmed to alpha 0.6, and each close path sets it back to 1. The wheel's change listener keeps
 * selectYear in step with the centred item, and confirm passes that value to the listener before
 * closing.
 */
package com.bralatec.lib_common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.common.adapter.CalendarTextAdapter;
import com.bralatec.lib_common.dialog.wheel.OnWheelScrollListener;
import com.bralatec.lib_common.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义字符串选择控件（从列表中选择一项）
 */
public class StringSelectedPickerPopupWindow implements View.OnClickListener {

    /**
     * Passed to CalendarTextAdapter as the last argument of its constructor.
     */
    public final static int YEAR = 0;

    /**
     * The centred item is drawn at 16sp in the darker colour and all other visible items at 12sp
     * in the lighter one; both the adapter and setTextViewSize use these four values.
     */
    private final int maxTextSize = 16;
    private final int minTextSize = 12;
    private final int maxTextColor = Color.parseColor("#FF333333");
    private final int minTextColor = Color.parseColor("#FF999999");
    /**
     * Value handed to the listener on confirm; it is copied from the initial value during
     * construction and replaced by the centred item's text whenever the wheel changes.
     */
    private String selectYear;

    private List<String> arrayYears;

    /**
     * Initial selection, which init() looks up in arrayYears to position the wheel; only an exact
     * string match works, otherwise indexOf gives -1.
     */
    private String currentYear = "0";

    private TextView btnDialogCancel;
    private TextView btnDialogConfirm;
    private ViewGroup layoutDialogPicker;
    private ViewGroup layoutDialogChild;
    private CalendarTextAdapter mYearAdapter;

    private static final float ALPHA_HALF_TRANSFORM = 0.6f;
    private static final float ALPHA_TRANSFORM = 1f;
    private String strTitle = "";
    private Context mContext = null;
    private TextView tvDialogTitle;
    private View view = null;
    private PopupWindow popupWindow = null;
    /**
     * Stays false until setDate or setDefaultDate runs; because init() runs inside the
     * constructor, initData() is always called there.
     */
    private boolean isSetData = false;
    private OnDatePickListener onDatePickListener;

    public interface OnDatePickListener {
        void onClick(String year);
    }

    public StringSelectedPickerPopupWindow(Context context, String title, String dateSelected, List<String> arrayYears) {
        super();
        this.mContext = context;
        this.strTitle = title;
        this.currentYear = dateSelected;
        this.arrayYears = arrayYears;

        init();
    }

    /**
     * Restores full window alpha, closes the popup and drops the reference, so show() must not be
     * called on this instance afterwards, since it dereferences popupWindow.
     */
    public void dismiss() {
        if (popupWindow != null) {
            setBackgroundAlpha(ALPHA_TRANSFORM);
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Re-applies outside-touch and the pop_anim style, dims the host window to 0.6 and anchors the
     * popup to the bottom of the parent's window with no offset.
     */
    public void show(View parent) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        setBackgroundAlpha(ALPHA_HALF_TRANSFORM);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole Activity window, not of the popup; mContext must be an
     * Activity or the cast throws ClassCastException.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        Activity activity = (Activity) mContext;
        final Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = bgAlpha;
        window.setAttributes(layoutParams);
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_picker, null);

        // Width fills the parent and height wraps the layout; the focusable flag passed here is
        // overridden by setFocusable(false) below.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);

        popupWindow.setBackgroundDrawable(dw);
        // Weight 1 lets the wheel take the remaining space in the picker layout.
        final LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lineParams.setMargins(0, 0, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(ALPHA_TRANSFORM);
            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        lineParams.gravity = Gravity.CENTER_VERTICAL;
        WheelView yearWV = new WheelView(mContext);
        yearWV.setLayoutParams(lineParams);

        layoutDialogPicker = (ViewGroup) view.findViewById(R.id.ly_dialog_picker);
        layoutDialogChild = (ViewGroup) view.findViewById(R.id.ly_dialog_child);
        tvDialogTitle =  view.findViewById(R.id.tv_dialog_title);
        btnDialogConfirm =  view.findViewById(R.id.btn_dialog_sure);
        btnDialogCancel =  view.findViewById(R.id.btn_dialog_cancel);

        layoutDialogPicker.addView(yearWV);

        tvDialogTitle.setText(strTitle);

        // A label may hold two lines: the text before the first newline is scaled to 0.9 and the
        // rest to 0.7, so "ab\ncd" gives "ab" over 0..2 and "cd" over 3..5, leaving the newline
        // itself unscaled.
        String s1 = mContext.getString(R.string.cancel_en_cn);

        if (s1 != null) {
            SpannableString spannableString = new SpannableString(s1);

            if (s1.contains("\n")) {
                RelativeSizeSpan sizespan1 = new RelativeSizeSpan(0.9f);
                RelativeSizeSpan sizespan2 = new RelativeSizeSpan(0.7f);
                spannableString.setSpan(sizespan1, 0, s1.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sizespan2, s1.indexOf("\n") + 1, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            btnDialogCancel.setText(spannableString);
        }

        // Same two-size styling as the cancel label, applied to the confirm button.
        String s2 = mContext.getString(R.string.save_en_cn);

        if (s2 != null) {
            SpannableString spannableString = new SpannableString(s2);

            if (s2.contains("\n")) {
                RelativeSizeSpan sizespan1 = new RelativeSizeSpan(0.9f);
                RelativeSizeSpan sizespan2 = new RelativeSizeSpan(0.7f);
                spannableString.setSpan(sizespan1, 0, s2.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sizespan2, s2.indexOf("\n") + 1, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            btnDialogConfirm.setText(spannableString);
        }

        // The outer picker layout and the inner child layout both route clicks to onClick, where
        // the child absorbs taps and the outer layout closes the popup.
        layoutDialogPicker.setOnClickListener(this);
        layoutDialogChild.setOnClickListener(this);


        btnDialogConfirm.setOnClickListener(this);

        if (btnDialogCancel != null)
            btnDialogCancel.setOnClickListener(this);


        // Copies currentYear into selectYear, so confirming without scrolling reports the initial
        // value.
        if (!isSetData) {
            initData();
        }

        /// 添加伸缩效果
        mYearAdapter = new CalendarTextAdapter(mContext, arrayYears, arrayYears.indexOf(currentYear), maxTextSize, minTextSize, maxTextColor, minTextColor, YEAR);
        // Five rows are visible; the adapter's highlighted index and the wheel's current item both
        // come from the same indexOf lookup.
        yearWV.setVisibleItems(5);
        yearWV.setViewAdapter(mYearAdapter);
        yearWV.setCurrentItem(arrayYears.indexOf(currentYear));
        // Runs on every item change: it stores the full item text as selectYear, restyles the
        // visible rows, and keeps currentYear as that text minus its last character, so "1234"
        // becomes "123"; an empty item text would make substring throw.
        yearWV.addChangingListener((wheel, oldValue, newValue) -> {
            String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
            selectYear = currentText;

            setTextViewSize(currentText, mYearAdapter);
            String currentYearString = currentText.substring(0, currentText.length() - 1);
            currentYear= currentYearString;

            int year_num = arrayYears.indexOf(String.valueOf(currentYearString));
        });

        // Re-applies the highlight once scrolling stops, using the item centred at that moment.
        yearWV.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, mYearAdapter);
            }
        });
    }

    public void setDatePickListener(OnDatePickListener datePickListener) {
        this.onDatePickListener = datePickListener;
    }

    /**
     * 以当前值初始化选中项
     */
    public void initData() {
        setDate(currentYear);
    }

    /**
     * 设置选中的值
     */
    public void setDate(String date) {
        // When called after construction, this method and setDefaultDate change the value confirm
        // reports but do not move the wheel, whose position was fixed in init().
        selectYear=date;
        isSetData = true;
        currentYear = date;
    }

    /**
     * 设置默认值
     */
    public void setDefaultDate(String date) {
        selectYear = date;
        isSetData = true;
        currentYear = date;
    }

    /**
     * 设置文字大小
     */
    public void setTextViewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Compares each view held by the adapter with the given text by exact string equality;
        // every match gets the large dark style and all others the small light style, so duplicate
        // item strings would all be highlighted.
        ArrayList<View> arrayList = adapter.getViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            currentText = textView.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textView.setTextColor(maxTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
            } else {
                textView.setTextColor(minTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm falls back to the first list item when selectYear is empty, which needs a
        // non-empty list, then reports the value; with no listener set, confirm only closes the
        // popup.
        if (v == btnDialogConfirm) {
            setBackgroundAlpha(ALPHA_TRANSFORM);
            if (onDatePickListener != null) {
                if (TextUtils.isEmpty(selectYear)) {
                    selectYear = arrayYears.get(0);
                }
                currentYear = selectYear;

                onDatePickListener.onClick(currentYear);
            }
        } else if (v == btnDialogCancel) {
            setBackgroundAlpha(ALPHA_TRANSFORM);
            popupWindow.dismiss();
        } else if (v == layoutDialogChild) {
            // Taps inside the content panel return here, so they never reach the dismiss calls
            // below.
            return;
        } else {
           setBackgroundAlpha(ALPHA_TRANSFORM);
           popupWindow.dismiss();
        }
        // Every branch except the content panel falls through to here, so confirm also closes the
        // popup; these calls dismiss the PopupWindow directly and leave popupWindow set, and the
        // dismiss listener restores alpha as well.
        setBackgroundAlpha(ALPHA_TRANSFORM);
        popupWindow.dismiss();
    }
}
