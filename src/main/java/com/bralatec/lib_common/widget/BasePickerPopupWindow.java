/*
 * Builds a full-width popup anchored to the bottom of the window, with a title, cancel and save
 * buttons, and a picker area that subclasses fill with wheel views. While the popup is showing,
 * the host activity window is dimmed. show() builds the popup lazily through setup()/init(), which
 * inflates the layout once, routes clicks to this object and hands the picker container to
 * createAndPopulateWheelView. Save calls onConfirmClick and then closes the popup. The nested
 * adapter turns a value list into wheel text through an optional ValueMapper. The context must be
 * an Activity, because dimming casts it.
 */
package com.bralatec.lib_common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.wheel.WheelView;
import com.bralatec.lib_common.dialog.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮pop
 *
 */

public abstract class BasePickerPopupWindow implements View.OnClickListener{

    /**
     * Must be an Activity, because setBackgroundAlpha casts it to reach the window.
     */
    protected Context mContext = null;
    /**
     * These sizes (in sp) and colors are applied by updateWheelTextViewSize: the matching item
     * gets the larger size and darker color, and every other item gets the smaller size and
     * lighter color.
     */
    protected  final int mMaxTextSize = 20;
    protected  final int mMinTextSize = 16;
    protected  final int maxTextColor   = Color.parseColor("#FF333333");
    protected  final int minTextColor   = Color.parseColor("#FFAAAAAA");
    /**
     * Null until setup runs and again after dismiss(), so the next show() inflates a fresh popup
     * and new wheels.
     */
    protected PopupWindow mPopupWindow = null;
    protected ValueMapper mValueMapper;

    /**
     * Window alpha while the popup is open, which dims the activity to 60%; ALPHA_TRANSFORM
     * restores full opacity.
     */
    private static final float ALPHA_HALF_TRANSFORM = 0.6f;
    private static final float ALPHA_TRANSFORM = 1.0f;

    private  CharSequence mTitle;

    public BasePickerPopupWindow(Context context, CharSequence title, ValueMapper valueMapper){
        mContext = context;
        mTitle = title;

        mValueMapper = valueMapper;
    }

    /**
     * Calls after the first do nothing, because init returns early once the popup exists.
     */
    public void setup(){
        init();
    }

    /**
     * Restores full window alpha and drops the popup, so the next show() rebuilds the content and
     * wheels from scratch.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            setBackgroundAlpha(ALPHA_TRANSFORM);
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Weight 1 lets several wheels added to the same LinearLayout share its space evenly.
     */
    protected WheelView createWheelView() {
        LinearLayout.LayoutParams params_WW = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params_WW.setMargins(0, 0, 0, 0);
        params_WW.gravity = Gravity.CENTER_VERTICAL;
        WheelView mWheelView = new WheelView(mContext);
        mWheelView.setLayoutParams(params_WW);
        return mWheelView;
    }

