/*
 * Concrete binding for the fullscreen layout. 19 view ids get slots 1 to 19, mapBindings fills a
 * 20-slot array with the root at 0, and the private constructor passes the slots to the parent
 * constructor and keeps the root in its own field. As there are no variables, the dirty-flag cycle
 * does no more than mark the binding pending once and clear the flag in executeBindings.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_video.R;

public class VideoFragmentFavDramaLinesFullscreenBindingImpl extends VideoFragmentFavDramaLinesFullscreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are built.
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root, and the highest slot, 19, must
        // stay below the array size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_drama_lines, 1);
        sViewsWithIds.put(R.id.layout_key_words, 2);
        sViewsWithIds.put(R.id.iv_key_words, 3);
        sViewsWithIds.put(R.id.space_key_words, 4);
        sViewsWithIds.put(R.id.tv_key_words, 5);
        sViewsWithIds.put(R.id.layout_lines_action_container, 6);
        sViewsWithIds.put(R.id.tv_recording_hint, 7);
        sViewsWithIds.put(R.id.tv_action_close_action_bar, 8);
        sViewsWithIds.put(R.id.layout_action_play_original, 9);
        sViewsWithIds.put(R.id.iv_action_play_original, 10);
        sViewsWithIds.put(R.id.tv_action_play_original, 11);
        sViewsWithIds.put(R.id.layout_action_record, 12);
        sViewsWithIds.put(R.id.view_action_record_ring, 13);
        sViewsWithIds.put(R.id.iv_action_record, 14);
        sViewsWithIds.put(R.id.tv_action_record, 15);
        sViewsWithIds.put(R.id.layout_action_play_record, 16);
        sViewsWithIds.put(R.id.view_action_play_record_ring, 17);
        sViewsWithIds.put(R.id.iv_action_play_record, 18);
        sViewsWithIds.put(R.id.tv_action_play_record, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public VideoFragmentFavDramaLinesFullscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the root plus slots 1 to 19. Adding an id to the table means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private VideoFragmentFavDramaLinesFullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent's parameter order; for instance, layoutKeyWords is
        // slot 2 and layoutLinesActionContainer is slot 6, in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ruffian.library.widget.RLinearLayout) bindings[2]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[6]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[1]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.bralatec.lib_common.widget.RingView) bindings[17]
            , (com.ruffian.library.widget.RView) bindings[13]
            );
        // The parent has no field for the root, so it is kept here to clear its tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty flags start with all bits set, and this narrows them to 0x1 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        // Queues a rebind instead of running executeBindings directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as the writers, so flags set on another thread are seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports every variableId as handled but stores nothing, because the layout declares
            // no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; no view values are set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
