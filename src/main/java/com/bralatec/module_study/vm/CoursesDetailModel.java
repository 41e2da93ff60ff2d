/*
 * Runs the network calls for course detail data and publishes their results through public
 * LiveData fields. Most request methods call getModel(), bind the stream through RxLife or
 * RxLifeEx toMain, and in a NetCallback post the success value or the error into a matching field;
 * several of them ignore failures. Adding or removing a course from the cart chains into a full
 * cart reload, and the reloaded contents are broadcast as a cart-change event. The nested
 * RetryWithDelay is a retryWhen handler that resubscribes after a delay up to a retry limit, and
 * the retrying chat group lookup uses it.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.RxLifeEx;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.payment.CouponEntity;
import com.bralatec.lib_base.bean.points.UserPointsEntity;
import com.bralatec.lib_base.bean.study.ChallengeTaskEntity;
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.CourseRelatedChatGroupEntity;
import com.bralatec.lib_base.bean.study.IPayCourseJoinGroup;
import com.bralatec.lib_base.bean.study.PayCourseJoinGroupWrapper;
import com.bralatec.lib_base.bean.user.CustomerServiceEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.event.entity.CourseCartEventObj;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_common.common.CourseCartHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CoursesDetailModel extends CommonCourseViewModelV1 {
    /**
     * Each request method below fills one of these fields, and a second one for failure where it
     * handles errors. postValue, used by most callbacks, may be called from any thread.
     */
    public MutableLiveData<CourseEntity> courseDetailSuccessNotifier = new MutableLiveData();
    public MutableLiveData<String> courseDetailFailureNotifier = new MutableLiveData();
    public MutableLiveData<CustomerServiceEntity> customerServiceSuccessNotifier = new MutableLiveData();
    public MutableLiveData<BusinessErrorException> customerServiceFailureNotifier = new MutableLiveData();
    public MutableLiveData<String> likesStatusSuccess = new MutableLiveData();
    public MutableLiveData<String> likesStatusFail = new MutableLiveData();
    public MutableLiveData<IPayCourseJoinGroup> joinGroupInfoSuccess = new MutableLiveData();
    public MutableLiveData<Integer> joinGroupInfoFail = new MutableLiveData();
    public MutableLiveData<String> joinGroupPopSuccess = new MutableLiveData();
    public MutableLiveData<String> joinGroupPopFail = new MutableLiveData();
    public UnPeekLiveData<Tuple2<CommentEntity, BusinessErrorException>> commentNotifier = new UnPeekLiveData();
    public MutableLiveData<Boolean> adMessageSenderNotifier = new MutableLiveData();
    public UnPeekLiveData<List<CouponEntity>> availableCoupons = new UnPeekLiveData();
    public UnPeekLiveData<Tuple2<String, List<CouponEntity>>> availableCouponsV2 = new UnPeekLiveData();
    public UnPeekLiveData<List<CourseEntity>> portraitCoursesNotifier = new UnPeekLiveData();
    public UnPeekLiveData<UserPointsEntity> userPointsNotifier = new UnPeekLiveData();
    public MutableLiveData<ChallengeTaskEntity> challengeTaskInfoSuccess = new MutableLiveData();

    public CoursesDetailModel() {
    }

    /**
     * Shows the loading indicator before the request and dismisses it in both onSuccess and onErr,
     * so it is cleared on success or on error.
     */
    public void getCourseCustomer() {
        this.showLoading(null);
        this.getModel().fetchCourseCustomer().to(RxLifeEx.toMain(this.createUniqueScope())).subscribe(new NetCallback<CustomerServiceEntity>() {
            public void onSuccess(CustomerServiceEntity floResponseModel) {
                CoursesDetailModel.this.dismissLoading();
                CoursesDetailModel.this.customerServiceSuccessNotifier.postValue(floResponseModel);
            }

            public void onErr(BusinessErrorException e) {
                CoursesDetailModel.this.dismissLoading();
                CoursesDetailModel.this.customerServiceFailureNotifier.postValue(e);
            }
        });
    }

    /**
     * A null or empty courseId sends no request and posts to neither notifier. fromPage is passed
     * through unchanged, and the one-argument overload sends null.
     */
    public void getCoursesDetail(String courseId, String fromPage) {
        if (!StringUtils.isEmpty(courseId)) {
            this.getModel().getCourseDetail(courseId, fromPage).to(RxLifeEx.toMain(this.createUniqueScope())).subscribe(new NetCallback<CourseEntity>() {
                public void onSuccess(CourseEntity courseEntity) {
                    CoursesDetailModel.this.courseDetailSuccessNotifier.postValue(courseEntity);
                }

                public void onErr(BusinessErrorException e) {
                    super.onErr(e);
                    // The failure value is the error code and message joined with no separator, so
                    // observers get one string rather than the exception.
                    CoursesDetailModel.this.courseDetailFailureNotifier.postValue(e.getCode() + e.getMsg());
                }
            });
        }
    }

    public void getCoursesDetail(String courseId) {
        this.getCoursesDetail(courseId, (String)null);
    }

    /**
     * isHandle, objId and type go straight to doLikeOrCancel; on failure only the exception's
     * message string is posted.
     */
    public void postStarCourse(boolean isHandle, String objId, String type) {
        this.getModel().doLikeOrCancel(isHandle, objId, type).to(RxLifeEx.toMain(this.createUniqueScope())).subscribe(new NetCallback<String>() {
            public void onSuccess(String response) {
                CoursesDetailModel.this.likesStatusSuccess.postValue(response);
            }

            public void onErr(BusinessErrorException e) {
                CoursesDetailModel.this.likesStatusFail.postValue(e.getMessage());
            }
        });
    }

    /**
     * Builds the request body as a map: subject is fixed to COURSE with courseId as subjectId,
     * replyUserId is the current user's id string, and atUserIds is the given list as passed.
     */
    public void addComment(String courseId, String commentTxt, List<Long> atUserId) {
        Map<String, Object> params = new HashMap();
        params.put("content", commentTxt);
        params.put("subject", "COURSE");
        params.put("subjectId", courseId);
        params.put("replyUserId", UserProfileUtils.getUserIdString());
        params.put("atUserIds", atUserId);
        ((RxLifeEx.ObservableLifeEx)this.getModel().addComment(params).to(RxLifeEx.toMain(this.createUniqueScope()))).subscribe(new NetCallback<CommentEntity>() {
            // Both outcomes share one field as a pair: success posts (entity, null) and failure
            // posts (null, e), so observers check which side is set.
            public void onSuccess(CommentEntity entity) {
                CoursesDetailModel.this.commentNotifier.postValue(new Tuple2(entity, (BusinessErrorException)null));
            }

            public void onErr(BusinessErrorException e) {
                super.onError(e);
                CoursesDetailModel.this.commentNotifier.postValue(new Tuple2((Object)null, e));
            }
        });
    }

    public void getNeedJoinGroupInfo(String courseId) {
        this.getModel().getCourseRelatedChatGroup(courseId, "").to(RxLifeEx.toMain(this.createUniqueScope())).subscribe(new NetCallback<CourseRelatedChatGroupEntity>() {
            public void onSuccess(CourseRelatedChatGroupEntity payCourseJoinGroupEntity) {
                // The server entity is wrapped with PayCourseJoinGroupWrapper.createEmpty, so
                // observers receive the IPayCourseJoinGroup type; a failure posts only the integer
                // error code.
                IPayCourseJoinGroup entity = PayCourseJoinGroupWrapper.createEmpty(payCourseJoinGroupEntity);
                CoursesDetailModel.this.joinGroupInfoSuccess.postValue(entity);
            }

            public void onErr(BusinessErrorException e) {
                CoursesDetailModel.this.joinGroupInfoFail.postValue(e.getCode());
            }
        });
    }

    /**
     * Unlike getNeedJoinGroupInfo, this stream is not bound through RxLife. A new
     * RetryWithDelay(5, 2000) resubscribes up to five times, 2000 ms apart, so there are at most
     * six attempts before the sixth error reaches onErr.
     */
    public void getNeedJoinGroupInfoRetryWithDelay(String courseId) {
        this.getModel().getCourseRelatedChatGroup(courseId, "").retryWhen(new RetryWithDelay(5, 2000)).subscribe(new NetCallback<CourseRelatedChatGroupEntity>() {
            public void onSuccess(CourseRelatedChatGroupEntity payCourseJoinGroupEntity) {
                PayCourseJoinGroupWrapper entity = PayCourseJoinGroupWrapper.createEmpty(payCourseJoinGroupEntity);
                CoursesDetailModel.this.joinGroupInfoSuccess.postValue(entity);
            }

            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                CoursesDetailModel.this.joinGroupInfoFail.postValue(e.getCode());
            }
        });
    }

    /**
     * popType and publicGroupId go unchanged to setStationPopTimesToService; the response string
     * or the error message is posted to the joinGroupPop fields.
     */
    public void setStationPopTimesToService(int popType, String publicGroupId) {
        this.getModel().setStationPopTimesToService(popType, publicGroupId).to(RxLifeEx.toMain(this.createUniqueScope())).subscribe(new NetCallback<String>() {
            public void onSuccess(String response) {
                CoursesDetailModel.this.joinGroupPopSuccess.postValue(response);
            }

            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                CoursesDetailModel.this.joinGroupPopFail.postValue(e.getMessage());
            }
        });
    }

    /**
     * onErr is empty, so on failure nothing is posted and observers of challengeTaskInfoSuccess
     * see no update.
     */
    public void getCourseChallengeTaskInfo() {
        this.getModel().challengeTaskInfo().to(RxLife.toMain(this)).subscribe(new NetCallback<ChallengeTaskEntity>() {
            public void onSuccess(ChallengeTaskEntity entity) {
                CoursesDetailModel.this.challengeTaskInfoSuccess.postValue(entity);
            }

            public void onErr(BusinessErrorException e) {
            }
        });
    }

    public void requestSendCourseMessage() {
        this.getModel().requestSendCourseMessage().to(RxLife.toMain(this)).subscribe(new NetCallback<Object>() {
            public void onSuccess(Object entity) {
                // Uses setValue rather than postValue; setValue needs the main thread, which the
                // toMain binding supplies for this callback.
                CoursesDetailModel.this.adMessageSenderNotifier.setValue(true);
            }

            public void onErr(BusinessErrorException e) {
            }
        });
    }

    /**
     * Failures are dropped here and in the V2 variant, so no coupon update is posted on error.
     */
    public void getAvailableCoupons(float courseAmount, String courseId) {
        this.getModel().getAvailableCoupons(courseAmount, courseId).to(RxLife.toMain(this)).subscribe(new NetCallback<List<CouponEntity>>() {
            public void onSuccess(List<CouponEntity> couponEntities) {
                CoursesDetailModel.this.availableCoupons.postValue(couponEntities);
            }

            public void onErr(BusinessErrorException e) {
            }
        });
    }

    public void getAvailableCouponsV2(float courseAmount, String courseId) {
        this.getModel().getAvailableCoupons(courseAmount, courseId).to(RxLife.toMain(this)).subscribe(new NetCallback<List<CouponEntity>>() {
            public void onSuccess(List<CouponEntity> couponEntities) {
                // Pairs the coupons with the courseId they were requested for, so an observer can
                // tell which course a list belongs to.
                CoursesDetailModel.this.availableCouponsV2.postValue(new Tuple2(courseId, couponEntities));
            }

            public void onErr(BusinessErrorException e) {
            }
        });
    }

    /**
     * Errors are ignored; userPointsNotifier changes only on success.
     */
    public void getMyPoints() {
        this.getModel().getMyPoints().to(RxLife.toMain(this)).subscribe(new NetCallback<UserPointsEntity>() {
            public void onSuccess(UserPointsEntity entity) {
                CoursesDetailModel.this.userPointsNotifier.postValue(entity);
            }

            public void onErr(BusinessErrorException e) {
            }
        });
    }

    /**
     * isInCourseCart true adds the course and false removes it, sent as a one-element id list; the
     * Boolean is unboxed, so null throws NullPointerException. Only onSuccess is overridden:
     * callBack receives the same flag, and then the cart is reloaded and broadcast.
     */
    public void addOrRemoveCourseToCart(final String courseId, final Boolean isInCourseCart, final NetCallback<Boolean> callBack) {
        Observable observable;
        if (isInCourseCart) {
            observable = this.getModel().addCourseToCart(courseId);
        } else {
            List<String> ids = new ArrayList();
            ids.add(courseId);
            observable = this.getModel().removeCoursesFromCart(ids);
        }

        ((ObservableLife)observable.to(RxLife.toMain(this))).subscribe(new NetCallback<String>() {
            public void onSuccess(String s) {
                callBack.onSuccess(isInCourseCart);
                CoursesDetailModel.this.loadCartAndNotifyChanged(courseId, isInCourseCart);
            }
        });
    }

    /**
     * Reloads the cart with getCourseCartCourses(0, 1000) and builds the event from that list: the
     * count is the list size, courseAdded is the action flag, and changedCourseIds holds just
     * courseId. getCourseEntityList must not return null, since size() is called on it.
     */
    private void loadCartAndNotifyChanged(String courseId, boolean isInCourseCart) {
        this.getModel().getCourseCartCourses(0, 1000).to(RxLife.toMain(this)).subscribe(new NetCallback<CourseCartWrapperEntity>() {
            public void onSuccess(CourseCartWrapperEntity data) {
                List<CourseEntity> courseEntityList = data.getCourseEntityList();
                CourseCartEventObj event = new CourseCartEventObj(courseEntityList.size(), courseEntityList);
                event.courseAdded = isInCourseCart;
                List<String> courseIds = new ArrayList();
                courseIds.add(courseId);
                event.changedCourseIds = courseIds;
                CoursesDetailModel.this.notifyCartCourseChanged(event, (Object)null);
            }
        });
    }

    /**
     * Calls markAllCartRedHintRequireToShow before posting the event, and fromPage is passed
     * through (null when called from loadCartAndNotifyChanged).
     */
    private void notifyCartCourseChanged(CourseCartEventObj courseCartEventObj, Object fromPage) {
        CourseCartHelper.markAllCartRedHintRequireToShow();
        CommonEventHelper.postCourseCartChanged(courseCartEventObj, fromPage);
    }

    /**
     * The page size is fixed at 10 and position is the first argument; only onSuccess is
     * overridden, so a failure leaves portraitCoursesNotifier unchanged.
     */
    public void getPortraitCourses(int position, String ignoreGroupId) {
        this.getModel().getPortraitCourses(position, 10, ignoreGroupId).to(RxLife.toMain(this)).subscribe(new NetCallback<List<CourseEntity>>() {
            public void onSuccess(List<CourseEntity> courses) {
                CoursesDetailModel.this.portraitCoursesNotifier.postValue(courses);
            }
        });
    }

    /**
     * Both the response and any error are dropped, so the call only reports through the server
     * side.
     */
    public void checkInCourse(String courseId) {
        this.getModel().checkInCourse(courseId).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            public void onSuccess(String response) {
            }

            public void onErr(BusinessErrorException e) {
            }
        });
    }

    /**
     * For each upstream error, apply either emits a timer, which makes retryWhen resubscribe after
     * the delay, or re-emits the error, which ends the stream. retryCount lives in the instance,
     * so one instance counts errors across all resubscriptions of the stream it is attached to.
     */
    static class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
        /**
         * Special maxRetries values: -1 allows four retries with growing delays, -2 retries
         * forever with growing delays, and -3 retries forever with the fixed retryDelayMillis.
         */
        public static final int TYPE_RETRY_DEFAULT = -1;
        public static final int TYPE_RETRY_ENDLESS = -2;
        public static final int TYPE_RETRY_TIME = -3;
        private static final int DEFAULT_RETRIES = 4;
        /**
         * These initial values are always overwritten, since every constructor chains to the
         * three-argument one.
         */
        private int maxRetries = 4;
        private int retryDelayMillis = 500;
        private int retryCount = 0;
        /**
         * Optional Consumer run by doOnNext on each timer tick, which comes just before each
         * resubscription; when it is null, apply skips doOnNext.
         */
        private Consumer action;

        public RetryWithDelay(int maxRetries, int retryDelayMillis, Consumer action) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
            this.action = action;
        }

        public RetryWithDelay(int maxRetries, int retryDelayMillis) {
            this(maxRetries, retryDelayMillis, (Consumer)null);
        }

        /**
         * Without a delay argument the fixed delay is 0, so with a positive maxRetries each retry
         * resubscribes at once.
         */
        public RetryWithDelay(int maxRetries) {
            this(maxRetries, 0, (Consumer)null);
        }

        public RetryWithDelay(int maxRetries, Consumer action) {
            this(maxRetries, 0, action);
        }

        public ObservableSource<?> apply(Observable<Throwable> attempts) throws Throwable {
            Observable observable = attempts.flatMap(new Function<Throwable, Observable<?>>() {
                public Observable<?> apply(Throwable throwable) throws Throwable {
                    // checkRetry runs first and raises retryCount, so getDelay sees the new count;
                    // e.g. with -1 the first error gives count 1 and a 0 ms delay, and the second
                    // gives 1000 ms.
                    return RetryWithDelay.this.checkRetry(throwable) ? Observable.timer((long) RetryWithDelay.this.getDelay(), TimeUnit.MILLISECONDS) : Observable.error(throwable);
                }
            }).onErrorResumeNext(new Function<Throwable, ObservableSource<?>>() {
                public ObservableSource<?> apply(Throwable throwable) throws Throwable {
                    return Observable.error(throwable);
                }
            });
            return this.action == null ? observable : observable.doOnNext(this.action);
        }

        /**
         * For -1 and -2 the delay grows with retryCount: 1 gives 0 ms, 2 gives 1000, 3 gives 4000,
         * 4 gives 10000, and any later retry gives 30000 ms, which only -2 reaches.
         */
        private int getDelay() {
            if (this.maxRetries != -1 && this.maxRetries != -2) {
                return this.retryDelayMillis;
            } else {
                switch(this.retryCount) {
                    case 1:
                        return 0;
                    case 2:
                        return 1000;
                    case 3:
                        return 4000;
                    case 4:
                        return 10000;
                    default:
                        return 30000;
                }
            }
        }

        /**
         * An error rejected by checkRetryForThrowable is not counted. Otherwise the count is
         * raised before the limit test, so with maxRetries 5 errors one to five retry and the
         * sixth fails; with 0 or any other negative value, the first error fails.
         */
        private boolean checkRetry(Throwable throwable) {
            if (!this.checkRetryForThrowable(throwable)) {
                return false;
            } else {
                ++this.retryCount;
                if (this.maxRetries == -1) {
                    return this.retryCount <= 4;
                } else if (this.maxRetries == -2) {
                    return true;
                } else {
                    return this.maxRetries == -3 ? true : this.retryCount <= this.maxRetries;
                }
            }
        }

        /**
         * Accepts every throwable; a subclass can override it so that chosen errors fail at once
         * without using up a retry.
         */
        protected boolean checkRetryForThrowable(Throwable throwable) {
            return true;
        }
    }
}
