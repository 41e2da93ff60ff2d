/*
 * Binds the dark nickname edit layout in the same way as the light one, except that the content
 * field is typed as a plain EditText. The public constructor maps the root's views into a
 * four-entry array. It passes slots 2, 1 and 3 to the parent and keeps slot 0 as the root layout.
 * With no variables, the dirty flag only tracks whether a rebind is scheduled, and executeBindings
 * just clears it.
 */
package com.hyphenate.easeim.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.ruffian.library.widget.RTextView;

public class HximFragmentGroupEditNicknameDarkBindingImpl extends HximFragmentGroupEditNicknameDarkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indices the private constructor reads: title bar 1,
    // content 2, confirm 3.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.et_content, 2);
    sViewsWithIds.put(R.id.tv_group_edit_ok, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public HximFragmentGroupEditNicknameDarkBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private HximFragmentGroupEditNicknameDarkBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are read in the parent's parameter order (content, title bar, confirm), hence 2, 1, 3
    // rather than 1, 2, 3.
    super(bindingComponent, root, 0
        , (EditText) bindings[2]
        , (EaseTitleBar) bindings[1]
        , (RTextView) bindings[3]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Schedules the first rebind so the pending flag is settled after construction.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts any variable id and ignores the value, because the layout declares none.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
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
