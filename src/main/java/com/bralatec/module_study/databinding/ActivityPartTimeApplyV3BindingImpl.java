/*
 * Concrete binding for the version three part-time application layout, which, unlike the simpler
 * bindings, manages an included child binding. The constructor maps fourteen slots and wraps slot
 * 2 as the common error layout binding. It registers that child with setContainedBinding, so
 * invalidation, pending checks, the lifecycle owner and executeBindings all forward to it. The
 * child is also local field 0. When it reports a change for BR._all, onChangeLayoutError sets
 * dirty bit 0x1, while bit 0x2 marks a full invalidation.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class ActivityPartTimeApplyV3BindingImpl extends ActivityPartTimeApplyV3Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Declares that the view in slot 1 holds one included layout, common_layout_error, whose
    // binding goes into slot 2. The 14 is the size of the bindings array.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(1, 
        new String[] {"common_layout_error"},
        new int[] {2},
        new int[] {com.bralatec.lib_common.R.layout.common_layout_error});
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 3 to 13 come from view ids. Slots 0, 1 and 2 are the root, the include's parent and
    // the include itself.
    sViewsWithIds.put(R.id.iv_poster, 3);
    sViewsWithIds.put(R.id.layout_part_time_open, 4);
    sViewsWithIds.put(R.id.iv_part_time_open, 5);
    sViewsWithIds.put(R.id.cb_part_time_terms, 6);
    sViewsWithIds.put(R.id.agreement_text, 7);
    sViewsWithIds.put(R.id.tv_part_time_terms, 8);
    sViewsWithIds.put(R.id.view_stub, 9);
    sViewsWithIds.put(R.id.pb_loading, 10);
    sViewsWithIds.put(R.id.layout_root, 11);
    sViewsWithIds.put(R.id.iv_title_bar_nav_back, 12);
    sViewsWithIds.put(R.id.tv_title_bar_title, 13);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public ActivityPartTimeApplyV3BindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityPartTimeApplyV3BindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, which reserves field 0 for layoutError so that its changes
    // reach onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[7]
        , (android.widget.CheckBox) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (com.bralatec.lib_common.databinding.CommonLayoutErrorBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (com.bralatec.module_video.widget.ResizeLinearLayout) bindings[11]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        );
    // Must run after super has stored layoutError, because it links that child binding to this one
    // as its parent.
    setContainedBinding(this.layoutError);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Example: after construction the flags are 0x2. If the child then reports BR._all, they
      // become 0x3, and executeBindings resets them to 0.
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full rebind also refreshes the included error layout.
    layoutError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after the local flags, so a change pending only in the child still makes this return
    // true.
    if (layoutError.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutError.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is layoutError. Any other id falls through to false, because nothing else is
        // observed.
        return onChangeLayoutError((com.bralatec.lib_common.databinding.CommonLayoutErrorBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutError(com.bralatec.lib_common.databinding.CommonLayoutErrorBinding LayoutError, int fieldId) {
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
    // Runs the child's pending bindings after the local flags are cleared, keeping the included
    // layout in step with this pass.
    executeBindingsOn(layoutError);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
