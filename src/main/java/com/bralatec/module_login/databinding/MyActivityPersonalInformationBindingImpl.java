/*
 * Implements the personal information binding for a layout with no variables or expressions. The
 * constructor finds all nineteen views in one pass, hands eighteen of them to the parent
 * constructor and keeps the ConstraintLayout root. The rebinding cycle uses one dirty-flag word:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without writing
 * to any view. Apart from its initializer, every access to the flag is synchronized on the
 * binding.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class MyActivityPersonalInformationBindingImpl extends MyActivityPersonalInformationBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array and leaves slot 0 for the root. For
        // example, R.id.ivAvatar maps to 3, so bindings[3] becomes the ivAvatar field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.avatar_layout, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.userId, 5);
        sViewsWithIds.put(R.id.tvCopyId, 6);
        sViewsWithIds.put(R.id.sex, 7);
        sViewsWithIds.put(R.id.ivSex, 8);
        sViewsWithIds.put(R.id.barthDay, 9);
        sViewsWithIds.put(R.id.school, 10);
        sViewsWithIds.put(R.id.languageLevel, 11);
        sViewsWithIds.put(R.id.studyTarget, 12);
        sViewsWithIds.put(R.id.industry, 13);
        sViewsWithIds.put(R.id.profession, 14);
        sViewsWithIds.put(R.id.city, 15);
        sViewsWithIds.put(R.id.tag, 16);
        sViewsWithIds.put(R.id.rvTag, 17);
        sViewsWithIds.put(R.id.sign, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyActivityPersonalInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once into 19 slots, one more than the highest slot number, 18,
        // used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MyActivityPersonalInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's view type, so a view whose class differs from the cast
        // type makes construction throw ClassCastException. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.SimpleEqualFrameLayout) bindings[2]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[9]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[15]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[13]
            , (com.bralatec.lib_common.widget.EqualPendantAvatarLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[11]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[10]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[7]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[18]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[12]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[16]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[5]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[4]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so later lookups for
        // that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any nonzero value means a rebind is pending.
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
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
