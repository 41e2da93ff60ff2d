/*
 * Fetches a list of MusicCompoundBean songs. The account id goes out under the form key accoundid,
 * exactly as the annotation spells it.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.MusicCompoundBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MusicCompoundService {
    @FormUrlEncoded
    @POST("/floapi/video/listMusicSongs")
    Observable<BaseResponse<List<MusicCompoundBean>>> listMusicSongs(@Field("accoundid")String accountId);

}
