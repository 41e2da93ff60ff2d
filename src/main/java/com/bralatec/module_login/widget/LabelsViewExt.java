/*
 * Extends LabelsView so that each label is an inflated tile showing a name and an image loaded
 * from a URL, using one of two layouts chosen by the current item style. When equal-width layout
 * is on, every tile is resized to one column width before the base class arranges the lines. In
 * style 1, each tile's image and mask are also made square. Selection changes from the base class
 * are mirrored onto the tile: the name turns accent-coloured, and style 1 also shows a mask and
 * ticks a checkbox.
 */
package com.bralatec.module_login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bralatec.lib_base.util.GlideEngine;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.widget.LabelsView;
import com.bralatec.module_login.R;

public class LabelsViewExt extends LabelsView {

    public static int ITEM_STYLE_1 = 1;
    public static int ITEM_STYLE_2 = 2;

    /**
     * Read when each tile is added, measured and restyled, so it must be set before setLabels;
     * existing tiles keep the layout they were inflated with.
     */
    private int mItemStyle = ITEM_STYLE_1;

    public LabelsViewExt(Context context) {
        super(context);
    }

    /**
     * Only the attribute-based constructors switch on equal-width layout; the plain one leaves the
     * base setting.
     */
    public LabelsViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutMean(true);
    }

    public LabelsViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutMean(true);
    }

    @Override
    protected <T> void addLabel(T data, int position, LabelTextProvider<T> labelTextProvider) {
        View item = null;

        // Any style other than 1 or 2 throws IllegalArgumentException.
        if (mItemStyle == ITEM_STYLE_1) {
            item = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag_item1, this, false);
        } else if (mItemStyle == ITEM_STYLE_2) {
            item = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag_item2, this, false);
        } else {
            throw new IllegalArgumentException("unknown mItemStyle=" + mItemStyle);
        }

        // The data and position tags let click handling map a tile back to its label, and the view
        // itself receives both clicks and long clicks.
        item.setTag(KEY_DATA, data);
        item.setTag(KEY_POSITION, position);
        item.setOnClickListener(this);
        item.setOnLongClickListener(this);

        addView(item);

        populateItem(item, data, position, labelTextProvider);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void measureMultiLineMean(int widthMeasureSpec, int heightMeasureSpec, int gap, int lineMax) {
        int count = getChildCount();
        if(count <= 0) {
            return;
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        // Width left for tiles is the spec size minus the padding and the gaps between lineMax
        // columns. For example, with 1080 px, 20 px padding on each side, lineMax 4 and gap 10,
        // takeWidth is 70 and each tile gets (1080 - 70) / 4 = 252 px.
        int takeWidth = paddingLeft + paddingRight + (lineMax - 1) * gap;

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - takeWidth;
        int childWidth = parentWidth / lineMax;

        // A zero or negative column width, as from a spec size of 0, returns without resizing or
        // measuring the lines.
        if(childWidth <= 0) {
            return;
        }

        for(int i = 0; i < count; i ++) {
            View child = getChildAt(i);
            updateItemSize(child, childWidth);
        }

        super.measureMultiLine(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Fixes the tile width and lets its height follow the content; in style 1, the image and its
     * mask are set to width by width so the picture is square.
     */
    private void updateItemSize(View childView, int width) {
        ViewGroup.LayoutParams lp = childView.getLayoutParams();
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (mItemStyle == ITEM_STYLE_1) {
            ImageView ivLabel = childView.findViewById(R.id.iv_label_image);
            View viewMask = childView.findViewById(R.id.view_label_mask);
            ViewGroup.LayoutParams lpImage = ivLabel.getLayoutParams();
            lpImage.width = width;
            lpImage.height = width;

            ViewGroup.LayoutParams lpMask = viewMask.getLayoutParams();
            lpMask.width = width;
            lpMask.height = width;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Object object = v.getTag(KEY_DATA);
        int position = (Integer) v.getTag(KEY_POSITION);
    }

    @Override
    protected void setLabelSelect(View child, boolean select) {
        super.setLabelSelect(child, select);
        updateItemViewStatus(child, select);
    }

    /**
     * Fills a tile's name and image. Without a provider, the name is the data's toString, and
     * whenever no URL is available the default avatar resource is shown.
     */
    private void populateItem(View childView, Object labelData, int position, @Nullable LabelTextProvider labelTextProvider) {
        TextView title = childView.findViewById(R.id.tv_label_name);
        ImageView image = childView.findViewById(R.id.iv_label_image);

        if(labelTextProvider != null) {
            title.setText(labelTextProvider.getLabelText(childView, position, labelData));
            String url = labelTextProvider.getLabelUrl(childView, position, labelData);
            if(url != null) {
                // The URL is passed through UrlUtils.fixAvatarUrl before GlideEngine loads it into
                // the tile's image view, which is also given the default avatar resource.
                url = UrlUtils.fixAvatarUrl(url);
                GlideEngine.createGlideEngine().loadImage(getContext(), url, R.mipmap.common_default_avatar, image);
            } else {
                image.setImageResource(R.mipmap.common_default_avatar);
            }
        } else {
            title.setText(labelData.toString());
            image.setImageResource(R.mipmap.common_default_avatar);
        }
    }

    private void updateItemViewStatus(View child, boolean select) {
        try {
            // The root id check applies the styling only to tiles inflated from the layout that
            // matches the current style; any exception thrown while restyling is caught and
            // ignored.
            if (mItemStyle == ITEM_STYLE_1 && child.getId() == R.id.layout_label_item1) {
                TextView tvLabelName = child.findViewById(R.id.tv_label_name);
                ImageView ivLabelImage = child.findViewById(R.id.iv_label_image);
                View viewLabelMask = child.findViewById(R.id.view_label_mask);
                CheckBox checkBox = child.findViewById(R.id.cb_label_checkmark);

                viewLabelMask.setVisibility(select ? View.VISIBLE : View.GONE);
                checkBox.setChecked(select);
                if (select) {
                    tvLabelName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                } else {
                    tvLabelName.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
                }
            } else if (mItemStyle == ITEM_STYLE_2 && child.getId() == R.id.layout_label_item2) {
                TextView tvLabelName = child.findViewById(R.id.tv_label_name);
                if (select) {
                    tvLabelName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                } else {
                    tvLabelName.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
                }
            }
        } catch(Exception ignored) {

        }
    }

    public void setItemStyle(int itemStyle) {
        mItemStyle = itemStyle;
    }
}
