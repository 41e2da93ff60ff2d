/*
 * Binds a record-list item layout: a root LinearLayout with three text views and one RImageView.
 * The constructor resolves them in one walk of the view tree and passes them to the parent
 * constructor in index order 1 to 4. No variables or expressions are bound, so the remaining
 * methods only set, test and clear a dirty flag.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class LayoutItemChallengeFinishRecordBindingImpl extends LayoutItemChallengeFinishRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indexes must match the casts below: index 1 is cast to TextView, 2 to RImageView,
        // 3 to AppCompatTextView and 4 to TextView. Moving an id to another index makes the cast
        // fail.
        sViewsWithIds.put(R.id.iv_challenge_record_changed_amount, 1);
        sViewsWithIds.put(R.id.iv_challenge_record_mark, 2);
        sViewsWithIds.put(R.id.iv_challenge_record_name, 3);
        sViewsWithIds.put(R.id.iv_challenge_record_time, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemChallengeFinishRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemChallengeFinishRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so it can be fetched back from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
