/*
 * Wraps two label requests: a text search whose results are emitted together with the query, and a
 * hot-topics fetch. Results go out through UnPeekLiveData fields, and null stands for no data. The
 * search is bound to this view model's lifecycle through RxLife.toMain(this), while the hot-topics
 * request is bound to the LifecycleOwner the caller passes.
 */
package com.bralatec.module_publish.vm;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_common.utils.ToastUtil;

import java.util.List;

public class PublishTopicModel extends BaseViewModel {

    /**
     * Tuple2 pairs the search text with the labels it returned.
     */
    public UnPeekLiveData<Tuple2<String, List<LabelEntity>>>  topicSearchSuccessNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<List<LabelEntity>>                  hotTopicNotifier           = new UnPeekLiveData<>();

    public void initData() {

    }

    public void getHomeLabels(int limit, int cursor, String search) {
        getModel().getHomeLabels(limit, cursor, search).to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<LabelEntity>>() {
                    @Override
                    public void onSuccess(List<LabelEntity> data) {
                        // A null or empty result list is posted as null, just like an error, so
                        // observers see only non-empty results paired with their query.
                        if (data != null && data.size() > 0) {
                            topicSearchSuccessNotifier.postValue(new Tuple2<>(search, data));
                        } else {
                            topicSearchSuccessNotifier.postValue(null);
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException ex) {
                        super.onErr(ex);
                        // Errors go through the base handler first and then post null, so
                        // observers cannot tell a failure from an empty search.
                        topicSearchSuccessNotifier.postValue(null);
                    }
                });
    }

    public void getHotData(LifecycleOwner lifecycleOwner,int pageSize, int cursor, String name) {
        getModel().getHotLabels(pageSize, cursor, name)
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(new NetCallback<CommonSearchResultWrapperEntityV2>() {
                    @Override
                    public void onSuccess(CommonSearchResultWrapperEntityV2 response) {
                        // A null response shows a toast and posts nothing; a response with null
                        // labels posts null. Errors reach the NetCallback default because onErr is
                        // not overridden here.
                        if (response != null){
                            if (response.getLabels() != null){
                                hotTopicNotifier.postValue(response.getLabels());
                            }else {
                                hotTopicNotifier.postValue(null);
                            }
                        }else {
                            ToastUtil.getInstance().showSuccessToastNoIcon("无有效数据返回！");
                        }
                    }
                });
    }
}
