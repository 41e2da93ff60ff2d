/*
 * Fetches English word-test content from the model and posts each result or BusinessErrorException
 * to a matching pair of public notifiers. Each request is converted with RxLifeEx.toMain on a
 * scope from createUniqueScope and subscribed with a NetCallback whose onSuccess or onErr posts
 * the value. Answer submission is the only stateful path: it keeps the live request's Disposable
 * and a flag for its loading indicator, so a new submission or cancelPostWordTestAnswer can drop
 * the pending post and close its indicator. Static helpers classify server errors by business code
 * or message text, and submission uses one of them to turn an already-posted answer into a
 * success.
 */
package com.bralatec.module_study.vm;

import com.rxjava.rxlife.RxLifeEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity;
import com.bralatec.lib_base.bean.study.CourseExamQuestions;
import com.bralatec.lib_base.bean.study.EnglishExamResultStaticsEntity;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity;
import com.bralatec.lib_base.bean.study.WordLearningExitReasonEntity;
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity;
import com.bralatec.lib_base.bean.study.WordPickerTestEntity;
import com.bralatec.lib_base.bean.study.WordReadingTestEntity;
import com.bralatec.lib_base.bean.study.WordTestResultEntity;
import com.bralatec.lib_base.bean.study.WordWritingTestEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.DateUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class EnglishWordTestViewModel extends EnglishWordActionViewModel {

    /**
     * Disposable of the pending answer post, set in onSubscribe and cleared to null on cancel or
     * replacement; callbacks of a disposed post do not run.
     */
    private Disposable wordTestAnswerPosterDisposable;
    /**
     * True while a loading indicator opened by submitAWordTestAnswer is still open, so that
     * indicator is dismissed once, by whichever of success, error, cancel or replacement comes
     * first.
     */
    private boolean wordTestAnswerPosterLoadingShown;
    public UnPeekLiveData<String> wordQuestionErrorReportNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> wordQuestionErrorReportErrorNotifier = new UnPeekLiveData<>();
    /**
     * Tuple order is (accepted, questionId, result, error); accepted posts carry a null error and
     * rejected posts a null result, and the questionId lets observers match replies when several
     * answers are in flight.
     */
    public UnPeekLiveData<Tuple4<Boolean, String, WordTestResultEntity, BusinessErrorException>> wordTestAnswerPosterNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<List<EnglishWordEntity>> taskWordsNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> taskWordsErrorNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<List<WordListeningAndMeaningPickerTestEntity>> wordListeningQuestionsNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> wordListeningQuestionsErrorNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<List<WordReadingTestEntity>> wordReadingQuestionsNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> wordReadingQuestionsErrorNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<List<WordPickerTestEntity>> wordPickerQuestionsNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> wordPickerQuestionsErrorNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<List<SentenceMeaningPickerTestEntity>> sentencePickerQuestionsNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> sentencePickerQuestionsErrorNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<List<WordWritingTestEntity>> wordWritingQuestionsNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> wordWritingQuestionsErrorNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<List<BaseEnglishTestEntity>> levelTestQuestionsNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> levelTestQuestionErrorNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<CourseExamQuestions> examQuestionsNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> examQuestionErrorNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<EnglishExamResultStaticsEntity> examResultNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<BusinessErrorException> examResultErrorNotifier = new UnPeekLiveData<>();
    /**
     * Holds the needExit flag given to loadPendingStudyExitReasons alongside the loaded reasons,
     * so the observer knows whether to leave after showing them.
     */
    public UnPeekLiveData<Tuple2<Boolean, List<WordLearningExitReasonEntity>>> exitReasonNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<Tuple2<Boolean, String>> exitReasonErrorNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<String> submitExitReasonNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<String> submitExitReasonErrorNotifier = new UnPeekLiveData<>();

    /**
     * Converts a millisecond-style time for the daily question requests; any value of zero or
     * below yields null, so callers pass 0 to send no date, e.g. formatDate(0) returns null and
     * only a positive time reaches DateUtil.
     */
    static String formatDate(long time) {
        if (time > 0) {
            return DateUtil.formatDate(time);
        } else {
            return null;
        }
    }

    public void getTaskWords(String taskId) {
        getModel().getStudyTaskWords(taskId).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<EnglishWordEntity>>() {
                    @Override
                    public void onSuccess(List<EnglishWordEntity> words) {
                        taskWordsNotifier.postValue(words);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        taskWordsErrorNotifier.postValue(e);
                    }
                });
    }

    /**
     * Posts to the same reading-question notifiers as getDailyWordReadingTestQuestions, so an
     * observer cannot tell which of the two requests produced a value.
     */
    public void getTaskWordsAsReadingTest(String taskId) {
        getModel().getStudyTaskWordsAsReadingTest(taskId).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<WordReadingTestEntity>>() {
                    @Override
                    public void onSuccess(List<WordReadingTestEntity> words) {
                        wordReadingQuestionsNotifier.postValue(words);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        wordReadingQuestionsErrorNotifier.postValue(e);
                    }
                });
    }

    /**
     * The date is reduced by formatDate before the call, so a date of 0 or less reaches the model
     * as null.
     */
    public void getDailyWordReadingTestQuestions(List<String> customWordsSelected, long date) {
        getModel().getWordReadingTestQuestions(customWordsSelected, formatDate(date)).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<WordReadingTestEntity>>() {
                    @Override
                    public void onSuccess(List<WordReadingTestEntity> words) {
                        wordReadingQuestionsNotifier.postValue(words);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        wordReadingQuestionsErrorNotifier.postValue(e);
                    }
                });
    }

    public void getDailyWordPickerQuestions(List<String> customWordsSelected, long date) {
        getModel().getWordPickerTestQuestions(customWordsSelected, formatDate(date)).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<WordPickerTestEntity>>() {
                    @Override
                    public void onSuccess(List<WordPickerTestEntity> words) {
                        wordPickerQuestionsNotifier.postValue(words);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        wordPickerQuestionsErrorNotifier.postValue(e);
                    }
                });
    }

    public void getDailySentencePickerQuestions(List<String> customWordsSelected, long date) {
        getModel().getWordSentencePickerTestQuestions(customWordsSelected, formatDate(date)).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<SentenceMeaningPickerTestEntity>>() {
                    @Override
                    public void onSuccess(List<SentenceMeaningPickerTestEntity> words) {
                        sentencePickerQuestionsNotifier.postValue(words);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        sentencePickerQuestionsErrorNotifier.postValue(e);
                    }
                });
    }

    public void getDailyWordListeningTestQuestions(List<String> customWordsSelected, long date) {
        getModel().getWordListeningTestQuestions(customWordsSelected, formatDate(date)).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<WordListeningAndMeaningPickerTestEntity>>() {
                    @Override
                    public void onSuccess(List<WordListeningAndMeaningPickerTestEntity> words) {
                        wordListeningQuestionsNotifier.postValue(words);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        wordListeningQuestionsErrorNotifier.postValue(e);
                    }
                });
    }

    public void getDailyWordWritingTestQuestions(List<String> customWordsSelected, long date) {
        getModel().getWordWritingTestQuestions(customWordsSelected, formatDate(date)).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<WordWritingTestEntity>>() {
                    @Override
                    public void onSuccess(List<WordWritingTestEntity> words) {
                        wordWritingQuestionsNotifier.postValue(words);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        wordWritingQuestionsErrorNotifier.postValue(e);
                    }
                });
    }

    public void loadEnglishLevelTestQuestions(String studyTargetId) {
        getModel().getEnglishLevelTestQuestions(studyTargetId).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<BaseEnglishTestEntity>>() {
                    @Override
                    public void onSuccess(List<BaseEnglishTestEntity> baseEnglishTestEntities) {
                        levelTestQuestionsNotifier.postValue(baseEnglishTestEntities);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        levelTestQuestionErrorNotifier.postValue(e);
                    }
                });
    }

    /**
     * Shares examQuestionsNotifier and examQuestionErrorNotifier with loadEnglishExamQuestions; if
     * both run, observers receive whichever finishes last.
     */
    public void loadEnglishExamQuestionsAndResult(String courseId, String examId) {

        getModel().getEnglishExamQuestionsAndResult(courseId, examId).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<CourseExamQuestions>() {
                    @Override
                    public void onSuccess(CourseExamQuestions entity) {
                        examQuestionsNotifier.postValue(entity);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        examQuestionErrorNotifier.postValue(e);
                    }
                });

    }

    /**
     * showLoading is captured by the callbacks, so the indicator is dismissed on success or error
     * only when this call opened it.
     */
    public void loadEnglishExamResult(String examId, boolean showLoading) {
        if (showLoading) {
            showLoading(null);
        }
        getModel().getEnglishExamResult(examId).to(RxLifeEx.toMain(createUniqueScope())).subscribe(new NetCallback<EnglishExamResultStaticsEntity>() {
            @Override
            public void onSuccess(EnglishExamResultStaticsEntity entity) {
                if (showLoading) {
                    dismissLoading();
                }
                examResultNotifier.postValue(entity);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                if (showLoading) {
                    dismissLoading();
                }
                examResultErrorNotifier.postValue(e);
            }
        });
    }

    public void loadEnglishExamQuestions(String courseId) {

        getModel().getEnglishExamQuestions(courseId).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<CourseExamQuestions>() {
                    @Override
                    public void onSuccess(CourseExamQuestions entity) {
                        examQuestionsNotifier.postValue(entity);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        examQuestionErrorNotifier.postValue(e);
                    }
                });
    }

    /**
     * Drops the pending answer post, whose callbacks then never run, and closes its indicator here
     * since those callbacks would otherwise have done it; with nothing pending both checks are
     * skipped.
     */
    public void cancelPostWordTestAnswer() {
        if (wordTestAnswerPosterDisposable != null) {
            wordTestAnswerPosterDisposable.dispose();
            wordTestAnswerPosterDisposable = null;
        }
        if (wordTestAnswerPosterLoadingShown) {
            wordTestAnswerPosterLoadingShown = false;
            dismissLoading();
        }
    }

    public void submitAWordTestAnswer(String answer, String examId,
                                      String questionId, boolean showLoading, boolean showError) {

        // The previous post is disposed before the loading indicator is shown. The disposed
        // request's callbacks do not run, so its indicator is dismissed here unless this post
        // shows one too.
        if (wordTestAnswerPosterDisposable != null) {
            wordTestAnswerPosterDisposable.dispose();
            wordTestAnswerPosterDisposable = null;
        }

        // When the old post had an indicator and the new one also shows one, no dismiss happens
        // and showLoading is simply called again.
        if (wordTestAnswerPosterLoadingShown && !showLoading) {
            dismissLoading();
        }
        // The flag is set before the request starts, so a cancel issued right after this call
        // still finds and closes the indicator.
        wordTestAnswerPosterLoadingShown = showLoading;
        if (showLoading) {
            showLoading(null);
        }
        getModel().submitWordTestQuestionAnswer(answer, examId, questionId).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<WordTestResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Storing the Disposable here rather than from subscribe's return lets
                        // cancelPostWordTestAnswer reach the request as soon as it starts.
                        wordTestAnswerPosterDisposable = d;
                    }

                    @Override
                    public void onSuccess(WordTestResultEntity result) {
                        // Captured showLoading guards this, so a post made without an indicator
                        // never dismisses one that another caller opened.
                        if (showLoading) {
                            wordTestAnswerPosterLoadingShown = false;
                            dismissLoading();
                        }
                        wordTestAnswerPosterNotifier.postValue(new Tuple4<>(true, questionId, result, null));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        if (showLoading) {
                            wordTestAnswerPosterLoadingShown = false;
                            dismissLoading();
                        }

                        // A server reply saying the question was already answered is treated as
                        // success: a locally built result marked synthetic is posted with accepted
                        // true, so observers advance instead of showing an error.
                        if (isWordQuestionPostedException(e)) {
                            WordTestResultEntity entity = new WordTestResultEntity(examId, questionId, "", answer, true);
                            entity.setSynthetic(true);
                            wordTestAnswerPosterNotifier.postValue(new Tuple4<>(true, questionId, entity, null));
                        } else {
                            // showError only controls the message from ErrorHandler; the failed
                            // tuple is posted either way.
                            if (showError) {
                                ErrorHandler.showErrorMessage(e);
                            }
                            wordTestAnswerPosterNotifier.postValue(new Tuple4<>(false, questionId, null, e));
                        }
                    }
                });
    }

    /**
     * True for business-code errors whose code is 7222, or whose message contains the fixed text
     * below; a null exception or a non-business error gives false.
     */
    public static boolean isWordQuestionPostedException(BusinessErrorException exception) {

        if (exception != null && exception.isBusinessCodeError() && exception.getCode() == 7222) {
            return true;
        } else {
            return exception != null && exception.isBusinessCodeError() && exception.getMessage() != null && exception.getMessage().contains("复习单词不存在");
        }
    }

    /**
     * Matches only on the message containing the fixed text, with no code check; null exceptions,
     * non-business errors and null messages all return false.
     */
    public static boolean isWordQuestionFinishedException(BusinessErrorException exception) {

        if (exception != null && exception.isBusinessCodeError() && exception.getMessage() != null && exception.getMessage().contains("已完成")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for a business-code error with code 7310; null gives false.
     */
    public static boolean isTaskWordFinishedException(BusinessErrorException exception) {

        if(exception != null && exception.isBusinessCodeError() && exception.getCode() == 7310) {
            return true;
        }

        return false;
    }


    /**
     * The indicator is shown unconditionally and dismissed in both callbacks; success posts an
     * empty string, which serves only as a completion signal.
     */
    public void postWordQuestionError(String questionId, String wordId, String errorType, String errorDesc) {
        showLoading(null);
        getModel().reportWordTestQuestionError(questionId, wordId, errorType, errorDesc).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissLoading();
                        wordQuestionErrorReportNotifier.postValue("");
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        // NetCallback's own error handling runs first, then the indicator is
                        // closed and the exception forwarded.
                        super.onErr(e);
                        dismissLoading();
                        wordQuestionErrorReportErrorNotifier.postValue(e);
                    }
                });
    }

    /**
     * needExit is not used by the request; it is echoed into both success and error tuples for the
     * observer.
     */
    public void loadPendingStudyExitReasons(boolean needExit) {
        getModel().getExitReason().to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<WordLearningExitReasonEntity>>() {
                    @Override
                    public void onSuccess(List<WordLearningExitReasonEntity> exitReasons) {
                        exitReasonNotifier.postValue(new Tuple2<>(needExit, exitReasons));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        super.onErr(e);
                        // Only the message text is forwarded, so observers lose the business code
                        // of the failure.
                        exitReasonErrorNotifier.postValue(new Tuple2<>(needExit, e.getMessage()));
                    }
                });
    }

    /**
     * Selected reason ids are sent as given; success posts an empty string as a signal and failure
     * posts only the error message.
     */
    public void submitExitReason(List<Integer> exitReasonsSelected) {
        showLoading(null);
        getModel().submitExitReason(exitReasonsSelected).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissLoading();
                        submitExitReasonNotifier.postValue("");
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        super.onErr(e);
                        dismissLoading();
                        submitExitReasonErrorNotifier.postValue(e.getMessage());
                    }
                });
    }
}
