/*
 * Concrete binding for the video_fragment_detail_intro_v2 layout. The public constructor walks the
 * inflated tree once with mapBindings and fills a 29-slot array: slot 0 is the root, and slots 1
 * to 28 are the views listed in sViewsWithIds. The private constructor then passes those slots to
 * the parent constructor in the parent's own parameter order. The layout declares no variables, so
 * the dirty flag only records whether a rebind is pending. invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_video.R;

public class VideoFragmentDetailIntroV2BindingImpl extends VideoFragmentDetailIntroV2Binding  {

    /**
     * Null because the layout has no included layouts that carry their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; numbering starts at 1 because slot
        // 0 is kept for the root. For example, tv_intro_name maps to 2, so bindings[2] becomes
        // tvIntroName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_intro_avatar, 1);
        sViewsWithIds.put(R.id.tv_intro_name, 2);
        sViewsWithIds.put(R.id.tv_intro_time, 3);
        sViewsWithIds.put(R.id.tv_intro_follow, 4);
        sViewsWithIds.put(R.id.tv_intro_follower, 5);
        sViewsWithIds.put(R.id.btn_intro_follow, 6);
        sViewsWithIds.put(R.id.btn_intro_hi, 7);
        sViewsWithIds.put(R.id.tv_intro_content, 8);
        sViewsWithIds.put(R.id.flex_ly_intro_labels, 9);
        sViewsWithIds.put(R.id.ll_intro_share, 10);
        sViewsWithIds.put(R.id.tv_intro_share_num, 11);
        sViewsWithIds.put(R.id.ll_intro_like, 12);
        sViewsWithIds.put(R.id.iv_intro_like_icon, 13);
        sViewsWithIds.put(R.id.iv_intro_like_success_icon, 14);
        sViewsWithIds.put(R.id.tv_intro_like_num, 15);
        sViewsWithIds.put(R.id.iv_action_reward, 16);
        sViewsWithIds.put(R.id.tv_action_reward, 17);
        sViewsWithIds.put(R.id.layout_drama_collections_section, 18);
        sViewsWithIds.put(R.id.tv_intro_film_title, 19);
        sViewsWithIds.put(R.id.ll_intro_more, 20);
        sViewsWithIds.put(R.id.nested_scrollable_host, 21);
        sViewsWithIds.put(R.id.rv_intro_film_list, 22);
        sViewsWithIds.put(R.id.layout_recommended_course_section, 23);
        sViewsWithIds.put(R.id.tv_recommended_course_title, 24);
        sViewsWithIds.put(R.id.rv_recommended_course_list, 25);
        sViewsWithIds.put(R.id.tv_intro_recommend_title, 26);
        sViewsWithIds.put(R.id.tv_intro_recommend_title_en, 27);
        sViewsWithIds.put(R.id.rv_intro_recommend, 28);
    }
    /**
     * The root view is a ConsecutiveScrollerLayout. It is held here because the parent class
     * declares no field for it.
     */
    @NonNull
    private final com.bralatec.module_video.widget.scroll.ConsecutiveScrollerLayout mboundView0;

    public VideoFragmentDetailIntroV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the 28 mapped ids plus the root slot, so it must stay one more than the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private VideoFragmentDetailIntroV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable local fields are tracked. The casts follow the parent's parameter
        // order, not slot order, so the first argument is bindings[6], the view for
        // btn_intro_follow.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (com.bralatec.lib_common.widget.NestedScrollableHost) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[1]
            );
        this.mboundView0 = (com.bralatec.module_video.widget.scroll.ConsecutiveScrollerLayout) bindings[0];
        // Clears the tag the layout left on the root so the next line can store this binding on
        // the root in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so the first rebind is scheduled as soon as the object
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist; any nonzero value means a
                // bind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // with, so a half-finished update is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so both arguments are ignored and the call reports true for
        // any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here; the binding step only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
