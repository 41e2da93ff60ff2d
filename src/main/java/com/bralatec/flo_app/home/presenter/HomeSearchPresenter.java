/*
 * Runs three search requests (comprehensive, video-only, user-only) for a keyword and hands the
 * resulting lists to the view. Each method subscribes on the io scheduler, retries on error and
 * observes on the main thread. Only a successful response with a non-null list reaches the view,
 * through videosLoadSuccess for the two video searches and usersLoadSuccess for users. Failures,
 * including errors left after retries, produce no callback, so the view sees nothing happen.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.HomeSearchContract;
import com.bralatec.flo_app.home.model.entity.HomeSearchVideo;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class HomeSearchPresenter extends BasePresenter<HomeSearchContract.Model, HomeSearchContract.View> {
    public HomeSearchPresenter(HomeSearchContract.Model model, HomeSearchContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Comprehensive search: the response wraps a HomeSearchVideo, and only its getVideo() list is
     * passed on. Paging and sort values are strings, forwarded unchanged.
     */
    public void requestHomeSearchComList(String accountid, String keys, String page, String pagesize, String sorttype, String sign) {
        mModel.getHomeSearchCom(accountid, keys, page, pagesize, sorttype, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<HomeSearchVideo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<HomeSearchVideo> listBaseResponse) {
                        // A response with isSuccess false is dropped without telling the view.
                        if (listBaseResponse.isSuccess()) {
                            List<VideoBean> bookList = listBaseResponse.getData().getVideo();
                            // size() is never negative, so the size test always passes and an
                            // empty list still reaches the view; only null is filtered out.
                            if (bookList != null && bookList.size() >= 0) {
                                mRootView.videosLoadSuccess(bookList);
                            }
                        }
                    }

                    // Errors that survive the retries are swallowed here; no view method is
                    // called.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Video-only search; the response data is itself the list, and it is delivered through the
     * same videosLoadSuccess as the comprehensive search, so the view cannot tell the two apart by
     * callback.
     */
    public void requestHomeSearchVideoList(String accountid, String keys, String page, String pagesize, String sorttype, String sign) {

        mModel.getHomeSearchVideo(accountid, keys, page, pagesize, sorttype, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<VideoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<VideoBean>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            List<VideoBean> bookList = listBaseResponse.getData();
                            if (bookList != null && bookList.size() >= 0) {
                                mRootView.videosLoadSuccess(bookList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * User search; same filtering as the video searches, ending in usersLoadSuccess. Calls are not
     * cancelled when a new one starts, so two searches in flight can deliver in either order.
     */
    public void requestHomeSearchUserList(String accountid, String keys, String page, String pagesize, String sorttype, String sign) {

        mModel.getHomeSearchUser(accountid, keys, page, pagesize, sorttype, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<UserInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<UserInfoBean>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            List<UserInfoBean> bookList = listBaseResponse.getData();
                            if (bookList != null && bookList.size() >= 0) {
                                mRootView.usersLoadSuccess(bookList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