    /**
     * Builds the popup if needed and turns focus on, since init left it off. It then dims the
     * activity and shows the popup at the bottom of the window that holds view.
     */
    public void show(View view) {
        if(mPopupWindow ==null){
            setup();
        }
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.pop_anim);
        setBackgroundAlpha(ALPHA_HALF_TRANSFORM);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque), not the
     * alpha of the popup.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        Window window = ((Activity)mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
    }

    private void init(){
        if (mPopupWindow != null) return;
        //时间选择器
        View contentView = View.inflate(mContext, R.layout.dialog_date_picker, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        ColorDrawable cd = new ColorDrawable(0x0000);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setFocusable(false);
        // Every dismissal, including those not started by this class, passes through here to undo
        // the dimming.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(ALPHA_TRANSFORM);
            }
        });
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ViewGroup lyChild  = (ViewGroup)contentView.findViewById(R.id.ly_dialog_child);
        ViewGroup lyPicker = lyChild.findViewById(R.id.ly_dialog_picker);
        TextView  tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        TextView  tvSave = (TextView) contentView.findViewById(R.id.btn_dialog_sure);
        TextView  tvCancel = (TextView) contentView.findViewById(R.id.btn_dialog_cancel);

        // A null or empty title leaves whatever text the layout defines.
        if(!TextUtils.isEmpty(mTitle)){
            tvTitle.setText(mTitle);
        }

        tvCancel.setText(DatePickerPopupWindow.formatButtonText(mContext.getString(R.string.text_cancel_bi)));

        tvSave.setText(DatePickerPopupWindow.formatButtonText(mContext.getString(R.string.text_save_bi)));

        // The child container and the picker container both report here, but onClick treats them
        // differently: a tap on ly_dialog_child is ignored, while a tap on ly_dialog_picker closes
        // the popup.
        lyChild.setOnClickListener(this);
        lyPicker.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        if(tvCancel!=null) {
            tvCancel.setOnClickListener(this);
        }

        // Runs last, so the popup, title and buttons are already set up when the subclass adds its
        // wheels.
        createAndPopulateWheelView(lyPicker);
    }

    /**
     * Called once per popup build, from init, with the ly_dialog_picker container.
     */
    protected abstract void createAndPopulateWheelView(ViewGroup dialog_picker);

    /**
     * Walks every view the adapter holds and casts each one to TextView. Views whose text equals
     * currText get the large, dark style; all others get the small, light style. Example: with
     * currText "2020" and views "2019", "2020", "2021", only the middle one becomes 20sp. If
     * several views share that text, they are all highlighted.
     */
    protected  void updateWheelTextViewSize(String currText, AbstractWheelTextAdapter adapter){
        ArrayList<View> arrayList = adapter.getViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView curriteText = (TextView)arrayList.get(i);
            String currentText = curriteText .getText().toString();
            if (currText.equals(currentText)) {
                curriteText.setTextColor(maxTextColor);
                curriteText.setTextSize(TypedValue.COMPLEX_UNIT_SP,mMaxTextSize);
            } else {
                curriteText.setTextColor(minTextColor);
                curriteText.setTextSize(TypedValue.COMPLEX_UNIT_SP,mMinTextSize);

            }
        }
    }

    /**
     * Runs on the save button, before onClick closes the popup.
     */
    protected  abstract void onConfirmClick();

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_dialog_sure){
            setBackgroundAlpha(ALPHA_TRANSFORM);
            onConfirmClick();
        }else if(v.getId()==R.id.btn_dialog_cancel){
            setBackgroundAlpha(ALPHA_TRANSFORM);
            mPopupWindow.dismiss();
        }else {
            if (v.getId() == R.id.ly_dialog_child) {
                return;
            }else {
                setBackgroundAlpha(ALPHA_TRANSFORM);
                mPopupWindow.dismiss();
            }
        }
        setBackgroundAlpha(ALPHA_TRANSFORM);
        mPopupWindow.dismiss();
    }

    /**
     * Turns a raw list value into the text shown on a wheel.
     */
    public interface ValueMapper {

        CharSequence getDisplayText(Object value);
    }

    /**
     * Wheel adapter over a list of arbitrary values. It inflates item_birth_year and writes each
     * item's text into tempValue.
     */
    public  static class CalendarTextAdapter extends AbstractWheelTextAdapter {

        private BasePickerPopupWindow.ValueMapper valueMapper;
        private List<Object> valueList = null;

        /**
         * Constructor
         */
        protected CalendarTextAdapter(Context context, List<Object>values, int currentItem,int maxsize, int minsize,int maxColor,int minColor, BasePickerPopupWindow.ValueMapper valueMapper) {
            // Passes the selected index, the text sizes and the colors to the base adapter.
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize,maxColor,minColor);
            this.valueMapper = valueMapper;
            this.valueList = values;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // A null list gives an empty wheel.
            return valueList!=null? valueList.size():0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            if(valueList!=null) {
               Object value = valueList.get(index);
               if(valueMapper!=null){
                   return valueMapper.getDisplayText(value);
               }

               return value.toString();
            }
            return null;
        }

        /**
         * Returns the raw value behind an item, so callers can read the chosen selection rather
         * than its text.
         */
        protected Object getItemValue(int index){
            if(valueList!=null) {
               return valueList.get(index);
            }

            return null;
        }

        String formatItem(String itemText){
            return itemText;
        }
    }
}
