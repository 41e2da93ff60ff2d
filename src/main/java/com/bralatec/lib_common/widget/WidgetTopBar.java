/*
 * Builds a reusable top navigation bar. It inflates the widget_top_bar layout, reads the
 * WidgetTopBar styleable attributes into fields, and applies them to the child views before the
 * inflated tree is added to this LinearLayout. Most child views are shown or changed only when
 * their attribute has a value, and m_is_black_bg switches the defaults to a dark background, a
 * white title and a different back icon. Public setters and getters let callers change or reach
 * those children later. Changes to the right-hand images end with changeTitleMargin, and the left
 * image finishes the host Activity on click unless a caller replaces its listener.
 */
package com.bralatec.lib_common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.utils.TextViewUtils;

/**
 * app基本控件  通用顶部导航栏
 */
public class WidgetTopBar extends LinearLayout {

    private String title;//！标题
    private int titleColor;//！标题颜色
    private String leftText;
    private String titleMidDownText;//！标题下方的问题
    private String rightText;
    private int rightBgColor;//！右侧按钮的背景色，默认是 @color/Black_333333
    private int rightTextColor;
    private Drawable topBackgroundDrawable;//！标题栏的背景图
    private Drawable leftDrawable;
    private Drawable titleMidDownDrawable;//！标题下方的插图，默认为null
    private Drawable rightDrawable;
    private Drawable rightTwoDrawable;//！ 右侧的第二个按钮的资源文件
    private boolean isBlackBg;//！是否是深色背景模式，默认为 false，改为true,则导航栏的文字会变白

    private RelativeLayout topBarBackgroundView;//！ 导航栏的整体背景图
    private TextView textViewLeft;//！导航栏左侧文字
    private ImageView imageViewLeft;//！导航栏左侧图片
    private TextView centerTitleView;//！导航栏中间的 标题 控件
    private LinearLayout subTitleLayout;//! 子标题的整体容器
    private ImageView subTitleImageView;//！ 子标题前部的图片
    private TextView subTitleTextView;//! 导航栏中间，主标题的下方的 问题 控件
    private RTextView textViewRight;//！ 导航栏的右侧的文字
    private ImageView imageViewRight;//！ 导航栏的右侧图片
    private ImageView imageViewRight2;//！ 导航栏的右侧图片2

    public WidgetTopBar(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public WidgetTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public WidgetTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Order matters here. Views are looked up before initData touches them, the TypedArray is
     * recycled only after every attribute is read, and the inflated view is added last so it
     * already carries its texts, images and margins. The one-argument constructor passes null
     * attrs, so every attribute falls back to its default.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Inflated with a null root, so the layout is not attached to this view until the addView
        // call at the end.
        View view = inflate(context, R.layout.widget_top_bar, null);
        assignViews(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WidgetTopBar);

        topBackgroundDrawable = typedArray.getDrawable(R.styleable.WidgetTopBar_m_topbar_bg_image);

        title = typedArray.getString(R.styleable.WidgetTopBar_m_title);
        isBlackBg = typedArray.getBoolean(R.styleable.WidgetTopBar_m_is_black_bg, false);
        // The title color defaults to white in dark mode and to Black_333333 otherwise when
        // m_title_color is not given.
        titleColor = typedArray.getColor(R.styleable.WidgetTopBar_m_title_color, getResources().getColor(
                isBlackBg ? R.color.white : R.color.Black_333333));

        titleMidDownDrawable = typedArray.getDrawable(R.styleable.WidgetTopBar_m_title_mid_down_image);
        titleMidDownText = typedArray.getString(R.styleable.WidgetTopBar_m_title_mid_down_text);

        leftText = typedArray.getString(R.styleable.WidgetTopBar_m_left_text);
        leftDrawable = typedArray.getDrawable(R.styleable.WidgetTopBar_m_left_image);

        rightText = typedArray.getString(R.styleable.WidgetTopBar_m_right_text);
        rightBgColor = typedArray.getColor(R.styleable.WidgetTopBar_m_right_bgcolor, getResources().getColor(R.color.Black_333333));
        // A value of 0 stands for "no m_right_text_color given", and initData then keeps the
        // layout's own text color. An explicitly given color whose value is 0 is therefore ignored
        // as well.
        rightTextColor = typedArray.getColor(R.styleable.WidgetTopBar_m_right_text_color, 0);
        rightDrawable = typedArray.getDrawable(R.styleable.WidgetTopBar_m_right_image);
        rightTwoDrawable = typedArray.getDrawable(R.styleable.WidgetTopBar_m_right_image_two);
        typedArray.recycle();
        initData();
        addView(view);
    }

