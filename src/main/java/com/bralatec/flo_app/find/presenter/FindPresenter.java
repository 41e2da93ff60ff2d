/*
 * Runs the find screen's two requests through FindContract.Model and reports to the View.
 * usersearch keeps the response it receives and reports it on completion or error.
 * requestUserRecommendList appends successful recommendations to a video list shared with the
 * caller and tells the View which range was added. Both requests run on an io thread and deliver
 * results on the Android main thread.
 */
package com.bralatec.flo_app.find.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.find.contract.FindContract;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.model.entity.VideoListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class FindPresenter extends BasePresenter<FindContract.Model, FindContract.View> {

    /**
     * Owned by the caller and appended to in place, so anything built on the same list sees the
     * new items; it is changed only on the main thread, because results are observed there.
     */
    private List<VideoBean> mDatas;

    public FindPresenter(FindContract.Model model, FindContract.View rootView, List<VideoBean>mDatas) {
        super(model, rootView);
        this.mDatas = mDatas;
    }

    public void usersearch(String searchKey, String type, String region, String gender, String page, String pageSize) {
        // The subscribeOn nearest the source decides where the request runs. The later
        // subscribeOn(mainThread) sits further downstream, so the doOnSubscribe hook runs on the
        // main thread while the call itself stays on io.
        mModel.usersearch(searchKey, type, region, gender, page, pageSize)
                .subscribeOn(Schedulers.io())  //subscribeOn是指定在io线程请求数据
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())  //subscribeOn是指定在UI线程进行
                .observeOn(AndroidSchedulers.mainThread()) //observeOn是指定在哪个线程完成回掉
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new Observer<BaseResponse<List<UserSearchBean>>>() {
                    // Holds the latest onNext value. RetryWithDelay resubscribes on errors first,
                    // so onError is reached only after the retries run out. It then passes this
                    // field, which is null if nothing arrived.
                    private BaseResponse<List<UserSearchBean>> beanBaseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<UserSearchBean>> listBaseResponse) {
                        beanBaseResponse = listBaseResponse;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.onFailure(beanBaseResponse);
                    }

                    @Override
                    public void onComplete() {
                        // Success is reported once, on completion, with the last response seen,
                        // not from inside onNext.
                        mRootView.onSuccess(beanBaseResponse);
                    }
                });
    }

    //请求更多推荐视频数据
    public void requestUserRecommendList(String videoId, String accountId){
        // Only a successful, non-empty result has any effect; failed responses, null or empty data
        // and errors leave mDatas and the View untouched.
        mModel.getUserRecommendVideo(videoId,accountId)
                .subscribeOn(Schedulers.io())  //subscribeOn是指定在io线程请求数据
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()) //observeOn是指定在哪个线程完成回掉
                .subscribe(new Observer<VideoListBean>() {

                    public  void onSubscribe(Disposable d){
                    }

                    public  void onNext(VideoListBean value) {
                       if (value.isSuccess()){
                           List<VideoBean> recommendVideos  =  value.getData();
                           if (recommendVideos!=null&&recommendVideos.size()>0){
                               mDatas.addAll(recommendVideos);
                               // The start index is the new size minus the added count: with 10
                               // items and 5 recommendations, mDatas grows to 15 and the View gets
                               // (10, 5).
                               mRootView.onRecommendVideoSuccess(mDatas.size() - recommendVideos.size(), recommendVideos.size());
                           }
                       }
                    }

                    public  void onError(Throwable e){

                    }

                    public  void onComplete(){
                    }

                });
    }

}
