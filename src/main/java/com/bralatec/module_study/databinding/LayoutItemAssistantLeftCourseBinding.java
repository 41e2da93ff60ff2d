/*
 * Gives typed access to the avatar image and the course list of the left-side course item layout,
 * along with static inflate and bind entry points. Each entry point hands the layout resource id
 * to the data binding runtime. The runtime creates the concrete subclass and passes the found
 * views to the protected constructor. Both fields are final and stay fixed after construction.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_study.R;

public abstract class LayoutItemAssistantLeftCourseBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivUserAvatar;

  @NonNull
  public final RecyclerView rvCourses;

  /**
   * Subclasses pass views already found in the inflated layout, in alphabetical field-name order.
   */
  protected LayoutItemAssistantLeftCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivUserAvatar, RecyclerView rvCourses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvatar = ivUserAvatar;
    this.rvCourses = rvCourses;
  }

  @NonNull
  public static LayoutItemAssistantLeftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then delegates to the overload that carries the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantLeftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding type the runtime creates.
    return ViewDataBinding.<LayoutItemAssistantLeftCourseBinding>inflateInternal(inflater, R.layout.layout_item_assistant_left_course, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantLeftCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantLeftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root stands alone until the caller adds it to a
    // view hierarchy.
    return ViewDataBinding.<LayoutItemAssistantLeftCourseBinding>inflateInternal(inflater, R.layout.layout_item_assistant_left_course, null, false, component);
  }

  public static LayoutItemAssistantLeftCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantLeftCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view inflated elsewhere under this layout's id and casts the runtime result to this
    // type.
    return (LayoutItemAssistantLeftCourseBinding)bind(component, view, R.layout.layout_item_assistant_left_course);
  }
}
