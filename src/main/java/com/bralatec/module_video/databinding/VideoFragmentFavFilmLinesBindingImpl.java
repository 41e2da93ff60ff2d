/*
 * Concrete binding for the fav film lines layout. At construction it walks the inflated tree once,
 * puts each view that has a registered id into a slot of the bindings array, hands those slots to
 * the parent constructor, and records itself on the root view. The layout declares no variables
 * and no observable fields. The rebind that invalidateAll schedules therefore reaches
 * executeBindings, which only resets the dirty flags. mDirtyFlags is the only mutable field, and
 * invalidateAll, hasPendingBindings and executeBindings each access it under the instance lock.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoFragmentFavFilmLinesBindingImpl extends VideoFragmentFavFilmLinesBinding {

    /**
     * No included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root view, which
     * has no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flContent, 1);
        // For example, rv_drama_lines maps to 2, so bindings[2] is cast to FixedRecyclerView and
        // stored in rvDramaLines.
        sViewsWithIds.put(R.id.rv_drama_lines, 2);
        sViewsWithIds.put(R.id.layout_key_words, 3);
        sViewsWithIds.put(R.id.iv_key_words, 4);
        sViewsWithIds.put(R.id.space_key_words, 5);
        sViewsWithIds.put(R.id.tv_key_words, 6);
        sViewsWithIds.put(R.id.layout_bottom_action_container, 7);
        sViewsWithIds.put(R.id.tv_recording_hint, 8);
        sViewsWithIds.put(R.id.tv_action_close_action_bar, 9);
        sViewsWithIds.put(R.id.layout_bottom_action_bar_container, 10);
        sViewsWithIds.put(R.id.layout_action_send_line, 11);
        sViewsWithIds.put(R.id.rl_action_send_line, 12);
        sViewsWithIds.put(R.id.iv_action_send_line, 13);
        sViewsWithIds.put(R.id.tv_action_send_line, 14);
        sViewsWithIds.put(R.id.layout_action_play_original, 15);
        sViewsWithIds.put(R.id.rl_action_play_original, 16);
        sViewsWithIds.put(R.id.iv_action_play_original, 17);
        sViewsWithIds.put(R.id.tv_action_play_original, 18);
        sViewsWithIds.put(R.id.layout_action_record, 19);
        sViewsWithIds.put(R.id.rl_action_record, 20);
        sViewsWithIds.put(R.id.view_action_record_ring, 21);
        sViewsWithIds.put(R.id.iv_action_record, 22);
        sViewsWithIds.put(R.id.tv_action_record, 23);
        sViewsWithIds.put(R.id.layout_action_play_record, 24);
        sViewsWithIds.put(R.id.rl_action_play_record, 25);
        sViewsWithIds.put(R.id.view_action_play_record_ring, 26);
        sViewsWithIds.put(R.id.iv_action_play_record, 27);
        sViewsWithIds.put(R.id.tv_action_play_record, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoFragmentFavFilmLinesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: the root in slot 0 plus the 28 ids registered above, in slots 1 to
        // 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private VideoFragmentFavFilmLinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. Each slot is cast to the type the parent constructor
        // expects at that position, so these slot numbers must match sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.flexbox.FlexboxLayout) bindings[10]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[7]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[2]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.bralatec.lib_common.widget.RingView) bindings[26]
            , (com.ruffian.library.widget.RView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried during mapBindings, before setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this layout uses. Field initializers run after super()
                // returns, so the all-ones start value is already in place here and gets replaced
                // with 0x1 until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; every id and value is reported
        // as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
