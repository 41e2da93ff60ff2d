/*
 * MVP contract for the find screen. The View receives user-search results and notice of newly
 * appended recommended videos, while the Model adds a recommended-video request to the user-search
 * call it inherits.
 */
package com.bralatec.flo_app.find.contract;

import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.UserSearchContract;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;
import com.bralatec.flo_app.home.model.entity.VideoListBean;

import io.reactivex.Observable;

import java.util.List;

public interface FindContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
   interface View extends IView {
       void onSuccess(BaseResponse<List<UserSearchBean>> beanBaseResponse);
       /**
        * FindPresenter passes the last response received before the error, which is null when the
        * request failed before any response arrived.
        */
       void onFailure(BaseResponse<List<UserSearchBean>> beanBaseResponse);


       /**
        * Receives the range just appended to the shared video list: startPosition is the index of
        * the first new item and size is how many were added.
        */
       void onRecommendVideoSuccess(int startPosition, int size);
    }

    /**
     * Extends UserSearchContract.Model, so implementations must also provide usersearch.
     */
    interface Model extends UserSearchContract.Model {
        Observable<VideoListBean> getUserRecommendVideo(String videoId, String accountId);
    }

}
