/*
 * Declares the form-encoded POST that FansModel sends, read back as a BaseResponse holding a list
 * of UserSearchBean. Unlike AttentionService, the page number goes out under the form field
 * "page", not "pagecount"; the other fields keep their parameter names.
 */
package com.bralatec.flo_app.mine.ui.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FansService {
    @POST("/floapi/user/fansAttention")
    @FormUrlEncoded
    Observable<BaseResponse<List<UserSearchBean>>>  userCollections(@Field("accountid") String accountid,
                                                                    @Field("uuid") String uuid,
                                                                    @Field("page") String pagecount,
                                                                    @Field("pagesize") String pagesize,
                                                                    @Field("q") String q);
}
