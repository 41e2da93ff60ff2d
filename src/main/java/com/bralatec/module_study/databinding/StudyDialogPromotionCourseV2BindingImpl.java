/*
 * Concrete binding for the promotion-course V2 layout: it finds the views, then runs an empty
 * binding cycle. mapBindings fills a 10-slot array from the root and the nine ids in
 * sViewsWithIds, and the private constructor casts the slots to the abstract class's fields. The
 * layout has no variables, so the remaining methods only manage mDirtyFlags under the object's
 * lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyDialogPromotionCourseV2BindingImpl extends StudyDialogPromotionCourseV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivImage, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.vGuide, 4);
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.btnBuy, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
        // The resource id is view_time_divider while the field is viewTimeDivider; slot 8 ties the
        // two together.
        sViewsWithIds.put(R.id.view_time_divider, 8);
        sViewsWithIds.put(R.id.tvTime, 9);
    }

    public StudyDialogPromotionCourseV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 and the nine mapped ids at 1 to 9. sIncludes is null because
        // nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StudyDialogPromotionCourseV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as flContent, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.ScaleButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.ruffian.library.widget.RFrameLayout) bindings[0]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            );
        // Clears the root's layout tag through flContent, which is the root itself.
        this.flContent.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass, which only clears it.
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
            // True from construction until executeBindings first runs, since mDirtyFlags starts as
            // all ones and invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing the variable; the layout declares
        // none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same monitor as invalidateAll, so a reset cannot interleave with a new
        // invalidation.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
