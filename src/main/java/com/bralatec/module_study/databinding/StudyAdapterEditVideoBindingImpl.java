/*
 * Fills the edit-video binding from an inflated tree. mapBindings walks the root and fills a
 * nine-slot array, with slot 0 as the root and slots 1 to 8 as the ids listed in the static block.
 * The private constructor then passes those slots to the parent in the parent's own parameter
 * order. The layout declares no variables or observed fields, so only mDirtyFlags changes:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyAdapterEditVideoBindingImpl extends StudyAdapterEditVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot, and the slot must match the index cast in the
        // private constructor; for example, studyIvDel is 6 and is read as bindings[6].
        sViewsWithIds.put(R.id.studyConVideo, 1);
        sViewsWithIds.put(R.id.studyIv, 2);
        sViewsWithIds.put(R.id.studyIvAdd, 3);
        sViewsWithIds.put(R.id.studyVideoCv, 4);
        sViewsWithIds.put(R.id.studyVideo, 5);
        sViewsWithIds.put(R.id.studyIvDel, 6);
        sViewsWithIds.put(R.id.studyIvPlay, 7);
        sViewsWithIds.put(R.id.studyLinReupload, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public StudyAdapterEditVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StudyAdapterEditVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped, and setRootTag stores this binding on
        // root so the binding can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag, marked null in the mapping below, and asks for a full
                // rebind.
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
