/*
 * Binds the news editor layout to its generated base class, with no variables and no observed
 * fields. The constructor has the data binding library collect the layout's views into an
 * eight-slot array and hands them to the superclass by position. It then marks the binding dirty
 * so a rebind is scheduled. The only state is mDirtyFlags, guarded by this object's lock.
 * executeBindings only clears it, so hasPendingBindings turns false after the first pass.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class ActivityNewsEditorBindingImpl extends ActivityNewsEditorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the ids take slots 1 to 7, and the size 8 passed to mapBindings must cover the
        // highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_detail_title, 1);
        sViewsWithIds.put(R.id.iv_title_bar_nav_back, 2);
        sViewsWithIds.put(R.id.tv_title_bar_title, 3);
        sViewsWithIds.put(R.id.tv_action_publish, 4);
        sViewsWithIds.put(R.id.radius_card_view_home, 5);
        sViewsWithIds.put(R.id.refreshLayoutParent, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }

    public ActivityNewsEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewsEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.BackgroundFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.bralatec.module_video.widget.ResizeLinearLayout) bindings[0]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the llRoot tag, then records this binding on the root before the first rebind is
        // requested.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules the first binding pass.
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

    /**
     * Returns true for any id without storing the value, since this binding holds no variables.
     */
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
            // There is nothing to bind, so a pass only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
