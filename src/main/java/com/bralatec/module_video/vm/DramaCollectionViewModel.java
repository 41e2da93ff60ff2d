/*
 * Fetches snippet gather entries by name and publishes them in one LiveData, where a null value
 * signals that the request failed.
 */
package com.bralatec.module_video.vm;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class DramaCollectionViewModel extends BaseViewModel {
    public MutableLiveData<List<SnippetGatherEntity>> snippetGatterList = new MutableLiveData<>();


    public void getGatherList(String name) {
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // ViewModel, so it is disposed when the ViewModel is cleared.
        getModel().getSnippetGather(name).to(RxLife.toMain(this)).subscribe(new NetCallback<List<SnippetGatherEntity>>() {
            @Override
            public void onSuccess(@Nullable List<SnippetGatherEntity> dataBeans) {
                snippetGatterList.postValue(dataBeans);
            }

            @Override
            public void onErr(@Nullable BusinessErrorException error) {
                // The base handler runs first; the null posted afterwards lets observers tell a
                // failure apart from a list.
                super.onErr(error);
                snippetGatterList.postValue(null);
            }
        });
    }
}
