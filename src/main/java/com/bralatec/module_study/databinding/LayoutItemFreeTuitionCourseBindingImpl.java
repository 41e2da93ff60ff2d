/*
 * Builds the concrete binding for layout_item_free_tuition_course. mapBindings scans the inflated
 * tree once and places each view with an id into a 15-slot array, using sViewsWithIds, and the
 * private constructor casts those slots into the parent's fields. With no variables and no
 * observed fields, the rebind cycle only toggles mDirtyFlags. invalidateAll sets it and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether a reset is still
 * due.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

@SuppressWarnings("unchecked")
public class LayoutItemFreeTuitionCourseBindingImpl extends LayoutItemFreeTuitionCourseBinding {

  /**
   * Null because no included binding layouts need slots of their own.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its array slot. The root is not listed because mapBindings puts it in
   * slot 0, which the constructor casts to clCourse.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_course_cover, 1);
    sViewsWithIds.put(R.id.tv_course_name, 2);
    sViewsWithIds.put(R.id.tv_course_price, 3);
    sViewsWithIds.put(R.id.tv_course_original_price, 4);
    sViewsWithIds.put(R.id.tv_action_study_or_go, 5);
    sViewsWithIds.put(R.id.layout_course_users, 6);
    sViewsWithIds.put(R.id.ivUserAvatar1, 7);
    sViewsWithIds.put(R.id.ivUserAvatar2, 8);
    sViewsWithIds.put(R.id.ivUserAvatar3, 9);
    sViewsWithIds.put(R.id.ivUserAvatarMore, 10);
    sViewsWithIds.put(R.id.tv_stats_study_num, 11);
    sViewsWithIds.put(R.id.flFlipView, 12);
    sViewsWithIds.put(R.id.flipView, 13);
    sViewsWithIds.put(R.id.ivQuotation, 14);
  }

  /**
   * All bits are set at first, so hasPendingBindings returns true until the constructor's
   * invalidateAll sets the value to 1.
   */
  private long mDirtyFlags = -1L;

  public LayoutItemFreeTuitionCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 15 covers slot 0 for the root and the fourteen mapped ids in slots 1 to 14; it must
    // grow along with sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private LayoutItemFreeTuitionCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order rather than slot numbers. For example,
    // layoutCourseUsers receives bindings[6] and tvCourseName receives bindings[2], matching
    // layout_course_users→6 and tv_course_name→2.
    super(bindingComponent, root, 0
        , (com.ruffian.library.widget.RConstraintLayout) bindings[0]
        , (com.ruffian.library.widget.RFrameLayout) bindings[12]
        , (com.bralatec.lib_common.widget.FlipView) bindings[13]
        , (com.ruffian.library.widget.RImageView) bindings[1]
        , (android.widget.ImageView) bindings[14]
        , (com.ruffian.library.widget.RImageView) bindings[7]
        , (com.ruffian.library.widget.RImageView) bindings[8]
        , (com.ruffian.library.widget.RImageView) bindings[9]
        , (com.ruffian.library.widget.RImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (com.ruffian.library.widget.RTextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        );
    // Clears the tag on the root that mapBindings has already read.
    this.clCourse.setTag(null);
    // Links this binding to the root view so the view can lead back to it.
    setRootTag(root);
    // Sets the dirty flag to 1 and asks ViewDataBinding to schedule executeBindings.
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
    // Accepts every variable id and keeps nothing, because this class has no variable fields to
    // set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false; the local field count passed to super is 0, so no observed field
    // exists to report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound to the views, so the pass only resets the flag, under the same lock as
      // invalidateAll and hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
}
