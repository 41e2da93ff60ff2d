/*
 * Concrete binding for the image-limit editor item, and the only one here that nests another
 * binding. The included image item binding comes out of mapBindings, is registered as a contained
 * binding and is observed as local field 0. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are all passed on to that child, so the outer binding's state also covers the
 * inner one. The layout has no variables, so nothing else is bound.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class LayoutItemNewsEditorImageLimitBindingImpl extends LayoutItemNewsEditorImageLimitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root at 0, layoutImageContainer at 1, the included item at 2, the pick
        // container at 3 and the divider at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view at slot 1, and its layout_news_editor_image_item
        // binding is stored at slot 2. The three parallel arrays must stay the same length.
        sIncludes.setIncludes(1, 
            new String[] {"layout_news_editor_image_item"},
            new int[] {2},
            new int[] {R.layout.layout_news_editor_image_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_image_pick_container, 3);
        sViewsWithIds.put(R.id.view_para_divider, 4);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public LayoutItemNewsEditorImageLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemNewsEditorImageLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included binding, which
        // onFieldChange relies on.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LayoutNewsEditorImageItemBinding) bindings[2]
            , (View) bindings[4]
            );
        this.layoutImageContainer.setTag(null);
        // Registers the nested binding as local field 0, so its whole-object changes reach
        // onFieldChange here.
        setContainedBinding(this.layoutNewsEditorImage);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0x2, the flag for this layout itself, which also clears bit
                // 0x1. The child is invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        layoutNewsEditorImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as this binding's own, so a caller waiting for bindings
        // to settle also waits for the image item.
        if (layoutNewsEditorImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes with the same lifecycle as its parent.
        layoutNewsEditorImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding registered by setContainedBinding. No
                // other id is handled.
                return onChangeLayoutNewsEditorImage((LayoutNewsEditorImageItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNewsEditorImage(LayoutNewsEditorImageItemBinding LayoutNewsEditorImage, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Any single-property change returns
        // false, and no rebind is requested here.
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
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared, so both are
        // current when this returns.
        executeBindingsOn(layoutNewsEditorImage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNewsEditorImage
        flag 1 (0x2L): null
    flag mapping end*/
}
