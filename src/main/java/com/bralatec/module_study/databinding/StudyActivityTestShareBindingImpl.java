/*
 * Binds the share-poster screen's views to the typed fields of its abstract base, and adds one
 * nested binding for an included QR-code layout. The constructor has mapBindings walk the inflated
 * tree into a 21-slot array, using sIncludes and sViewsWithIds to decide each view's slot, then
 * casts those slots into the base constructor. A single dirty-flag word, guarded by
 * synchronized(this), records a change in the nested binding (bit 0) or a full rebind (bit 1).
 * invalidateAll sets the word, hasPendingBindings reads it, and executeBindings clears it and then
 * runs the nested binding.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.BR;

public class StudyActivityTestShareBindingImpl extends StudyActivityTestShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 21 to match the slot count passed to mapBindings; slot 1 is the container that
        // holds the included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Declares that the view in slot 1 includes the QR-code layout, whose binding is stored in
        // slot 2; the constructor casts slot 2 to StudyLayoutPosterQrCodeBinding, so both numbers
        // must stay in step.
        sIncludes.setIncludes(1, 
            new String[] {"study_layout_poster_qr_code"},
            new int[] {2},
            new int[] {com.bralatec.module_study.R.layout.study_layout_poster_qr_code});
        // Gives each plain id view a fixed slot from 3 to 20, while slot 0 stays the root; a slot
        // renumbered here must also change in the casts passed to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_study.R.id.widgetTopBar, 3);
        sViewsWithIds.put(com.bralatec.module_study.R.id.clPoster, 4);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivBg, 5);
        sViewsWithIds.put(com.bralatec.module_study.R.id.guideline1, 6);
        sViewsWithIds.put(com.bralatec.module_study.R.id.guideline2, 7);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvMyRank, 8);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvTodayNumTitle, 9);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvTodayNum, 10);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvTotalDayNumTitle, 11);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvTotalDayNum, 12);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvTotalWordsNumTitle, 13);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvTotalWordsNum, 14);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivRank, 15);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvRank, 16);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvLocation, 17);
        sViewsWithIds.put(com.bralatec.module_study.R.id.llBottom, 18);
        sViewsWithIds.put(com.bralatec.module_study.R.id.btnSave, 19);
        sViewsWithIds.put(com.bralatec.module_study.R.id.btnShare, 20);
    }
    /**
     * Root ConstraintLayout taken from slot 0, kept so its marker tag can be cleared after
     * mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public StudyActivityTestShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor receives the filled array and casts each slot to its view type,
        // so a wrong slot number shows up as a ClassCastException there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private StudyActivityTestShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field id 0, which holds the nested QR-code
        // binding and is dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (com.ruffian.library.widget.RLinearLayout) bindings[19]
            , (com.ruffian.library.widget.RLinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.ruffian.library.widget.RLinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (com.bralatec.module_study.databinding.StudyLayoutPosterQrCodeBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[3]
            );
        // Clearing the tags on content and on the root removes the binding markers the layout
        // carries once mapping is done.
        this.content.setTag(null);
        // Registers the included binding as a child, so that its changes reach onFieldChange with
        // local id 0.
        setContainedBinding(this.layoutPosterQrCode);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-rebind bit and drops any pending bit 0; nothing is lost,
                // because executeBindings always rebinds the nested layout whichever bit is set.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the child so it rebinds all of its own views, not only the ones it had
        // marked dirty.
        layoutPosterQrCode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding's flags are nonzero, or otherwise if the nested
            // binding reports pending work; the child is checked outside the lock.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id returns true and the value is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included layout follows this binding's lifecycle.
        layoutPosterQrCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPosterQrCode((com.bralatec.module_study.databinding.StudyLayoutPosterQrCodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPosterQrCode(com.bralatec.module_study.databinding.StudyLayoutPosterQrCodeBinding LayoutPosterQrCode, int fieldId) {
        // Only a BR._all notification, meaning the whole nested binding changed, sets bit 0 and
        // returns true to request a rebind; changes to single properties return false.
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
            // Flags are cleared under the lock before binding, so a change that arrives during
            // binding sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so its only work is to run the nested
        // binding's pending bindings.
        executeBindingsOn(layoutPosterQrCode);
    }
    // flag 0 (0x1L): layoutPosterQrCode, flag 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
