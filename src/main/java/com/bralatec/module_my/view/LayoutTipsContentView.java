/*
 * Builds a reusable settings row. A layout with an avatar image, a tips label, a content label, a
 * select icon, a switch and a bottom line is inflated once, set up from XML attributes, and added
 * as this LinearLayout's only child. Each constructor ends in init, which fills the view fields
 * before any attribute is applied, so every setter below acts on those child views. After
 * construction, callers change text, colors, visibility and listeners through the public methods,
 * or take the switch itself from getSwitch.
 */
package com.bralatec.module_my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bralatec.module_login.R;

public class LayoutTipsContentView extends LinearLayout {

    private ImageView ivAvatar;
    private TextView tvEditingTips, tvEditingContent;
    private View baseLineWidth;
    private Switch switchOpen;
    private ImageView cbSelect;
    private RelativeLayout rl_title_content;
    /**
     * Maps the integer visibility attributes to View constants by index: 0 is visible, 1 is
     * invisible and 2 is gone, so each such attribute must be 0, 1 or 2.
     */
    private static final int[] VISIBILITY = {View.VISIBLE, View.INVISIBLE, View.GONE};

    public LayoutTipsContentView(Context context) {
        super(context);
        // Passes null attributes, so each attribute read in init gets the default given at its
        // call.
        init(context,null);
    }

    public LayoutTipsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public LayoutTipsContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated without a parent and is attached by addView at the end of init.
        View view = inflate(context, R.layout.my_layout_tips_content_view, null);
        // Must run before the attribute reads below, which all write to the fields it sets.
        assignViews(view);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LayoutTipsContentView);
        String tipsStr = typedArray.getString(R.styleable.LayoutTipsContentView_text_tips);
        String contentStr = typedArray.getString(R.styleable.LayoutTipsContentView_text_content);
        float switchOpenScale = typedArray.getFloat(R.styleable.LayoutTipsContentView_switch_open_scale,1.0f);
        int avatar = typedArray.getResourceId(R.styleable.LayoutTipsContentView_avatar, -1);
        ivAvatar.setVisibility(VISIBILITY[typedArray.getInteger(R.styleable.LayoutTipsContentView_avatar_visibility, 0)]);
        // Unlike the other visibility attributes, the switch defaults to index 2, so it is gone
        // unless the attribute says otherwise. Its scale defaults to 1.0, which is the normal
        // size.
        switchOpen.setVisibility(VISIBILITY[typedArray.getInteger(R.styleable.LayoutTipsContentView_switch_open_visibility,2)]);
        switchOpen.setScaleX(switchOpenScale);
        switchOpen.setScaleY(switchOpenScale);
        cbSelect.setVisibility(VISIBILITY[typedArray.getInteger(R.styleable.LayoutTipsContentView_cb_select_visibility, 0)]);
        // The text_tips_color attribute sets the color of the content label, not the tips label,
        // and falls back to #666666.
        tvEditingContent.setTextColor(typedArray.getColor(R.styleable.LayoutTipsContentView_text_tips_color, Color.parseColor("#666666")));

        int select = typedArray.getInteger(R.styleable.LayoutTipsContentView_select, 0);

        tvEditingTips.setText(tipsStr);
        tvEditingContent.setText(contentStr);
        // -1 is the default given to getResourceId, so the avatar image is replaced only when the
        // attribute names a drawable.
        if (avatar != -1) ivAvatar.setImageResource(avatar);
        baseLineWidth.setVisibility(VISIBILITY[typedArray.getInteger(R.styleable.LayoutTipsContentView_base_line, 0)]);
        typedArray.recycle();
        view.setBackgroundColor(getResources().getColor(R.color.color_white));
        addView(view);
    }

    private void assignViews(View view) {
        rl_title_content = view.findViewById(R.id.rl_title_content);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvEditingTips = view.findViewById(R.id.tv_editing_tips);
        tvEditingContent = view.findViewById(R.id.tv_editing_content);
        cbSelect = view.findViewById(R.id.cb_select);
        baseLineWidth = view.findViewById(R.id.base_line_width);
        switchOpen = view.findViewById(R.id.switch_open);
    }

    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        switchOpen.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setSwitchChecked(boolean isCheck) {
        switchOpen.setChecked(isCheck);
    }

    public void setEditingTipsText(Spanned text) {
        tvEditingTips.setText(text);
    }

    public void setEditingContentText(CharSequence charSequence) {
        // Passes true, so empty or null text still replaces what is shown.
        setEditingContentText(charSequence, true);
    }

    /**
     * Non-empty text is always shown. Empty or null text is applied only when setMustHasValue is
     * true, so a call with empty text and false leaves the previous content in place.
     */
    public void setEditingContentText(CharSequence charSequence, boolean setMustHasValue) {
        if(!TextUtils.isEmpty(charSequence)) {
            tvEditingContent.setText(charSequence);
        } else {
            if(setMustHasValue) {
                tvEditingContent.setText(charSequence);
            }
        }
    }

    public void setTvEditingContentColor(int color) {
        tvEditingContent.setTextColor(color);
    }

    public void setTvEditingContentHintColor(int color) {
        tvEditingContent.setHintTextColor(color);
    }

    public void setEditingContentHint(CharSequence charSequence) {
        tvEditingContent.setHint(charSequence);
    }

    public void setTvEditingContentVisibility(int visibility) {
        tvEditingContent.setVisibility(visibility);
    }

    public String getContentText() {
        // Returns the shown content as a String, which is empty when no text has been set.
        return tvEditingContent.getText().toString();
    }

    public void setTvEditingContentClickListener(OnClickListener onClickListener) {
        tvEditingContent.setOnClickListener(onClickListener);
    }

    public void setTitleContentClickListener(OnClickListener onClickListener) {
        rl_title_content.setOnClickListener(onClickListener);
    }

    public void setIvAvatar(int drawableId) {
        ivAvatar.setImageResource(drawableId);
    }

    /**
     * Exposes the switch so callers can change it beyond the checked state and listener offered
     * here.
     */
    public Switch getSwitch() {
        return switchOpen;
    }
}
