/*
 * Builds a title bar in code: a 48dp-high bar with a back icon in a square clickable frame on the
 * left and a centred 17sp title. The title comes from a titleBarTitle attribute in the layout or
 * from setTitle. A click on the left frame goes to whichever listener setOnBackPressListener set
 * last.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * Title bar of the chat screens: a back button on the left and a centred title; the back button calls the
 * OnBackPressListener.
 */
public class EaseTitleBar extends RelativeLayout {
    private final FrameLayout leftLayout;
    private final TextView titleView;
    private OnBackPressListener backPressListener;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp converted to pixels; for example, density 3 gives 144px for both the bar height and
        // the back icon's square.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        leftLayout = new FrameLayout(context);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.ease_titlebar_back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        leftLayout.addView(back, new FrameLayout.LayoutParams(height, height));
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        if (attrs != null) {
            // The value is taken as the attribute's raw text; with no such attribute the title
            // stays empty.
            CharSequence title = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "titleBarTitle");
            if (title != null) {
                titleView.setText(title);
            }
        }
        // The listener is looked up at click time, so one set after construction still works, and
        // with none set clicks do nothing.
        leftLayout.setOnClickListener(v -> {
            if (backPressListener != null) {
                backPressListener.onBackPress(v);
            }
        });
    }

    public FrameLayout getLeftLayout() {
        return leftLayout;
    }

    public TextView getTitle() {
        return titleView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        this.backPressListener = listener;
    }

    public interface OnBackPressListener {
        void onBackPress(View view);
    }
}
