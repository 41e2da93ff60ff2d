/*
 * Concrete binding for study_earn_fragment. One walk of the tree fills fifteen slots; fourteen go
 * to the parent constructor, and slot 0, the root linear layout, stays here. Slot 10 holds a raw
 * ViewStub, which is wrapped in a ViewStubProxy and linked to this binding so that the binding
 * created when the stub inflates is tied back here. The only state is a dirty flag. invalidateAll
 * sets it, and executeBindings clears it and forwards the rebind to the stub's binding once that
 * binding exists.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyEarnFragmentBindingImpl extends StudyEarnFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for mapBindings; slot 0 is the root. layout_stub_error in slot 10 yields a
        // ViewStub, not a finished view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.radius_card_view_home, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.layout_content_parent, 4);
        sViewsWithIds.put(R.id.iv_study_earn_poster, 5);
        sViewsWithIds.put(R.id.layout_study_challenge_open_parent, 6);
        sViewsWithIds.put(R.id.iv_study_challenge_open, 7);
        sViewsWithIds.put(R.id.tv_study_challenge_rule, 8);
        sViewsWithIds.put(R.id.pb_loading, 9);
        sViewsWithIds.put(R.id.layout_stub_error, 10);
        sViewsWithIds.put(R.id.layout_earn_expire_container, 11);
        sViewsWithIds.put(R.id.tv_earn_expire_content, 12);
        sViewsWithIds.put(R.id.tv_earn_expire_action, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StudyEarnFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 covers slots 0 through 14. It must grow if the layout gains an id that gets its
        // own slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StudyEarnFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow the parent's parameter order, and slot 10 is
        // wrapped in a new ViewStubProxy here instead of being cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.ruffian.library.widget.RLinearLayout) bindings[11]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[9]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[2]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.bralatec.lib_common.widget.AutoMarqueeTextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // Must come after super, which assigns the proxy field. The proxy uses this binding's
        // component when it binds the inflated stub content, so the link has to exist before the
        // stub is inflated.
        this.layoutStubError.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's marker tag on the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so a first rebind runs, which also reaches the error stub's binding
        // if the stub is already inflated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit, since the layout has no variables.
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
            // No layout variables exist, so any id is answered true and the value is not kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the stub is handled, so a concurrent
            // invalidateAll after this point schedules another rebind.
            mDirtyFlags = 0;
        }
        // the error stub only has a binding once it has been inflated
        if (layoutStubError.getBinding() != null) {
            // Runs the inflated error layout's pending bindings in the same pass, so its views are
            // current whenever this binding executes.
            executeBindingsOn(layoutStubError.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