    //初始化为成员变量
    private void assignViews(View view) {
        topBarBackgroundView = (RelativeLayout) view.findViewById(R.id.top_bar_bg);

        textViewLeft = (TextView) view.findViewById(R.id.tv_left_top_bar);
        imageViewLeft = (ImageView) view.findViewById(R.id.iv_left_top_bar);

        centerTitleView = (TextView) view.findViewById(R.id.tv_title_top_bar);
        TextViewUtils.setMidBold(centerTitleView);

        subTitleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
        subTitleImageView = (ImageView) view.findViewById(R.id.iv_mid_down_title);
        subTitleTextView = (TextView) view.findViewById(R.id.tv_mid_down_title);

        textViewRight = (RTextView) view.findViewById(R.id.tv_right_top_bar);
        imageViewRight = (ImageView) view.findViewById(R.id.iv_right_top_bar);
        imageViewRight2 = (ImageView) view.findViewById(R.id.iv_right_two);
    }

    /**
     * 设置右侧按钮的可见性
     */
    public void setRightImageViewVisible(boolean visibility) {
        if(visibility) {
            imageViewRight.setVisibility(VISIBLE);
        } else {
            imageViewRight.setVisibility(GONE);
        }
        // The title margins depend on whether both right icons are showing, so they are recomputed
        // after each visibility change.
        changeTitleMargin();
    }


    /**
     * 设置右侧按钮2的可见性
     */
    public void setRightDrawableTwoVisible(boolean visibility) {
        if(visibility) {
            imageViewRight2.setVisibility(VISIBLE);
        } else {
            imageViewRight2.setVisibility(GONE);
        }
        changeTitleMargin();
    }

    private void initData() {
        // Dark mode only sets defaults. A non-null title then sets titleColor (white unless
        // m_title_color is given), m_topbar_bg_image overrides the background, and m_left_image
        // overrides the back icon.
        if (isBlackBg){
            topBarBackgroundView.setBackground(getResources().getDrawable(R.mipmap.common_top_bg_1));
            centerTitleView.setTextColor(getResources().getColor(R.color.white));
            imageViewLeft.setImageDrawable(getResources().getDrawable(R.drawable.md_nav_back));
        }
        if (title != null) {
            centerTitleView.setText(title);
            centerTitleView.setTextColor(titleColor);
        }

        if (titleMidDownText != null) {
            subTitleLayout.setVisibility(VISIBLE);
            subTitleTextView.setVisibility(VISIBLE);
            subTitleTextView.setText(titleMidDownText);
        }

        if (leftText != null) {
            textViewLeft.setVisibility(VISIBLE);
            textViewLeft.setText(leftText);
        }

        if (rightText != null) {
            textViewRight.setVisibility(VISIBLE);
            textViewRight.setText(rightText);
            if (rightTextColor != 0){
                textViewRight.setTextColor(rightTextColor);
            }
            textViewRight.setBackgroundColor(rightBgColor);
        }

        if (topBackgroundDrawable != null) {
            topBarBackgroundView.setVisibility(VISIBLE);
            topBarBackgroundView.setBackground(topBackgroundDrawable);
        }

        if (leftDrawable != null) {
            imageViewLeft.setVisibility(VISIBLE);
            imageViewLeft.setImageDrawable(leftDrawable);
        }

        if (rightDrawable != null) {
            imageViewRight.setVisibility(VISIBLE);
            imageViewRight.setImageDrawable(rightDrawable);
        }

        if (rightTwoDrawable != null) {
            imageViewRight2.setVisibility(VISIBLE);
            // The second right icon is set as the view's background, not as its image as with
            // imageViewRight, so it is drawn to the view's full bounds.
            imageViewRight2.setBackground(rightTwoDrawable);
        }

        // Runs after every visibility above is settled, so the margin choice sees the final state
        // of both right icons.
        changeTitleMargin();

        // Default back action: finish the Activity that holds this view, wrapped in
        // OnSingleClickListener with 1000 as its second argument. setOnBackClickListener replaces
        // this whole listener, because a view keeps only one click listener.
        imageViewLeft.setOnClickListener(new OnSingleClickListener(v -> {
            Activity activity = scanForActivity();

            if (activity != null) {
                activity.finish();
            }
        }, 1000));
    }

