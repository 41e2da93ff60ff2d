/*
 * Declares the MVP pair for a user's video collections. Both model calls take the same key,
 * account, user and string page parameters and return a video list, which the view receives whole
 * on success or failure.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.VideoBean;

import io.reactivex.Observable;

import java.util.List;

public interface UserCollectionsContract {
    interface View extends IView {
        void onSuccess(BaseResponse<List<VideoBean>> data);

        void onFailure(BaseResponse<List<VideoBean>> data);
    }

    interface Model extends IModel {
        Observable<BaseResponse<List<VideoBean>>> userCollections(String keyid, String accountId, String appUserId, String pageNo, String pageSize);

        Observable<BaseResponse<List<VideoBean>>> videoquery(String keyid, String accountId, String appUserId, String pageNo, String pageSize);
    }
}
