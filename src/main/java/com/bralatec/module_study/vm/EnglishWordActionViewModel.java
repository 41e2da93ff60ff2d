/*
 * Runs word-level study actions for an English word screen: fetching word details, marking a word
 * as learned, and adding or removing a word from favorites. Each action calls the model's request,
 * binds it to a scope from createUniqueScope(), and gets back a success or error callback.
 * Deprecated overloads hand the result to a caller-supplied NetCallback. The other overloads post
 * it to the public UnPeekLiveData notifiers that observers subscribe to. Favorite changes made
 * through the non-deprecated path are also broadcast on LiveEventBus so other screens can update.
 */
package com.bralatec.module_study.vm;

import com.blankj.utilcode.util.GsonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.RxLifeEx;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_base.bean.study.FavWordInterface;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.bean.study.WordTaskExEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;

public class EnglishWordActionViewModel extends BaseViewModel {

    /**
     * Receives the fetched word entity from both getEnglishWordDetail overloads; failures from
     * either go to wordDetailErrorNotifier instead.
     */
    public UnPeekLiveData<EnglishWordEntity> wordDetailNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> wordDetailErrorNotifier = new UnPeekLiveData<>();
    /**
     * Tuple slots are success flag, word id, the requested favorite state, and the error (null on
     * success).
     */
    public UnPeekLiveData<Tuple4<Boolean, String, Boolean, BusinessErrorException>> wordFavNotifier = new UnPeekLiveData<>();
    /**
     * Tuple slots are success flag, word id, the parsed task data (null when the server replied
     * "ok"), and the error (null on success).
     */
    public UnPeekLiveData<Tuple4<Boolean, String, ReciteWordTaskEntity, BusinessErrorException>> wordLearnMarkNotifier = new UnPeekLiveData<>();

