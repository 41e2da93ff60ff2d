/*
 * Loads chatmate data for a one-to-one chat screen through the paged view model base, keeping each
 * request's cached result and observers under a string tag. Hot chatmates and the user's own
 * chatmate info each use a fixed tag. Recommended lists get one tag per time attribute, built from
 * a shared prefix, and every such load also forwards its result or error to one internal tag.
 * Callers register through an observe method for a tag and call the matching load method; each
 * observe method picks a lifecycle-bound or a forever observer depending on whether an owner is
 * given. The deprecated methods instead post results into public LiveData fields.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public class OneForOneChatModel extends BasePagedViewModel {
    private String mTagLoadChatmate = "tag_user_chatmate";
    private String mTagLoadHotChatmate = "tag_hot_chatmate";
    /**
     * Prefix for the per-time-attribute recommended tags; mTagLoadRecommendedChatmateInternal also
     * begins with this text, so isLoadRecommendedChatmateTag matches that tag as well.
     */
    private String mTagPrefixLoadRecommendedChatmate = "tag_re_chatmate";
    private String mTagLoadRecommendedChatmateInternal = "tag_re_chatmate_internal";

    @Deprecated
    public MutableLiveData<List<ChatmateUserEntity>> hotChatSuccess = new MutableLiveData<>();

    @Deprecated
    public MutableLiveData<String> hotChatFail = new MutableLiveData<>();

    @Deprecated
    public MutableLiveData<List<ChatmateUserEntity>> recommendChatSuccess = new MutableLiveData<>();

    @Deprecated
    public MutableLiveData<String> recommendChatFail = new MutableLiveData<>();

    /**
     * Plain concatenation of prefix and attribute, e.g. "WEEK" gives "tag_re_chatmateWEEK";
     * String.format renders a null attribute as the text "null".
     */
    private String retrieveLoadRecommendedChatmateTag(String timeAttribute) {
        return String.format("%s%s", mTagPrefixLoadRecommendedChatmate, timeAttribute);
    }

    /**
     * Any cache key whose text starts with the recommended prefix matches, and keys that are not
     * Strings are compared through toString; a null key never matches.
     */
    private boolean isLoadRecommendedChatmateTag(Object tag) {
        if (tag == null) {
            return false;
        }

        return tag.toString().startsWith(mTagPrefixLoadRecommendedChatmate);
    }

    @Deprecated
    public void getHotChatMateUsers(int page, int size) {
        // RxLife.toMain ties the subscription to this view model and delivers on the main thread;
        // a success posts the list to hotChatSuccess, and a failure keeps only the error message.
        getModel().getHotChatmates(page, size)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<ChatmateUserEntity>>() {
                    @Override
                    public void onSuccess(List<ChatmateUserEntity> ChatmateDocuments) {
                        hotChatSuccess.postValue(ChatmateDocuments);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        hotChatFail.postValue(e.getMessage());
                    }
                });
    }

    @Deprecated
    public void getRecommendedChatMateUsers(int page, int size, String sort) {
        // Same flow as getHotChatMateUsers, with sort forwarded to the request and results posted
        // to the recommend fields.
        getModel().getRecommendedChatmates(page, size, sort)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<ChatmateUserEntity>>() {
                    @Override
                    public void onSuccess(List<ChatmateUserEntity> ChatmateDocuments) {
                        recommendChatSuccess.postValue(ChatmateDocuments);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        recommendChatFail.postValue(e.getMessage());
                    }
                });
    }

    public void loadHotChatMateUsers(boolean userRefresh) {
        String tag = mTagLoadHotChatmate;

        // Always asks for page 0 with five entries; userRefresh goes into the ArgsWrapper and its
        // negation into a later argument, so a user refresh and an automatic load differ only in
        // those two places.
        requestOrLoadData(getModel().getHotChatmates(0, 5),
                false, tag,0, new ArgsWrapper(null, userRefresh),
                true, !userRefresh, null, true, null);
    }

    public void observeLoadHotChatMateUsers(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<ChatmateUserEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadHotChatmate;
        // removeObservers runs for this tag before the new observer is added; a null owner then
        // registers with observeForever, which has no lifecycle to end it, and a non-null owner
        // uses lifecycle-bound observe.
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

    }

    public void clearRecommendedChatMateUsers() {
        // Matching keys are first collected into a separate list, so removeCacheData runs only
        // after the iteration over keySet has finished.
        Set<Object> cacheKeys = getDataCacheInternal().keySet();

        List<Object> tags = new ArrayList<>();
        for (Object key : cacheKeys) {
            if (isLoadRecommendedChatmateTag(key)) {
                tags.add(key);
            }
        }

        for (Object tag : tags) {
            removeCacheData(tag);
        }
    }

    /**
     * Only reads the cached current page list under this attribute's tag; it starts no request.
     */
    public List<ChatmateUserEntity> getRecommendedChatMateUsers(String timeAttribute) {
        List<ChatmateUserEntity> currentData = getCurrentPageData(retrieveLoadRecommendedChatmateTag(timeAttribute));
        return currentData;
    }

    public void observeLoadRecommendedChatMateUsers(String timeAttribute, LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<ChatmateUserEntity>, BusinessErrorException>> observer) {
        String tag = retrieveLoadRecommendedChatmateTag(timeAttribute);
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * The internal tag receives the results and errors of loadRecommendedChatMateUsers for every
     * time attribute, so one observer here sees all of them.
     */
    public void observeLoadRecommendedChatMateUsersCommon(LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<String>, List<ChatmateUserEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadRecommendedChatmateInternal;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadRecommendedChatMateUsers(String timeAttribute, boolean userRefresh) {
        // Each time attribute gets its own tag, so the data cached for one attribute is kept apart
        // from another's.
        String tag = retrieveLoadRecommendedChatmateTag(timeAttribute);

        Function4<Object, Integer, PagedArgsWrapper<Object>, List<ChatmateUserEntity>, Boolean> onSuccess = new Function4<Object, Integer, PagedArgsWrapper<Object>, List<ChatmateUserEntity>, Boolean>() {
            @Override
            public Boolean invoke(Object tag, Integer nextPage, PagedArgsWrapper<Object> args, List<ChatmateUserEntity> data) {

                // also forward the result to the shared internal tag
                notifyRequestData(mTagLoadRecommendedChatmateInternal, 0, data, args, false);

                return false;
            }
        };

        // Error counterpart of onSuccess: forwards the error with page 0 and the same args to the
        // internal tag.
        Function4<Object, Integer, PagedArgsWrapper<Object>, BusinessErrorException, Boolean> onError = new Function4<Object, Integer, PagedArgsWrapper<Object>, BusinessErrorException, Boolean>() {
            @Override
            public Boolean invoke(Object tag, Integer page, PagedArgsWrapper<Object> args, BusinessErrorException error) {

                notifyRequestError(mTagLoadRecommendedChatmateInternal, 0, error, args);
                return false;
            }
        };

        int initialPage = 0;

        // The request ignores the lambda's page argument and reads page and page size from args,
        // passing timeAttribute as the sort value; timeAttribute is also handed to
        // loadPagedDataAuto as the request argument, and both callbacks are cast to raw Function4
        // to fit its parameter types.
        loadPagedDataAuto(new Function3<Object, Integer, PagedArgsWrapperExt<Object>, Observable<List<ChatmateUserEntity>>>() {
            @Override
            public Observable<List<ChatmateUserEntity>> invoke(Object tag, Integer page, PagedArgsWrapperExt<Object> args) {
                return getModel().getRecommendedChatmates(args.page, args.pageSize, timeAttribute);
            }
        },
                false, tag,
                initialPage,
                timeAttribute,
                userRefresh, null, null, 10, true, (Function4) onSuccess, true, (Function4) onError);

    }

    public void loadChatMatesInfo(boolean userRefresh) {
        String tag = mTagLoadChatmate;

        // The user id is read once and used both for the request and in the ArgsWrapper, so the
        // result carries the id it was loaded for.
        long userId = UserProfileUtils.getUserIdLong();
        requestDataInternal(getModel().getChatmatesInfo(userId)
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ChatmateUserEntity>>() {
                            @Override
                            public ObservableSource<? extends ChatmateUserEntity> apply(Throwable throwable) throws Throwable {
                                // Each failure is converted only to test its kind. When the error
                                // is a business data null error, observers get a success holding a
                                // new entity whose emptyChatUser flag is true, instead of an
                                // error.
                                BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(throwable);

                                if (error.isBusinessDataNullError()) {
                                    ChatmateUserEntity chatmateUserEntity = new ChatmateUserEntity();
                                    chatmateUserEntity.setEmptyChatUser(true);
                                    return Observable.just(chatmateUserEntity);
                                } else {
                                    // Any other failure is passed on as the original throwable,
                                    // not the converted BusinessErrorException.
                                    return Observable.error(throwable);
                                }
                            }
                        }),
                false,
                tag,
                0,
                new ArgsWrapper(userId, userRefresh),
                true, null, false, null);
    }

    public void observeLoadChatMatesInfo(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, ChatmateUserEntity, BusinessErrorException>> observer) {
        String tag = mTagLoadChatmate;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * The load methods hand their observables to the base directly, so these creation hooks return
     * null.
     */
    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
