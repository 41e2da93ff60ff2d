/*
 * Loads recommended videos for visitors and for logged-in users, loads videos from followed
 * accounts, fetches subtitles and reports watch records. All of these go through the model on an
 * IO thread, with results handled on the main thread. The three list requests append their items
 * to one list shared with the caller through the constructor and tell the view which range was
 * inserted. Subtitle and watch-record requests keep their subscriptions in fields and cancel the
 * previous one of the same kind before starting another, and they are not retried.
 */
package com.bralatec.flo_app.home.presenter;

import android.util.Log;

import com.diptok.arms.mvp.BasePresenter;
import com.google.gson.Gson;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.RecommendVideoContract;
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

public class RecommendVideoPresenter extends BasePresenter<RecommendVideoContract.Model, RecommendVideoContract.View> {
    /**
     * The list given to the constructor, used directly. Items are only ever appended here, so the
     * caller sees every page added in place.
     */
    private List<VideoBean> mDatas;
    /**
     * Subscription of the subtitle request in flight, replaced on each call so older subtitles can
     * be dropped.
     */
    private Disposable mDisposable;
    /**
     * Subscription of the pending logged-in watch record; each new record cancels the one before.
     */
    private Disposable mLoginUserWatchDisposable;
    /**
     * Same role as the field above, for watch records sent without a login.
     */
    private Disposable mUnLoginUserWatchDisposable;

    public RecommendVideoPresenter(RecommendVideoContract.Model model, RecommendVideoContract.View rootView,List<VideoBean> datas) {
        super(model, rootView);
        this.mDatas=datas;
    }

    /*游客模式推荐视频*/
    public void requestVisitorRecommendList(String uId){
        // Retried up to 3 times, 2 seconds apart. The subscription is not stored, so repeated
        // calls run side by side and each appends its own results.
        mModel.getVisitorRecommendVideo(uId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoListBean videoListBean) {
                        if (videoListBean.isSuccess()){
                            List<VideoBean> list=videoListBean.getData();
                            // An empty or missing page changes nothing, and the view is not told.
                            if (list!=null && list.size()>0){
                                mDatas.addAll(list);
                                // The first argument is the index where the new items start. For
                                // example, with 5 items already held and 3 received, the list
                                // grows to 8 and the view gets (5, 3).
                                mRootView.dataLoadSuccess(mDatas.size()-list.size(),list.size());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*普通用户推荐视频*/
    public void requestUserRecommendList(String uId,String token){
        mModel.getUserRecommendVideo(uId,token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoListBean videoListBean) {
                        if (videoListBean.isSuccess()){
                            List<VideoBean> list=videoListBean.getData();
                            if (list!=null && list.size()>0){
                                mDatas.addAll(list);
                                // Same insertion range as the visitor request, computed after the
                                // append.
                                mRootView.dataLoadSuccess(mDatas.size()-list.size(),list.size());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*用户关注的视频*/
    public void requestUserFollowVideo(String uId,String page,String pageSize,String token){
        mModel.getUserFollowVideo(uId,page,pageSize,token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoListBean videoListBean) {
                        if (videoListBean.isSuccess()){
                            List<VideoBean> list=videoListBean.getData();
                            if (list!=null && list.size()>0){
                                mDatas.addAll(list);
                                mRootView.dataLoadSuccess(mDatas.size()-list.size(),list.size());
                            }else {
                                // Reached on a successful response with a null or empty list. This
                                // includes a later page that has no more items, since no page
                                // check is made here.
                                mRootView.hasNoConcerns();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*获取视频的字幕**/
    public void requestVideoSubtitle(String vId){
        // Disposing the earlier subscription first stops its result from reaching the view. So
        // with two calls, for video A and then video B, only B's subtitles can arrive.
        if (mDisposable!=null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        mModel.getVideoSubtitle(vId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<VideoSubtitleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept from onSubscribe because subscribe with an Observer returns
                        // nothing.
                        mDisposable=d;
                    }

                    @Override
                    public void onNext(BaseResponse<VideoSubtitleBean> response) {
                        if (response.isSuccess()){
                            // The raw subtitle text is split into entries, and only a non-empty
                            // result is passed to the view.
                            List<SubtitleBean> list=SubtitleUtil.splitSubtitle(response.getData().getSubtitle());
                            if (list.size()>0){
                                mRootView.getSubtitleSuccess(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*登录用户观看记录*/
    public void requestLoginUserWathLog(String uId, String vId, String watchTime,String duration, String token){
        // Only one logged-in watch record is observed at a time; a newer call disposes the earlier
        // subscription before sending its own.
        if (mLoginUserWatchDisposable!=null && !mLoginUserWatchDisposable.isDisposed()){
            mLoginUserWatchDisposable.dispose();
        }
        mModel.getLoginUserWatchLog(uId,vId,watchTime,duration,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoginUserWatchDisposable=d;
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The response is only logged as JSON, and nothing is reported to the
                        // view.
                        Log.d("BaseResponse","gson:"+new Gson().toJson(response));
                        response.isSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*非登录用户观看记录*/
    public void requestUnLoginUserWathLog(String mac, String vId, String watchTime){
        // Same single-subscription rule as the logged-in record, using its own field, so the two
        // kinds never cancel each other.
        if (mUnLoginUserWatchDisposable!=null && !mUnLoginUserWatchDisposable.isDisposed()){
            mUnLoginUserWatchDisposable.dispose();
        }
        mModel.getUnLoginUserWatchLog(mac,vId,watchTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mUnLoginUserWatchDisposable=d;
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        Log.d("BaseResponse","gson:"+new Gson().toJson(response));
                        response.isSuccess();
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
