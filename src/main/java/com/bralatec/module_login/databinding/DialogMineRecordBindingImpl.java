/*
 * Concrete binding for the record dialog. It collects the root and seven id-bearing views into an
 * array, passes them to the abstract parent, and tracks pending work with one dirty flag. The root
 * has no id mapping of its own and is exposed as lyDialog. With no variables or observed fields,
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under a lock on the instance.
 */
package com.bralatec.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class DialogMineRecordBindingImpl extends DialogMineRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ly_dialog_child, 1);
        sViewsWithIds.put(R.id.tvTimeString, 2);
        sViewsWithIds.put(R.id.rl_img, 3);
        sViewsWithIds.put(R.id.ringView, 4);
        sViewsWithIds.put(R.id.img_play, 5);
        sViewsWithIds.put(R.id.tv_rerecord, 6);
        sViewsWithIds.put(R.id.btnCancel, 7);
    }

    /**
     * Begins with all bits set, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public DialogMineRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogMineRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order. For example, btnCancel comes from slot 7 and
        // lyDialog from slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[1]
            , (com.bralatec.lib_common.widget.RingView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Works on lyDialog because it is the root here; clearing its tag comes before setRootTag
        // stores this binding on the root.
        this.lyDialog.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first pass runs executeBindings.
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
        boolean variableSet = true;
            // No variable is stored, and any id returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, a rebind only resets the flag, which leaves hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
