/*
 * Builds the concrete binding for publish_activity_v2. A static table assigns each of 22 view ids
 * a slot number, and mapBindings fills an array with the matching views from the inflated
 * hierarchy. The private constructor casts slots 1 to 22 into the parent's fields and keeps slot 0
 * as the root LinearLayout. No variables or observables exist for this layout, so the dirty flag
 * set by invalidateAll is the only state, and executeBindings merely clears it.
 */
package com.bralatec.module_publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public class PublishActivityV2BindingImpl extends PublishActivityV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 1 because slot 0 is the root. Each number is the index that the
        // private constructor casts to the matching parent field, so the numbers here and the
        // indexes there must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clickVideoCover, 1);
        sViewsWithIds.put(R.id.line_course, 2);
        sViewsWithIds.put(R.id.publish_addon_list, 3);
        sViewsWithIds.put(R.id.publish_at_people, 4);
        sViewsWithIds.put(R.id.publish_delete_video, 5);
        sViewsWithIds.put(R.id.publish_edit, 6);
        sViewsWithIds.put(R.id.publish_exit, 7);
        sViewsWithIds.put(R.id.publish_icon_show_state, 8);
        sViewsWithIds.put(R.id.publish_quit_select_course, 9);
        sViewsWithIds.put(R.id.publish_select_course, 10);
        sViewsWithIds.put(R.id.publish_select_location, 11);
        sViewsWithIds.put(R.id.publish_select_location_container, 12);
        sViewsWithIds.put(R.id.publish_select_show_state, 13);
        sViewsWithIds.put(R.id.publish_submit, 14);
        sViewsWithIds.put(R.id.publish_topic, 15);
        sViewsWithIds.put(R.id.publish_topic_list, 16);
        sViewsWithIds.put(R.id.publish_tv_select_course_name, 17);
        sViewsWithIds.put(R.id.publish_video_container, 18);
        sViewsWithIds.put(R.id.publish_video_corver, 19);
        sViewsWithIds.put(R.id.publish_video_layout, 20);
        sViewsWithIds.put(R.id.rl_publish_show_state, 21);
        sViewsWithIds.put(R.id.tv_text_length, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PublishActivityV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: the root at index 0 plus 22 id entries at indexes 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PublishActivityV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then attaches this binding to the
        // root so the library can look it up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 instead of ORing, because flag 0 is the only flag in the table.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, the flag is 0x1 right after invalidateAll, so this returns true until
            // executeBindings writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables to hold, yet every id is reported as set.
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
            // With nothing bound, a pass consists only of clearing the flag under the lock that
            // invalidateAll also takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
