/*
 * Builds the question-item binding. The constructor maps the root LinearLayout and three id'd
 * views into an array, passes them to the parent's typed fields, then flags itself dirty and
 * requests a rebind. No variables or observed fields are handled, so executeBindings has nothing
 * to apply beyond clearing mDirtyFlags. Each method that touches mDirtyFlags locks on the binding
 * itself.
 */
package com.hyphenate.easeim.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class LayoutItemGptConversationQuestionBindingImpl extends LayoutItemGptConversationQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.tv_chat_record_time, 1);
        sViewsWithIds.put(R.id.iv_user_avatar, 2);
        sViewsWithIds.put(R.id.tv_msg_content, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutItemGptConversationQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses an array of 4 slots: slot 0 holds the LinearLayout root, and slots 1 to 3 hold
        // tv_chat_record_time, iv_user_avatar and tv_msg_content, as listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutItemGptConversationQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes ivUserAvatar and slot 1 becomes tvChatRecordTime. The parent expects the
        // avatar first, while the id table gives the time label the lower slot.
        super(bindingComponent, root, 0
            , (RImageView) bindings[2]
            , (TextView) bindings[1]
            , (RTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag and registers this binding on root. invalidateAll then runs last,
        // so the scheduled rebind sees fully set fields.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 leaves hasPendingBindings true until the next binding pass
                // clears it.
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
            // No expressions are bound, so clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
