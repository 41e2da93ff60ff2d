/*
 * Looks up another user's profile by id, together with key and vid, through OtherUserInfoService.
 * It returns an Observable of a BaseResponse carrying OtheruserInfoBean, with no caching or
 * retries added here.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.OtherUserInfoContract;
import com.bralatec.flo_app.home.model.api.OtherUserInfoService;
import com.bralatec.flo_app.home.model.entity.OtheruserInfoBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class OtherUserInfoModel  implements IModel,  OtherUserInfoContract.Model{
    @Override
    public Observable<BaseResponse<OtheruserInfoBean>> otheruserInfo(String id, String key, String vid) {
        return RetrofitHelper.getRetrofit().create(OtherUserInfoService.class).otheruserInfo(id,key,vid);
    }
}
