/*
 * Binds the super-filter fragment layout, whose root is a NestedScrollView, to typed handles for
 * ten child views. The static table gives each view id a slot in the array that mapBindings fills
 * while walking the inflated tree. The private constructor hands those slots to the parent class
 * in that class's parameter order. The layout has no variables or observed fields, so the dirty
 * flag only records that a first binding pass is pending, and executeBindings clears it.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ChatmateFindmateSuperfilterFragmentBindingImpl extends ChatmateFindmateSuperfilterFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is held for the root view, so child slots start at 1. The highest slot is 10,
        // which is why the array size passed below is 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatmateIvPersonalityDot, 1);
        sViewsWithIds.put(R.id.chatmateTvPersonalityLable, 2);
        sViewsWithIds.put(R.id.chatmateRvPersonality, 3);
        sViewsWithIds.put(R.id.chatmateIvMomentsDot, 4);
        sViewsWithIds.put(R.id.chatmateTvMomentsLable, 5);
        sViewsWithIds.put(R.id.chatmateRvMoments, 6);
        sViewsWithIds.put(R.id.chatmateIvClipsDot, 7);
        sViewsWithIds.put(R.id.chatmateTvClipsLable, 8);
        sViewsWithIds.put(R.id.chatmateRvParentClip, 9);
        sViewsWithIds.put(R.id.chatmateRvClips, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ChatmateFindmateSuperfilterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 makes room for slots 0 through 10; a smaller count would leave no slot
        // for the last mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatmateFindmateSuperfilterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked. The casts follow the parent's parameter
        // order, not slot order: slot 7, the clips dot image, is passed first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the inflated layout put on the root, then setRootTag stores this binding
        // on the root view so a later bind of that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to a pending first pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this object's lock, the same lock used by
        // hasPendingBindings and executeBindings.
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
        // The layout declares no variables, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to evaluate, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
