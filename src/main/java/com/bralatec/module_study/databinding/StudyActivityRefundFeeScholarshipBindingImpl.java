/*
 * Concrete binding for the refund-fee scholarship layout. It walks the inflated tree once, puts
 * each id'd view into a slot of an array and passes the slots up as typed fields. The layout
 * carries no variables or expressions, so the rebind cycle only raises and clears a dirty flag.
 * The constructor calls invalidateAll, which sets the flag and schedules a rebind, and
 * executeBindings later resets the flag to zero.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityRefundFeeScholarshipBindingImpl extends StudyActivityRefundFeeScholarshipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which is why
   * mapBindings is asked for 6 slots to hold these 5 ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.widgetTopBar, 1);
    sViewsWithIds.put(R.id.radius_card_view, 2);
    sViewsWithIds.put(R.id.flContent, 3);
    sViewsWithIds.put(R.id.smartRefreshLayout, 4);
    sViewsWithIds.put(R.id.rv_scholarship, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to 1.
   * hasPendingBindings reports true until executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public StudyActivityRefundFeeScholarshipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private StudyActivityRefundFeeScholarshipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, flContent reads
    // slot 3 because R.id.flContent was put at 3 above, so reordering either table without the
    // other breaks these casts.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (com.bralatec.lib_common.widget.RadiusCardView) bindings[2]
        , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[5]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
