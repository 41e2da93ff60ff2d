package com.tencent.qcloud.ugckit.component.floatlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.ugckit.component.bubbleview.BubbleView;
import com.tencent.qcloud.ugckit.component.bubbleview.BubbleViewParams;

/**
 * The layer over the preview that holds the FloatLayerViews, each placed by its centre. At most
 * one is selected (and editable); a newly added view becomes the selected one. A view added right
 * after one was removed takes the removed one's place, so replacing a view keeps the order.
 * Two taps on a view within 300 ms count as a double click.
 */
public class FloatLayerViewGroup extends FrameLayout {

    private FloatLayerView      mSelectedView;
    private int                 mRemovedIndex = -1;
    private boolean             mEnableChildSingleClick = true;
    private boolean             mEnableDoubleChildClick = false;
    private boolean             mShowOnlyTheEdit = true;
    private int                 mVideoWidth;
    private int                 mVideoHeight;
    private long                mLastClickTime;
    private FloatLayerView      mLastClickView;
    private OnItemClickListener mListener;

    public FloatLayerViewGroup(Context context) {
        super(context);
    }

    public FloatLayerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void enableChildSingleClick(boolean enable) {
        mEnableChildSingleClick = enable;
    }

    public void enableDoubleChildClick(boolean enable) {
        mEnableDoubleChildClick = enable;
    }

    /** When true, selecting a view hides the others. */
    public void showOnlyTheEdit(boolean onlyTheEdit) {
        mShowOnlyTheEdit = onlyTheEdit;
    }

    /** Size of the picture or video the layers are placed over. */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public void addOperationView(FloatLayerView view) {
        if (mRemovedIndex >= 0 && mRemovedIndex <= getChildCount()) {
            addView(view, mRemovedIndex);
        } else {
            addView(view);
        }
        mRemovedIndex = -1;
        selectOperationView(view);
    }

    public void removeOperationView(FloatLayerView view) {
        mRemovedIndex = indexOfChild(view);
        removeView(view);
        if (view == mSelectedView) {
            mSelectedView = null;
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        mSelectedView = null;
        mRemovedIndex = -1;
    }

    public FloatLayerView getOperationView(int index) {
        return (FloatLayerView) getChildAt(index);
    }

    public FloatLayerView getSelectedLayerOperationView() {
        return mSelectedView;
    }

    /** Index of the selected view, -1 when none is selected. */
    public int getSelectedViewIndex() {
        return mSelectedView == null ? -1 : indexOfChild(mSelectedView);
    }

    public void selectOperationViewByHashCode(int hashCode) {
        FloatLayerView view = findByHashCode(hashCode);
        if (view != null) {
            selectOperationView(view);
        }
    }

    public void editOperationViewByHashCode(int hashCode) {
        FloatLayerView view = findByHashCode(hashCode);
        if (view != null) {
            view.setEditable(true);
        }
    }

    /** Hash code of the bubble showing params (the same object), -1 when none does. */
    public int getHashCodeByParams(BubbleViewParams params) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleView && ((BubbleView) child).getBubbleParams() == params) {
                return child.hashCode();
            }
        }
        return -1;
    }

    public void showAllOperationView() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    private FloatLayerView findByHashCode(int hashCode) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).hashCode() == hashCode) {
                return (FloatLayerView) getChildAt(i);
            }
        }
        return null;
    }

    private void selectOperationView(FloatLayerView view) {
        mSelectedView = view;
        for (int i = 0; i < getChildCount(); i++) {
            FloatLayerView child = getOperationView(i);
            child.setEditable(child == view);
            if (mShowOnlyTheEdit) {
                child.setVisibility(child == view ? VISIBLE : INVISIBLE);
            }
        }
    }

    /** A tap on one of the views: selects it and reports a click or a double click. */
    void onOperationViewClick(FloatLayerView view) {
        int lastIndex = getSelectedViewIndex();
        selectOperationView(view);
        int newIndex = indexOfChild(view);
        long now = System.currentTimeMillis();
        boolean doubleClick = view == mLastClickView && now - mLastClickTime < 300;
        mLastClickView = doubleClick ? null : view;
        mLastClickTime = doubleClick ? 0 : now;
        if (mListener == null) {
            return;
        }
        if (doubleClick) {
            if (mEnableDoubleChildClick) {
                mListener.onLayerOperationViewItemDoubleClick(view, lastIndex, newIndex);
            }
        } else if (mEnableChildSingleClick) {
            mListener.onLayerOperationViewItemClick(view, lastIndex, newIndex);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FloatLayerView) {
                FloatLayerView view = (FloatLayerView) child;
                int l = (int) (view.getCenterX() - view.getMeasuredWidth() / 2f);
                int t = (int) (view.getCenterY() - view.getMeasuredHeight() / 2f);
                view.layout(l, t, l + view.getMeasuredWidth(), t + view.getMeasuredHeight());
            }
        }
    }

    public interface OnItemClickListener {
        void onLayerOperationViewItemClick(FloatLayerView view, int lastSelectedPos, int currentSelectedPos);

        void onLayerOperationViewItemDoubleClick(FloatLayerView view, int lastSelectedPos, int currentSelectedPos);
    }
}
