/*
 * Loads a page of word books and posts the list to wordsBooksSuccess, or the error's message to
 * wordsBooksFail. Because onErr does not call super, the inherited error handling is skipped.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.study.WordsBookEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class VocabularyModel extends BaseViewModel {

    public MutableLiveData<List<WordsBookEntity>> wordsBooksSuccess = new MutableLiveData<>();
    public MutableLiveData<String> wordsBooksFail = new MutableLiveData<>();



    public VocabularyModel() {
    }



    /**
     * 获取单词书
     */
    public void getWordsBooks(int pageNum, int pageSize) {
        // Subscribed without any lifecycle binding; postValue lets the callbacks update LiveData
        // from any thread.
        getModel().getStudyWordsBooks(pageNum, pageSize).subscribe(new NetCallback<List<WordsBookEntity>>() {
            @Override
            public void onSuccess(List<WordsBookEntity> WordsBooksBeanS) {
                wordsBooksSuccess.postValue(WordsBooksBeanS);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                wordsBooksFail.postValue(error.getMessage());
            }
        });
    }




}
