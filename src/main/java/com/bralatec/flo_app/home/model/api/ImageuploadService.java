/*
 * Uploads an image as a multipart POST with a single part named "name". The RequestBody supplies
 * both the bytes and their content type, and the reply decodes to ImageuploadBean.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.ImageuploadBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ImageuploadService {
    @Multipart
    @POST("/fileupload/imageupload")
    Observable<BaseResponse<ImageuploadBean>> imageupload(@Part("name") RequestBody body);

}
