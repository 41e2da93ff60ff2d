/*
 * Concrete binding for fragment_recognize_subtitle. mapBindings fills a thirteen-slot array with
 * the root FrameLayout and twelve id-tagged views. The private constructor casts each slot and
 * passes it to the base class in field order, then stores this binding on the root and marks
 * itself dirty. The layout has no variables or observed fields, so executeBindings only clears the
 * dirty word under this object's lock, and setVariable never stores anything.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.ugckit.R;

public class FragmentRecognizeSubtitleBindingImpl extends FragmentRecognizeSubtitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns each view id an array slot from 1 to 12, with slot 0 left for the root. The
        // constructor reads the same slots: R.id.btnCnEn maps to 11, and bindings[11] is the
        // second argument, which becomes btnCnEn.
        sViewsWithIds.put(R.id.llRecognize, 1);
        sViewsWithIds.put(R.id.cProgressBar, 2);
        sViewsWithIds.put(R.id.ivIdentifying, 3);
        sViewsWithIds.put(R.id.ivIdentifyErr, 4);
        sViewsWithIds.put(R.id.tvMessage, 5);
        sViewsWithIds.put(R.id.tvTips, 6);
        sViewsWithIds.put(R.id.btnCancelOrRetry, 7);
        sViewsWithIds.put(R.id.llSubtitle, 8);
        sViewsWithIds.put(R.id.btnDelete, 9);
        sViewsWithIds.put(R.id.btnEdit, 10);
        sViewsWithIds.put(R.id.btnCnEn, 11);
        sViewsWithIds.put(R.id.rvSubtitle, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * -1 sets every bit, so the binding reports pending work from construction until the first
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;
    public FragmentRecognizeSubtitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRecognizeSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.bralatec.lib_common.widget.CircleProgressBarView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root, then setRootTag
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist. hasPendingBindings treats any
                // nonzero value as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings. Because the flags are already set, the
        // pending state stays visible until that call runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. Resetting the flags under the lock is the whole
            // rebind.
            mDirtyFlags = 0;
        }
    }
}
