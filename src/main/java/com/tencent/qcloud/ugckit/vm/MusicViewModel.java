/*
 * Exposes the music-picker network calls as RxJava Observables by delegating each one straight to
 * the model from BaseViewModel. The calls cover categories, paged music per category, the paged
 * personal collection, and adding or removing a collection entry. Nothing is subscribed or
 * scheduled here, so callers choose threads and own the subscriptions.
 */
package com.tencent.qcloud.ugckit.vm;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.publish.AddMusicCollection;
import com.bralatec.lib_base.bean.publish.MusicCategoryEntity;
import com.bralatec.lib_base.bean.publish.PublishMusicEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class MusicViewModel extends BaseViewModel {

    private static final String TAG = "MusicViewModel";
    public Observable<List<MusicCategoryEntity>> getCategories(){

        return getModel().getMusicCategories();
    }

    public Observable<List<PublishMusicEntity>> getMusics(String categoryId, int pageNum, int pageSize){

        return getModel().getMusicList(categoryId, pageNum, pageSize);
    }

    public Observable<List<PublishMusicEntity>> getCollections(int pageNum, int pageSize){

        return getModel().getMyMusicCollections(pageNum, pageSize);
    }

    public Observable<AddMusicCollection> addMusicMyCollection(String id){
        return getModel().addMusicMyCollection(id);
    }


    public Observable<String> cancelCollection(String id){
        return getModel().cancelFavMusicCollection(id);
    }


}
