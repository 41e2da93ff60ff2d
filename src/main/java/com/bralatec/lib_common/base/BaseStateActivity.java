/*
 * Lets activities built on BaseActivity switch the page among loading, error, empty and content
 * states. Every show* overload forwards to an extension function in LoadStatusHelperKt and passes
 * the activity itself as the LoadServiceProvider. Those functions reach the LoadService through
 * obtainLoadService, which returns the one held by BaseActivity. The activity also acts as its own
 * state callback listener, and its click and display hooks do nothing or return false by default,
 * so subclasses override only what they need.
 */
package com.bralatec.lib_common.base;

import static com.bralatec.lib_common.base.LoadStatusHelperKt.showPageContentExt;
import static com.bralatec.lib_common.base.LoadStatusHelperKt.showPageEmptyExt;
import static com.bralatec.lib_common.base.LoadStatusHelperKt.showPageErrorExt;
import static com.bralatec.lib_common.base.LoadStatusHelperKt.showPageLoadingExt;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_common.listener.BaseStateCallback;

public abstract class BaseStateActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseActivity<V, VM> implements LoadServiceProvider, BaseStateCallback.StateCallbackListener {

  @Override
  protected View getLoadingUiRoot() {
    return super.getLoadingUiRoot();
  }

  /**
   * Fullest error overload: accepts an ErrorOrEmptyViewCallback, while the root-view click stays
   * disabled through the trailing false and null.
   */
  protected void showPageError(@Nullable CharSequence errorMessage,
      boolean clearErrorTextWhenEmpty, @DrawableRes int resId, boolean clearImageDrawableWhenEmpty,
      boolean retryButtonVisible, @Nullable CharSequence retryButtonText,
      boolean clearRetryTextWhenEmpty, @Nullable OnClickListener retryButtonListener,
      @Nullable ErrorOrEmptyViewCallback userViewCallback) {
    showPageErrorExt(this, errorMessage, clearErrorTextWhenEmpty, resId,
        clearImageDrawableWhenEmpty, retryButtonVisible, retryButtonText,
        clearRetryTextWhenEmpty, retryButtonListener, userViewCallback, false, null);
  }

  /**
   * Same as the overload above, but passes null for the user view callback.
   */
  protected void showPageError(@Nullable CharSequence errorMessage,
      boolean clearErrorTextWhenEmpty, @DrawableRes int resId, boolean clearImageDrawableWhenEmpty,
      boolean retryButtonVisible, @Nullable CharSequence retryButtonText,
      boolean clearRetryTextWhenEmpty, @Nullable OnClickListener retryButtonListener) {
    showPageErrorExt(this, errorMessage, clearErrorTextWhenEmpty, resId,
        clearImageDrawableWhenEmpty, retryButtonVisible, retryButtonText,
        clearRetryTextWhenEmpty, retryButtonListener, null, false, null);
  }

  /**
   * Short form: shows the retry button with no custom text, passes 0 as the image resource, and
   * clears none of the empty text, image or retry text.
   */
  protected void showPageError(final CharSequence errorMessage,
      @Nullable OnClickListener retryButtonListener) {
    showPageError(errorMessage, false, 0, false, true, null, false, retryButtonListener);
  }

  protected void showPageEmpty(@Nullable CharSequence errorMessage,
      boolean clearErrorTextWhenEmpty, @DrawableRes int resId, boolean clearImageDrawableWhenEmpty,
      boolean retryButtonVisible, @Nullable CharSequence retryButtonText,
      boolean clearRetryTextWhenEmpty, @Nullable OnClickListener retryButtonListener) {
    showPageEmptyExt(this, errorMessage, clearErrorTextWhenEmpty, resId,
        clearImageDrawableWhenEmpty, retryButtonVisible, retryButtonText,
        clearRetryTextWhenEmpty, retryButtonListener, null, false, null);
  }

