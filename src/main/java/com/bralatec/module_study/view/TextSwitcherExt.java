/*
 * Extends ViewSwitcher so its two children may be TextViews, ImageViews or items implementing
 * SwitcherItemView, each of which exposes an inner ImageView and TextView. The setters write into
 * the hidden next child and then call showNext to bring it in with the switcher's animations;
 * setCurrentText edits the visible child instead. The extract helpers map any child to its
 * TextView or ImageView, or to null when it has neither. The children themselves come from the
 * factory given to setFactory.
 */
package com.bralatec.module_study.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_common.R;

/*
 * 对 TextSwitcher 的拓展：
 * 子 view 可以是 TextView、ImageView 或实现 SwitcherItemView 接口的条目
 */
public class TextSwitcherExt extends ViewSwitcher {
    @Override
    public void setFactory(ViewFactory factory) {
        super.setFactory(factory);
    }

    /**
     * Lets one composite child supply both an image and a text view to the switcher.
     */
    public interface SwitcherItemView {
        ImageView getImageView();

        TextView getTextView();
    }

    public TextSwitcherExt(Context context) {
        super(context);
    }

    public TextSwitcherExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public void setText(CharSequence text) {
        setText(text, true);
    }

    /**
     * The text goes into the hidden child. With animation false it stays hidden until a later
     * showNext, so the visible text is unchanged. The next child must yield a TextView, because
     * the result is used without a null check.
     */
    public void setText(CharSequence text, boolean animation) {
        TextView textView = getNextTextView();
        textView.setText(text);
        if (animation) {
            showNext();
        }
    }

    /*
     * 给定图片的 url setImage 并依据 animation 添加动画
     */
    public void setImageUrl(String url, boolean animation) {
        ImageView nextImageView = getNextImageView();
        // When the next child has no ImageView, nothing happens, not even the switch.
        if (nextImageView != null) {
            // Passes the default avatar resource for each of the three resource arguments.
            ImageViewExtKt.load(nextImageView, url, R.mipmap.common_default_avatar, R.mipmap.common_default_avatar, R.mipmap.common_default_avatar, true);
            if (animation) {
                showNext();
            }
        }

    }

    /*
     * 给定 图片的 resource setImage 并依据 animation 添加动画
     */
    public void setImageResource(int resId, boolean animation) {
        ImageView nextImageView = getNextImageView();
        if (nextImageView != null) {
            nextImageView.setImageResource(resId);
            if (animation) {
                showNext();
            }
        }
    }


    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
    }

    @Override
    public View getNextView() {
        getDisplayedChild();
        return super.getNextView();
    }

    @Override
    public View getCurrentView() {
        return super.getCurrentView();
    }

    private ImageView extractImageView(View view) {
        // The interface check runs first, so an item that is also an ImageView or TextView is
        // resolved through its getters.
        if (view instanceof SwitcherItemView) {
            SwitcherItemView switcherItemView = (SwitcherItemView) view;
            return switcherItemView.getImageView();
        } else {
            if (view instanceof ImageView) {
                return (ImageView) view;
            } else {
                return null;
            }
        }
    }

    private TextView extractTextView(View view) {
        if (view instanceof SwitcherItemView) {
            SwitcherItemView switcherItemView = (SwitcherItemView) view;
            return switcherItemView.getTextView();
        } else {
            if (view instanceof TextView) {
                return (TextView) view;
            } else {
                return null;
            }
        }
    }

    public TextView getNextTextView() {
        View nextView = getNextView();
        return extractTextView(nextView);
    }

    public ImageView getNextImageView() {
        View nextView = getNextView();
        return extractImageView(nextView);
    }

    public ImageView getCurrentImageView() {
        View currentView = getCurrentView();
        return extractImageView(currentView);
    }

    public TextView getCurrentTextView() {
        View currentView = getCurrentView();
        return extractTextView(currentView);
    }

    /**
     * Changes the visible child in place, with no animation. The current child must yield a
     * TextView.
     */
    public void setCurrentText(CharSequence text) {
        TextView currentTextView = getCurrentTextView();
        currentTextView.setText(text);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports this class's name to accessibility services.
        return TextSwitcherExt.class.getName();
    }

}
