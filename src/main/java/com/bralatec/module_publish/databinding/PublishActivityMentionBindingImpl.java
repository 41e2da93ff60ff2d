/*
 * Binds a layout whose root LinearLayout is kept here, while six child views are found by id and
 * passed to the superclass. Those views are a REditText, a plain View, a LinearLayout, an
 * ImageView, a TextView and a RecyclerView. One variable, vm, typed as PublishMentionActivity, is
 * set by id through setVariable. Bit 0x1 of the dirty word stands for vm and bit 0x2 is the
 * general flag. The constructor sets 0x2 and requests a rebind, and executeBindings clears the
 * word without updating a view.
 */
package com.bralatec.module_publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.BR;
import com.bralatec.module_publish.R;

public class PublishActivityMentionBindingImpl extends PublishActivityMentionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow these ids in order; slot 0 is the root.
        sViewsWithIds.put(R.id.etSearch, 1);
        sViewsWithIds.put(R.id.neterror, 2);
        sViewsWithIds.put(R.id.publish_mention_empty_layout, 3);
        sViewsWithIds.put(R.id.publish_topic_search_empty_image, 4);
        sViewsWithIds.put(R.id.publish_topic_search_state, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PublishActivityMentionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: one for the root and one per listed id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PublishActivityMentionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is cast only to View, so the view with id neterror may be of any view type.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.REditText) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the general bit 0x2 alone, leaving bit 0x1 for vm clear.
                mDirtyFlags = 0x2L;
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
        // Matches only BR.vm; an object of another type throws ClassCastException, and null passes
        // the cast.
        if (BR.vm == variableId) {
            setVm((com.bralatec.module_publish.ui.PublishMentionActivity) variable);
        }
        else {
            // False tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bralatec.module_publish.ui.PublishMentionActivity Vm) {
        // Stores the reference in mVm, which this class inherits from its superclass.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears both bits, so hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
