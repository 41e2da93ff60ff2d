/*
 * Supplies the concrete binding for layout_task_home by mapping the inflated tree into 27 slots
 * and handing them to the superclass fields. Two static tables set up the slots. Slot 1 is a
 * GridLayout holding six included check-in item layouts in slots 2 to 7, and slots 8 to 26 are
 * views located by id. The layout has no variables of its own. Its only state is a dirty-flag mask
 * shared by invalidateAll, onFieldChange, hasPendingBindings and executeBindings. Each pass simply
 * forwards work to the six nested check-in bindings.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.BR;

public class LayoutTaskHomeBindingImpl extends LayoutTaskHomeBinding  {

    /**
     * Describes which slot holds included layouts; the 27 passed below must equal the slot count
     * given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot index that mapBindings fills for that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized for slots 0 to 26, the same 27 passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Slot 1 is the parent GridLayout, and its six includes are stored in slots 2 to 7 in the
        // order listed. The private constructor casts bindings[2] to bindings[7] into
        // layoutCheckIn1 to layoutCheckIn6 in the same order, so reordering either side swaps the
        // slots.
        sIncludes.setIncludes(1, 
            new String[] {"layout_points_check_in_item", "layout_points_check_in_item", "layout_points_check_in_item", "layout_points_check_in_item", "layout_points_check_in_item", "layout_points_check_in_item"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.bralatec.module_login.R.layout.layout_points_check_in_item,
                com.bralatec.module_login.R.layout.layout_points_check_in_item,
                com.bralatec.module_login.R.layout.layout_points_check_in_item,
                com.bralatec.module_login.R.layout.layout_points_check_in_item,
                com.bralatec.module_login.R.layout.layout_points_check_in_item,
                com.bralatec.module_login.R.layout.layout_points_check_in_item});
        // Slots 0 and 1 have no entry here. The constructor clears their tags after mapping, so
        // they are located without an id lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must agree with the index cast in the private constructor. For example,
        // btn_task_daily maps to 20 and bindings[20] becomes btnTaskDaily.
        sViewsWithIds.put(com.bralatec.module_login.R.id.layout_point_task, 8);
        sViewsWithIds.put(com.bralatec.module_login.R.id.tv_check_in_status, 9);
        sViewsWithIds.put(com.bralatec.module_login.R.id.tv_my_points_top, 10);
        sViewsWithIds.put(com.bralatec.module_login.R.id.tv_check_in_desc, 11);
        sViewsWithIds.put(com.bralatec.module_login.R.id.layout_checkout_container, 12);
        sViewsWithIds.put(com.bralatec.module_login.R.id.tv_points_ranking, 13);
        sViewsWithIds.put(com.bralatec.module_login.R.id.layout_check_in_7, 14);
        sViewsWithIds.put(com.bralatec.module_login.R.id.tv_check_in_continuous_title, 15);
        sViewsWithIds.put(com.bralatec.module_login.R.id.tv_check_in_continuous_points, 16);
        sViewsWithIds.put(com.bralatec.module_login.R.id.button_action_check_in, 17);
        sViewsWithIds.put(com.bralatec.module_login.R.id.rl_tasks_container, 18);
        sViewsWithIds.put(com.bralatec.module_login.R.id.layout_task_daily, 19);
        sViewsWithIds.put(com.bralatec.module_login.R.id.btn_task_daily, 20);
        sViewsWithIds.put(com.bralatec.module_login.R.id.layout_task_newer, 21);
        sViewsWithIds.put(com.bralatec.module_login.R.id.btn_task_newer, 22);
        sViewsWithIds.put(com.bralatec.module_login.R.id.layout_task_growth, 23);
        sViewsWithIds.put(com.bralatec.module_login.R.id.btn_task_growth, 24);
        sViewsWithIds.put(com.bralatec.module_login.R.id.layout_task_special, 25);
        sViewsWithIds.put(com.bralatec.module_login.R.id.btn_task_special, 26);
    }
    // views
    @NonNull
    private final android.widget.GridLayout mboundView1;

    /**
     * mapBindings walks the root's tree and returns an Object array of 27 entries holding views
     * and nested bindings, which the private constructor then unpacks.
     */
    public LayoutTaskHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so the mapped array can be unpacked positionally in a single super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 is the local field count, one for each nested check-in binding, which matches
     * onFieldChange cases 0 to 5 and dirty bits 0x1 to 0x20.
     */
    private LayoutTaskHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.ruffian.library.widget.RTextView) bindings[20]
            , (com.ruffian.library.widget.RTextView) bindings[24]
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[26]
            , (com.ruffian.library.widget.RTextView) bindings[17]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) bindings[2]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) bindings[3]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) bindings[4]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) bindings[5]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) bindings[6]
            , (com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) bindings[7]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[14]
            , (com.ruffian.library.widget.RFrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.GridLayout) bindings[8]
            , (android.widget.GridLayout) bindings[19]
            , (android.widget.GridLayout) bindings[23]
            , (android.widget.GridLayout) bindings[21]
            , (android.widget.GridLayout) bindings[25]
            , (com.ruffian.library.widget.RFrameLayout) bindings[18]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // Registers each nested binding as contained by this one, so the nested bindings are
        // driven from this binding rather than scheduling passes independently.
        setContainedBinding(this.layoutCheckIn1);
        setContainedBinding(this.layoutCheckIn2);
        setContainedBinding(this.layoutCheckIn3);
        setContainedBinding(this.layoutCheckIn4);
        setContainedBinding(this.layoutCheckIn5);
        setContainedBinding(this.layoutCheckIn6);
        // The root and the GridLayout in slot 1 were located during mapping; their tags are
        // cleared once that mapping is done.
        this.layoutHeaderContainer.setTag(null);
        // Slot 1, the GridLayout that holds the six included check-in items, is kept privately
        // because no public field exposes it.
        this.mboundView1 = (android.widget.GridLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with the root view so later lookups from that view find this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass as soon as construction
        // ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x40 replaces any pending per-item bits rather than adding to them. The lock
        // keeps the write consistent with the locked reads and writes in the other methods.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Each nested binding is invalidated too, so that the next pass redraws all six items and
        // not only this binding.
        layoutCheckIn1.invalidateAll();
        layoutCheckIn2.invalidateAll();
        layoutCheckIn3.invalidateAll();
        layoutCheckIn4.invalidateAll();
        layoutCheckIn5.invalidateAll();
        layoutCheckIn6.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own mask first under the lock, then the nested bindings in order, and returns
        // at the first one still pending.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; the method returns true whatever id or value it is given.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to all six nested bindings so that they observe the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn1.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn2.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn3.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn4.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn5.setLifecycleOwner(lifecycleOwner);
        layoutCheckIn6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are not in item order: 0 is item 3, 1 is item 5, 2 is item 1, 3 is item
        // 4, 4 is item 6 and 5 is item 2. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCheckIn3((com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) object, fieldId);
            case 1 :
                return onChangeLayoutCheckIn5((com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) object, fieldId);
            case 2 :
                return onChangeLayoutCheckIn1((com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) object, fieldId);
            case 3 :
                return onChangeLayoutCheckIn4((com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) object, fieldId);
            case 4 :
                return onChangeLayoutCheckIn6((com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) object, fieldId);
            case 5 :
                return onChangeLayoutCheckIn2((com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCheckIn3(com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding LayoutCheckIn3, int fieldId) {
        // Only a whole-binding change (BR._all) marks the slot dirty; any other field id returns
        // false and sets no bit. For example, a BR._all change on layoutCheckIn3 arrives as local
        // field 0 and sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same pattern applies to item 5: local field 1 sets bit 0x2.
     */
    private boolean onChangeLayoutCheckIn5(com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding LayoutCheckIn5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Item 1 arrives as local field 2 and sets bit 0x4.
     */
    private boolean onChangeLayoutCheckIn1(com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding LayoutCheckIn1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Item 4 arrives as local field 3 and sets bit 0x8.
     */
    private boolean onChangeLayoutCheckIn4(com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding LayoutCheckIn4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Item 6 arrives as local field 4 and sets bit 0x10.
     */
    private boolean onChangeLayoutCheckIn6(com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding LayoutCheckIn6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Item 2 arrives as local field 5 and sets bit 0x20.
     */
    private boolean onChangeLayoutCheckIn2(com.bralatec.module_login.databinding.LayoutPointsCheckInItemBinding LayoutCheckIn2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared without being read, so every pass runs all six nested bindings no
        // matter which bit caused it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The nested bindings execute in item order 1 to 6, and each runs only if it has work
        // pending.
        executeBindingsOn(layoutCheckIn1);
        executeBindingsOn(layoutCheckIn2);
        executeBindingsOn(layoutCheckIn3);
        executeBindingsOn(layoutCheckIn4);
        executeBindingsOn(layoutCheckIn5);
        executeBindingsOn(layoutCheckIn6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCheckIn3
        flag 1 (0x2L): layoutCheckIn5
        flag 2 (0x4L): layoutCheckIn1
        flag 3 (0x8L): layoutCheckIn4
        flag 4 (0x10L): layoutCheckIn6
        flag 5 (0x20L): layoutCheckIn2
        flag 6 (0x40L): null
    flag mapping end*/
}
