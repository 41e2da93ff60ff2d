/*
 * Builds an ActivityPhoneticStudyingBinding from the activity_phonetic_studying view tree.
 * mapBindings walks the root and uses the static id table to place each identified view in one of
 * 22 slots. The private constructor then casts those slots into the superclass fields. No
 * variables or observables exist, so the remaining methods only track whether a rebind was
 * requested, and executeBindings writes nothing to the views.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class ActivityPhoneticStudyingBindingImpl extends ActivityPhoneticStudyingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 21, leaving 0 for the root FrameLayout. For example,
        // R.id.iv_title_bar_nav_back maps to 1 and is passed on as ivTitleBarNavBack.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title_bar_nav_back, 1);
        sViewsWithIds.put(R.id.tvPhonetic, 2);
        sViewsWithIds.put(R.id.ivPhonetic, 3);
        sViewsWithIds.put(R.id.tvEssentials, 4);
        sViewsWithIds.put(R.id.llTipsTitle, 5);
        sViewsWithIds.put(R.id.tvTips, 6);
        sViewsWithIds.put(R.id.layout_bottom_action_container, 7);
        sViewsWithIds.put(R.id.tv_recording_hint, 8);
        sViewsWithIds.put(R.id.layout_action_play_original, 9);
        sViewsWithIds.put(R.id.view_action_original_playing, 10);
        sViewsWithIds.put(R.id.iv_action_play_original, 11);
        sViewsWithIds.put(R.id.tv_action_play_original, 12);
        sViewsWithIds.put(R.id.layout_action_record, 13);
        sViewsWithIds.put(R.id.rl_action_record, 14);
        sViewsWithIds.put(R.id.view_action_record_ring, 15);
        sViewsWithIds.put(R.id.iv_action_record, 16);
        sViewsWithIds.put(R.id.tv_action_record, 17);
        sViewsWithIds.put(R.id.layout_action_comparison, 18);
        sViewsWithIds.put(R.id.view_action_comparison_playing, 19);
        sViewsWithIds.put(R.id.iv_action_comparison, 20);
        sViewsWithIds.put(R.id.tv_action_comparison, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPhoneticStudyingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots hold the root plus the 21 mapped ids. Adding an id to the table needs both a
        // larger count and a matching superclass field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneticStudyingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical field order, not slot order. bindings[20]
        // (iv_action_comparison) comes first, and bindings[1] (the back button) comes fifth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.ruffian.library.widget.RView) bindings[19]
            , (com.ruffian.library.widget.RView) bindings[10]
            , (com.ruffian.library.widget.RView) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Until this runs, mDirtyFlags has all bits set; afterwards it holds one bit, and a rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes under the lock, because executeBindings clears the same flag on the
                // rebind pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any variable id while storing nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is never a change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
}
