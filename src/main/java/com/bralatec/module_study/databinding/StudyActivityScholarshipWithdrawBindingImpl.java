/*
 * Concrete binding for the scholarship withdraw layout, whose root is a LinearLayout. The
 * constructor walks the tree once with mapBindings, which fills an 11-slot array holding the root
 * plus ten id'd views, and hands the slots to the parent as typed views. The layout has no
 * variables or expressions, so the rebind cycle only moves a dirty flag. invalidateAll sets the
 * flag and schedules a rebind, and executeBindings clears it.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityScholarshipWithdrawBindingImpl extends StudyActivityScholarshipWithdrawBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow the order below. Slot 0 is the root, so the array needs 11 entries to hold
   * these 10 ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.layout_content_container, 2);
    sViewsWithIds.put(R.id.smartRefreshLayout, 3);
    sViewsWithIds.put(R.id.layout_challenge_withdraw_container, 4);
    sViewsWithIds.put(R.id.tv_challenge_withdraw_amount_hint, 5);
    sViewsWithIds.put(R.id.tv_challenge_withdraw_amount, 6);
    sViewsWithIds.put(R.id.tv_challenge_withdraw_channel_hint, 7);
    sViewsWithIds.put(R.id.rv_challenge_withdraw_channel, 8);
    sViewsWithIds.put(R.id.tv_withdraw_rule_desc, 9);
    sViewsWithIds.put(R.id.btn_action_withdraw, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 marks everything dirty until invalidateAll sets it to 1. Any nonzero value makes
   * hasPendingBindings return true.
   */
  private long mDirtyFlags = -1L;

  public StudyActivityScholarshipWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private StudyActivityScholarshipWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the parent's parameter order, so slots are read out of order. For example,
    // tvChallengeWithdrawAmount takes slot 6 and its hint takes slot 5, matching the entries for
    // R.id.tv_challenge_withdraw_amount at 6 and the hint id at 5 above.
    super(bindingComponent, root, 0
        , (com.ruffian.library.widget.RTextView) bindings[10]
        , (com.ruffian.library.widget.RConstraintLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag, which the mapping step has already read. setRootTag then links
    // this binding to the root so later lookups on that view find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
        mDirtyFlags = 0;
    }
  }
}
