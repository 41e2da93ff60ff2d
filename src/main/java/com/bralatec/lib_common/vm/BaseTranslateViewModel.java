/*
 * Translates a string into English or Chinese and publishes the result through paired notifiers.
 * Each call wraps the content in an Observable and runs the model's autoTranslateTo on the io
 * scheduler. It then comes back to the main thread, bound to this view model's lifetime. On
 * success it sets a (original text, translation) pair; on failure it shows the error and sets an
 * (original text, exception) pair. Keying every pair by the original text lets observers match a
 * result to its request when several translations are in flight.
 */
package com.bralatec.lib_common.vm;

import android.util.Pair;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BaseTranslateViewModel extends BaseViewModel {
    public UnPeekLiveData<Pair<String, String>> translationToEnglishNotifier = new UnPeekLiveData();
    public UnPeekLiveData<Pair<String, BusinessErrorException>> translationToEnglishErrorNotifier = new UnPeekLiveData();
    public UnPeekLiveData<Pair<String, String>> translationToChineseNotifier = new UnPeekLiveData();
    public UnPeekLiveData<Pair<String, BusinessErrorException>> translationToChineseErrorNotifier = new UnPeekLiveData();


    public BaseTranslateViewModel() {
    }

    public void translateToEnglish(String content) {



        LogUtils.debug(content);
        // observeOn before map moves the translation call onto an io thread; just() itself still
        // emits on the caller's thread.
        Observable.just(content)
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String it) throws Throwable {
                        // The captured content is used rather than the lambda argument; both hold
                        // the same string.
                        return getModel().autoTranslateTo(content,"en").getResultString();
                    }
                })
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // setValue is fine here because RxLife.toMain delivers callbacks on the main
                // thread.
                translationToEnglishNotifier.setValue(new Pair<>(content,data));
            }
            @Override
            public void onErr(BusinessErrorException e) {
                // The error message is shown before the error notifier fires, so observers need
                // not show it again.
                ErrorHandler.showErrorMessage(e);
                translationToEnglishErrorNotifier.setValue(new Pair<>(content,e));
            }
        });
    }
    /**
     * Same pipeline as translateToEnglish, with the target "zh" and no debug logging of the
     * content.
     */
    public void translationToChinese(String content) {
        Observable.just(content)
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String it) throws Throwable {
                        return getModel().autoTranslateTo(content,"zh").getResultString();
                    }
                })
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String data) {
                translationToChineseNotifier.setValue(new Pair<>(content,data));
            }

            @Override
            public void onErr(BusinessErrorException e) {
                ErrorHandler.showErrorMessage(e);
                translationToChineseErrorNotifier.setValue(new Pair<>(content,e));
            }
        });
    }
}
