/*
 * Concrete binding for the film detail layout. It locates all 26 tracked nodes of the inflated
 * tree in one pass, hands them to the abstract parent, and keeps the included summary binding in
 * step with itself. Its only state is a dirty bit mask guarded by this object's lock.
 * invalidateAll and a change reported by the included binding set bits, requestRebind schedules
 * executeBindings, and executeBindings clears the mask. executeBindings sets no view properties of
 * its own; it only clears the mask and flushes the included summary binding.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.BR;

public class VideoActivityFilmDetailShadow1BindingImpl extends VideoActivityFilmDetailShadow1Binding {

    /**
     * Declares 26 binding slots. Slot 1, the header section LinearLayout, contains the
     * video_layout_film_summary layout, and that layout's binding is stored in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 (the root) and slot 1 are found
     * by their binding tags, and slot 2 comes from sIncludes, so this table starts at 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"video_layout_film_summary"},
            new int[] {2},
            new int[] {com.bralatec.module_video.R.layout.video_layout_film_summary});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_video.R.id.view_film_cover_real_container, 3);
        sViewsWithIds.put(com.bralatec.module_video.R.id.iv_film_cover_real, 4);
        sViewsWithIds.put(com.bralatec.module_video.R.id.view_comments_refresh_layout_parent, 5);
        sViewsWithIds.put(com.bralatec.module_video.R.id.scrollView, 6);
        sViewsWithIds.put(com.bralatec.module_video.R.id.view_scrollView_child, 7);
        sViewsWithIds.put(com.bralatec.module_video.R.id.view_header, 8);
        sViewsWithIds.put(com.bralatec.module_video.R.id.iv_film_cover, 9);
        sViewsWithIds.put(com.bralatec.module_video.R.id.iv_film_cover_bottom, 10);
        sViewsWithIds.put(com.bralatec.module_video.R.id.view_space, 11);
        sViewsWithIds.put(com.bralatec.module_video.R.id.view_content_container, 12);
        sViewsWithIds.put(com.bralatec.module_video.R.id.tv_film_desc, 13);
        sViewsWithIds.put(com.bralatec.module_video.R.id.rv_video_film_actors, 14);
        sViewsWithIds.put(com.bralatec.module_video.R.id.view_video_film_comments_header, 15);
        sViewsWithIds.put(com.bralatec.module_video.R.id.tv_video_file_comment_title, 16);
        sViewsWithIds.put(com.bralatec.module_video.R.id.tv_video_file_comment_count, 17);
        sViewsWithIds.put(com.bralatec.module_video.R.id.tv_video_add_comment, 18);
        sViewsWithIds.put(com.bralatec.module_video.R.id.sv_video_film_comments_parent, 19);
        sViewsWithIds.put(com.bralatec.module_video.R.id.rv_video_film_comments, 20);
        sViewsWithIds.put(com.bralatec.module_video.R.id.panelNavi, 21);
        sViewsWithIds.put(com.bralatec.module_video.R.id.btnBack, 22);
        sViewsWithIds.put(com.bralatec.module_video.R.id.tv_title_view, 23);
        sViewsWithIds.put(com.bralatec.module_video.R.id.btnShare, 24);
        sViewsWithIds.put(com.bralatec.module_video.R.id.btn_video_room_submit, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Public entry used on inflate or bind. mapBindings walks root once and returns a 26-element
     * array filled by tag, id and include, which the private constructor then distributes.
     */
    public VideoActivityFilmDetailShadow1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private VideoActivityFilmDetailShadow1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the included binding, as handled in
        // onFieldChange. Each cast must match the view type at that slot, so moving or retyping a
        // view in the layout means updating these indices.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[25]
            , (com.ruffian.library.widget.RImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.ruffian.library.widget.RImageView) bindings[4]
            , (com.bralatec.module_video.databinding.VideoLayoutFilmSummaryBinding) bindings[2]
            , (com.bralatec.module_video.widget.MyLinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.bralatec.module_video.widget.ObservableNestedScrollView) bindings[6]
            , (com.bralatec.module_video.widget.MaxHeightLinearLayoutV1) bindings[19]
            , (com.bralatec.lib_common.widget.ExpandableTextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayoutEx) bindings[5]
            , (com.bralatec.lib_common.widget.FixedLinearLayout) bindings[12]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[8]
            , (com.bralatec.lib_common.widget.FixedLinearLayout) bindings[7]
            , (android.widget.Space) bindings[11]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[15]
            );
        // Registers the summary binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.layoutVideoLayoutFilmSummary);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags mapBindings used to find the root and the header section,
        // freeing the tag slot on those views.
        this.mboundView0.setTag(null);
        this.viewFilmHeaderSection.setTag(null);
        // Stores this binding on the root view, so a later lookup of that root returns this
        // instance instead of building another.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 (flag 1) stands for a full refresh. It replaces the all-ones starting
                // value, so after construction only this bit is set until a pass clears it.
                mDirtyFlags = 0x2L;
        }
        // Without this call, the full refresh would not reach the summary layout's own bindings.
        layoutVideoLayoutFilmSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutVideoLayoutFilmSummary.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        layoutVideoLayoutFilmSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutVideoLayoutFilmSummary((com.bralatec.module_video.databinding.VideoLayoutFilmSummaryBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) of the included binding sets flag 0x1 and returns true,
     * which makes the base class schedule a rebind. Other field ids are ignored.
     */
    private boolean onChangeLayoutVideoLayoutFilmSummary(com.bralatec.module_video.databinding.VideoLayoutFilmSummaryBinding LayoutVideoLayoutFilmSummary, int fieldId) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutVideoLayoutFilmSummary);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutVideoLayoutFilmSummary
        flag 1 (0x2L): null
    flag mapping end*/
}
