/*
 * Binds a poster layout whose LinearLayout root holds two buttons, a poster area, two containers,
 * a background image, a placeholder, a record list and one included layout with its own binding.
 * Static tables tell mapBindings where each view and the include sit. The constructor passes them
 * to the parent class and then links the included binding as a child. Dirty flags use two bits:
 * 0x2 for a full rebind and 0x1 for a change reported by the included binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to the child, so the two
 * bindings stay in step.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyFragmentRecentRecordBindingImpl extends StudyFragmentRecentRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root is 0, views take 1 to 6, the include takes 7, and views take 8 and
        // 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the root in slot 0 contains the study_layout_poster_qr_code include, whose
        // binding fills slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"study_layout_poster_qr_code"},
            new int[] {7},
            new int[] {R.layout.study_layout_poster_qr_code});
        // Slot 7 is absent from this table because the include already owns it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSave, 1);
        sViewsWithIds.put(R.id.btnShare, 2);
        sViewsWithIds.put(R.id.clPoster, 3);
        sViewsWithIds.put(R.id.flPosterQrCodeContainer, 4);
        sViewsWithIds.put(R.id.flRecordContainer, 5);
        sViewsWithIds.put(R.id.ivBg, 6);
        sViewsWithIds.put(R.id.llPlaceholder, 8);
        sViewsWithIds.put(R.id.rvRecord, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StudyFragmentRecentRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 must match the highest slot plus one; 9 + 1 = 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StudyFragmentRecentRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, with id 0, is reserved for the included binding.
        super(bindingComponent, root, 1
            , (com.ruffian.library.widget.RLinearLayout) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.ruffian.library.widget.RFrameLayout) bindings[4]
            , (com.ruffian.library.widget.RFrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.bralatec.module_study.databinding.StudyLayoutPosterQrCodeBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        // Makes this binding the container of the included one, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(this.layoutPosterQrCode);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind, and the child is invalidated as well so both
                // refresh.
                mDirtyFlags = 0x2L;
        }
        layoutPosterQrCode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (layoutPosterQrCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same lifecycle owner, so its lifecycle-aware bindings follow the
        // same owner.
        layoutPosterQrCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPosterQrCode((com.bralatec.module_study.databinding.StudyLayoutPosterQrCodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPosterQrCode(com.bralatec.module_study.databinding.StudyLayoutPosterQrCodeBinding LayoutPosterQrCode, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 0x1 and returns true; a change to a single
        // property of the child is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child runs, so a change raised
            // during the child's pass sets its bit again instead of being lost.
            mDirtyFlags = 0;
        }
        // The child executes its pending bindings as part of this pass.
        executeBindingsOn(layoutPosterQrCode);
    }
    /**
     * The field begins with every bit set, and the constructor's invalidateAll replaces that with
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPosterQrCode
        flag 1 (0x2L): null
    flag mapping end*/
}
