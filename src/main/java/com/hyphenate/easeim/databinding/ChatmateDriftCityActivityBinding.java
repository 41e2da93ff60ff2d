/*
 * Gives typed, final references to fifteen views of the chatmate_drift_city_activity layout: two
 * RecyclerView lists, an REditText, an RConstraintLayout and a mix of ImageView, TextView,
 * LinearLayout and RelativeLayout views. Instances come from an inflate overload, which inflates
 * the layout, or from bind, which wraps a view tree already built from it. Both routes give the
 * layout id to ViewDataBinding, which creates the concrete binding. That binding supplies every
 * view to the protected constructor in a single call. The fields are assigned only there, so
 * callers can keep the binding and read any view from it for the life of the tree.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;

public abstract class ChatmateDriftCityActivityBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout chatmateDirftCityContent;

  @NonNull
  public final LinearLayout chatmateDirftCityEmpty;

  @NonNull
  public final REditText chatmateEtCityName;

  @NonNull
  public final ImageView chatmateIvBack;

  @NonNull
  public final ImageView chatmateIvLocationIcon;

  @NonNull
  public final LinearLayout chatmateLinSearch;

  @NonNull
  public final RelativeLayout chatmateRlTitlebar;

  @NonNull
  public final RecyclerView chatmateRvHotCity;

  @NonNull
  public final RecyclerView chatmateRvSearchResult;

  @NonNull
  public final TextView chatmateTvCurrentCity;

  @NonNull
  public final TextView chatmateTvHotCityLable;

  @NonNull
  public final ImageView commonEmptyImage;

  @NonNull
  public final TextView commonEmptyTips;

  @NonNull
  public final LinearLayout studyLinRefreshLocation;

  @NonNull
  public final LinearLayout studyLinToGetPermission;

  /**
   * The views are passed in alphabetical order of field name and assigned by position. The
   * repeated types make swaps invisible to the compiler: four LinearLayout, three ImageView, three
   * TextView and two RecyclerView. For instance, exchanging the chatmateRvHotCity and
   * chatmateRvSearchResult arguments would still compile but attach each list to the other's
   * field.
   */
  protected ChatmateDriftCityActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RConstraintLayout chatmateDirftCityContent,
      LinearLayout chatmateDirftCityEmpty, REditText chatmateEtCityName, ImageView chatmateIvBack,
      ImageView chatmateIvLocationIcon, LinearLayout chatmateLinSearch,
      RelativeLayout chatmateRlTitlebar, RecyclerView chatmateRvHotCity,
      RecyclerView chatmateRvSearchResult, TextView chatmateTvCurrentCity,
      TextView chatmateTvHotCityLable, ImageView commonEmptyImage, TextView commonEmptyTips,
      LinearLayout studyLinRefreshLocation, LinearLayout studyLinToGetPermission) {
    // The superclass keeps the root and component and sets up observer tracking for
    // _localFieldCount fields before any view field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateDirftCityContent = chatmateDirftCityContent;
    this.chatmateDirftCityEmpty = chatmateDirftCityEmpty;
    this.chatmateEtCityName = chatmateEtCityName;
    this.chatmateIvBack = chatmateIvBack;
    this.chatmateIvLocationIcon = chatmateIvLocationIcon;
    this.chatmateLinSearch = chatmateLinSearch;
    this.chatmateRlTitlebar = chatmateRlTitlebar;
    this.chatmateRvHotCity = chatmateRvHotCity;
    this.chatmateRvSearchResult = chatmateRvSearchResult;
    this.chatmateTvCurrentCity = chatmateTvCurrentCity;
    this.chatmateTvHotCityLable = chatmateTvHotCityLable;
    this.commonEmptyImage = commonEmptyImage;
    this.commonEmptyTips = commonEmptyTips;
    this.studyLinRefreshLocation = studyLinRefreshLocation;
    this.studyLinToGetPermission = studyLinToGetPermission;
  }

  /**
   * Inflates with the default component. A non-null root with attachToRoot false gives the tree
   * that parent's layout parameters without adding it.
   */
  @NonNull
  public static ChatmateDriftCityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation, but the caller chooses the component, which may be null.
   */
  @Deprecated
  @NonNull
  public static ChatmateDriftCityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatmateDriftCityActivityBinding>inflateInternal(inflater, R.layout.chatmate_drift_city_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root keeps only the layout parameters from its own
   * XML until it is added.
   */
  @NonNull
  public static ChatmateDriftCityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent, no attachment, explicit component.
   */
  @Deprecated
  @NonNull
  public static ChatmateDriftCityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatmateDriftCityActivityBinding>inflateInternal(inflater, R.layout.chatmate_drift_city_activity, null, false, component);
  }

  /**
   * Wraps an already inflated tree using the default component.
   */
  public static ChatmateDriftCityActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatmateDriftCityActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding find the matching binding type, and the cast narrows the
    // general result. The cast fails if the view came from another layout.
    return (ChatmateDriftCityActivityBinding)bind(component, view, R.layout.chatmate_drift_city_activity);
  }
}
