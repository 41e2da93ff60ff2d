/*
 * Extends the chat-mate label view model with two deprecated helpers. One translates a name into a
 * target language and publishes the result through translateName. The other submits edited
 * chat-mate info and reports back to a caller-supplied callback.
 */
package com.bralatec.module_study.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.bean.translate.TransEntity;
import com.bralatec.lib_base.bean.translate.TransResultEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class ChatMateTeacherViewModel extends BaseChatMateViewModel {
    public MutableLiveData<String> translateName = new MutableLiveData<>();

    /**
     * 翻译姓名
     */
    @Deprecated
    public void translateName(String name, String lan) {
        // The model's translate call runs inside map on an io thread, and the result is observed
        // on the main thread. The mapping uses the captured name rather than the emitted string,
        // which holds the same value.
        Observable.just(name)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, TransResultEntity>() {

                    @Override
                    public TransResultEntity apply(String string) throws Throwable {
                        return getModel().translate(name, lan);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback<TransResultEntity>() {
                    @Override
                    public void onSuccess(TransResultEntity transResultBean) {
                        // Only the first translation entry is used, and its dst text is cut to 20
                        // characters. A 25-character result posts its first 20 characters, while a
                        // null or empty list or an empty dst posts an empty string.
                        if (transResultBean.getTransResult() != null && transResultBean.getTransResult().size() > 0) {
                            String src = ((TransEntity) transResultBean.getTransResult().get(0)).getDst();
                            if (!TextUtils.isEmpty(src)) {
                                translateName.postValue(src.length() > 20 ? src.substring(0, 20) : src);
                                return;
                            }
                        }
                        translateName.postValue("");
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // Errors go through the superclass onErr first, then translateName is set
                        // to an empty string.
                        super.onErr(error);
                        translateName.postValue("");
                    }
                });
    }

    @Deprecated
    public void submitEditInfo(Map<String, Object> map, NetCallback<String> callBack) {
        // Unlike the other calls, this subscription is not bound with RxLife and applies no
        // scheduler here. Both outcomes are forwarded only when callBack is non-null.
        getModel().plazaChatmatesEdit(map).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callBack != null) {
                    callBack.onSuccess(s);
                }
            }

            @Override
            public void onErr(BusinessErrorException error) {
                if (callBack != null) {
                    callBack.onErr(error);
                }
            }
        });
    }
}
