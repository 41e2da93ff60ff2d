/*
 * Binds the plan setting layout and drives the binding of its included words-status layout.
 * mapBindings fills ten slots, the included layout's binding goes into slot 2, and the constructor
 * registers it as a contained binding. Changes in that child reach onFieldChange through local
 * field 0 and set flag 0x1. invalidateAll sets flag 0x2 and also invalidates the child.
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

public class StudyFragmentPlanSettingBindingImpl extends StudyFragmentPlanSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots: root 0, cvInfo 1, the included binding 2, and the seven listed views at 3
        // through 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view at slot 1 (cvInfo). Its binding is stored at slot 2 and
        // inflated from study_layout_words_status_v2.
        sIncludes.setIncludes(1
            , new String[] {"study_layout_words_status_v2"}
            , new int[] {2}
            , new int[] {com.bralatec.module_study.R.layout.study_layout_words_status_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conCount, 3);
        sViewsWithIds.put(R.id.ivWheelViewTag, 4);
        sViewsWithIds.put(R.id.tvWheelViewTitle, 5);
        sViewsWithIds.put(R.id.wheelView, 6);
        sViewsWithIds.put(R.id.commonLayoutConfirm, 7);
        sViewsWithIds.put(R.id.studyIvConfirmBg, 8);
        sViewsWithIds.put(R.id.studyTvConfrim, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public StudyFragmentPlanSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 must match the slot count of sIncludes and the highest index in sViewsWithIds
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StudyFragmentPlanSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for watching the included binding through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[1]
            , (com.bralatec.module_study.databinding.StudyLayoutWordsStatusV2Binding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.bralatec.lib_common.dialog.wheel.WheelView) bindings[6]
            );
        // cvInfo has no entry in sViewsWithIds because it is found through its tag as the holder
        // of the include. Clearing the tag frees it after lookup.
        this.cvInfo.setTag(null);
        // Registers info as a child so its invalidations reach onFieldChange with local field id
        // 0.
        setContainedBinding(this.info);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, a full rebind. Invalidating info as well makes the child rebind
                // too.
                mDirtyFlags = 0x2L;
        }
        info.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings stay pending while the child has unapplied changes, even when this binding's
        // own flags are 0.
        if (info.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle.
        info.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is always the included info binding.
                return onChangeInfo((com.bralatec.module_study.databinding.StudyLayoutWordsStatusV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.bralatec.module_study.databinding.StudyLayoutWordsStatusV2Binding Info, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1. Any other field id returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, then the child's pending bindings are run so the included
        // views update in the same pass.
        executeBindingsOn(info);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