    /**
     * Delegates to ViewsKt.scanForActivity. The back handler checks the result for null, so in a
     * context without an Activity the click does nothing.
     */
    Activity scanForActivity() {
        return ViewsKt.scanForActivity(this);
    }


    /**
     * 设置点击事件
     */
    public void setOnBackClickListener(OnClickListener listener) {
        // Replaces the default finish-on-click handler set in initData rather than adding to it.
        imageViewLeft.setOnClickListener(listener);
    }

    public TextView getLeftTextView() {
        return textViewLeft;
    }

    public RTextView getRightTextView() {
        return textViewRight;
    }

    public ImageView getLeftImageView() {
        return imageViewLeft;
    }

    public void setLeftImageViewResource(int resID) {
        imageViewLeft.setVisibility(VISIBLE);
        imageViewLeft.setImageResource(resID);
    }

    public void setLeftTextViewVisibility(boolean visible) {
        // Toggles imageViewLeft, and returns without effect when that view was not found in the
        // layout.
        if (imageViewLeft == null) return;
        imageViewLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageViewResource(int resID) {
        // The icon is made visible before the margins are recomputed, so changeTitleMargin counts
        // it.
        imageViewRight.setVisibility(VISIBLE);
        imageViewRight.setImageResource(resID);
        changeTitleMargin();
    }

    @Deprecated
    public void setRightImageView2BackgroundResource(int resID) {
        imageViewRight2.setVisibility(VISIBLE);
        imageViewRight2.setBackgroundResource(resID);
        changeTitleMargin();
    }

    public ImageView getRightImageView() {
        return imageViewRight;
    }

    @Deprecated
    public ImageView getRightImageView2() {
        return imageViewRight2;
    }

    public RelativeLayout getTopBarBackgroundView() {
        return topBarBackgroundView;
    }

    public void setTopBarBackgroundView(RelativeLayout topBarBackgroundView) {
        // Only the stored reference is swapped; the inflated background view stays in the
        // hierarchy. Later calls such as setBackgroundColorResource and getTopBarBackgroundView
        // act on the view passed here.
        this.topBarBackgroundView = topBarBackgroundView;
    }

    public void setBackgroundColorResource(int resID) {
        // resID is a color resource id resolved through getResources().getColor, not a raw ARGB
        // value.
        topBarBackgroundView.setBackgroundColor(getResources().getColor(resID));
    }

    public void setTitleColorResource(int resID) {
        centerTitleView.setTextColor(getResources().getColor(resID));
    }

    public TextView getCenterTitleView() {
        return centerTitleView;
    }

    public LinearLayout getSubTitleLayout() {
        return subTitleLayout;
    }

    public TextView getSubTitleTextView() {
        return subTitleTextView;
    }

    public ImageView getSubTitleImageView() {
        return subTitleImageView;
    }


    public void setRightImageClickListener (OnClickListener listener){
        imageViewRight.setOnClickListener(listener);
    }

    public void setRightImage2ClickListener (OnClickListener listener){
        imageViewRight2.setOnClickListener(listener);
    }

    private void changeTitleMargin() {
        // Keeps equal left and right margins so the title stays centered between the side
        // controls. The cast requires the title's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) centerTitleView.getLayoutParams();
        // Only when both right icons are VISIBLE does each side get 78dp. With just imageViewRight
        // shown, or with either icon GONE or INVISIBLE, both margins are 60dp.
        if (imageViewRight.getVisibility() == VISIBLE && imageViewRight2.getVisibility() == VISIBLE) {
            params.leftMargin = SizeUtils.dp2px(78);
            params.rightMargin = SizeUtils.dp2px(78);
        } else {
            params.leftMargin = SizeUtils.dp2px(60);
            params.rightMargin = SizeUtils.dp2px(60);
        }

        // Reassigning the params requests a new layout, so the new margins take effect.
        centerTitleView.setLayoutParams(params);
    }
}
