/*
 * Fetches the course customer-service account from the data repository and opens a one-to-one chat
 * with it when it carries a non-empty RongYun id; otherwise it shows a toast. The static method
 * requests on every call and shows its own loading dialog, which cancels the request when the user
 * cancels it. An instance caches the first successful response, so later calls open the chat with
 * no request. It also reuses one requester, cancelling the previous request before a new one. The
 * constructor used decides which fragment manager is passed to the loading observer.
 */
package com.bralatec.module_study.helper;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLifeEx;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.user.CustomerServiceEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_common.common.CommonRequestPluginKt;
import com.bralatec.lib_common.dialog.LoadingDialog;
import com.bralatec.lib_common.dialog.LoadingObserverAdapter;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.utils.ToastUtil;

import io.reactivex.rxjava3.disposables.Disposable;

public class CustomerServiceHelper extends RequestingHelper {
    private AppCompatActivity mContext;
    private Fragment mFragment;
    private LifecycleOwner mLifecycleOwner;
    private CommonRequestPluginKt mCustomerRequester;
    private CustomerServiceEntity mCustomServiceEntity;

    /**
     * 拉去客服并直接聊天
     */
    public static void fetchCustomerAndChat(LifecycleOwner lifecycleOwner, FragmentManager fragmentManager) {
        Injection.INSTANCE.getDataRepository().fetchCourseCustomer()
                .to(RxLifeEx.toMain(lifecycleOwner))
                .subscribe(new NetCallback<CustomerServiceEntity>() {
                    // Held so the success and error handlers can close the dialog created in
                    // onSubscribe.
                    LoadingDialog loadingDialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // showNow adds the dialog synchronously, so it is on screen before any
                        // result arrives. Cancelling it disposes the subscription, so no result is
                        // delivered after that.
                        LoadingDialog dialog = LoadingDialog.newInstance("正在加载…");
                        dialog.showNow(fragmentManager, "loading");
                        dialog.setCallback(new LoadingDialog.Callback() {
                            @Override
                            public void onDialogCancel(LoadingDialog dialog) {
                                d.dispose();
                            }
                        });
                        loadingDialog = dialog;
                    }

                    @Override
                    public void onSuccess(CustomerServiceEntity customerServiceEntity) {
                        if (loadingDialog != null) {
                            loadingDialog.dismissAllowingStateLoss();
                        }
                        // A missing user or an empty RongYun id is reported as a failure even
                        // though the request itself succeeded.
                        if (customerServiceEntity.getUser() != null && !TextUtils.isEmpty(customerServiceEntity.getUser().getRongYunId())) {
                            CommonImHelper.startSingleChat(customerServiceEntity.getUser(),true);
                        } else {
                            ToastUtil.getInstance().showToast("获取客服id失败");
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        if (loadingDialog != null) {
                            loadingDialog.dismissAllowingStateLoss();
                        }
                        ToastUtil.getInstance().showToast("获取客服信息失败");
                    }
                });
    }

    /**
     * The fragment and lifecycle owner come separately, and mContext stays null, so
     * getFragmentManager uses the fragment's child manager.
     */
    public CustomerServiceHelper(Fragment context, LifecycleOwner lifecycleOwner) {
        mFragment = context;
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * The activity serves both as lifecycle owner and as the source of the support fragment
     * manager.
     */
    public CustomerServiceHelper(AppCompatActivity context) {
        mContext = context;
        mLifecycleOwner = mContext;
    }

    public void preloadCustomer() {
    }

    public void fetchCustomerAndChat() {
        // A cached response is reused as is, even one without a usable id, so this helper never
        // requests again once it holds one.
        if (mCustomServiceEntity != null) {
            if (mCustomServiceEntity.getUser() != null && !TextUtils.isEmpty(mCustomServiceEntity.getUser().getRongYunId())) {
                CommonImHelper.startSingleChat(mCustomServiceEntity.getUser(),true);
            } else {
                ToastUtil.getInstance().showToast("获取客服id失败");
            }
            return;
        }

        // The first call creates the requester, and later calls cancel its current request before
        // reusing it.
        if (mCustomerRequester != null) {
            mCustomerRequester.cancelRequest();
        } else {
            mCustomerRequester = new CommonRequestPluginKt();
        }

        mCustomerRequester.doRequest(Injection.INSTANCE.getDataRepository()
                        .fetchCourseCustomer(),
                getLifecycleOwner(),
                new LoadingObserverAdapter<CustomerServiceEntity>(getFragmentManager()) {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(CustomerServiceEntity combineEntity) {
                        super.onNext(combineEntity);
                        // Cached before the id check, so a response lacking a usable id is kept
                        // too.
                        CustomerServiceHelper.this.mCustomServiceEntity = combineEntity;

                        if (combineEntity.getUser() != null && !TextUtils.isEmpty(combineEntity.getUser().getRongYunId())) {
                            CommonImHelper.startSingleChat(combineEntity.getUser(),true);
                        } else {
                            ToastUtil.getInstance().showToast("获取客服id失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void showLoading(final String title) {

    }

    @Override
    protected void dismissLoading() {

    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Always false, and showLoading and dismissLoading do nothing, so no loading UI comes through
     * these RequestingHelper hooks.
     */
    @Override
    protected boolean isUiActive() {
        return false;
    }

    /**
     * Prefers the fragment's child manager. It returns null only when the constructor received a
     * null fragment or activity.
     */
    protected FragmentManager getFragmentManager() {
        if (mFragment != null) {
            return mFragment.getChildFragmentManager();
        } else if (mContext != null) {
            return mContext.getSupportFragmentManager();
        }
        return null;
    }
}
