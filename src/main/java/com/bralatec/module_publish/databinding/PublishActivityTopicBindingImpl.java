/*
 * Builds the concrete binding for publish_activity_topic. A static table maps each view id to a
 * slot number, and mapBindings fills an array with views from the inflated hierarchy. The private
 * constructor then hands slots 1 to 16 to the parent's fields and keeps slot 0 as the root. The
 * layout declares no variables or observables, so a rebinding pass only clears the dirty flag that
 * invalidateAll sets.
 */
package com.bralatec.module_publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public class PublishActivityTopicBindingImpl extends PublishActivityTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root LinearLayout. Each number is the
        // index that the private constructor casts, so a number here and its index there must
        // agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_parent, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.llSelected, 3);
        sViewsWithIds.put(R.id.neterror, 4);
        sViewsWithIds.put(R.id.publish_bottom_change_parent, 5);
        sViewsWithIds.put(R.id.publish_btn_add_label, 6);
        sViewsWithIds.put(R.id.publish_hot_layout, 7);
        sViewsWithIds.put(R.id.publish_hot_search_title, 8);
        sViewsWithIds.put(R.id.publish_topic_hot_list, 9);
        sViewsWithIds.put(R.id.publish_topic_picked_list, 10);
        sViewsWithIds.put(R.id.publish_topic_reload, 11);
        sViewsWithIds.put(R.id.publish_topic_search_layout, 12);
        sViewsWithIds.put(R.id.publish_topic_search_recycler, 13);
        sViewsWithIds.put(R.id.publish_topic_search_state, 14);
        sViewsWithIds.put(R.id.tvSelected, 15);
        sViewsWithIds.put(R.id.widgetTopBar, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PublishActivityTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root at index 0 plus the 16 id entries at indexes 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PublishActivityTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which matches onFieldChange never reacting to a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.REditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done. setRootTag then attaches this binding
        // to the root, so the library can find it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass. executeBindings later resets the flag to
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag, because the table lists a single flag and 0x1
                // is therefore the only dirty state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, after invalidateAll the flag is 0x1, so this returns true until
            // executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is stored because the layout declares no variables, yet the method reports true
        // for every id.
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
            // Nothing is bound, so a pass only clears the dirty flag under the same lock that
            // invalidateAll uses.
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
