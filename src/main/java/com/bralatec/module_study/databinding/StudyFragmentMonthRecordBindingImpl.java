/*
 * Binds the month record screen's views to typed fields and keeps one included poster QR-code
 * binding in step with this one. The static tables tell mapBindings which slot of the bindings
 * array each view goes into. The constructor casts those slots into the superclass fields,
 * registers the included binding, clears tags and marks everything dirty. Dirty state lives in
 * mDirtyFlags: invalidateAll sets 0x2, a whole-binding change in the included layout sets 0x1, and
 * executeBindings clears both before running the included binding's pending work.
 */
package com.bralatec.module_study.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.widget.calendar.MyDatePicker;
import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyFragmentMonthRecordBindingImpl extends StudyFragmentMonthRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 matches the slot count passed to mapBindings. Slot 1, the poster QR container,
        // holds an included layout whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"study_layout_poster_qr_code"},
            new int[] {2},
            new int[] {R.layout.study_layout_poster_qr_code});
        // Each id maps to a fixed slot index, and the constructor casts bindings[index] by these
        // same numbers. Changing one side without the other would cast the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clPoster, 3);
        sViewsWithIds.put(R.id.llCalendarContainer, 4);
        sViewsWithIds.put(R.id.datePicker, 5);
        sViewsWithIds.put(R.id.ivRank, 6);
        sViewsWithIds.put(R.id.tvLocation, 7);
        sViewsWithIds.put(R.id.tvWordsNumTitle, 8);
        sViewsWithIds.put(R.id.tvWordsNum, 9);
        sViewsWithIds.put(R.id.tvRankTitle, 10);
        sViewsWithIds.put(R.id.tvRank, 11);
        sViewsWithIds.put(R.id.btnSave, 12);
        sViewsWithIds.put(R.id.btnShare, 13);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public StudyFragmentMonthRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private StudyFragmentMonthRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the included poster binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (RLinearLayout) bindings[12]

            , (RLinearLayout) bindings[13]

            , (ConstraintLayout) bindings[3]

            , (MyDatePicker) bindings[5]

            , (RFrameLayout) bindings[1]

            , (ImageView) bindings[6]

            , (StudyLayoutPosterQrCodeBinding) bindings[2]
            , (RLinearLayout) bindings[4]

            , (TextView) bindings[7]

            , (TextView) bindings[11]

            , (TextView) bindings[10]

            , (TextView) bindings[9]

            , (TextView) bindings[8]
            );
        // The container and root views have already been captured into fields, so their tags are
        // cleared.
        this.flPosterQrCodeContainer.setTag(null);
        // Registering the included binding makes its changes reach onFieldChange here.
        setContainedBinding(this.layoutPosterQrCode);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it, so an earlier 0x1 bit is replaced. The
                // included binding is invalidated as well, so the next rebind refreshes both.
                mDirtyFlags = 0x2L;
        }
        layoutPosterQrCode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding's own flags are non-zero or the included poster
            // binding has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPosterQrCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout runs under the same lifecycle as this one.
        layoutPosterQrCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false, which signals that no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPosterQrCode((StudyLayoutPosterQrCodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPosterQrCode(StudyLayoutPosterQrCodeBinding LayoutPosterQrCode, int fieldId) {
        // Only a whole-binding change (BR._all) sets the 0x1 bit and returns true. Other field ids
        // return false.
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
            // Flags are cleared under the lock before the included binding runs, so a change that
            // arrives during execution sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutPosterQrCode);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so true is returned for any id and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
