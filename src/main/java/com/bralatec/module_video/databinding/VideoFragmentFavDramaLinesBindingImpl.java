/*
 * Concrete binding for video_fragment_fav_drama_lines. A static table gives each of 22 view ids a
 * slot, mapBindings walks the inflated tree to fill an array with the root at slot 0, and the
 * private constructor hands those slots to the parent constructor. The layout has no variables, so
 * the dirty-flag cycle only marks the binding pending at construction and clears the flag when
 * bindings run, without writing to any view.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_video.R;

public class VideoFragmentFavDramaLinesBindingImpl extends VideoFragmentFavDramaLinesBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to slot index; the slot numbers must stay within the array size passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering starts at 1 because slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_drama_lines, 1);
        sViewsWithIds.put(R.id.layout_key_words, 2);
        sViewsWithIds.put(R.id.iv_key_words, 3);
        sViewsWithIds.put(R.id.space_key_words, 4);
        sViewsWithIds.put(R.id.tv_key_words, 5);
        sViewsWithIds.put(R.id.layout_bottom_action_container, 6);
        sViewsWithIds.put(R.id.tv_recording_hint, 7);
        sViewsWithIds.put(R.id.tv_action_close_action_bar, 8);
        sViewsWithIds.put(R.id.layout_action_play_original, 9);
        sViewsWithIds.put(R.id.rl_action_play_original, 10);
        sViewsWithIds.put(R.id.iv_action_play_original, 11);
        sViewsWithIds.put(R.id.tv_action_play_original, 12);
        sViewsWithIds.put(R.id.layout_action_record, 13);
        sViewsWithIds.put(R.id.rl_action_record, 14);
        sViewsWithIds.put(R.id.view_action_record_ring, 15);
        sViewsWithIds.put(R.id.iv_action_record, 16);
        sViewsWithIds.put(R.id.tv_action_record, 17);
        sViewsWithIds.put(R.id.layout_action_play_record, 18);
        sViewsWithIds.put(R.id.rl_action_play_record, 19);
        sViewsWithIds.put(R.id.view_action_play_record_ring, 20);
        sViewsWithIds.put(R.id.iv_action_play_record, 21);
        sViewsWithIds.put(R.id.tv_action_play_record, 22);
    }

    /**
     * 23 is the array length: the root at slot 0 plus slots 1 to 22 from sViewsWithIds. Adding a
     * view to the table means raising this count.
     */
    public VideoFragmentFavDramaLinesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private VideoFragmentFavDramaLinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must line up with the parent constructor's parameter order. A mismatch between
        // types fails with ClassCastException here; a mismatch between views of the same type
        // binds the wrong view with no error.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[6]
            , (com.ruffian.library.widget.RLinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[1]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.bralatec.lib_common.widget.RingView) bindings[20]
            , (com.ruffian.library.widget.RView) bindings[15]
            );
        // Clears the root's plain tag now that mapping is done, then setRootTag links this binding
        // to the root view.
        this.flContent.setTag(null);
        setRootTag(root);
        // The dirty flags start with every bit set, and this call narrows them to 0x1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, since there are no variables or observed fields to give
                // their own bits.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pending rebind instead of running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
