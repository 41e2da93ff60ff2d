/*
 * Builds mate-search requests from the shared search condition, or asks for a random batch, and
 * sends like, unlike and course lookups through the base model. Every outcome goes out through
 * public LiveData fields that the view observes. The two list loaders share one in-flight flag, so
 * only one list request is pending at a time, and both reverse the list before posting it.
 * selectedCondition must be assigned before getMatchListByCondition runs, because it is read
 * without a null check. The like, unlike and course calls are bound to this ViewModel's lifecycle
 * with RxLife.toMain.
 */
package com.bralatec.module_chatmate.vm;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.ToastUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatmateFindMateViewModel extends BaseViewModel {

    /**
     * Holds the filters that getMatchListByCondition reads; its position value decides which
     * location keys go into the request.
     */
    public ChatMateSearchConditionEntity selectedCondition;
    public MutableLiveData<List<UserProfileEntity>> findMateListOnSuccess = new MutableLiveData<>();
    public MutableLiveData<String> findMateListOnFail = new MutableLiveData<>();
    public MutableLiveData<String> noInterestOrLikeFail = new MutableLiveData<>();
    public MutableLiveData<RelationUserEntity> markLikeSuccess = new MutableLiveData<>();
    /**
     * Carries the liked profile, the sayHi flag given to markLikeV2 and the parsed relation, so
     * the observer knows which profile and follow-up step the result belongs to.
     */
    public MutableLiveData<Tuple3<UserProfileEntity, Boolean, RelationUserEntity>> markLikeSuccessV2 = new MutableLiveData<>();
    public MutableLiveData<String> markUnLikeSuccess = new MutableLiveData<>();

    public MutableLiveData<Tuple2<UserProfileEntity, List<CourseEntity>>> getUserCoursesSuccess = new MutableLiveData<>();

    /**
     * True while a list request from either loader is pending; it is set before subscribing and
     * cleared only in onErr or onComplete.
     */
    private boolean isFetchingData = false;

    /**
     * Sends one filtered search. A position of NEAR or LOCAL adds location keys; any other value,
     * or null, sends none. The filter fields are copied even when null, so the map may hold null
     * values.
     */
    public void getMatchListByCondition(int size, boolean withMoment) {
        if (isFetchingData) {
            return;
        }
        isFetchingData = true;

        Map<String, Object> map = new HashMap<>();

        if (selectedCondition.position != null && selectedCondition.position.equals("NEAR")) {
            // A zero latitude or longitude counts as no fix: a toast is shown and the request
            // still goes out, only without position, latitude and longitude.
            if (selectedCondition.getLatitude() != 0 && selectedCondition.getLongitude() != 0) {
                map.put("position", selectedCondition.getPosition());
                map.put("latitude", selectedCondition.getLatitude());
                map.put("longitude", selectedCondition.getLongitude());
            } else {
                ToastUtil.showCenter("获取位置信息失败");
            }
        }

        if (selectedCondition.position != null && selectedCondition.position.equals("LOCAL")) {
            // For LOCAL, a null city shows the same toast and drops position and city, but the
            // search still runs.
            if (selectedCondition.getCity() == null) {
                ToastUtil.showCenter("获取位置信息失败");
            } else {
                map.put("position", selectedCondition.getPosition());
                map.put("city", selectedCondition.getCity());
            }
        }
        map.put("keyword", selectedCondition.getKeyword());
        map.put("languageLevelIds", selectedCondition.languageLevelIds);
        map.put("dispositionIds", selectedCondition.dispositionIds);
        map.put("momentLabelIds", selectedCondition.momentLabelIds);
        map.put("snippetLabelIds", selectedCondition.snippetLabelIds);
        map.put("sex", selectedCondition.sex);
        map.put("startAge", selectedCondition.startAge);
        map.put("endAge", selectedCondition.endAge);
        map.put("school", selectedCondition.school);
        map.put("major", selectedCondition.major);
        // The batch size and the moment flag come from the caller, not from the condition.
        map.put("size", size);
        map.put("withMoment", withMoment);

        getModel().findMateByCondition(map)
                .subscribe(new NetCallback<List<UserProfileEntity>>() {
                    @Override
                    public void onSuccess(List<UserProfileEntity> chatMateFindMateBeans) {
                        if (chatMateFindMateBeans != null) {
                            // Reverses the received list in place, so a server order of [A, B, C]
                            // reaches observers as [C, B, A]; a null list posts nothing.
                            Collections.reverse(chatMateFindMateBeans);
                            findMateListOnSuccess.postValue(chatMateFindMateBeans);
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        findMateListOnFail.postValue(error.getMsg());
                        // Posting null after the message lets a success observer end its loading
                        // state; the flag is reset here as well as in onComplete, so the next load
                        // is not blocked after an error.
                        findMateListOnSuccess.postValue(null);
                        isFetchingData = false;
                    }

                    @Override
                    public void onComplete() {
                        isFetchingData = false;
                    }
                });
    }

    /**
     * Random batch with no filters; because it shares the in-flight flag with
     * getMatchListByCondition, calling either one while the other is pending does nothing.
     */
    public void getMatchList() {
        if (isFetchingData) {
            return;
        }
        isFetchingData = true;
        getModel().findMateRandom()
                .subscribe(new NetCallback<List<UserProfileEntity>>() {
                    @Override
                    public void onSuccess(List<UserProfileEntity> chatMateFindMateBeans) {
                        if (chatMateFindMateBeans != null) {
                            Collections.reverse(chatMateFindMateBeans);
                            findMateListOnSuccess.postValue(chatMateFindMateBeans);
                        } else {
                            // Here a null list is forwarded to observers as null.
                            findMateListOnSuccess.postValue(null);
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // Only the failure message is posted; findMateListOnSuccess keeps its last
                        // value.
                        findMateListOnFail.postValue(error.getMsg());
                        isFetchingData = false;
                    }

                    @Override
                    public void onComplete() {
                        isFetchingData = false;
                    }
                });
    }

    /**
     * Unlike without the loading indicator.
     */
    public void markUnlike(long userId) {
        markUnlike(userId, false);
    }

    /**
     * The indicator is hidden on success or on error only when this call showed it. The raw server
     * string goes to markUnLikeSuccess, and failures go to noInterestOrLikeFail, which the like
     * calls share.
     */
    public void markUnlike(long userId, boolean showLoading) {
        if (showLoading) showLoading(null);
        getModel().markUnlikeUser(userId).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                markUnLikeSuccess.postValue(s);
                if (showLoading) {
                    ChatmateFindMateViewModel.this.dismissLoading(null);
                }
            }

            @Override
            public void onErr(BusinessErrorException error) {
                if (showLoading) {
                    ChatmateFindMateViewModel.this.dismissLoading(null);
                }
                noInterestOrLikeFail.postValue(error.getMsg());
            }
        });
    }

    /**
     * The server answer is a JSON string that Gson parses into RelationUserEntity before it is
     * posted; the indicator is shown first and hidden in both callbacks.
     */
    public void markLike(long followUserId) {
        showLoading(null);
        getModel().markLikeUser(followUserId).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ChatmateFindMateViewModel.this.dismissLoading();
                RelationUserEntity entity = GsonUtils.fromJson(s, RelationUserEntity.class);
                markLikeSuccess.postValue(entity);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                ChatmateFindMateViewModel.this.dismissLoading();
                noInterestOrLikeFail.postValue(error.getMsg());
            }
        });
    }

    public void markLikeV2(UserProfileEntity bean, boolean sayHi) {
        showLoading(null);
        // Same request as markLike, keyed by the profile's user ID; the profile and sayHi come
        // back unchanged inside the tuple.
        getModel().markLikeUser(bean.getUserIdLong()).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ChatmateFindMateViewModel.this.dismissLoading();
                RelationUserEntity entity = GsonUtils.fromJson(s, RelationUserEntity.class);
                markLikeSuccessV2.postValue(new Tuple3<>(bean, sayHi, entity));
            }

            @Override
            public void onErr(BusinessErrorException error) {
                ChatmateFindMateViewModel.this.dismissLoading();
                noInterestOrLikeFail.postValue(error.getMsg());
            }
        });
    }

    /**
     * Posts the user paired with the course list, so an observer can match the result to the
     * profile that asked for it; errors are ignored, so a failure posts nothing.
     */
    public void getStudyingCourses(UserProfileEntity user) {
        getModel().getStudyingCourses(user.getUserIdLong(), 0, 1).to(RxLife.toMain(this)).subscribe(new NetCallback<List<CourseEntity>>() {
            @Override
            public void onSuccess(List<CourseEntity> courseEntities) {
                getUserCoursesSuccess.postValue(new Tuple2<>(user, courseEntities));
            }

            @Override
            public void onErr(BusinessErrorException error) {
            }
        });
    }
}