    /**
     * Callback-based variant: the caller supplies the user id and receives the result directly,
     * with no loading indicator and no notifier post.
     */
    @Deprecated
    public void markAWordLearned(String taskId, long userId, String word, String wordId,
                         NetCallback<WordTaskExEntity> callBack) {
        getModel().markWordLearned(taskId, userId, word, wordId)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The server replies either the plain text "ok", compared
                        // case-insensitively, or a JSON body; "ok" is reported as a success with a
                        // null entity.
                        if ("ok".equalsIgnoreCase(result)) {
                            callBack.onSuccess(null);
                        } else {
                            // Any non-"ok" reply is parsed as JSON into a WordTaskExEntity.
                            WordTaskExEntity entity = GsonUtils.fromJson(result, WordTaskExEntity.class);
                            callBack.onSuccess(entity);
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException exception) {
                        LogUtils.debug("onErr:" + exception.getMsg());
                        callBack.onErr(exception);
                    }
                });
    }

    /**
     * Reads the user id from UserManager itself and reports through wordLearnMarkNotifier rather
     * than a callback.
     */
    public void markAWordLearned(String taskId, String word, String wordId) {
        // Every outcome calls dismissLoading() in its callback, so the indicator shown here is
        // closed whether the request succeeds or fails.
        showLoading("");
        long userId = UserManager.getInstance().getUserId();
        getModel().markWordLearned(taskId, userId, word, wordId)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        // An "ok" reply posts success with a null third slot, so observers must
                        // handle a missing task entity.
                        if ("ok".equalsIgnoreCase(result)) {
                            wordLearnMarkNotifier.postValue(new Tuple4<>(true, wordId, null, null));
                        } else {
                            WordTaskExEntity entity = GsonUtils.fromJson(result, WordTaskExEntity.class);
                            wordLearnMarkNotifier.postValue(new Tuple4(true, wordId, entity, null));
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException exception) {
                        // Dismisses before showing the error so the message is not hidden behind
                        // the loading indicator.
                        dismissLoading();
                        LogUtils.debug("onErr:" + exception.getMsg());
                        ErrorHandler.showErrorMessage(exception);
                        // The word id is included even on failure so observers can tell which word
                        // the error belongs to.
                        wordLearnMarkNotifier.postValue(new Tuple4<>(false, wordId, null, exception));
                    }
                });
    }

    /**
     * Toggles based on the entity's current like flag and mutates that same entity in place on
     * success; it does not post to wordFavNotifier or broadcast on LiveEventBus.
     */
    @Deprecated
    public void markLikeOrUnlikeAWord(EnglishWordEntity document, NetCallback<String> callBack) {
        // A liked word is un-favorited (false), otherwise favorited (true); the "WORD" argument is
        // passed to the model unchanged.
        if (document.isLike()) {
            getModel().doLikeOrCancel(false, document.getId(), "WORD")
                    .to(RxLifeEx.toMain(createUniqueScope()))
                    .subscribe(new NetCallback<String>() {
                        @Override
                        public void onSuccess(String success) {
                            document.setLike(false);
                            callBack.onSuccess("");
                        }

                        @Override
                        public void onErr(BusinessErrorException exception) {
                            callBack.onErr(exception);
                        }
                    });

        } else {
            getModel().doLikeOrCancel(true, document.getId(), "WORD")
                    .to(RxLifeEx.toMain(createUniqueScope()))
                    .subscribe(new NetCallback<String>() {
                        @Override
                        public void onSuccess(String success) {
                            ToastUtil.showCenter("收藏成功");

                            document.setLike(true);
                            callBack.onSuccess("");
                        }
                    });

        }
    }

    /**
     * favAction is the target state, true to favorite and false to remove; the three flags only
     * control UI feedback and never change the request or the notifier post.
     */
    public void markLikeOrUnlikeAWord(String wordId, boolean favAction, boolean presentLoading, boolean showError, boolean showToast) {
        if (presentLoading) {
            showLoading(null);
        }

        getModel().doLikeOrCancel(favAction, wordId, "WORD")
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String success) {
                        // Mirrors the showLoading condition above so dismiss is only called when a
                        // loading indicator was shown.
                        if (presentLoading) {
                            dismissLoading();
                        }

                        if (showToast) {
                            if (favAction) {
                                ToastUtil.showCenter("收藏成功");
                            } else {
                                ToastUtil.showCenter("取消收藏成功");
                            }
                        }

                        // Posts the requested state as the new state, since the success reply body
                        // is not inspected.
                        wordFavNotifier.postValue(new Tuple4(true, wordId, favAction, null));
                        // Broadcast only on success, so other listeners never see a state the
                        // server rejected.
                        notifyEnglishFavStatusChanged(wordId, favAction);
                    }

                    @Override
                    public void onErr(BusinessErrorException exception) {
                        if (presentLoading) {
                            dismissLoading();
                        }

                        if (showError) {
                            ErrorHandler.showErrorMessage(exception);
                        }

                        // On failure the tuple still carries favAction, which is the state that
                        // was requested, not the current state.
                        wordFavNotifier.postValue(new Tuple4(false, wordId, favAction, exception));
                    }
                });
    }

    /**
     * Packs the word id and new liked flag into a FavWordImpl and posts it on the
     * "word_like_updated" channel; the second constructor argument is left null.
     */
    private void notifyEnglishFavStatusChanged(String wordId, boolean liked) {
        FavWordInterface.FavWordImpl favWord = new FavWordInterface.FavWordImpl(wordId, null, liked);
        LiveEventBus.get("word_like_updated").post(favWord);
    }

    /**
     * Same request and notifiers as the two-argument overload, differing only in passing an empty
     * string as the second argument.
     */
    public void getEnglishWordDetail(String wordId) {
        getModel().getStudyWordInfo(wordId, "")
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<EnglishWordEntity>() {
                    @Override
                    public void onSuccess(EnglishWordEntity entity) {
                        wordDetailNotifier.postValue(entity);
                    }

                    @Override
                    public void onErr(BusinessErrorException exception) {
                        wordDetailErrorNotifier.postValue(exception);
                    }
                });
    }

    /**
     * Posts results only to the notifiers and shows no loading indicator or error message, leaving
     * both to the observer.
     */
    public void getEnglishWordDetail(String wordId, String wordText) {
        getModel().getStudyWordInfo(wordId, wordText)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<EnglishWordEntity>() {
                    @Override
                    public void onSuccess(EnglishWordEntity entity) {
                        wordDetailNotifier.postValue(entity);
                    }

                    @Override
                    public void onErr(BusinessErrorException exception) {
                        wordDetailErrorNotifier.postValue(exception);
                    }
                });
    }

}
