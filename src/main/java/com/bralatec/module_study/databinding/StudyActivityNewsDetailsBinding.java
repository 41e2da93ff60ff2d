/*
 * Holds typed references to the eleven views with ids in the news-details layout and offers static
 * factories that inflate or bind that layout. Each overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that takes one. That overload
 * hands the layout id to ViewDataBinding, which builds the concrete binding for that layout, and
 * this class casts the result to its own type.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityNewsDetailsBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor, so a binding always points at views
   * of the tree it was built from.
   */
  @NonNull
  public final ImageView flTop;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llKeyWords;

  @NonNull
  public final LinearLayout llTranslate;

  @NonNull
  public final RecyclerView rvNewsDetails;

  @NonNull
  public final TextView tvBottomCopyright;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvWordsNum;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Subclasses pass the located views in this fixed parameter order. Swapping two arguments of the
   * same type would still compile but point fields at the wrong views.
   */
  protected StudyActivityNewsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView flTop, ImageView ivEyes, View line, LinearLayout llContent,
      LinearLayout llKeyWords, LinearLayout llTranslate, RecyclerView rvNewsDetails,
      TextView tvBottomCopyright, TextView tvTranslate, TextView tvWordsNum,
      WidgetTopBar widgetTopBar) {
    // _localFieldCount is the number of observable fields the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTop = flTop;
    this.ivEyes = ivEyes;
    this.line = line;
    this.llContent = llContent;
    this.llKeyWords = llKeyWords;
    this.llTranslate = llTranslate;
    this.rvNewsDetails = rvNewsDetails;
    this.tvBottomCopyright = tvBottomCopyright;
    this.tvTranslate = tvTranslate;
    this.tvWordsNum = tvWordsNum;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.study_activity_news_details, null, false, component);
  }

  @NonNull
  public static StudyActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated tree and, when attachToRoot is true, also
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.study_activity_news_details, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityNewsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a study_activity_news_details tree; the cast relies on the
    // library returning the binding built for that layout id.
    return (StudyActivityNewsDetailsBinding)bind(component, view, R.layout.study_activity_news_details);
  }
}
