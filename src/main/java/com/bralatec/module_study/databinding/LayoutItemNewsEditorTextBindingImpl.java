/*
 * Concrete binding for the paragraph editor row. mapBindings fills a seven-slot array from the
 * view tree using the id table below, and the private constructor passes those views to the
 * abstract class. A dirty flag tracks whether a rebind is pending. The layout declares no
 * variables or observed fields, so setVariable, onFieldChange and executeBindings do nothing
 * beyond keeping that flag consistent.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.bralatec.module_study.R;

public class LayoutItemNewsEditorTextBindingImpl extends LayoutItemNewsEditorTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so these six ids take slots 1 to 6 and mapBindings is given an array
        // size of 7.
        sViewsWithIds.put(R.id.tv_action_delete_para, 1);
        sViewsWithIds.put(R.id.et_new_edit_content_en, 2);
        sViewsWithIds.put(R.id.tv_news_text_en_error_hint, 3);
        sViewsWithIds.put(R.id.et_new_edit_content_cn, 4);
        sViewsWithIds.put(R.id.tv_action_translate, 5);
        sViewsWithIds.put(R.id.tv_news_text_cn_error_hint, 6);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public LayoutItemNewsEditorTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutItemNewsEditorTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot mapping must match the puts above, for example etNewEditContentCn from slot 4
        // and etNewEditContentEn from slot 2. Both are REditText, so a wrong index would still
        // compile but fill the wrong field.
        super(bindingComponent, root, 0
            , (REditText) bindings[4]
            , (REditText) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so executeBindings runs once later and clears the flag.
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
        // Returns true for any id without storing anything, because the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views. Clearing the flag is what makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
