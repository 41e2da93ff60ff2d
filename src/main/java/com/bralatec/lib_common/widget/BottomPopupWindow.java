/*
 * Shows a caller-supplied layout as a full-width popup at the bottom of an activity, dimming the
 * activity window to 60% alpha while it is open. The popup is built lazily on the first show and
 * discarded on dismiss. init registers this object as the click listener for each id in
 * mClickableIds, and onClick forwards clicks to ViewClickCallback, closing the popup when the
 * callback returns true. The context must be an Activity, because dimming casts it.
 */
package com.bralatec.lib_common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bralatec.lib_common.R;

public abstract class BottomPopupWindow implements View.OnClickListener{

    protected Context mContext = null;
    protected PopupWindow mPopupWindow = null;

    private static final float ALPHA_HALF_TRANSFORM = 0.6f;
    private static final float ALPHA_TRANSFORM = 1.0f;
    /**
     * -1 until the constructor sets it; init inflates it.
     */
    protected int mLayoutRes = -1;
    /**
     * A null array wires no clicks. Otherwise every id must exist in the layout, because init
     * calls setOnClickListener on each lookup result.
     */
    protected int[] mClickableIds = null;

    public BottomPopupWindow(Context context, int layoutRes, int[] clickableIds){
        mContext = context;
        mLayoutRes = layoutRes;
        mClickableIds = clickableIds;
    }

    public void setup(){
        init();
    }

    /**
     * Clearing the field makes the next show() rebuild the popup and rerun the subclass setup.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            setBackgroundAlpha(ALPHA_TRANSFORM);
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Focus is enabled here, after init turned it off, and the popup is placed at the bottom of
     * the activity's decor view.
     */
    public void show(Activity context) {
        if(mPopupWindow ==null){
            setup();
        }
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.pop_anim);
        setBackgroundAlpha(ALPHA_HALF_TRANSFORM);
        mPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void setBackgroundAlpha(float bgAlpha) {
        Window window = ((Activity)mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
    }

    private void init(){
        if (mPopupWindow != null) return;

        View contentView = View.inflate(mContext, mLayoutRes, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        ColorDrawable cd = new ColorDrawable(0x0000);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setFocusable(false);
        // Restores full alpha whatever caused the dismissal.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(ALPHA_TRANSFORM);
            }
        });

        if(mClickableIds !=null){
            for(int viewId: mClickableIds){
                contentView.findViewById(viewId).setOnClickListener(this);
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Without a callback, clicks do nothing, so only subclasses can react to them.
        if(mCallback !=null){
            if(mCallback.onViewClick(v)){
                dismiss();
            }
        }
    }

    /**
     * Null before setup and again after dismiss.
     */
    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    private ViewClickCallback mCallback;

    public void setCallback(ViewClickCallback listener){
        mCallback = listener;
    }


    public interface ValueMapper {

        CharSequence getDisplayText(Object value);
    }


    public interface ViewClickCallback {
        /**
         *
         * @param view
         * @return true if dismiss popup window
         */
       boolean onViewClick(View view);
    }
}
