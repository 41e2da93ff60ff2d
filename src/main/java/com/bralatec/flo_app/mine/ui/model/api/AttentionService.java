/*
 * Declares the form-encoded POST that AttentionModel sends; each parameter becomes a form field
 * named as in its @Field, and the reply is read as a BaseResponse holding a list of
 * UserSearchBean.
 */
package com.bralatec.flo_app.mine.ui.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AttentionService {
    /**
     * The leading slash resolves this path from the host root of the base URL, ignoring any path
     * the base URL has.
     */
    @POST("/floapi/user/userFollowSelect")
    @FormUrlEncoded
    Observable<BaseResponse<List<UserSearchBean>>> userCollections(@Field("accountid") String accountid,
                                                                   @Field("uuid") String uuid,
                                                                   @Field("pagecount") String pagecount,
                                                                   @Field("pagesize") String pagesize,
                                                                   @Field("q") String q);
}
