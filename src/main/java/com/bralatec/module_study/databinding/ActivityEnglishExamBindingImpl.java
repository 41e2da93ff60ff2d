/*
 * Concrete binding for the English exam layout: it maps the inflated views to array slots, hands
 * them to the parent constructor, and tracks whether a rebind is pending. mapBindings walks the
 * view tree once, putting the root at slot 0 and each view listed in sViewsWithIds at its given
 * slot, and the private constructor casts every slot into its field. One dirty-flag word ties
 * invalidateAll, hasPendingBindings and executeBindings together: invalidating sets it to 0x1 and
 * requests a rebind, and executing resets it to 0. No variables or observed fields are read here,
 * so a rebind only clears the flag.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class ActivityEnglishExamBindingImpl extends ActivityEnglishExamBinding {

    /**
     * Null because there are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; for example R.id.viewPager goes to
        // slot 18, which the constructor casts to FixedViewPager for the viewPager field. Slots
        // must stay unique and below the array size of 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_title_bar_nav_back, 1);
        sViewsWithIds.put(R.id.tv_title_bar_title, 2);
        sViewsWithIds.put(R.id.layout_test_progress_top, 3);
        sViewsWithIds.put(R.id.tv_test_progress_top, 4);
        sViewsWithIds.put(R.id.radius_card_view_home, 5);
        sViewsWithIds.put(R.id.layout_content_container, 6);
        sViewsWithIds.put(R.id.view_test_progress_under, 7);
        sViewsWithIds.put(R.id.view_test_progress, 8);
        sViewsWithIds.put(R.id.layout_question_navigation_bar, 9);
        sViewsWithIds.put(R.id.iv_word_action_previous, 10);
        sViewsWithIds.put(R.id.tv_word_previous_hint, 11);
        sViewsWithIds.put(R.id.tv_action_view_next, 12);
        sViewsWithIds.put(R.id.tv_action_view_next_hint, 13);
        sViewsWithIds.put(R.id.layout_count_down, 14);
        sViewsWithIds.put(R.id.tv_count_down_text_hint, 15);
        sViewsWithIds.put(R.id.tv_count_down_text, 16);
        sViewsWithIds.put(R.id.tv_test_progress, 17);
        sViewsWithIds.put(R.id.viewPager, 18);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * The size 19 covers slot 0 for the root plus slots 1 to 18 from sViewsWithIds.
     */
    public ActivityEnglishExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's field order, not slot order, so each cast picks the slot
     * sViewsWithIds gave that view: ivTitleBarNavBack is slot 1, ivWordActionPrevious slot 10,
     * layoutContentContainer slot 6.
     */
    private ActivityEnglishExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.bralatec.lib_common.widget.FixedViewPager) bindings[18]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            );
        // Slot 0 is the root of the layout, a LinearLayoutCompat.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view after the root's plain tag has been cleared.
        setRootTag(root);
        // Requests the first binding pass, so the binding begins with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use,
        // so the three never see it half-updated.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true while mDirtyFlags is nonzero: after the constructor's invalidateAll it holds
     * 0x1, and it stays true until executeBindings resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without reading or storing the argument.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false in every case; with a local field count of 0 there is nothing observed, so no
     * field change marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no expressions to evaluate, so a pass only resets the dirty flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
