/*
 * Binds the task home screen built as a root FrameLayout, a LinearLayout holding one included task
 * home header, and twelve views found by id. The public constructor has mapBindings fill a 15-slot
 * array, and the private constructor passes typed slots to the superclass, links the header
 * binding and calls invalidateAll. When the header binding is invalidated as a whole,
 * onFieldChange sets bit 0 of mDirtyFlags. executeBindings clears the mask and runs the header's
 * pending work, since the layout has no variables of its own.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.BR;
import com.bralatec.module_login.R;

public class MyActivityTaskHomeV2BindingImpl extends MyActivityTaskHomeV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 15 counts the root at slot 0, the LinearLayout at slot 1, the header include at
        // slot 2 and twelve id views at slots 3 to 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The parallel arrays place the one header include in slot 2, under the view in slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"layout_task_home"},
            new int[] {2},
            new int[] {R.layout.layout_task_home});
        // Slot numbers here must match the casts in the private constructor, for example the
        // scroll view at slot 9 and the confirm layout at slot 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar_parent, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title_bar_layout, 6);
        sViewsWithIds.put(R.id.btn_nav_back, 7);
        sViewsWithIds.put(R.id.btn_nav_points_flow, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.panelMain, 10);
        sViewsWithIds.put(R.id.tv_my_points_bottom, 11);
        sViewsWithIds.put(R.id.tabLayout, 12);
        sViewsWithIds.put(R.id.viewpagerV1, 13);
        sViewsWithIds.put(R.id.btn_exchange_pendantV2, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public MyActivityTaskHomeV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MyActivityTaskHomeV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for the header binding, which is why onFieldChange has
        // only case 0. The arguments follow the superclass parameter order, so the confirm layout
        // from slot 14 comes second.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.bralatec.module_login.databinding.LayoutTaskHomeBinding) bindings[2]
            , (com.ruffian.library.widget.RLinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.bralatec.lib_base.view.SlidingScaleTabLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.bralatec.lib_base.view.ChildViewPager) bindings[13]
            );
        // Links the header to this binding, so its whole-binding changes reach onFieldChange.
        setContainedBinding(this.layoutTaskHomeHeader);
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tags mapBindings used to find the root and the LinearLayout.
        this.rootFrameLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this binding on the root before invalidateAll, so every field is set before
        // the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which belongs to no include. Setting it alone makes the mask
                // nonzero, and the header is then invalidated separately.
                mDirtyFlags = 0x2L;
        }
        layoutTaskHomeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when either this mask or the header has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTaskHomeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so every id is reported as handled and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner as this binding.
        layoutTaskHomeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTaskHomeHeader((com.bralatec.module_login.databinding.LayoutTaskHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTaskHomeHeader(com.bralatec.module_login.databinding.LayoutTaskHomeBinding LayoutTaskHomeHeader, int fieldId) {
        // Only BR._all marks the header dirty, and other field ids return false without touching
        // the mask.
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
            // The mask is cleared before the header runs, so changes during the pass set a new
            // bit. The header runs whichever bit was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTaskHomeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_taskHomeHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
