/*
 * Concrete binding for the portrait course-detail layout, which has no variables, no includes and
 * no observed fields. The static id table lets mapBindings place each id-bearing view into a
 * 27-slot array, with the root in slot 0. The private constructor then passes those slots into the
 * parent's fields. After construction the rebind cycle is a single dirty bit: invalidateAll sets
 * it and schedules a bind, and executeBindings clears it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutCoursesDetailPortraitV2BindingImpl extends LayoutCoursesDetailPortraitV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Slots 1 to 26 are assigned by view id; slot 0 is left for the root, which mapBindings
        // records from its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_study.R.id.video_view_player_parent, 1);
        sViewsWithIds.put(com.bralatec.module_study.R.id.refreshlayout, 2);
        sViewsWithIds.put(com.bralatec.module_study.R.id.vpVideo, 3);
        sViewsWithIds.put(com.bralatec.module_study.R.id.iv_video_detail_nav_back, 4);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_video_detail_title, 5);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivSpeed, 6);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivContact, 7);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivShare, 8);
        sViewsWithIds.put(com.bralatec.module_study.R.id.llViewPagerParent, 9);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tabLayout, 10);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivCloseViewPager, 11);
        sViewsWithIds.put(com.bralatec.module_study.R.id.viewPagerPortrait, 12);
        sViewsWithIds.put(com.bralatec.module_study.R.id.ll_drama_comment_input, 13);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_drama_comment_content, 14);
        sViewsWithIds.put(com.bralatec.module_study.R.id.iv_drama_comment_expression, 15);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tv_drama_comment_post, 16);
        sViewsWithIds.put(com.bralatec.module_study.R.id.llCouponHint, 17);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvCouponHint, 18);
        sViewsWithIds.put(com.bralatec.module_study.R.id.clBottom, 19);
        sViewsWithIds.put(com.bralatec.module_study.R.id.viewBottomLine, 20);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvBottomPrice, 21);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvBottomLessonPrice, 22);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvApplyContainer, 23);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvAddOrViewCart, 24);
        sViewsWithIds.put(com.bralatec.module_study.R.id.tvApply, 25);
        sViewsWithIds.put(com.bralatec.module_study.R.id.btnExchange, 26);
    }
    /**
     * Root view from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 27 is the root slot plus the 26 id-mapped slots, so adding an id to the table also means
     * raising this count.
     */
    public LayoutCoursesDetailPortraitV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LayoutCoursesDetailPortraitV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. Arguments follow the parent's parameter
        // order: btnExchange comes first and is read from slot 26, and refreshlayout comes from
        // slot 2.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (com.ruffian.library.widget.RLinearLayout) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.bralatec.lib_base.view.SlidingScaleTabLayout) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[24]
            , (com.ruffian.library.widget.RTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[20]
            , (com.bralatec.lib_base.view.ChildViewPager) bindings[12]
            , (androidx.viewpager2.widget.MyViewPager2) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag now that mapping is done; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first bind, which has
        // nothing to evaluate.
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
        // Bindings are pending only while the dirty bit is set; there are no child bindings to
        // ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id is accepted without anything being
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every call reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions or children to bind, so clearing the flag is the whole bind;
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, then invalidateAll in the constructor overwrites it; only bit 0x1
     * is used afterwards. Every method reads and writes it under this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
