/*
 * Fetches word search suggestions for a keyword and publishes them through two public LiveData
 * fields, one for results and one for failures. Only the most recent request is kept running.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class SearchWordViewModel extends BaseViewModel {
    public MutableLiveData<List<SearchSuggestionEntryEntity>> searchSuggestionNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> searchSuggestionFailureNotifier = new MutableLiveData<>();
    /**
     * Callback of the most recent request; it is null until the first getSearchSuggest call.
     */
    private NetCallback<List<SearchSuggestionEntryEntity>> suggestCallback;

    public void getSearchSuggest(String keyword) {
        // A new request cancels the one still running, so a late reply for older text is dropped.
        if (suggestCallback != null) {
            suggestCallback.cancelRequest();
        }
        suggestCallback = new NetCallback<List<SearchSuggestionEntryEntity>>() {
            @Override
            public void onSuccess(List<SearchSuggestionEntryEntity> plazaSuggestResponses) {
                // postValue lets the callback run on any thread; when several values are posted
                // before the main thread runs, observers see only the last one.
                searchSuggestionNotifier.postValue(plazaSuggestResponses);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                searchSuggestionFailureNotifier.postValue(e);
            }
        };
        getModel().getWordSearchSuggestions(keyword).subscribe(suggestCallback);
    }
}
