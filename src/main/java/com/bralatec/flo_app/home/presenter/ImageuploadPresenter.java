/*
 * Uploads one local image as a multipart form with uuid, type and accountid fields, then reports
 * the outcome to the view. On completion it checks isSuccess, so a server-side rejection goes to
 * modificationFailure rather than modificationSuccess, while a transport error after retries also
 * ends in modificationFailure.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.ImageuploadContract;
import com.bralatec.flo_app.home.model.entity.ImageuploadBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageuploadPresenter extends BasePresenter<ImageuploadContract.Model, ImageuploadContract.View> {
    
    public static final String HEADER_IMG="3";
   public static final String BUG_IMG="4";
    
    public ImageuploadPresenter(ImageuploadContract.Model model, ImageuploadContract.View rootView) {
        super(model, rootView);
    }
    
    public void imageupload(String accountid,String uuid,String type,String imagePic) {
        File file = new File(imagePic.replace("file:///data/user/0/","/data/data/"));
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part is named imagefile with the file's own name; its bytes are read from disk when
        // OkHttp writes the body, so a missing file fails during the request and ends in onError.
        requestBody.addFormDataPart("imagefile", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        requestBody.addFormDataPart("uuid",uuid);
        requestBody.addFormDataPart("type",type);
        requestBody.addFormDataPart("accountid",accountid);

        MultipartBody requestBodyImage = requestBody.build();

        mModel.imageupload(requestBodyImage).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<BaseResponse<ImageuploadBean>>() {
                    private BaseResponse<ImageuploadBean> baseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ImageuploadBean> response) {
                        baseResponse = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // baseResponse is null here when no response was received, which is the
                        // case for a network error.
                        mRootView.modificationFailure(baseResponse);
                    }

                    @Override
                    public void onComplete() {
                        if (baseResponse.isSuccess()) {
                            mRootView.modificationSuccess(baseResponse);
                        } else {
                            mRootView.modificationFailure(baseResponse);
                        }
                    }
                });
    }
    
}
