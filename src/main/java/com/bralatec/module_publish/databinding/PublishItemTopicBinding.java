/*
 * Declares the data a topic row of publish_item_topic binds against: a label entity, its position
 * in the list and whether it is selected. The three setters are abstract, so writing a value goes
 * through the implementation, which stores it, marks the matching part of the row dirty and
 * schedules a rebind. The getters only read back the stored fields. Static inflate and bind
 * helpers create the binding from the layout resource, and the forms without a component supply
 * the default one.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.module_publish.R;

public abstract class PublishItemTopicBinding extends ViewDataBinding {
  /**
   * The implementation reads this to choose the icon shown at the right of the count text.
   */
  @Bindable
  protected boolean mChecked;

  /**
   * The implementation compares this with zero, and the first row hides its divider.
   */
  @Bindable
  protected int mIndex;

  /**
   * May be null; the implementation then shows no name and a count of zero.
   */
  @Bindable
  protected LabelEntity mIt;

  protected PublishItemTopicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return this.mChecked;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return this.mIndex;
  }

  public abstract void setIt(LabelEntity it);

  public LabelEntity getIt() {
    return this.mIt;
  }

  @NonNull
  public static PublishItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PublishItemTopicBinding>inflateInternal(inflater, R.layout.publish_item_topic, root, attachToRoot, component);
  }

  @NonNull
  public static PublishItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PublishItemTopicBinding>inflateInternal(inflater, R.layout.publish_item_topic, null, false, component);
  }

  public static PublishItemTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishItemTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (PublishItemTopicBinding)bind(component, view, R.layout.publish_item_topic);
  }
}
