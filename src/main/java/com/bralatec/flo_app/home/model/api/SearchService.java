/*
 * Runs a default search in which pagecount and pagesize are ints, not strings. Retrofit writes
 * them into the form as their decimal text.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.SearchListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SearchService {
    @FormUrlEncoded
    @POST("/search/defsearch")
    Observable<BaseResponse<SearchListBean>> getSearchs(@Field("pagecount")int pageCount, @Field("pagesize")int pageSize, @Field("q")String query);

}
