package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralatec.lib_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one label per data item in lines (or, with setLayoutMean, in equal columns), up to
 * maxLines lines when that is positive. Labels are selected in code with setSelects whatever the
 * select type; a click toggles them by the select type, unless the click listener refuses it.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {

    /** Tag keys holding each label's data and position. */
    protected static final int KEY_DATA = R.id.labels_view_tag_data;
    protected static final int KEY_POSITION = R.id.labels_view_tag_position;

    /** Columns of the equal-column layout. */
    private static final int MEAN_COLUMNS = 4;

    public enum SelectType {
        /** Clicks select nothing. */
        NONE,
        /** One label at most; clicking it again clears it. */
        SINGLE,
        /** One label; clicking it again keeps it. */
        SINGLE_IRREVOCABLY,
        /** Any number of labels, each click toggles one. */
        MULTI
    }

    private final List<Object> mLabels = new ArrayList<>();
    private final List<Integer> mSelectLabels = new ArrayList<>();
    private SelectType mSelectType = SelectType.NONE;
    private int mMinSelect;
    private int mMaxLines;
    private boolean mLayoutMean;
    private final int mWordMargin;
    private final int mLineMargin;
    private OnLabelClickListener mLabelClickListener;
    private OnLabelSelectChangeListener mLabelSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWordMargin = dp(8);
        mLineMargin = dp(8);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        setLabels(labels, provider, mMaxLines);
    }

    /**
     * maxLines zero or less shows every line.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider, int maxLines) {
        mMaxLines = maxLines;
        mSelectLabels.clear();
        mLabels.clear();
        removeAllViews();
        if (labels != null) {
            mLabels.addAll(labels);
            for (int i = 0; i < labels.size(); i++) {
                addLabel(labels.get(i), i, provider);
            }
        }
        requestLayout();
    }

    public List<?> getLabels() {
        return mLabels;
    }

    protected <T> void addLabel(T data, int position, LabelTextProvider<T> labelTextProvider) {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setPadding(dp(10), dp(4), dp(10), dp(4));
        label.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(getContext(), R.color.colorAccent),
                        ContextCompat.getColor(getContext(), R.color.color_66)}));
        label.setBackground(createLabelBackground());
        label.setTag(KEY_DATA, data);
        label.setTag(KEY_POSITION, position);
        label.setOnClickListener(this);
        label.setOnLongClickListener(this);
        label.setText(labelTextProvider != null ? labelTextProvider.getLabelText(label, position, data) : String.valueOf(data));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private StateListDrawable createLabelBackground() {
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(dp(4));
        normal.setColor(ContextCompat.getColor(getContext(), R.color.color_f2f2f2));
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(dp(4));
        selected.setColor(ContextCompat.getColor(getContext(), R.color.color_white));
        selected.setStroke(dp(1), ContextCompat.getColor(getContext(), R.color.colorAccent));
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public void setSelectType(SelectType selectType) {
        mSelectType = selectType;
    }

    /**
     * Clicks do not clear a label while no more than minSelect are selected; -1 or 0 for no limit.
     */
    public void setMinSelect(int minSelect) {
        mMinSelect = minSelect;
    }

    public void setLayoutMean(boolean layoutMean) {
        mLayoutMean = layoutMean;
        requestLayout();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mLabelSelectChangeListener = listener;
    }

    /**
     * Selects exactly these positions (only the first under a single select type); others are
     * cleared. Positions without a label are skipped.
     */
    public void setSelects(int... positions) {
        List<Integer> list = new ArrayList<>();
        if (positions != null) {
            for (int position : positions) {
                list.add(position);
            }
        }
        setSelects(list);
    }

    public void setSelects(List<Integer> positions) {
        List<Integer> targets = new ArrayList<>();
        if (positions != null) {
            for (Integer position : positions) {
                if (position != null && position >= 0 && position < getChildCount() && !targets.contains(position)) {
                    targets.add(position);
                    if (mSelectType == SelectType.SINGLE || mSelectType == SelectType.SINGLE_IRREVOCABLY) {
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            setLabelSelect(getChildAt(i), targets.contains(i));
        }
    }

    /**
     * The selected positions, in the order they were selected.
     */
    public List<Integer> getSelectLabels() {
        return new ArrayList<>(mSelectLabels);
    }

    protected void setLabelSelect(View child, boolean select) {
        if (child.isSelected() == select) {
            return;
        }
        child.setSelected(select);
        Integer position = (Integer) child.getTag(KEY_POSITION);
        if (select) {
            mSelectLabels.add(position);
        } else {
            mSelectLabels.remove(position);
        }
        if (mLabelSelectChangeListener != null) {
            mLabelSelectChangeListener.onLabelSelectChange(child, child.getTag(KEY_DATA), select, position);
        }
    }

    @Override
    public void onClick(View v) {
        Object data = v.getTag(KEY_DATA);
        int position = (Integer) v.getTag(KEY_POSITION);
        if (mLabelClickListener != null && !mLabelClickListener.onLabelClick(v, data, position)) {
            return;
        }
        switch (mSelectType) {
            case SINGLE:
            case SINGLE_IRREVOCABLY:
                if (v.isSelected()) {
                    if (mSelectType == SelectType.SINGLE && mMinSelect <= 0) {
                        setLabelSelect(v, false);
                    }
                } else {
                    for (int i = 0; i < getChildCount(); i++) {
                        if (getChildAt(i) != v) {
                            setLabelSelect(getChildAt(i), false);
                        }
                    }
                    setLabelSelect(v, true);
                }
                break;
            case MULTI:
                if (!v.isSelected()) {
                    setLabelSelect(v, true);
                } else if (mSelectLabels.size() > mMinSelect) {
                    setLabelSelect(v, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure pass that returns early still leaves a measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mLayoutMean) {
            measureMultiLineMean(widthMeasureSpec, heightMeasureSpec, mWordMargin, MEAN_COLUMNS);
        } else {
            measureMultiLine(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Gives every label the same width, so that lineMax of them fill a line.
     */
    protected void measureMultiLineMean(int widthMeasureSpec, int heightMeasureSpec, int gap, int lineMax) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - (lineMax - 1) * gap;
        int childWidth = width / lineMax;
        if (childWidth > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).getLayoutParams().width = childWidth;
            }
        }
        measureMultiLine(widthMeasureSpec, heightMeasureSpec);
    }

    protected void measureMultiLine(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lines == 0 || (lineWidth > 0 && lineWidth + mWordMargin + w > maxWidth)) {
                if (mMaxLines > 0 && lines == mMaxLines) {
                    break;
                }
                contentHeight += lines > 0 ? lineHeight + mLineMargin : 0;
                lines++;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += mWordMargin + w;
                lineHeight = Math.max(lineHeight, h);
            }
            contentWidth = Math.max(contentWidth, lineWidth);
        }
        contentHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 0;
        int lineHeight = 0;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (!hidden && (lines == 0 || (x > getPaddingLeft() && x + w > maxRight))) {
                if (mMaxLines > 0 && lines == mMaxLines) {
                    hidden = true;
                } else {
                    if (lines > 0) {
                        x = getPaddingLeft();
                        y += lineHeight + mLineMargin;
                    }
                    lines++;
                    lineHeight = 0;
                }
            }
            if (hidden) {
                // Labels past maxLines are not shown.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Gives each label's text, and for labels with a picture, its URL.
     */
    public interface LabelTextProvider<T> {

        CharSequence getLabelText(View label, int position, T data);

        default String getLabelUrl(View label, int position, T data) {
            return null;
        }
    }

    public interface OnLabelClickListener {
        /**
         * Returning false refuses the click: the selection stays as it is.
         */
        boolean onLabelClick(View label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(View label, Object data, boolean isSelect, int position);
    }
}
