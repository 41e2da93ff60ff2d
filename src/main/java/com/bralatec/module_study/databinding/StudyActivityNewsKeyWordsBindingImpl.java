/*
 * Binds a LinearLayout-rooted layout with ten id-mapped children and no data variables, so binding
 * only locates views and tracks one dirty bit. The public constructor has mapBindings walk the
 * inflated tree into an eleven-slot array, and the private constructor casts slots 1 to 10 in
 * order for the superclass. invalidateAll sets the bit and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityNewsKeyWordsBindingImpl extends StudyActivityNewsKeyWordsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here and the array indices in the private constructor must stay in
        // step: R.id.rvWords maps to 6, so bindings[6] is cast to RecyclerView.
        sViewsWithIds.put(R.id.btnCollect, 1);
        sViewsWithIds.put(R.id.ivSelectAll, 2);
        sViewsWithIds.put(R.id.llBooks, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.llSelectAll, 5);
        sViewsWithIds.put(R.id.rvWords, 6);
        sViewsWithIds.put(R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(R.id.tvBooksId, 8);
        sViewsWithIds.put(R.id.tvWordsNum, 9);
        sViewsWithIds.put(R.id.widgetTopBar, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StudyActivityNewsKeyWordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the ten mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StudyActivityNewsKeyWordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 5 are all LinearLayouts, so if two of them were swapped the casts would
        // still succeed, but the wrong views would reach the superclass.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Nothing is bound to views, so a rebind only clears the dirty bit, under the same
            // lock that invalidateAll and hasPendingBindings take.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
