/*
 * Lists music songs for a key through MusicCompoundService, returning an Observable of a
 * BaseResponse holding a list of MusicCompoundBean. The request and its threading are left to
 * whoever subscribes.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.MusicCompoundContract;
import com.bralatec.flo_app.home.model.api.MusicCompoundService;
import com.bralatec.flo_app.home.model.entity.MusicCompoundBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

import java.util.List;

public class MusicCompoundModel implements IModel, MusicCompoundContract.Model {

    @Override
    public Observable<BaseResponse<List<MusicCompoundBean>>> listMusicSongs(String key) {
        return RetrofitHelper.getRetrofit().create(MusicCompoundService.class).listMusicSongs(key);
    }
}
