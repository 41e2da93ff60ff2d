/*
 * Loads pages of the user's finished or liked English words and removes likes, reporting every
 * outcome through LiveData fields the screen observes. Both list loaders share one success
 * notifier and one failure notifier, so an observer sees whichever request answered last. Both
 * removal methods share the delete notifiers and also broadcast on LiveEventBus so other screens
 * can refresh counts or single words.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_base.bean.study.FavWordInterface;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.ArrayList;
import java.util.List;

public class LearnedWordsModel extends BaseViewModel {
    /**
     * Carries the requested page number with the returned words, e.g. (2, list) for the second
     * page, so the observer can tell which page a result belongs to.
     */
    public MutableLiveData<Tuple2<Integer, List<EnglishWordEntity>>> wordSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> wordFailNotifier = new MutableLiveData<>();
    public MutableLiveData<Integer> delSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> delFailNotifier = new MutableLiveData<>();

    public void getWordsFinish(int page, int size, String sortDirection) {
        getModel().getFinishedStudyWords(page, size, sortDirection).subscribe(new NetCallback<List<EnglishWordEntity>>() {
            @Override
            public void onSuccess(List<EnglishWordEntity> data) {
                wordSuccessNotifier.postValue(new Tuple2<>(page, data));
            }

            @Override
            public void onErr(BusinessErrorException error) {
                wordFailNotifier.postValue(error);
            }
        });
    }

    /**
     * Same flow as getWordsFinish but for liked words; results land on the same notifiers, so an
     * observer of these fields cannot tell which of the two queries a result came from.
     */
    public void getWordsLikes(int page, int size, String sortDirection) {
        getModel().getWordsLikes(page, size, sortDirection).subscribe(new NetCallback<List<EnglishWordEntity>>() {
            @Override
            public void onSuccess(List<EnglishWordEntity> data) {
                wordSuccessNotifier.postValue(new Tuple2<>(page, data));
            }

            @Override
            public void onErr(BusinessErrorException error) {
                wordFailNotifier.postValue(error);
            }
        });
    }

    /**
     * Sends the ids with false and the "WORD" type to doLikeOrCancel; the response message is
     * ignored and only the id count is reported.
     */
    public void deleteLikes(List<String> ids) {
        getModel().doLikeOrCancel(false, ids, "WORD").subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // A null or empty list still goes to the server, but on success it posts 0 and
                // broadcasts no count change; with 3 ids, 3 is posted to both the event bus and
                // delSuccessNotifier.
                if (ids != null && ids.size() > 0) {
                    LiveEventBus.get("word_like_count_changed", Integer.class).post(ids.size());
                    delSuccessNotifier.postValue(ids.size());
                } else {
                    delSuccessNotifier.postValue(0);
                }
            }

            @Override
            public void onErr(BusinessErrorException error) {
                // The base callback's default error handling runs before the failure reaches the
                // observer.
                super.onErr(error);
                delFailNotifier.postValue(error);
            }
        });
    }

    /**
     * Takes the word entities themselves so that, once the server accepts the removal, each object
     * can be marked unliked in place.
     */
    public void deleteLikesV2(List<EnglishWordEntity> words) {
        List<String> ids = new ArrayList<>();
        for (EnglishWordEntity englishWordDocument : words) {
            ids.add(englishWordDocument.id);
        }
        getModel().doLikeOrCancel(false, ids, "WORD").subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                if (words != null && words.size() > 0) {
                    LiveEventBus.get("word_like_count_changed", Integer.class).post(words.size());
                    for (EnglishWordEntity wordEntity : words) {
                        ids.add(wordEntity.id);
                        wordEntity.setLike(false);
                        // Each changed word is broadcast on its own so screens holding the same
                        // word can update its like state.
                        LiveEventBus.get("word_like_updated", FavWordInterface.class).post(wordEntity);
                    }
                    delSuccessNotifier.postValue(words.size());
                } else {
                    delSuccessNotifier.postValue(0);
                }
            }

            @Override
            public void onErr(BusinessErrorException error) {
                super.onErr(error);
                delFailNotifier.postValue(error);
            }
        });
    }
}
