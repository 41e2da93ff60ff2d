/*
 * Builds the binding for the sentence error-report layout: the constructor finds the views once,
 * passes them to the parent in its parameter order, keeps the root LinearLayout privately and
 * flags the binding dirty. sViewsWithIds gives each id its slot in the array that mapBindings
 * fills. The rebind cycle only sets and clears one dirty bit under the object's lock, since the
 * layout has no variables or observed fields.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class ActivityStudySentenceReportErrorBindingImpl extends ActivityStudySentenceReportErrorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.tv_test_word, 2);
        sViewsWithIds.put(R.id.tv_sentence_en, 3);
        sViewsWithIds.put(R.id.tv_sentence_cn, 4);
        sViewsWithIds.put(R.id.rg_error_type, 5);
        sViewsWithIds.put(R.id.tv_input_text, 6);
        sViewsWithIds.put(R.id.tv_input_count, 7);
        sViewsWithIds.put(R.id.tv_report_error_reason_hint, 8);
        sViewsWithIds.put(R.id.commonLayoutConfirm, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudySentenceReportErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityStudySentenceReportErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot; for example, rg_error_type is slot 5 and becomes the parent's rgErrorType
        // argument.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.bralatec.lib_common.widget.ScrollEditTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        // The parent has no root field, so slot 0 is kept here and must be a LinearLayout for the
        // cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag used during mapping before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the single initial pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; non-zero means a pass is still owed.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock used to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, the arguments are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field count of 0 was given to the parent, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; clearing the flag makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
