/*
 * Keeps the topic row's views in step with its three variables using a bit mask of pending
 * changes. Each setter stores its value, sets its own bit and asks for a rebind. executeBindings
 * later takes and clears the mask under the lock and updates only the views whose inputs changed:
 * name and content count from the label, the right-hand icon from the checked state, and divider
 * visibility from the index. invalidateAll sets a separate bit that every group tests, so the
 * first pass after construction refreshes all views.
 */
package com.bralatec.module_publish.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.module_publish.BR;
import com.bralatec.module_publish.R;

public class PublishItemTopicBindingImpl extends PublishItemTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final android.view.View divider;

    public PublishItemTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four tagged views into an array, in the index order
        // the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PublishItemTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mDirtyFlags = -1;
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.frameLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.countText = (android.widget.TextView) bindings[2];
        this.countText.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit set, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; every group in executeBindings tests it through the
                // masks 0x9, 0xa and 0xc.
                mDirtyFlags = 0x8L;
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
        if (BR.it == variableId) {
            setIt((LabelEntity) variable);
        }
        else if (BR.index == variableId) {
            // The cast unboxes, so a null value for index or checked throws NullPointerException.
            setIndex((int) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    @Override
    public void setIt(@Nullable LabelEntity It) {
        this.mIt = It;
        synchronized(this) {
            // Bit 0x1 belongs to the label; bits 0x2 and 0x4 are used the same way for index and
            // checked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.it);
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a setter that runs during
            // binding sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralatec.lib_base.bean.label.LabelEntity it = mIt;
        int index = mIndex;
        boolean checked = mChecked;
        java.lang.String itGetName = null;
        java.lang.String contentCountText = null;
        long itGetMomentCount, itGetSnippetCount;
        int dividerVisibility = 0;
        Drawable countTextDrawableRight = null;

        // Runs when the label changed or on a full refresh. For a label with snippetCount 3 and
        // momentCount 2, the count text becomes 5 followed by the fixed suffix; a null label gives
        // a null name and a count of 0.
        if ((dirtyFlags & 0x9L) != 0) {

                    if (it != null) {
                        // read it.snippetCount
                        itGetSnippetCount = it.getSnippetCount();
                        // read it.name
                        itGetName = it.getName();
                        // read it.momentCount
                        itGetMomentCount = it.getMomentCount();
                    }
                    else {
                        itGetSnippetCount = 0;
                        itGetMomentCount = 0;
                    }


                    // read (it.snippetCount + it.momentCount) + "个内容"
                    contentCountText = ((itGetSnippetCount + itGetMomentCount) + "个内容");
        }
        // Index 0 hides the divider with GONE so it takes no space; any other index, such as 3,
        // shows it.
        if ((dirtyFlags & 0xaL) != 0) {

                    // read index == 0
                    boolean isFirstItem = (index) == (0);
            if((dirtyFlags & 0xaL) != 0) {
                if(isFirstItem) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // the divider is hidden on the first item
                if (isFirstItem) {
                    dividerVisibility = android.view.View.GONE;
                } else {
                    dividerVisibility = android.view.View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(checked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                Context context;
                int drawableRes;
                if (checked) {
                        context = this.countText.getContext();
                        drawableRes = R.drawable.check_box_on;
                }
                else {
                        context = this.countText.getContext();
                        drawableRes = R.drawable.publish_topic_add;
                }
                // AppCompatResources loads the drawable through the count view's context, so
                // vector resources also load on older platform versions.
                countTextDrawableRight = AppCompatResources.getDrawable(context, drawableRes);
        }

        // Views are written only after all values are computed, and each write is gated by the
        // same mask as its computation, so unchanged views are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itGetName);
            TextViewBindingAdapter.setText(this.countText, contentCountText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.countText, countTextDrawableRight);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
