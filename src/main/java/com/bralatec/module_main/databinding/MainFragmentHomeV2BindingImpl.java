/*
 * Resolves the twelve id-tagged views of the home v2 fragment layout, plus its root, into the
 * fields of MainFragmentHomeV2Binding. A static table gives each view id a slot in a
 * thirteen-entry array that mapBindings fills by walking the root. The private constructor then
 * casts each slot to its field type. With no variables or observed fields, rebinding only sets and
 * clears one dirty bit.
 */
package com.bralatec.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_main.R;

public class MainFragmentHomeV2BindingImpl extends MainFragmentHomeV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must be distinct and below the thirteen passed to mapBindings; slot 0 is left for
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContent, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.fl_main_home_title, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvSlogan, 5);
        sViewsWithIds.put(R.id.ivSearch, 6);
        sViewsWithIds.put(R.id.ll_title_container, 7);
        sViewsWithIds.put(R.id.bar_offset, 8);
        sViewsWithIds.put(R.id.tb_main_home_top_tab, 9);
        sViewsWithIds.put(R.id.layout_radius_card_view_home_parent, 10);
        sViewsWithIds.put(R.id.radius_card_view_home, 11);
        sViewsWithIds.put(R.id.vp2_main_home, 12);
    }

    public MainFragmentHomeV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainFragmentHomeV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical order, so each slot comes from the table.
        // For example, appBar takes bindings[2] because R.id.app_bar maps to 2, and mainRoot takes
        // bindings[0], the root.
        super(bindingComponent, root, 0
            , (com.bralatec.module_main.widget.AppBarLayoutEx) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.bralatec.module_main.widget.CustomCoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[11]
            , (com.google.android.material.tabs.MyTabLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.MyViewPager2) bindings[12]
            );
        // Clears the tag that marked the root for lookup; setRootTag then stores this binding on
        // the root so a later bind on that view can find it.
        this.mainRoot.setTag(null);
        setRootTag(root);
        // Queues the initial rebind; hasPendingBindings stays true until executeBindings runs.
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
            // Only the flag is cleared, because this layout has no bound expressions to apply to
            // its views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
