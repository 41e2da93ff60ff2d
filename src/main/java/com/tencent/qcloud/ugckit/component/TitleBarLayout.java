/*
 * Builds the bar in code as one vertically centred row of three children: the back image, a title
 * that fills the room between the two ends, and a plain Button. The setters only pass text and
 * listeners through to those children.
 */
package com.tencent.qcloud.ugckit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.R;

/**
 * Title bar of the record, cut and edit views: back on the left, title, action button on the right.
 */
public class TitleBarLayout extends LinearLayout {

    private final ImageView mIvBack;
    private final TextView  mTvTitle;
    private final Button    mBtnRight;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mIvBack = new ImageView(context);
        // the layout's android:src gives a page its own back mark (a light one on the dark pages)
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        // Index 0 is the one attribute requested. Without android:src, or with the one-argument
        // constructor (attrs null), the default back drawable is used.
        mIvBack.setImageResource(a.getResourceId(0, R.drawable.login_ic_back));
        a.recycle();
        // The padding is in raw pixels, not dp, and widens the tappable area around the back mark.
        mIvBack.setPadding(30, 20, 30, 20);
        addView(mIvBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.WHITE);
        // Width 0 with weight 1 gives the title all the space between the back image and the
        // button. Its text is centred in that gap, not in the bar.
        addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnRight = new Button(context);
        addView(mBtnRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        mIvBack.setOnClickListener(listener);
    }

    public Button getRightButton() {
        return mBtnRight;
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mBtnRight.setOnClickListener(listener);
    }

    /**
     * Android's setOnClickListener makes a view clickable again, so passing false here before
     * setOnRightClickListener is undone by that call.
     */
    public void setRightButtonClickable(boolean clickable) {
        mBtnRight.setClickable(clickable);
    }

    /** Hides or shows the action button. */
    public void setRightButtonVisible(boolean visible) {
        // GONE frees the button's space, so the weighted title stretches to the right edge.
        mBtnRight.setVisibility(visible ? VISIBLE : GONE);
    }
}
