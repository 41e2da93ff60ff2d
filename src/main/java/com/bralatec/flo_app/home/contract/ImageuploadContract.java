/*
 * Declares the image upload MVP pair: the model sends a prepared OkHttp RequestBody and returns a
 * BaseResponse carrying an ImageuploadBean, which the view receives whole on success or failure.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.ImageuploadBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface ImageuploadContract {
    interface View extends IView {
        //修改成功
        void modificationSuccess(BaseResponse<ImageuploadBean> infoBean);

        //修改失败
        void modificationFailure(BaseResponse<ImageuploadBean> loginboolen);
    }
    interface Model extends IModel {
        Observable<BaseResponse<ImageuploadBean>> imageupload(RequestBody builder);
    }
}
