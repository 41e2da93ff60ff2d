/*
 * Concrete binding for the part-time application result layout. It locates the layout's fifteen
 * views through the data binding library, passes fourteen of them to the superclass and keeps the
 * root ConstraintLayout for itself. With no variables or observed fields, the binding cycle only
 * changes mDirtyFlags under this object's lock. invalidateAll sets the flags and requestRebind
 * schedules a pass. executeBindings resets the flags to zero, which hasPendingBindings then
 * reports as nothing pending.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralatec.module_study.R;

public class ActivityPartTimeApplyResultBindingImpl extends ActivityPartTimeApplyResultBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 14 come from this id table and slot 0 is the root, so mapBindings needs an array
    // of 15.
    sViewsWithIds.put(R.id.fraTitleBar, 1);
    sViewsWithIds.put(R.id.widgetTopBar, 2);
    sViewsWithIds.put(R.id.layout_content_container, 3);
    sViewsWithIds.put(R.id.layout_apply_success, 4);
    sViewsWithIds.put(R.id.iv_bar_code, 5);
    sViewsWithIds.put(R.id.tv_invitation_code, 6);
    sViewsWithIds.put(R.id.tv_part_time_exp, 7);
    sViewsWithIds.put(R.id.tv_action_ok_for_success, 8);
    sViewsWithIds.put(R.id.layout_apply_in_progress_or_failure, 9);
    sViewsWithIds.put(R.id.iv_apply_result_status_icon, 10);
    sViewsWithIds.put(R.id.tv_apply_result_status_content, 11);
    sViewsWithIds.put(R.id.layout_apply_result_message, 12);
    sViewsWithIds.put(R.id.tv_apply_result_message, 13);
    sViewsWithIds.put(R.id.tv_apply_result_status_action, 14);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityPartTimeApplyResultBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityPartTimeApplyResultBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the superclass constructor's parameter order, not the slot numbers.
    // For example, ivApplyResultStatusIcon comes from slot 10 while the ivBarCode after it comes
    // from slot 5.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[5]
        , (com.ruffian.library.widget.RLinearLayout) bindings[9]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (com.ruffian.library.widget.RTextView) bindings[8]
        , (com.ruffian.library.widget.RTextView) bindings[13]
        , (com.ruffian.library.widget.RTextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (com.ruffian.library.widget.RTextView) bindings[7]
        , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit this binding sets, so any nonzero value means a rebind is
      // pending.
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is zero, so there is no observed field to react to.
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
