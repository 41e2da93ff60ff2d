/*
 * Concrete binding for im_peopleyoumayknow_item. The public constructor has mapBindings scan the
 * item's view tree once into a fifteen-slot array: slot 0 holds the root RLinearLayout, and slots
 * 1 to 14 hold the views listed in sViewsWithIds. The private constructor casts each slot and
 * passes it to the parent fields. A single dirty flag tracks whether a rebind is pending. Since
 * there are no variables or observed fields, executeBindings only resets that flag, and
 * invalidateAll sets it and schedules the pass.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

@SuppressWarnings("unchecked")
public class ImPeopleyoumayknowItemBindingImpl extends ImPeopleyoumayknowItemBinding {

    /**
     * No included layouts, so the second mapBindings argument brings in no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a fixed slot. For example, R.id.im_friend_2 maps to 9, and the
     * constructor passes bindings[9] as imFriend2. Every slot here must match the index cast in
     * the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_user_photo, 1);
        sViewsWithIds.put(R.id.im_name, 2);
        sViewsWithIds.put(R.id.im_sex, 3);
        sViewsWithIds.put(R.id.im_english_level, 4);
        sViewsWithIds.put(R.id.im_location, 5);
        sViewsWithIds.put(R.id.imCommonFriendLayoutParent, 6);
        sViewsWithIds.put(R.id.imCommonFriendLayout, 7);
        sViewsWithIds.put(R.id.im_friend_1, 8);
        sViewsWithIds.put(R.id.im_friend_2, 9);
        sViewsWithIds.put(R.id.im_friend_3, 10);
        sViewsWithIds.put(R.id.im_friend_count, 11);
        sViewsWithIds.put(R.id.im_friend_count_suffix, 12);
        sViewsWithIds.put(R.id.im_follow_btn, 13);
        sViewsWithIds.put(R.id.imTvHi, 14);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public ImPeopleyoumayknowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is one root slot plus the fourteen ids above, covering indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ImPeopleyoumayknowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, then the casts in the parent's alphabetical parameter
        // order. That is why bindings[7], the inner common-friend frame, comes first and
        // bindings[1], the user photo, comes last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[8]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[9]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[1]
            );
        // The root in slot 0 is an RLinearLayout and has no public field.
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        // Clears the tag on the root that mapBindings used when matching the layout.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses only the lowest bit. Any non-zero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later rather than immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The field starts with all bits set, so a binding is reported as pending until its first
        // executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passed zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work in a rebind is resetting the flag under the instance lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
