/*
 * Loads pages of a user's liked videos into a list shared with the view, fetches subtitles for the
 * current video, and uploads watch-time logs for logged-in and anonymous users. Each liked-video
 * page is appended to mDatas and the view is told which index range was added. The subtitle
 * request and the two log requests each keep their Disposable in a field, so starting a new
 * request of one kind cancels any unfinished one of the same kind; the liked-video request keeps
 * none and is retried on error.
 */
package com.bralatec.flo_app.home.presenter;

import android.util.Log;

import com.diptok.arms.mvp.BasePresenter;
import com.google.gson.Gson;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.LikeVideoContract;
import com.bralatec.flo_app.home.model.SubtitleBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.model.entity.VideoListBean;
import com.bralatec.flo_app.home.model.entity.VideoSubtitleBean;
import com.bralatec.flo_app.utils.SubtitleUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LikeVideoPresenter extends BasePresenter<LikeVideoContract.Model, LikeVideoContract.View> {
    /**
     * The same list object the caller passed in; this presenter only appends to it, and the
     * positions reported to the view index into it.
     */
    private List<VideoBean> mDatas;
    /**
     * Tracks the in-flight subtitle request; replaced in onSubscribe each time
     * requestVideoSubtitle runs.
     */
    private Disposable mDisposable;
    private Disposable mLoginUserWatchDisposable;
    private Disposable mUnLoginUserWatchDisposable;

    public LikeVideoPresenter(LikeVideoContract.Model model, LikeVideoContract.View rootView,List<VideoBean> list) {
        super(model, rootView);
        mDatas = list;
    }

    /**
     * Appends one page; page and pagesize are forwarded as strings, so requesting the same page
     * twice appends its videos twice.
     */
    public void requestUserLikeVideo(String accountid, String page, String pagesize) {

        mModel.getUserLikeVideo(accountid, page, pagesize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VideoListBean listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            List<VideoBean> bookList = listBaseResponse.getData();
                            if (bookList != null && bookList.size() > 0) {
                                mDatas.addAll(bookList);
                                // Start index is the old size: with 10 items already held and a
                                // page of 5, the list grows to 15 and the view gets (10, 5). An
                                // empty or null page makes no call.
                                mRootView.dataLoadSuccess(mDatas.size()-bookList.size(),bookList.size());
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


    public void requestVideoSubtitle(String mVodId) {
        // Cancelling the previous request keeps a slow answer for an earlier video from
        // overwriting the subtitles of the current one.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        mModel.getVideoSubtitle(mVodId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<VideoSubtitleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;

                    }

                    @Override
                    public void onNext(BaseResponse<VideoSubtitleBean> videoSubtitleBeanBaseResponse) {
                        if (videoSubtitleBeanBaseResponse.isSuccess()) {
                            // SubtitleUtil turns the subtitle text into SubtitleBean entries; an
                            // empty result is not sent to the view, and no retry is applied to
                            // this request.
                            List<SubtitleBean> list = SubtitleUtil.splitSubtitle(videoSubtitleBeanBaseResponse.getData().getSubtitle());
                            if (list.size() > 0) {
                                mRootView.getSubtitleSuccess(list);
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

    //登陆用户观看视频日志上传
    public void requestLoginUserWathLog(String accountid, String videoid, String watchtime,String startday,String endday) {
        // Only the newest watch log is kept alive: a new call cancels an upload still in progress,
        // so that earlier upload may never complete.
        if (mLoginUserWatchDisposable != null && !mLoginUserWatchDisposable.isDisposed())
            mLoginUserWatchDisposable.dispose();
        mModel.getLoginUserWatchLog(accountid, videoid, watchtime,startday,endday).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoginUserWatchDisposable = d;

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The whole response is serialised with Gson and written to the debug log
                        // under the tag BaseResponse.
                        String logRuslt = new Gson().toJson(baseResponse);
                        Log.d("BaseResponse","gson:"+logRuslt);
                        if(baseResponse.isSuccess()){
                            //日志提交成功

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


    //非登陆用户观看视频日志上传
    public void requestUnLoginUserWathLog(String uid, String videoid, String watchtime) {
        // Anonymous variant keyed by uid instead of accountid, with its own Disposable, so it
        // never cancels a logged-in upload or the reverse.
        if (mUnLoginUserWatchDisposable != null && !mUnLoginUserWatchDisposable.isDisposed())
            mUnLoginUserWatchDisposable.dispose();
        mModel.getUnLoginUserWatchLog(uid, videoid, watchtime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mUnLoginUserWatchDisposable = d;

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        String logRuslt = new Gson().toJson(baseResponse);
                        Log.d("BaseResponse","gson:"+logRuslt);
                        if(baseResponse.isSuccess()){
                            //日志提交成功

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
