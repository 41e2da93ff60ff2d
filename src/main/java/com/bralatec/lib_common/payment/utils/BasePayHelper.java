/*
 * Base for payment helpers that bind to a host screen, register themselves as its lifecycle
 * observer and release everything when the host is destroyed. Every init overload ends up bound to
 * an AppCompatActivity, and a fragment is used only to reach its activity. Subclasses call init
 * first, then ensureViewModel to get a PayViewModel from the host's store, and may show or dismiss
 * a loading dialog through the host's fragment manager. The bound host, the view model and the
 * dialog are shared state that clear resets.
 */
package com.bralatec.lib_common.payment.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.LoadingDialog;
import com.bralatec.lib_common.payment.vm.PayViewModel;

public class BasePayHelper implements LifecycleObserver {

    public static final int ACTION_REWARD_VLOG = 0;
    public static final int ACTION_REWARD_DRAMA = 1;
    public static final int ACTION_REWARD_MOMENT = 2;
    public static final int ACTION_REWARD_NEWS = 3;
    /**
     * Set by init; it is 0 (ACTION_REWARD_VLOG) when no action is passed.
     */
    protected int mAction;

    private static final String TAG = "BasePayHelper";
    private Fragment mFragment;
    PayViewModel mViewModel;
    private LoadingDialog mLoadingDialog;
    private AppCompatActivity mActivity;

    protected BasePayHelper() {
    }

    /**
     * Calling clear first drops observers and references from any earlier host, so the helper can
     * be re-bound without being registered twice.
     */
    protected void init(AppCompatActivity activity, int action){
        // avoid multi init
        clear();

        mActivity = activity;
        mFragment = null;

        mAction = action;

        // Registering here is what makes ON_DESTROY reach onDestroy and release the host.
        getLifecycle().addObserver(this);
    }

    protected void init(AppCompatActivity activity){
        init(activity,0);
    }

    protected void init(Fragment fragment){
        // requireActivity throws IllegalStateException if the fragment is not attached, and the
        // cast fails if the activity is not an AppCompatActivity.
        init((AppCompatActivity) fragment.requireActivity());
    }

    protected void init(Fragment fragment, int action){
        init( (AppCompatActivity) fragment.requireActivity(), action);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        clear();
    }

    /**
     * Notifier observers are removed before the host fields are nulled, because getLifecycleOwner
     * and getLifecycle need the host to still be set.
     */
    private void clear() {
        if (mViewModel != null) {
            // Only observers tied to the current lifecycle owner are removed from each of the six
            // notifiers.
            mViewModel.walletRechargeSuccessNotifier.removeObservers(getLifecycleOwner());
            mViewModel.rechargeMetaNotifier.removeObservers(getLifecycleOwner());
            mViewModel.rechargeConfirmSuccessNotifier.removeObservers(getLifecycleOwner());
            mViewModel.rechargeConfirmFailureNotifier.removeObservers(getLifecycleOwner());
            mViewModel.walletOrderPaySuccessNotifier.removeObservers(getLifecycleOwner());
            mViewModel.walletOrderPayFailureNotifier.removeObservers(getLifecycleOwner());
        }
        if (getLifecycle() != null) {
            getLifecycle().removeObserver(this);
        }
        if (mActivity != null) {
            mActivity = null;
        }

        if (mFragment != null) {
            mFragment = null;
        }

        if (mViewModel != null) {
            mViewModel = null;
        }

        if (mLoadingDialog != null) {
            mLoadingDialog = null;
        }
    }

    /**
     * The activity wins when set; otherwise the fragment is used, so init must have run first.
     */
    protected Context getContext(){
        if (mActivity != null) {
            return mActivity;
        }else {
            return mFragment.getContext();
        }
    }

    protected Activity getActivity(){
        if (mActivity != null) {
            return mActivity;
        }else {
            return mFragment.getActivity();
        }
    }

    /**
     * Gives the activity's support manager, else the fragment's child manager, else null when
     * nothing is bound.
     */
    protected FragmentManager getChildFragmentManager(){
        if (mActivity != null) {
            return mActivity.getSupportFragmentManager();
        }else {
            if (mFragment != null) {
                return mFragment.getChildFragmentManager();
            }
        }

        return null;
    }

    /**
     * A fragment is active only while added, not detached and holding a view; an activity while
     * not finishing; with no host it is false.
     */
    protected boolean isActive(){
        if (mFragment != null) {
            return !(mFragment == null || !mFragment.isAdded() || mFragment.isDetached() || mFragment.getView() == null);
        }else if (mActivity != null) {
            return !mActivity.isFinishing();
        }

        return false;
    }

    protected LifecycleOwner getLifecycleOwner(){
        if (mFragment != null) {
           return mFragment.getViewLifecycleOwner();
        }else if (mActivity != null) {
            return mActivity;
        }

        return null;
    }

    protected ViewModelStoreOwner getViewModelStoreOwner(){
        if (mFragment != null) {
            return mFragment;
        }else if (mActivity != null) {
            return mActivity;
        }

        return null;
    }

    /**
     * Created lazily once and reused until clear nulls it.
     */
    protected void ensureViewModel(){
        if (mViewModel == null) {
            mViewModel = createViewModel();
        }
    }

    protected PayViewModel createViewModel(){
        // ViewModelProvider returns the same PayViewModel for the same store owner, so helpers on
        // one activity share one instance.
        return new ViewModelProvider(getViewModelStoreOwner()).get(PayViewModel.class);
    }

    protected void showLoadingProgress(){
        try {
            // showNow commits at once; any exception, such as one thrown after state is saved, is
            // swallowed and mLoadingDialog stays unchanged.
            LoadingDialog loadingDialog = LoadingDialog.newInstance(Utils.getApp().getString(R.string.loading));
            loadingDialog.showNow(getChildFragmentManager(), "loadingDialog");
            mLoadingDialog = loadingDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoadingProgress(){
        if (mLoadingDialog != null) {
            // Allowing state loss lets the dismiss run after state is saved; nulling makes a
            // second call do nothing.
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }

    /**
     * Null when unbound, which clear checks before removing the observer.
     */
    protected Lifecycle getLifecycle(){
        if (mFragment != null) {
            return mFragment.getLifecycle();
        }else if (mActivity != null) {
            return mActivity.getLifecycle();
        }

        return null;
    }
}
