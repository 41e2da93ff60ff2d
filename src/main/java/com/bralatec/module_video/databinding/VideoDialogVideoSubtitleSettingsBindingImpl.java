/*
 * Concrete binding for the subtitle settings layout, which has no variables or expressions. Its
 * constructor has mapBindings walk the root hierarchy into a 17-slot array, casts each slot into
 * the parent constructor, then tags the root and marks the binding dirty. After that the rebind
 * cycle does little: executeBindings only clears mDirtyFlags, and onFieldChange never reports a
 * change. Every flag access runs under the instance's own lock.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_video.R;

public class VideoDialogVideoSubtitleSettingsBindingImpl extends VideoDialogVideoSubtitleSettingsBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed
     * because it holds the root, and slots 1 to 16 must stay unique and below the 17 passed to
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_container_normal, 1);
        sViewsWithIds.put(R.id.layout_title_container, 2);
        sViewsWithIds.put(R.id.iv_action_close, 3);
        sViewsWithIds.put(R.id.fb_font_size_dividers, 4);
        sViewsWithIds.put(R.id.sb_setting_text_size, 5);
        sViewsWithIds.put(R.id.fb_font_size_labels, 6);
        sViewsWithIds.put(R.id.rv_setting_colors, 7);
        sViewsWithIds.put(R.id.cb_setting_restore_default, 8);
        sViewsWithIds.put(R.id.layout_container_fullscreen, 9);
        sViewsWithIds.put(R.id.view_left_fullscreen, 10);
        sViewsWithIds.put(R.id.view_right_fullscreen, 11);
        sViewsWithIds.put(R.id.fb_font_size_dividers_fullscreen, 12);
        sViewsWithIds.put(R.id.sb_setting_text_size_fullscreen, 13);
        sViewsWithIds.put(R.id.fb_font_size_labels_fullscreen, 14);
        sViewsWithIds.put(R.id.rv_setting_colors_fullscreen, 15);
        sViewsWithIds.put(R.id.cb_setting_restore_default_fullscreen, 16);
    }

    public VideoDialogVideoSubtitleSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root in slot 0 plus the sixteen ids above. sIncludes is null,
        // so no included layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VideoDialogVideoSubtitleSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: bindings[8] comes first as
        // cbSettingRestoreDefault, and bindings[0], the root, is tenth as layoutContainerRoot.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (com.google.android.flexbox.FlexboxLayout) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (com.google.android.flexbox.FlexboxLayout) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ruffian.library.widget.RLinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the root's plain tag, which marked it as this layout's root, before setRootTag
        // records the binding on it so DataBindingUtil.getBinding can find it.
        this.layoutContainerRoot.setTag(null);
        setRootTag(root);
        // By this point the Java field initializer has set mDirtyFlags to all ones; this call
        // replaces it with 0x1 and schedules a rebind.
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
        // Accepts any variableId and value and returns true without storing anything, since
        // executeBindings reads no state.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
