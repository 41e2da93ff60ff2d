/*
 * Shows a loading dialog, fetches one chat group from the server by conversation id, and reports
 * the outcome to the caller as a code plus the group. A successful fetch is saved to the legacy
 * cache first. Any failure other than a business 404 falls back to that cache. A 404 removes the
 * conversation and reports code 4. A null result reports code 3. clear() sets a flag and disposes
 * the pending request, so callbacks that arrive late skip all UI work.
 */
package com.hyphenate.easeui.helper;

import androidx.fragment.app.FragmentActivity;

import com.hyphenate.chat.EMConversation;
import com.bralatec.lib_base.bean.common.DataWrapper;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_common.dialog.LoadingDialog;
import com.bralatec.lib_common.dialog.PopupWindowToast;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ImChatGroupLoaderHelper {
    /**
     * Set only by clear() and never reset, so the helper cannot be reused after clearing; the
     * callbacks check it before touching the dialog or calling next.
     */
    private boolean mIsCleared;
    /**
     * Holds the in-flight subscription so clear() can dispose it; each callback nulls it only if
     * the field still refers to that same observer.
     */
    private Disposable mNaviGroupOrChatDisposable;

    public void clear(){
        mIsCleared = true;
        Disposable naviGroupOrChatDisposable = this.mNaviGroupOrChatDisposable;
        if (naviGroupOrChatDisposable != null){
            naviGroupOrChatDisposable.dispose();
        }
    }

    public void loadOrRefreshChatGroupAndNext(FragmentActivity activity, String conversationId, RunnableEx<Tuple2<Integer, BaseChatGroupEntity>> next){
        // showNow adds the dialog synchronously, so it is on screen before the request starts; the
        // same instance is dismissed in onNext and in onError.
        LoadingDialog dialog = LoadingDialog.newInstance("正在加载中");
        dialog.showNow(activity.getSupportFragmentManager(),"loading");

        // Only the conversation id is passed; loadRemoteChatGroup throws IllegalArgumentException
        // at call time if conversationId is also null, which happens before this field is
        // assigned.
        mNaviGroupOrChatDisposable = ImGroupCacheHelperV2
                .loadRemoteChatGroup(null, conversationId)
                .map(new Function<ChatGroupEntity, DataWrapper<ChatGroupEntity>>() {
                    @Override
                    public DataWrapper<ChatGroupEntity> apply(ChatGroupEntity group) throws Throwable {
                        // Every successful remote result refreshes the legacy cache under the
                        // conversation id before it reaches the UI.
                        ImGroupCacheHelper.saveChatGroup(conversationId, group);
                        // Wrapping lets an absent group travel as a value, because RxJava does not
                        // allow null items.
                        return new DataWrapper<>(group);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<DataWrapper<ChatGroupEntity>>>() {
                    @Override
                    public ObservableSource<DataWrapper<ChatGroupEntity>> apply(Throwable error) throws Throwable {
                        BusinessErrorException businessErrorException = ExceptionHandel.INSTANCE.handleException(error);
                        // A business 404 means the group no longer exists, so the error is passed
                        // on to onError instead of showing stale cached data.
                        if (businessErrorException != null && businessErrorException.isBusinessCodeError() && businessErrorException.getCode() == 404) {
                            return Observable.error(error);
                        }
                        // Every other failure, such as a network error, falls back to the cache;
                        // the cached value may be null, and onNext turns that into code 3.
                        ChatGroupEntity chatGroupFromCache = ImGroupCacheHelper.getChatGroupFromCache(conversationId);
                        return Observable.just(new DataWrapper(chatGroupFromCache));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<DataWrapper<ChatGroupEntity>>(){
                    @Override
                    public void onNext(DataWrapper<ChatGroupEntity> groupTuple) {
                        super.onNext(groupTuple);
                        // The field may already point at a newer request's subscription, so it is
                        // cleared only when it still refers to this observer.
                        if (mNaviGroupOrChatDisposable == this){
                            mNaviGroupOrChatDisposable = null;
                        }

                        // Returns false once clear() has run; in that case the dialog is left
                        // alone and next is not called.
                        if (!isUiActive(true)){
                            return;
                        }

                        dialog.dismissAllowingStateLoss();

                        if (next != null) {
                            // A null result means the remote fetch failed and the cache had
                            // nothing for this conversation.
                            if (groupTuple.obj == null) {
                                PopupWindowToast.show("网络不给力，请检查网络连接", PopupWindowToast.iconSign);
                                next.run(new Tuple2<>(3, null));
                            }else {
                                // checkChatGroup computes the code that is handed to next together
                                // with the group.
                                int back = ImChannelHelper.checkChatGroup(groupTuple.obj, true);
                                next.run(new Tuple2<>(back, groupTuple.obj));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mNaviGroupOrChatDisposable == this){
                            mNaviGroupOrChatDisposable = null;
                        }

                        if (!isUiActive(true)){
                            return;
                        }

                        dialog.dismissAllowingStateLoss();

                        BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(e);
                        // Applies the same 404 test as onErrorResumeNext; other errors reaching
                        // here, such as one thrown while reading the cache, are reported as code
                        // 3.
                        if (error != null && error.isBusinessCodeError() && error.getCode() == 404) {
                            //群不存在
                            PopupWindowToast.show("此群不存在", PopupWindowToast.iconSign);
                            // Deletes the local group-chat conversation, because the server says
                            // the group is gone.
                            ImChannelHelper.removeConversation(conversationId, EMConversation.EMConversationType.GroupChat, true);

                            if (next != null) {
                                next.run(new Tuple2<>(4, null));
                            }
                        }else {
                            if (next != null){
                                next.run(new Tuple2<>(3, null));
                            }
                        }
                    }
                });
    }

    private boolean isUiActive(boolean checkActive) {
        return !mIsCleared;
    }
}
