/*
 * Uploads an image by passing a caller-built OkHttp RequestBody straight to ImageuploadService. It
 * returns an Observable of the response carrying an ImageuploadBean. Content type and encoding are
 * fixed by whoever builds the RequestBody.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.ImageuploadContract;
import com.bralatec.flo_app.home.model.api.ImageuploadService;
import com.bralatec.flo_app.home.model.entity.ImageuploadBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ImageuploadModel implements IModel, ImageuploadContract.Model {

    @Override
    public Observable<BaseResponse<ImageuploadBean>> imageupload(RequestBody requestBody) {
        return RetrofitHelper.getRetrofit().create(ImageuploadService.class).imageupload(requestBody);
    }
}