  /**
   * The only overload that can make the whole empty page's root clickable; it passes no user view
   * callback.
   */
  protected void showPageEmpty(@Nullable CharSequence errorMessage,
      boolean clearErrorTextWhenEmpty, @DrawableRes int resId, boolean clearImageDrawableWhenEmpty,
      boolean retryButtonVisible, @Nullable CharSequence retryButtonText,
      boolean clearRetryTextWhenEmpty, @Nullable OnClickListener retryButtonListener,
      boolean rootViewClickEnable, @Nullable OnClickListener rootViewClickListener) {
    showPageEmptyExt(this, errorMessage, clearErrorTextWhenEmpty, resId,
        clearImageDrawableWhenEmpty, retryButtonVisible, retryButtonText,
        clearRetryTextWhenEmpty, retryButtonListener, null, rootViewClickEnable,
        rootViewClickListener);
  }

  /**
   * Takes a user view callback, but keeps the root-view click disabled.
   */
  protected void showPageEmpty(@Nullable CharSequence errorMessage,
      boolean clearErrorTextWhenEmpty, @DrawableRes int resId, boolean clearImageDrawableWhenEmpty,
      boolean retryButtonVisible, @Nullable CharSequence retryButtonText,
      boolean clearRetryTextWhenEmpty, @Nullable OnClickListener retryButtonListener,
      @Nullable ErrorOrEmptyViewCallback userViewCallback) {
    showPageEmptyExt(this, errorMessage, clearErrorTextWhenEmpty, resId,
        clearImageDrawableWhenEmpty, retryButtonVisible, retryButtonText,
        clearRetryTextWhenEmpty, retryButtonListener, userViewCallback, false, null);
  }

  /**
   * Empty page with only a message: the retry button is hidden and no listener is attached.
   */
  protected void showPageEmpty(@Nullable CharSequence errorMessage) {
    showPageEmpty(errorMessage, false, 0, false, false, null, false, null);
  }

  protected void showPageContent() {
    showPageContentExt(this);
  }

  /**
   * The loading overloads call showPageLoadingExt with fewer arguments as they shrink, so any
   * value left out is decided by that function.
   */
  protected void showPageLoading(@Nullable CharSequence hintText, boolean clearHintTextWhenEmpty,
      boolean isLightMode, @Nullable LoadingViewCallback userViewCallback) {
    showPageLoadingExt(this, hintText, clearHintTextWhenEmpty, isLightMode, userViewCallback);
  }

  protected void showPageLoading(@Nullable CharSequence hintText, boolean clearHintTextWhenEmpty,
      boolean isLightMode) {
    showPageLoadingExt(this, hintText, clearHintTextWhenEmpty, isLightMode);
  }

  protected void showPageLoading(@Nullable CharSequence hintText,
      boolean clearHintTextWhenEmpty) {
    showPageLoadingExt(this, hintText, clearHintTextWhenEmpty);
  }

  protected void showPageLoading(@Nullable CharSequence hintText) {
    showPageLoading(hintText, false);
  }

  /**
   * Returns true here, so every subclass opts in unless it overrides this.
   */
  @Override
  protected boolean mayLoadingUi() {
    return true;
  }

  /**
   * The LoadStatusHelperKt functions receive this activity as their provider and get
   * BaseActivity's LoadService from here.
   */
  @Override
  public LoadService<?> obtainLoadService() {
    return getLoadService();
  }

  @Override
  public boolean isAlwaysShowContent(Class<?> findSuccessViewClazz) {
    return false;
  }

  /**
   * Returns the activity itself, which the interfaces it implements make acceptable as a
   * Callback.OnReloadListener.
   */
  @Override
  protected Callback.OnReloadListener createStateCallback() {
    return this;
  }

  @Override
  public void onStatueViewShown(Class<?> type, View convertView) {
  }

  /**
   * False for every state type by default, and onStateRootViewClick likewise reports each click as
   * unhandled.
   */
  @Override
  public boolean isStateRootViewClickable(Class<?> type) {
    return false;
  }

  @Override
  public boolean onStateRootViewClick(Class<?> type) {
    return false;
  }

  /**
   * Empty by default, like the other retry and root-click hooks below; subclasses override the
   * ones they use.
   */
  @Override
  public void onPageErrorRetryClick() {
  }

  @Override
  public void onPageEmptyRetryClick() {
  }

  @Override
  public void onPageErrorOrEmptyRootViewClick(boolean isErrorPage) {
  }

  /**
   * Has an empty body and is marked deprecated, so overrides get a deprecation warning.
   */
  @Deprecated
  @Override
  public void onReload(View v) {
  }
}
