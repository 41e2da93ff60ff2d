/*
 * Fetches one page of word books and publishes the outcome through two LiveData fields: the list
 * on success and the error message on failure. Both use postValue, so the callbacks may run off
 * the main thread, and each observer learns only about its own outcome.
 */
package com.bralatec.module_video.vm;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.study.WordsBookEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class BooksModel extends BaseViewModel {
    public MutableLiveData<List<WordsBookEntity>> wordsBooksSuccess = new MutableLiveData<>();
    public MutableLiveData<String> wordsBooksFail = new MutableLiveData<>();

    public void getWordsBooks(int page, int size) {
        getModel().getStudyWordsBooks(page, size).subscribe(new NetCallback<List<WordsBookEntity>>() {
            @Override
            public void onSuccess(@Nullable List<WordsBookEntity> WordsBooksBeanS) {
                wordsBooksSuccess.postValue(WordsBooksBeanS);
            }

            @Override
            public void onErr(@Nullable BusinessErrorException error) {
                wordsBooksFail.postValue(error.getMessage());
            }
        });
    }
}
