/*
 * Builds a confirm button from the common_layout_confirm layout: a top text, an optional bottom
 * text, a shadow view and an RLinearLayout container whose height and corner radius come from
 * attributes. The inflated tree is set up first and then added as the only child. Clickability,
 * the click listener and the tag are redirected to the inner container, so click callbacks receive
 * the container as their view. setEnabled goes through setClickable, which swaps the container's
 * background colors and shows or hides the shadow.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.bralatec.lib_common.R;

public class CommonConfirmLayout extends LinearLayout {
    private RLinearLayout containerView;
    private TextView topTextView;
    private TextView bottomTextView;
    private View backgroundShadowImageView;

    /**
     * Attribute values read once in initAttrs and applied by initData.
     */
    private String topText, bottomText;
    private int containerHeight, containerCornerRadius;
    private int backgroundShadowVisible;

    public CommonConfirmLayout(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public CommonConfirmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CommonConfirmLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_layout_confirm, this, false);
        assignViews(rootView);
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.CommonLayoutConfirm);
        topText = t.getString(R.styleable.CommonLayoutConfirm_top_text);
        bottomText = t.getString(R.styleable.CommonLayoutConfirm_bottom_text);
        // -1 means unset. initData applies the height only when it is above 0 and the radius when
        // it is 0 or more, so a radius of 0 gives square corners.
        containerHeight = (int) t.getDimension(R.styleable.CommonLayoutConfirm_container_height, -1);
        // Read as a raw int and passed straight to setVisibility, so it must be View.VISIBLE,
        // INVISIBLE or GONE.
        backgroundShadowVisible = t.getInt(R.styleable.CommonLayoutConfirm_shadow_bottom , View.VISIBLE);
        containerCornerRadius = (int) t.getDimension(R.styleable.CommonLayoutConfirm_container_corner_radius, -1);
        initData();
        addView(rootView);
    }

    private void assignViews(View rootView) {
        topTextView = rootView.findViewById(R.id.tvTop);
        bottomTextView = rootView.findViewById(R.id.tvBottom);
        backgroundShadowImageView = rootView.findViewById(R.id.ivBg);
        containerView = rootView.findViewById(R.id.llContent);
    }

    private void initData() {
        if (!TextUtils.isEmpty(topText)) {
            topTextView.setText(topText);
        }
        if (!TextUtils.isEmpty(bottomText)) {
            bottomTextView.setText(bottomText);
            bottomTextView.setVisibility(View.VISIBLE);
        } else {
            bottomTextView.setVisibility(View.GONE);
        }
        backgroundShadowImageView.setVisibility(backgroundShadowVisible);
        if (containerHeight > 0 ) {
            // The params are edited in place before this view is laid out for the first time.
            containerView.getLayoutParams().height = containerHeight;
        }
        if (containerCornerRadius >= 0) {
            containerView.getHelper().setCornerRadius(containerCornerRadius);
        }
    }

    public void setContainerView(int height) {
        // Ignores heights that are not positive or have not changed; requestLayout is needed
        // because the params are changed in place.
        if (height > 0 && containerView.getLayoutParams().height != height) {
            containerView.getLayoutParams().height = height;
            containerView.requestLayout();
        }
    }

    public void setTopText(CharSequence text) {
        // Empty text is ignored, so the previous top text stays.
        if (!TextUtils.isEmpty(text)) {
            topTextView.setText(text);
        }
    }

    public void setBottomText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            bottomTextView.setText(text);
            bottomTextView.setVisibility(View.VISIBLE);
        } else {
            bottomTextView.setVisibility(View.GONE);
        }
    }

    public TextView getTopTextView() {
        return topTextView;
    }

    @Override
    public void setClickable(boolean clickable) {
        containerView.setClickable(clickable);
        RBaseHelper helper = containerView.getHelper();
        if (clickable) {
            // The clickable and non-clickable states use different color arrays, and this replaces
            // the shadow visibility set from attributes.
            helper.setBackgroundColorNormalArray(getResources().getIntArray(R.array.array_b_t));
            backgroundShadowImageView.setVisibility(View.VISIBLE);
        } else {
            helper.setBackgroundColorNormalArray(getResources().getIntArray(R.array.array_b_u));
            backgroundShadowImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        containerView.setOnClickListener(onClickListener);
    }

    @Override
    public void setTag(final Object tag) {
        super.setTag(tag);
        containerView.setTag(tag);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled state maps straight onto clickability, along with its colors and shadow.
        setClickable(enabled);
    }

    public int getClickableId() {
        // Lets a shared click listener recognise this control, since clicks arrive with the
        // container as the view.
        return containerView.getId();
    }

    public View getClickableView() {
        return containerView;
    }
}
