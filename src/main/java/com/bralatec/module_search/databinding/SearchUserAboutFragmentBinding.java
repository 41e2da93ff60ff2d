/*
 * Holds typed references to the eight views of search_user_about_fragment. These are a
 * RecyclerView for results, a loading group with a ProgressBar and title, and an empty-state group
 * with an image, tips text and a retry RTextView. The inflate overloads create the layout, and the
 * bind overloads attach to a view that already exists. Each overload without a component supplies
 * DataBindingUtil's default component and defers to its deprecated counterpart, which calls into
 * ViewDataBinding. All view fields are final, marked non-null, and assigned only in the
 * constructor.
 */
package com.bralatec.module_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_search.R;

public abstract class SearchUserAboutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonEmptyImage;

  @NonNull
  public final RTextView commonEmptyRetry;

  @NonNull
  public final TextView commonEmptyTips;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView searchUserAboutRecyclerview;

  @NonNull
  public final ConstraintLayout searchUserEmpty;

  @NonNull
  public final LinearLayout searchUserLoading;

  @NonNull
  public final TextView tvLoadingTitle;

  /**
   * The view arguments come in the same order as the fields, so a subclass must pass them in that
   * order; swapping two views of the same type, such as the two TextViews, would compile but bind
   * the wrong views.
   */
  protected SearchUserAboutFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView commonEmptyImage, RTextView commonEmptyRetry,
      TextView commonEmptyTips, ProgressBar pbLoading, RecyclerView searchUserAboutRecyclerview,
      ConstraintLayout searchUserEmpty, LinearLayout searchUserLoading, TextView tvLoadingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonEmptyImage = commonEmptyImage;
    this.commonEmptyRetry = commonEmptyRetry;
    this.commonEmptyTips = commonEmptyTips;
    this.pbLoading = pbLoading;
    this.searchUserAboutRecyclerview = searchUserAboutRecyclerview;
    this.searchUserEmpty = searchUserEmpty;
    this.searchUserLoading = searchUserLoading;
    this.tvLoadingTitle = tvLoadingTitle;
  }

  @NonNull
  public static SearchUserAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.search_user_about_fragment, optionally attaching it to root, and returns the
   * binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static SearchUserAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchUserAboutFragmentBinding>inflateInternal(inflater, R.layout.search_user_about_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchUserAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent: root is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static SearchUserAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchUserAboutFragmentBinding>inflateInternal(inflater, R.layout.search_user_about_fragment, null, false, component);
  }

  public static SearchUserAboutFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for an existing view by the search_user_about_fragment layout id and
   * casts it, so a view from another layout would not match this type.
   */
  @Deprecated
  public static SearchUserAboutFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchUserAboutFragmentBinding)bind(component, view, R.layout.search_user_about_fragment);
  }
}
