/*
 * Concrete binding for video_fragment_film_words_container: it finds the layout's views once and
 * passes them to the parent's fields. It also keeps a dirty flag that drives the rebind cycle. The
 * constructor calls mapBindings, which fills an eight-slot array whose slot 0 is the root
 * FrameLayout and whose slots 1 to 7 hold the views listed in sViewsWithIds. The layout declares
 * no variables or observable fields, so invalidateAll only marks one dirty bit and asks for a
 * rebind, and executeBindings just clears that flag.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoFragmentFilmWordsContainerBindingImpl extends VideoFragmentFilmWordsContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; for example R.id.tabTitle goes to
        // slot 2, which the constructor then casts to SlidingScaleTabLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_container_parent, 1);
        sViewsWithIds.put(R.id.tabTitle, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.layout_key_words, 4);
        sViewsWithIds.put(R.id.iv_key_words, 5);
        sViewsWithIds.put(R.id.space_key_words, 6);
        sViewsWithIds.put(R.id.tv_key_words, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public VideoFragmentFilmWordsContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size: one slot for the root plus the seven ids registered in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoFragmentFilmWordsContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (android.widget.Space) bindings[6]
            , (com.bralatec.lib_base.view.SlidingScaleTabLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.bralatec.lib_base.view.ChildViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the view, so later
        // lookups of the binding from that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass runs, even though there
        // are no expressions for it to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; hasPendingBindings treats any non-zero
                // value as pending.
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
        // The layout has no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no field change ever schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same monitor that invalidateAll uses to set it, so
        // hasPendingBindings sees a consistent value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
