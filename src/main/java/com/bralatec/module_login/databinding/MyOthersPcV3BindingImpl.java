/*
 * Finds the views of my_others_pc_v3 and manages a rebind state for a layout that has no variables
 * and no expressions. The public constructor walks the view tree once through mapBindings, using a
 * static table that maps each view resource ID to a slot. The private constructor casts each slot
 * and passes it to the parent constructor in field order. After that, the dirty flag mDirtyFlags
 * is the only state that changes; every read or write of it happens under synchronized(this).
 * invalidateAll sets the flag and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view. onFieldChange and setVariable are no-ops.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.R;

public class MyOthersPcV3BindingImpl extends MyOthersPcV3Binding {

    /**
     * Null because the layout uses no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource ID to its slot in the array that mapBindings fills; slot 0 is not
     * listed because it holds the root. The values 1 to 52 are all distinct and fit in the 53-slot
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once, when the class is loaded, and only read afterwards. Adding a view to this
        // binding means giving it an unused slot here and raising the 53 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.cl_user_center, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar_parent, 4);
        sViewsWithIds.put(R.id.rlTopBg, 5);
        sViewsWithIds.put(R.id.rclUserInfo, 6);
        sViewsWithIds.put(R.id.cvVideo, 7);
        sViewsWithIds.put(R.id.llVideo, 8);
        sViewsWithIds.put(R.id.layoutVoiceForPlay, 9);
        sViewsWithIds.put(R.id.ivVoiceForPlay, 10);
        sViewsWithIds.put(R.id.voiceAnim, 11);
        sViewsWithIds.put(R.id.duration, 12);
        sViewsWithIds.put(R.id.layoutVoiceForRecord, 13);
        sViewsWithIds.put(R.id.ivVoiceForShow, 14);
        sViewsWithIds.put(R.id.tvShow, 15);
        sViewsWithIds.put(R.id.tvName, 16);
        sViewsWithIds.put(R.id.llInfo, 17);
        sViewsWithIds.put(R.id.tv_id, 18);
        sViewsWithIds.put(R.id.iv_copy, 19);
        sViewsWithIds.put(R.id.rvLabel, 20);
        sViewsWithIds.put(R.id.spannableFoldTextView, 21);
        sViewsWithIds.put(R.id.recyclerViewInfo, 22);
        sViewsWithIds.put(R.id.ll_praise, 23);
        sViewsWithIds.put(R.id.llLike, 24);
        sViewsWithIds.put(R.id.tv_like_num, 25);
        sViewsWithIds.put(R.id.llFriend, 26);
        sViewsWithIds.put(R.id.tv_friends_num, 27);
        sViewsWithIds.put(R.id.llFollow, 28);
        sViewsWithIds.put(R.id.tv_follow_num, 29);
        sViewsWithIds.put(R.id.llFollower, 30);
        sViewsWithIds.put(R.id.tv_follower_num, 31);
        sViewsWithIds.put(R.id.head_layout, 32);
        sViewsWithIds.put(R.id.iconHead, 33);
        sViewsWithIds.put(R.id.icon_user_gender, 34);
        sViewsWithIds.put(R.id.toolbar, 35);
        sViewsWithIds.put(R.id.tbBg, 36);
        sViewsWithIds.put(R.id.title2, 37);
        sViewsWithIds.put(R.id.viewBar, 38);
        sViewsWithIds.put(R.id.imgBack, 39);
        sViewsWithIds.put(R.id.header_layout, 40);
        sViewsWithIds.put(R.id.iconHeader, 41);
        sViewsWithIds.put(R.id.title, 42);
        sViewsWithIds.put(R.id.view_wallet, 43);
        sViewsWithIds.put(R.id.imgShare, 44);
        sViewsWithIds.put(R.id.imgSetting, 45);
        sViewsWithIds.put(R.id.panelMain, 46);
        sViewsWithIds.put(R.id.tabLayout, 47);
        sViewsWithIds.put(R.id.viewpagerV2, 48);
        sViewsWithIds.put(R.id.viewpagerV1, 49);
        sViewsWithIds.put(R.id.emptyView, 50);
        sViewsWithIds.put(R.id.imgBackEmpty, 51);
        sViewsWithIds.put(R.id.ivBg, 52);
    }

    /**
     * mapBindings searches root's tree once and returns 53 slots, 0 to 52, indexed by the table
     * above; a listed ID that does not appear in the inflated tree leaves its slot null.
     */
    public MyOthersPcV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type of the matching parent parameter. A view whose class differs
     * from the cast fails with ClassCastException at construction. For example, slot 3, the
     * appBarLayout ID, must be an AppBarLayout.
     */
    private MyOthersPcV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields matches onFieldChange below, which never reacts: no observable objects
        // are watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[50]
            , (com.bralatec.lib_common.widget.SimpleEqualFrameLayout) bindings[32]
            , (com.bralatec.lib_common.widget.SimpleEqualFrameLayout) bindings[40]
            , (com.bralatec.lib_common.widget.EqualPendantAvatarLayout) bindings[33]
            , (com.bralatec.lib_common.widget.EqualPendantAvatarLayout) bindings[41]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.ruffian.library.widget.RLinearLayout) bindings[46]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.bralatec.lib_common.widget.ExpandableTextView) bindings[21]
            , (com.google.android.material.tabs.TabLayout) bindings[47]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.Toolbar) bindings[35]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[38]
            , (android.widget.ImageView) bindings[43]
            , (com.bralatec.lib_base.view.ChildViewPager) bindings[49]
            , (androidx.viewpager2.widget.ViewPager2) bindings[48]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the tag on the root view (slot 0) now that mapping has read it, leaving the tag
        // free before setRootTag stores this binding on root.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind as soon as the binding is wired up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is the only flag in use and stands for the whole binding; the field
                // starts with all bits set, so the binding also reads as pending before this first
                // call.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind never happens while this object's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; for example 0x1 after invalidateAll gives true,
            // and 0 after executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; there are no expressions, so no view is
            // written.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: every variableId and value, including null, returns true.
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
