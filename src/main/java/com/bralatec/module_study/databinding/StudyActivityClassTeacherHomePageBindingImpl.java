/*
 * Concrete binding for the class teacher home page layout; it locates the layout's views and keeps
 * only a dirty-flag state, since executeBindings has no expressions to apply. The constructor maps
 * the root tree into an array indexed through sViewsWithIds, casts each slot into the parent's
 * fields and then calls invalidateAll. invalidateAll sets one dirty bit and schedules
 * executeBindings, which only clears that bit. mDirtyFlags is the only mutable state and is read
 * and written under the instance lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityClassTeacherHomePageBindingImpl extends StudyActivityClassTeacherHomePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to a slot in the bindings array; slot 0 is kept for the root, so the
        // sixteen ids take slots 1 through 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.studyIvAvatar, 1);
        sViewsWithIds.put(R.id.studyIvNameIcon, 2);
        sViewsWithIds.put(R.id.studyTvName, 3);
        sViewsWithIds.put(R.id.studyTvTag1, 4);
        sViewsWithIds.put(R.id.tv_studyTvTag1, 5);
        sViewsWithIds.put(R.id.studyTvTag2, 6);
        sViewsWithIds.put(R.id.tv_studyTvTag2, 7);
        sViewsWithIds.put(R.id.studyTvTag3, 8);
        sViewsWithIds.put(R.id.tv_studyTvTag3, 9);
        sViewsWithIds.put(R.id.studyTvTag4, 10);
        sViewsWithIds.put(R.id.tv_studyTvTag4, 11);
        sViewsWithIds.put(R.id.studyConTopCorner, 12);
        sViewsWithIds.put(R.id.studyTab, 13);
        sViewsWithIds.put(R.id.studyPager, 14);
        sViewsWithIds.put(R.id.widgetTopBar, 15);
        sViewsWithIds.put(R.id.studyLoadSirView, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public StudyActivityClassTeacherHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root at slot 0 plus the sixteen mapped views, so an id added
        // to the map needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private StudyActivityClassTeacherHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RConstraintLayout) bindings[12]
            , (com.ruffian.library.widget.RImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the marker that was used while mapping; setRootTag then
        // stores this binding on the root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit; any non-zero value makes hasPendingBindings return
                // true until executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
