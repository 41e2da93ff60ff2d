/*
 * Builds the concrete binding for the word collection layout. A static table gives each view that
 * has an id a slot number. mapBindings walks the inflated tree once to fill a 22-entry array by
 * those slots, and the private constructor passes the array entries to the parent's fields. The
 * layout declares no variables and no observable fields, so the rebind cycle has nothing to write
 * to the views. A dirty flag only records whether a pass is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyFragmentWordCollectionBindingImpl extends StudyFragmentWordCollectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no views are bound through includes.
        sIncludes = null;
        // Slot 0 belongs to the root view, so these ids use slots 1 to 21. With the root that
        // makes 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvWordsNumTip, 1);
        sViewsWithIds.put(R.id.tvWordsNum, 2);
        sViewsWithIds.put(R.id.llSort, 3);
        sViewsWithIds.put(R.id.ivSort, 4);
        sViewsWithIds.put(R.id.smartRefreshLayout, 5);
        sViewsWithIds.put(R.id.rvWords, 6);
        sViewsWithIds.put(R.id.flBottom, 7);
        sViewsWithIds.put(R.id.clViewLayout, 8);
        sViewsWithIds.put(R.id.llMultiSell, 9);
        sViewsWithIds.put(R.id.llViewCn, 10);
        sViewsWithIds.put(R.id.ivEyesCn, 11);
        sViewsWithIds.put(R.id.tvViewCn, 12);
        sViewsWithIds.put(R.id.llViewEn, 13);
        sViewsWithIds.put(R.id.ivEyesEn, 14);
        sViewsWithIds.put(R.id.tvViewEn, 15);
        sViewsWithIds.put(R.id.clOperateLayout, 16);
        sViewsWithIds.put(R.id.llSelectAll, 17);
        sViewsWithIds.put(R.id.ivSelectAll, 18);
        sViewsWithIds.put(R.id.btnReview, 19);
        sViewsWithIds.put(R.id.btnRemove, 20);
        // For example, R.id.btnFinish takes slot 21, and the constructor casts bindings[21] to
        // RTextView as its first view argument.
        sViewsWithIds.put(R.id.btnFinish, 21);
    }
    /**
     * The root ConstraintLayout from slot 0. The parent class has no public field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyFragmentWordCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 must cover the root and every slot in sViewsWithIds, so a view added to the
        // table also needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private StudyFragmentWordCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Each cast must match the real view class at its
        // slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (com.ruffian.library.widget.RTextView) bindings[20]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root, so the binding
        // can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag value with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Access to mDirtyFlags is synchronized on this, so a write here and a read in
        // hasPendingBindings or executeBindings see one consistent value.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor's
            // invalidateAll leaves the flag at 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so the id and value are ignored and the call reports true
        // for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag. No view is updated because no expression is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
