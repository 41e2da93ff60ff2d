/*
 * Turns an inflated layout_item_free_course tree into the parent binding's fields. mapBindings
 * walks the tree once and uses sViewsWithIds to put each view with an id into a slot of a 16-entry
 * array. The private constructor then casts those slots into the parent's constructor arguments.
 * The layout declares no variables or observed fields, so the rebind cycle only tracks
 * mDirtyFlags. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

@SuppressWarnings("unchecked")
public class LayoutItemFreeCourseBindingImpl extends LayoutItemFreeCourseBinding {

  /**
   * Null because this layout includes no other binding layouts that would need their own slots.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view's resource id to its slot in the bindings array. Slot 0 is missing because
   * mapBindings gives it to the root, which becomes clCourse.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_course_cover, 1);
    sViewsWithIds.put(R.id.tv_free_courses_gained_status, 2);
    sViewsWithIds.put(R.id.tv_course_name, 3);
    sViewsWithIds.put(R.id.tv_course_price, 4);
    sViewsWithIds.put(R.id.tv_course_original_price, 5);
    sViewsWithIds.put(R.id.tv_action_study_or_go, 6);
    sViewsWithIds.put(R.id.ivUserAvatar1, 7);
    sViewsWithIds.put(R.id.ivUserAvatar2, 8);
    sViewsWithIds.put(R.id.ivUserAvatar3, 9);
    sViewsWithIds.put(R.id.ivUserAvatarMore, 10);
    sViewsWithIds.put(R.id.tv_stats_study_num, 11);
    sViewsWithIds.put(R.id.flFlipView, 12);
    sViewsWithIds.put(R.id.flipView, 13);
    sViewsWithIds.put(R.id.rvNews, 14);
    sViewsWithIds.put(R.id.ivQuotation, 15);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public LayoutItemFreeCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 16 covers slot 0 for the root plus the fifteen mapped ids, slots 1 to 15;
    // adding an entry to sViewsWithIds means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private LayoutItemFreeCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example,
    // tvCourseOriginalPrice receives bindings[5] and tvCoursePrice receives bindings[4], matching
    // the tv_course_original_price→5 and tv_course_price→4 entries above.
    super(bindingComponent, root, 0
        , (com.ruffian.library.widget.RConstraintLayout) bindings[0]
        , (com.ruffian.library.widget.RFrameLayout) bindings[12]
        , (com.bralatec.lib_common.widget.FlipView) bindings[13]
        , (com.ruffian.library.widget.RImageView) bindings[1]
        , (android.widget.ImageView) bindings[15]
        , (com.ruffian.library.widget.RImageView) bindings[7]
        , (com.ruffian.library.widget.RImageView) bindings[8]
        , (com.ruffian.library.widget.RImageView) bindings[9]
        , (com.ruffian.library.widget.RImageView) bindings[10]
        , (com.bralatec.module_study.view.CourseNewsRecyclerView) bindings[14]
        , (com.ruffian.library.widget.RTextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (com.ruffian.library.widget.RTextView) bindings[2]
        , (android.widget.TextView) bindings[11]
        );
    // Clears the root's tag after mapBindings has read it.
    this.clCourse.setTag(null);
    // Stores this binding on the root view so it can be looked up again from that view.
    setRootTag(root);
    // Sets the dirty flag and schedules the first executeBindings pass.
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
    // Returns true for any id and stores nothing, because the class keeps no variable fields.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the constructor passes 0 as the local field
    // count, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply to views, so a bind pass only resets the flag under the
    // same lock that invalidateAll uses.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
