/*
 * Concrete binding for my_activity_fission that finds its views in one pass and keeps only a
 * pending-rebind flag, since it binds no values into them. sViewsWithIds gives each id a slot from
 * 1 to 15 in a 16-entry array, slot 0 being the root LinearLayout, and the private constructor
 * casts the slots into the superclass fields. With no includes and no observed fields, the dirty
 * mask has one meaningful bit, set by invalidateAll and cleared by executeBindings.
 */
package com.bralatec.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public class MyActivityFissionBindingImpl extends MyActivityFissionBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so mapBindings receives null for includes.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.widgetTopBar, 1);
    sViewsWithIds.put(R.id.clContent, 2);
    sViewsWithIds.put(R.id.guideline, 3);
    sViewsWithIds.put(R.id.tvExplain, 4);
    sViewsWithIds.put(R.id.tvMsg, 5);
    sViewsWithIds.put(R.id.tvCoin, 6);
    sViewsWithIds.put(R.id.tvCoinUnit, 7);
    sViewsWithIds.put(R.id.llDetails, 8);
    sViewsWithIds.put(R.id.clPoster, 9);
    sViewsWithIds.put(R.id.ivPoster, 10);
    sViewsWithIds.put(R.id.ivAvatar, 11);
    sViewsWithIds.put(R.id.tvUserName, 12);
    sViewsWithIds.put(R.id.tvCode, 13);
    sViewsWithIds.put(R.id.btnSave, 14);
    sViewsWithIds.put(R.id.btnShare, 15);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public MyActivityFissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the root slot plus the 15 id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private MyActivityFissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange returns false for any input.
    super(bindingComponent, root, 0
      , (RLinearLayout) bindings[14]
      , (RLinearLayout) bindings[15]
      , (FrameLayout) bindings[2]
      , (ConstraintLayout) bindings[9]
      , (Guideline) bindings[3]
      , (PendantAvatarWrapperLayout) bindings[11]
      , (ImageView) bindings[10]
      , (RLinearLayout) bindings[8]
      , (TextView) bindings[13]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (RTextView) bindings[4]
      , (TextView) bindings[5]
      , (AppCompatTextView) bindings[12]
      , (WidgetTopBar) bindings[1]
      );
    // Slot 0 is the root; its tag is cleared after mapping and setRootTag tags root with this
    // binding so it can be looked up from the view.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x1 and schedules the first rebind.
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
    // Only the local mask counts; there is no child binding to ask.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
