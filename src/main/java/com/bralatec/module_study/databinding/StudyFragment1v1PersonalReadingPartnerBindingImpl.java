/*
 * Concrete binding for the reading-partner layout. Here the SmartRefreshLayout is itself the root
 * view, so the root goes straight into the studyRefresh field and no separate root field is kept.
 * With no variables or observable fields, invalidateAll only sets a dirty bit and schedules a
 * rebind, and executeBindings resets it without changing any view.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyFragment1v1PersonalReadingPartnerBindingImpl extends StudyFragment1v1PersonalReadingPartnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs an id lookup; the root always occupies slot 0 without being
        // listed here.
        sViewsWithIds.put(R.id.studyRv, 1);
    }

    public StudyFragment1v1PersonalReadingPartnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and studyRv at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StudyFragment1v1PersonalReadingPartnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, which doubles as studyRefresh; bindings[1] is studyRv, as
        // mapped above.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[1]
            );
        // Clears the plain layout tag that mapBindings used to recognise the root. setRootTag then
        // keeps this binding on the view under a keyed tag.
        this.studyRefresh.setTag(null);
        setRootTag(root);
        // Requests the first bind pass, which does nothing for this layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing is tracked one by one.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the bind pass that follows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
