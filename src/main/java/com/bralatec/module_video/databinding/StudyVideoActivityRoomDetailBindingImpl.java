/*
 * Binds the room-detail layout and also owns the binding of its included
 * layout_study_room_talk_good block. Construction maps 22 slots: the include's binding is built
 * into slot 2, inside the FrameLayout at slot 1. It then passes the cast slots to the parent
 * constructor and registers the child so the child's rebind requests are routed through this
 * binding. Dirty state is a two-bit mask that invalidateAll and onChangeLayoutStudyTalkGoods set.
 * hasPendingBindings also asks the child, and executeBindings clears the mask and then rebinds the
 * child. The lifecycle owner is passed down, so both bindings share it.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.BR;
import com.bralatec.module_video.R;

public class StudyVideoActivityRoomDetailBindingImpl extends StudyVideoActivityRoomDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 22 here matches the slot count given to mapBindings. setIncludes(1, ...) says that
        // the view in slot 1 holds one include of layout_study_room_talk_good, whose binding lands
        // in slot 2. Slots 3 to 21 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"layout_study_room_talk_good"},
            new int[] {2},
            new int[] {R.layout.layout_study_room_talk_good});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_detail_title, 3);
        sViewsWithIds.put(R.id.layout_title_bar, 4);
        sViewsWithIds.put(R.id.iv_video_detail_nav_back, 5);
        sViewsWithIds.put(R.id.tv_video_detail_title, 6);
        sViewsWithIds.put(R.id.tv_video_detail_subtitle, 7);
        sViewsWithIds.put(R.id.ivNotes, 8);
        sViewsWithIds.put(R.id.iv_video_detail_more, 9);
        sViewsWithIds.put(R.id.layout_container_parent, 10);
        sViewsWithIds.put(R.id.video_view_player_grand, 11);
        sViewsWithIds.put(R.id.video_view_player_parent, 12);
        sViewsWithIds.put(R.id.video_view_player, 13);
        sViewsWithIds.put(R.id.layoutMembersAndTabRoot, 14);
        sViewsWithIds.put(R.id.tl_video_detail, 15);
        sViewsWithIds.put(R.id.layoutMembers, 16);
        sViewsWithIds.put(R.id.imIvAdmin, 17);
        sViewsWithIds.put(R.id.imIvUser1, 18);
        sViewsWithIds.put(R.id.imIvUser2, 19);
        sViewsWithIds.put(R.id.imTvUserCount, 20);
        sViewsWithIds.put(R.id.vp2_room_detail, 21);
    }
    /**
     * Container of the include. It has no public field and is kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public StudyVideoActivityRoomDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private StudyVideoActivityRoomDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included binding, which onFieldChange treats as
        // local field 0. Slot 2 already holds a LayoutStudyRoomTalkGoodBinding, not a view, so its
        // cast is to the binding type.
        super(bindingComponent, root, 1
            , (com.bralatec.lib_common.widget.BackgroundFrameLayout) bindings[3]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[17]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[18]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[19]
            , (com.ruffian.library.widget.RTextView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.bralatec.module_video.widget.ResizeLinearLayout) bindings[0]
            , (com.bralatec.module_video.databinding.LayoutStudyRoomTalkGoodBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayoutEx) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.bralatec.module_video.widget.VideoViewEx) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.viewpager2.widget.MyViewPager2) bindings[21]
            );
        this.layoutRoot.setTag(null);
        // Makes the child forward its rebind requests to this binding, so the child is rebound
        // from executeBindings here.
        setContainedBinding(this.layoutStudyTalkGoods);
        // Assigned after super returns because this is a field of this class, not of the parent.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The child is invalidated too, so a single rebind
                // request covers both bindings.
                mDirtyFlags = 0x2L;
        }
        layoutStudyTalkGoods.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending child work also counts, because the child is rebound only from this binding's
        // executeBindings.
        if (layoutStudyTalkGoods.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the included binding the same lifecycle owner, so both follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutStudyTalkGoods.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, so its changes are routed here. Any other
                // id falls through and returns false.
                return onChangeLayoutStudyTalkGoods((com.bralatec.module_video.databinding.LayoutStudyRoomTalkGoodBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStudyTalkGoods(com.bralatec.module_video.databinding.LayoutStudyRoomTalkGoodBinding LayoutStudyTalkGoods, int fieldId) {
        // Only BR._all counts as a change. For example, a mask of 0 becomes 0x1 and the method
        // returns true; any other field id leaves the mask unchanged and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before any work, so an invalidation that arrives
            // during the pass sets new bits instead of being wiped.
            mDirtyFlags = 0;
        }
        // Rebinds the included binding in the same pass as this one.
        executeBindingsOn(layoutStudyTalkGoods);
    }
    /**
     * Starts with every bit set. This initializer runs just after super returns, and the
     * constructor's invalidateAll then narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStudyTalkGoods
        flag 1 (0x2L): null
    flag mapping end*/
}
