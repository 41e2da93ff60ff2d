/*
 * Concrete pay-result binding: it maps the layout's views once by id, passes them to the parent's
 * fields, and keeps the ConstraintLayout root in a private field. A static table gives each id a
 * slot in the array that mapBindings fills, with slot 0 being the root. After construction the
 * binding is stored on the root and marked dirty. executeBindings only clears the dirty word,
 * because nothing else is bound.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityChallengePayResultBindingImpl extends StudyActivityChallengePayResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts take part in mapping.
        sIncludes = null;
        // Fills slots 1 to 17. For example, R.id.tv_pay_success lands in slot 1, which is cast to
        // TextView and passed as tvPaySuccess.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pay_success, 1);
        sViewsWithIds.put(R.id.tv_pay_fail, 2);
        sViewsWithIds.put(R.id.layout_chat_group_root, 3);
        sViewsWithIds.put(R.id.iv_chat_group_icon, 4);
        sViewsWithIds.put(R.id.tv_chat_group_text, 5);
        sViewsWithIds.put(R.id.guidelineVertical, 6);
        sViewsWithIds.put(R.id.tv_view_order, 7);
        sViewsWithIds.put(R.id.tv_go_study, 8);
        sViewsWithIds.put(R.id.courseRefresh, 9);
        sViewsWithIds.put(R.id.layout_course_container, 10);
        sViewsWithIds.put(R.id.tv_recommended_course_title, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.layout_reward_info, 13);
        sViewsWithIds.put(R.id.iv_challenge_reward_image, 14);
        sViewsWithIds.put(R.id.tv_challenge_reward_title, 15);
        sViewsWithIds.put(R.id.tv_challenge_reward_desc, 16);
        sViewsWithIds.put(R.id.tv_action_go, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityChallengePayResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 18 is the root slot plus the 17 id slots, so a new id entry needs this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private StudyActivityChallengePayResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            );
        // Slot 0 is the root; its class must be ConstraintLayout, or the cast throws during
        // construction.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag that mapping used on the root before setRootTag stores this binding there,
        // so lookups from the root find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and it replaces the all-ones value the field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same monitor that invalidateAll and executeBindings write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field, because the binding was built with zero observed local fields.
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
