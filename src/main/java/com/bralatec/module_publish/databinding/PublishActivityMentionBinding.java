/*
 * Gives typed access to the views of the publish_activity_mention layout: a search field, a
 * neterror view, an empty-state layout with an image and a state text, and a RecyclerView. It
 * holds one bindable PublishMentionActivity. A subclass supplies the views through the constructor
 * and implements setVm. All inflate and bind overloads resolve to that single layout id.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.ui.PublishMentionActivity;

@SuppressWarnings("deprecation")
public abstract class PublishActivityMentionBinding extends ViewDataBinding {
  /**
   * View fields are final and are assigned once from the views the subclass passes in.
   */
  @NonNull
  public final REditText etSearch;

  @NonNull
  public final View neterror;

  @NonNull
  public final LinearLayout publishMentionEmptyLayout;

  @NonNull
  public final ImageView publishTopicSearchEmptyImage;

  @NonNull
  public final TextView publishTopicSearchState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bindable so the setter can notify observers through BR.vm.
   */
  @Bindable
  protected PublishMentionActivity mVm;

  protected PublishActivityMentionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, REditText etSearch, View neterror,
      LinearLayout publishMentionEmptyLayout, ImageView publishTopicSearchEmptyImage,
      TextView publishTopicSearchState, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.neterror = neterror;
    this.publishMentionEmptyLayout = publishMentionEmptyLayout;
    this.publishTopicSearchEmptyImage = publishTopicSearchEmptyImage;
    this.publishTopicSearchState = publishTopicSearchState;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public PublishMentionActivity getVm() {
    return mVm;
  }

  /**
   * The implementation stores the activity, marks it dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable PublishMentionActivity Vm);

  @NonNull
  public static PublishActivityMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static PublishActivityMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the binding that inflateInternal returns for the layout.
    return (PublishActivityMentionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.publish_activity_mention, root, attachToRoot, component);
  }

  @NonNull
  public static PublishActivityMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static PublishActivityMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the root view itself.
    return (PublishActivityMentionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.publish_activity_mention, null, false, component);
  }

  public static PublishActivityMentionBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PublishActivityMentionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from publish_activity_mention.
    return (PublishActivityMentionBinding)bind(component, view, R.layout.publish_activity_mention);
  }
}
