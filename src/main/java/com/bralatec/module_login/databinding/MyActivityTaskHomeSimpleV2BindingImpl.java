/*
 * Binds a check-in task home screen built as a root FrameLayout, a GridLayout holding seven
 * included check-in item bindings, and twenty views found by id. The public constructor asks
 * mapBindings to fill a 29-slot array from the inflated hierarchy, and the private constructor
 * passes typed slots to the superclass, links the seven included bindings and calls invalidateAll.
 * When an included binding is invalidated as a whole, it reaches onFieldChange, which sets that
 * binding's own bit in mDirtyFlags. executeBindings clears the mask and then runs every included
 * binding's pending work. The layout has no variables of its own.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.BR;
import com.bralatec.module_login.R;

public class MyActivityTaskHomeSimpleV2BindingImpl extends MyActivityTaskHomeSimpleV2Binding  {

    /**
     * Tells mapBindings which slots hold included layouts, so those slots get child bindings
     * instead of plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 29 counts the root at slot 0, the grid at slot 1, seven includes at slots 2 to
        // 8 and twenty id views at slots 9 to 28.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // The three arrays are parallel, so entry k of each describes one include: for example,
        // the first item layout goes to slot 2 and the last to slot 8, all under the view in slot
        // 1.
        sIncludes.setIncludes(1, 
            new String[] {"layout_points_check_in_item_v2", "layout_points_check_in_item_v2", "layout_points_check_in_item_v2", "layout_points_check_in_item_v2", "layout_points_check_in_item_v2", "layout_points_check_in_item_v2", "layout_points_check_in_item_v2"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.layout_points_check_in_item_v2, R.layout.layout_points_check_in_item_v2, R.layout.layout_points_check_in_item_v2, R.layout.layout_points_check_in_item_v2, R.layout.layout_points_check_in_item_v2, R.layout.layout_points_check_in_item_v2, R.layout.layout_points_check_in_item_v2});
        // Maps view ids to slots in the bindings array, and the constructor reads slots by these
        // same numbers, so changing a number here also needs the matching cast below changed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_layout, 9);
        sViewsWithIds.put(R.id.btn_nav_back, 10);
        sViewsWithIds.put(R.id.top_coordinatorLayout, 11);
        sViewsWithIds.put(R.id.app_bar, 12);
        sViewsWithIds.put(R.id.layout_header_container, 13);
        sViewsWithIds.put(R.id.btn_nav_points_flow, 14);
        sViewsWithIds.put(R.id.tv_my_points_top, 15);
        sViewsWithIds.put(R.id.tv_check_in_desc, 16);
        sViewsWithIds.put(R.id.tv_action_exchange, 17);
        sViewsWithIds.put(R.id.iv_checkin_hint, 18);
        sViewsWithIds.put(R.id.tv_check_in_status_pre, 19);
        sViewsWithIds.put(R.id.tv_check_in_status, 20);
        sViewsWithIds.put(R.id.tv_check_in_status_post, 21);
        sViewsWithIds.put(R.id.tv_points_ranking, 22);
        sViewsWithIds.put(R.id.layout_checkout_container, 23);
        sViewsWithIds.put(R.id.button_action_check_in, 24);
        sViewsWithIds.put(R.id.button_action_check_in_already, 25);
        sViewsWithIds.put(R.id.rl_tasks_container, 26);
        sViewsWithIds.put(R.id.tabLayout, 27);
        sViewsWithIds.put(R.id.viewpager, 28);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;
    /**
     * The grid at slot 1 is the parent that the include table names for the seven item layouts.
     */
    @NonNull
    private final android.widget.GridLayout mboundView1;

    public MyActivityTaskHomeSimpleV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the 29-element array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private MyActivityTaskHomeSimpleV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the local field count, one observed field per included binding, which matches
        // cases 0 to 6 in onFieldChange. The arguments follow the superclass parameter order, not
        // slot order, so the app bar from slot 12 comes first and the view pager from slot 28
        // comes last.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (com.ruffian.library.widget.RTextView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) bindings[2]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) bindings[3]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) bindings[4]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) bindings[5]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) bindings[6]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) bindings[7]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) bindings[8]
            , (com.ruffian.library.widget.RFrameLayout) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.ruffian.library.widget.RFrameLayout) bindings[26]
            , (com.bralatec.lib_base.view.SlidingScaleTabLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (com.bralatec.lib_base.view.ChildViewPager) bindings[28]
            );
        // Linking each item binding to this one as its container is what lets the item's change
        // notices arrive in onFieldChange.
        setContainedBinding(this.layoutCheckIn1);
        setContainedBinding(this.layoutCheckIn2);
        setContainedBinding(this.layoutCheckIn3);
        setContainedBinding(this.layoutCheckIn4);
        setContainedBinding(this.layoutCheckIn5);
        setContainedBinding(this.layoutCheckIn6);
        setContainedBinding(this.layoutCheckIn7);
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, and the same is done for the
        // grid below.
        this.rootFrameLayout.setTag(null);
        this.mboundView1 = (android.widget.GridLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can return
        // it.
        setRootTag(root);
        // Runs last, so the superclass fields and both private views are set before the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, which belongs to no include, so setting only it makes the mask
                // nonzero and forces a pass. Each include is then invalidated on its own below.
                mDirtyFlags = 0x80L;
        }
        layoutCheckIn1.invalidateAll();
        layoutCheckIn2.invalidateAll();
        layoutCheckIn3.invalidateAll();
        layoutCheckIn4.invalidateAll();
        layoutCheckIn5.invalidateAll();
        layoutCheckIn6.invalidateAll();
        layoutCheckIn7.invalidateAll();
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check reads this binding's mask under the lock, then asks each include in turn and
        // stops at the first one with pending work. It returns false only when the mask and all
        // seven includes are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCheckIn1.hasPendingBindings()) {
            return true;
        }
        if (layoutCheckIn2.hasPendingBindings()) {
            return true;
        }
        if (layoutCheckIn3.hasPendingBindings()) {
            return true;
        }
        if (layoutCheckIn4.hasPendingBindings()) {
            return true;
        }
        if (layoutCheckIn5.hasPendingBindings()) {
            return true;
        }
        if (layoutCheckIn6.hasPendingBindings()) {
            return true;
        }
        if (layoutCheckIn7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as handled and the value is not
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every include, so all seven observe data on one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn1.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn2.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn3.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn4.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn5.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn6.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are not in include order: id 0 is item 7, id 1 is item 3, and id 6 is
        // item 2. Each id goes to a handler that sets the bit shown in the flag mapping. Any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCheckIn7((com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) object, fieldId);
            case 1 :
                return onChangeLayoutCheckIn3((com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) object, fieldId);
            case 2 :
                return onChangeLayoutCheckIn5((com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) object, fieldId);
            case 3 :
                return onChangeLayoutCheckIn1((com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) object, fieldId);
            case 4 :
                return onChangeLayoutCheckIn4((com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) object, fieldId);
            case 5 :
                return onChangeLayoutCheckIn6((com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) object, fieldId);
            case 6 :
                return onChangeLayoutCheckIn2((com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCheckIn7(com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding LayoutCheckIn7, int fieldId) {
        // Only a whole-binding change (BR._all) marks this include dirty. Any other field id
        // returns false and leaves the mask alone, and the six sibling handlers follow the same
        // rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCheckIn3(com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding LayoutCheckIn3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCheckIn5(com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding LayoutCheckIn5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCheckIn1(com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding LayoutCheckIn1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCheckIn4(com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding LayoutCheckIn4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCheckIn6(com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding LayoutCheckIn6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCheckIn2(com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding LayoutCheckIn2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared before the includes run, so a change arriving during the pass sets a
        // fresh bit for the next pass. The includes then run in order from 1 to 7 whatever bits
        // were set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutCheckIn1);
        executeBindingsOn(layoutCheckIn2);
        executeBindingsOn(layoutCheckIn3);
        executeBindingsOn(layoutCheckIn4);
        executeBindingsOn(layoutCheckIn5);
        executeBindingsOn(layoutCheckIn6);
        executeBindingsOn(layoutCheckIn7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_checkIn7
        flag 1 (0x2L): layout_checkIn3
        flag 2 (0x4L): layout_checkIn5
        flag 3 (0x8L): layout_checkIn1
        flag 4 (0x10L): layout_checkIn4
        flag 5 (0x20L): layout_checkIn6
        flag 6 (0x40L): layout_checkIn2
        flag 7 (0x80L): null
    flag mapping end*/
}
