/*
 * Declares the MVP pair for listing music songs by app id; the model returns typed
 * MusicCompoundBean lists, while the view callbacks take an untyped BaseResponse.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.MusicCompoundBean;

import io.reactivex.Observable;

import java.util.List;

public interface MusicCompoundContract {
    interface View extends IView {
        void onSuccess(BaseResponse data);

        void onFailure(BaseResponse data);
    }

    interface Model extends IModel {
        Observable<BaseResponse<List<MusicCompoundBean>>> listMusicSongs(String appid);
    }
}
