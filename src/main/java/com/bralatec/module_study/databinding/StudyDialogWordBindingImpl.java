/*
 * Concrete binding for the word dialog layout. Its constructor maps the tree into fourteen slots,
 * keeps the root privately and passes the other thirteen views up to the parent. No variables or
 * observed fields exist, so rebinding only toggles the dirty flag.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyDialogWordBindingImpl extends StudyDialogWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 13 come from view IDs, and slot 0 is left for the root, giving the array size
        // of 14.
        sViewsWithIds.put(R.id.loadSirView, 1);
        sViewsWithIds.put(R.id.studyTvWord, 2);
        sViewsWithIds.put(R.id.ivCopy, 3);
        sViewsWithIds.put(R.id.studyIvLike, 4);
        sViewsWithIds.put(R.id.studyLinBaseInfo, 5);
        sViewsWithIds.put(R.id.studyIvVoiceUs, 6);
        sViewsWithIds.put(R.id.studyTvPhoneticUs, 7);
        sViewsWithIds.put(R.id.studyIvVoiceEn, 8);
        sViewsWithIds.put(R.id.studyTvPhoneticEn, 9);
        sViewsWithIds.put(R.id.studyTvMeans, 10);
        sViewsWithIds.put(R.id.studyDividerBellowLvl, 11);
        sViewsWithIds.put(R.id.btnDetails, 12);
        sViewsWithIds.put(R.id.flError, 13);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RFrameLayout mboundView0;

    public StudyDialogWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, studyTvWord is placed in slot 2 and is cast to TextView as the last
        // argument to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private StudyDialogWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no public field in the parent, so it is held here as mboundView0. Its tag
        // is cleared after mapBindings has used it, and setRootTag then links the view back to
        // this binding.
        this.mboundView0 = (com.ruffian.library.widget.RFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial all-ones flags to bit 0 under the instance lock and asks for
                // a rebind.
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
        // The layout declares no variables, so every id returns true without storing anything.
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
            // Executing only resets the flags to 0, ending the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
