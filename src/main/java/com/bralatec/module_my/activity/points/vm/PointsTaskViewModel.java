/*
 * Loads and changes points, check-in, task and avatar-pendant data by building RxJava Observables
 * from getModel() calls and passing them to requestOrLoadData under a string tag. Most request
 * methods build their tag, optionally register a single observer for it, and then start the
 * request; observers receive Tuple5 values holding tag, success flag, args, result and error.
 * Pendant exchange, wear and take-off chain a follow-up fetch so the observer gets fresh state
 * rather than the raw reply, and these three also queue a delayed user-profile reload through
 * refreshUser. ObserverImpl and Response turn that Tuple5 into named accessors.
 */
package com.bralatec.module_my.activity.points.vm;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.AvatarPendantEntity;
import com.bralatec.lib_base.bean.points.PointsTaskEntity;
import com.bralatec.lib_base.bean.points.UserCheckInInfoEntity;
import com.bralatec.lib_base.bean.points.UserPointsEntity;
import com.bralatec.lib_base.bean.points.UserPointsTaskCategoryEntity;
import com.bralatec.lib_base.bean.points.UserPointsTaskContainerEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BaseRequestViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public class PointsTaskViewModel extends BasePointsTaskViewModel {


    /**
     * The tag embeds the pendant id, e.g. id "7" gives "tag_exchange_pendant7", so exchanges of
     * different pendants use separate tags and observers; a null id formats as
     * "tag_exchange_pendantnull".
     */
    private Object getExchangeAvatarPendantTag(String pendantId) {
        return String.format("tag_exchange_pendant%s", pendantId);
    }

    /**
     * Same per-pendant scheme as the exchange tag but with its own prefix, so a wear and an
     * exchange of one pendant never share a tag.
     */
    private Object getWearAvatarPendantTag(String pendantId) {
        return String.format("tag_wear_pendant%s", pendantId);
    }

    /**
     * String.format returns a format string with no placeholder unchanged, so this and the other
     * argument-free tags are fixed keys shared by every call of the matching method.
     */
    private Object getTakeOffAvatarPendantTag() {
        return String.format("tag_takeoff_pendant");
    }

    private Object getFetchMyAvatarPendantTag() {
        return String.format("tag_my_pendant");
    }

    private Object getFetchAllAvatarPendantTag() {
        return String.format("tag_all_pendant");
    }

    private Object getFetchTaskCategoryTag() {
        return String.format("tag_fetch_task_cate");
    }

    /**
     * Category 2 yields "tag_fetch_task2"; one tag per category lets loadTasks for different
     * categories be observed independently.
     */
    private Object getFetchCategoryTaskTag(int taskCategory) {
        return String.format("tag_fetch_task%s", taskCategory);
    }


    private Object getFetchUserCheckInInfoTag() {
        return String.format("tag_fetch_check_in_inf");
    }

    private Object getRequestCheckInTag() {
        return String.format("tag_request_check_in");
    }

    /**
     * Used only by fetchMyAvatarPendantsAndPoints; the same points-and-pendants zip run after an
     * exchange is reported under the exchange tag instead.
     */
    private Object getFetchMyAvatarPendantAndPointsTag() {
        return String.format("tag_my_pendant_points");
    }


    /**
     * Returns getCurrentPageData for the same tag that loadAvailableExchangeCourses and
     * observeAvailableExchangeCoursesCourses use, so it issues no request of its own.
     */
    public List<CourseEntity> getAvailableExchangeCourses() {
        return getCurrentPageData(retrieveCourseTag());
    }

    /**
     * Registers no observer itself; callers attach one through
     * observeAvailableExchangeCoursesCourses. forceLoadNewData is negated before it is passed on,
     * and no args wrapper is supplied.
     */
    public void loadAvailableExchangeCourses(boolean showLoading, boolean forceLoadNewData) {

        final Object tag = retrieveCourseTag();

        requestOrLoadData(new Function0<Observable<List<CourseEntity>>>() {
            @Override
            public Observable<List<CourseEntity>> invoke() {
                return getModel().getAvailableExchangeCourses(0, 1000);
            }
        }, showLoading, tag, null, true, !forceLoadNewData, true, null);
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    /**
     * Shares the loader's tag, so observers added here receive the results of
     * loadAvailableExchangeCourses.
     */
    public void observeAvailableExchangeCoursesCourses(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CourseEntity>, BusinessErrorException>> observer) {
        observe(retrieveCourseTag(), lifecycleOwner, observer);
    }

    /**
     * Exchanges a pendant and reports the refreshed points and owned pendants as one Tuple2. With
     * autoClear the observer is wrapped once, and an existing AutoRemoveObserver is not wrapped
     * again; removeObservers runs before observe so repeated calls for the same pendant do not
     * leave earlier observers on the tag.
     */
    public void postExchangeAvatarPendant(boolean showLoading, String pendantId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, Tuple2<UserPointsEntity, List<AvatarPendantEntity>>, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getExchangeAvatarPendantTag(pendantId);

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }

            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }

        // The pendant id travels as the request args, so the observer can tell from the Tuple5
        // third slot which pendant the result belongs to.
        final ArgsWrapper<String> wrapper = new ArgsWrapper<>(pendantId);

        requestOrLoadData(new Function0<Observable<Tuple2<UserPointsEntity, List<AvatarPendantEntity>>>>() {
            @Override
            public Observable<Tuple2<UserPointsEntity, List<AvatarPendantEntity>>> invoke() {
                return getModel().exchangeAvatarPendant(pendantId)
                        .doOnNext(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Throwable {
                                CommonEventHelper.postWalletChanged(null);
                                refreshUser(1000);
                            }
                        }).concatMap(new Function<String, ObservableSource<Tuple2<UserPointsEntity, List<AvatarPendantEntity>>>>() {
                            @Override
                            public ObservableSource<Tuple2<UserPointsEntity, List<AvatarPendantEntity>>> apply(String s) throws Throwable {
                                return requestMyAvatarPendantsAndPoints();
                            }
                        });
            }
        }, showLoading, tag, wrapper, false, false, true, null);
    }


    /**
     * Removes the worn pendant, then re-fetches the owned pendants so the observer gets the
     * updated list; it passes no args and uses one fixed tag for every take-off call.
     */
    public void takeOffAvatarPendant(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getTakeOffAvatarPendantTag();

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }
            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }

        requestOrLoadData(new Function0<Observable<List<AvatarPendantEntity>>>() {
            @Override
            public Observable<List<AvatarPendantEntity>> invoke() {
                return getModel()
                        .takeOffAvatarPendant()
                        .concatMap(new Function<String, ObservableSource<List<AvatarPendantEntity>>>() {
                            @Override
                            public ObservableSource<List<AvatarPendantEntity>> apply(String s) throws Throwable {
                                // A user-profile reload is queued once the refreshed pendant list
                                // arrives, about one second later.
                                return getModel().getMyAvatarPendants()
                                        .doOnNext(new Consumer<List<AvatarPendantEntity>>() {
                                            @Override
                                            public void accept(List<AvatarPendantEntity> avatarPendantEntities) throws Throwable {
                                                refreshUser(1000);
                                            }
                                        });

                            }
                        })
                        .delay(300L, TimeUnit.MILLISECONDS);
            }
        }, showLoading, tag, null, false, false, true, null);
    }


    /**
     * Same flow as takeOffAvatarPendant but per pendant: the tag and ArgsWrapper carry pendantId.
     * Here the 300 ms delay sits on the inner pendant fetch instead of the whole chain, which,
     * with one emission from each step, gives observers the same timing.
     */
    public void wearAvatarPendant(boolean showLoading, String pendantId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getWearAvatarPendantTag(pendantId);

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }

            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }

        requestOrLoadData(new Function0<Observable<List<AvatarPendantEntity>>>() {
            @Override
            public Observable<List<AvatarPendantEntity>> invoke() {
                return getModel().wearAvatarPendant(pendantId)
                        .concatMap(new Function<String, ObservableSource<List<AvatarPendantEntity>>>() {
                            @Override
                            public ObservableSource<List<AvatarPendantEntity>> apply(String s) throws Throwable {
                                return getModel().getMyAvatarPendants()
                                        .doOnNext(new Consumer<List<AvatarPendantEntity>>() {
                                            @Override
                                            public void accept(List<AvatarPendantEntity> avatarPendantEntities) throws Throwable {
                                                refreshUser(1000);
                                            }
                                        })
                                        .delay(300L, TimeUnit.MILLISECONDS);
                            }
                        });
            }
        }, showLoading, tag, new ArgsWrapper<>(pendantId), false, false, true, null);
    }


    /**
     * Creates a Handler on the main looper, waits delay milliseconds (1000 from every caller
     * here), then reloads the user profile, binding the subscription to this view model through
     * RxLife.toMain.
     */
    private void refreshUser(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getModel().getUserProfile(null, true, null)
                        .to(RxLife.toMain(PointsTaskViewModel.this))
                        .subscribe(new Consumer<UserProfileWrapperEntity>() {
                            @Override
                            public void accept(UserProfileWrapperEntity userProfileEntity) throws Throwable {

                            }
                        });
            }
        }, delay);
    }

    /**
     * zipWith pairs the first pendant list with the first points value and emits only once both
     * have arrived; an error from either source fails the result. The tuple puts points first and
     * pendants second.
     */
    private Observable<Tuple2<UserPointsEntity, List<AvatarPendantEntity>>> requestMyAvatarPendantsAndPoints() {
        return getModel().getMyAvatarPendants()
                .zipWith(getModel().getMyPoints(), new BiFunction<List<AvatarPendantEntity>, UserPointsEntity, Tuple2<UserPointsEntity, List<AvatarPendantEntity>>>() {
                    @Override
                    public Tuple2<UserPointsEntity, List<AvatarPendantEntity>> apply(List<AvatarPendantEntity> avatarPendantEntities, UserPointsEntity userPointsEntity) throws Throwable {
                        return new Tuple2<>(userPointsEntity, avatarPendantEntities);
                    }
                });
    }


    /**
     * Fetches the same points-and-pendants pair as requestMyAvatarPendantsAndPoints, but under its
     * own fixed tag, so it can be observed apart from an exchange.
     */
    public void fetchMyAvatarPendantsAndPoints(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Tuple2<UserPointsEntity, List<AvatarPendantEntity>>, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getFetchMyAvatarPendantAndPointsTag();

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }

            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }

        requestOrLoadData(new Function0<Observable<Tuple2<UserPointsEntity, List<AvatarPendantEntity>>>>() {
            @Override
            public Observable<Tuple2<UserPointsEntity, List<AvatarPendantEntity>>> invoke() {
                return getModel().getMyAvatarPendants()
                        .zipWith(getModel().getMyPoints(), new BiFunction<List<AvatarPendantEntity>, UserPointsEntity, Tuple2<UserPointsEntity, List<AvatarPendantEntity>>>() {
                            @Override
                            public Tuple2<UserPointsEntity, List<AvatarPendantEntity>> apply(List<AvatarPendantEntity> avatarPendantEntities, UserPointsEntity userPointsEntity) throws Throwable {
                                return new Tuple2<>(userPointsEntity, avatarPendantEntities);
                            }
                        });
            }
        }, showLoading, tag, null, false, false, true, null);
    }


    /**
     * Plain fetch of the owned pendants under a fixed tag, with no follow-up request or side
     * effect.
     */
    public void getMyAvatarPendants(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, List<AvatarPendantEntity>, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getFetchMyAvatarPendantTag();

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }
            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }

        requestOrLoadData(new Function0<Observable<List<AvatarPendantEntity>>>() {
            @Override
            public Observable<List<AvatarPendantEntity>> invoke() {
                return getModel().getMyAvatarPendants();
            }
        }, showLoading, tag, null, false, false, true, null);
    }

    /**
     * Loads every pendant and fills in each entity's integer theme color before observers see the
     * list.
     */
    public void loadAllAvatarPendants(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, List<AvatarPendantEntity>, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getFetchAllAvatarPendantTag();

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }
            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }

        requestOrLoadData(new Function0<Observable<List<AvatarPendantEntity>>>() {
            @Override
            public Observable<List<AvatarPendantEntity>> invoke() {
                return getModel().getAllAvatarPendants()
                        .doOnNext(new Consumer<List<AvatarPendantEntity>>() {
                            @Override
                            public void accept(List<AvatarPendantEntity> avatarPendantEntities) throws Throwable {
                                // doOnNext changes the emitted entities in place, so the list
                                // observers receive carries the parsed colors. Color.parseColor
                                // throws for a null or unrecognised string, and the catch skips
                                // only that entity, so one bad color does not fail the whole list
                                // and leaves that entity's color int untouched by this loop.
                                for (AvatarPendantEntity avatarPendantEntity : avatarPendantEntities) {
                                    try {
                                        avatarPendantEntity.setThemeColorInt(Color.parseColor(avatarPendantEntity.getThemeColor()));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
            }
        }, showLoading, tag, null, false, false, true, null);
    }


    /**
     * Posts today's check-in and announces a wallet change, then emits the updated points paired
     * with fresh check-in info; unlike the pendant calls it queues no user-profile reload.
     */
    public void requestCheckIn(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Tuple2<UserPointsEntity, UserCheckInInfoEntity>, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getRequestCheckInTag();

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }
            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }


        requestOrLoadData(new Function0<Observable<Tuple2<UserPointsEntity, UserCheckInInfoEntity>>>() {
            @Override
            public Observable<Tuple2<UserPointsEntity, UserCheckInInfoEntity>> invoke() {
                return getModel().postTodayCheckIn().doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        CommonEventHelper.postWalletChanged(null);
                    }
                }).concatMap(new Function<String, ObservableSource<? extends Tuple2<UserPointsEntity, UserCheckInInfoEntity>>>() {
                    @Override
                    public ObservableSource<? extends Tuple2<UserPointsEntity, UserCheckInInfoEntity>> apply(String s) throws Throwable {
                        // Both reads start only after the check-in has responded; the tuple puts
                        // points first and check-in info second, and an error in either read fails
                        // the whole result.
                        return getModel().getMyPoints().zipWith(getModel().getUserCheckInInfo(), new BiFunction<UserPointsEntity, UserCheckInInfoEntity, Tuple2<UserPointsEntity, UserCheckInInfoEntity>>() {
                            @Override
                            public Tuple2<UserPointsEntity, UserCheckInInfoEntity> apply(UserPointsEntity userPointsEntity, UserCheckInInfoEntity userCheckInInfoEntity) throws Throwable {
                                return new Tuple2<>(userPointsEntity, userCheckInInfoEntity);
                            }
                        });
                    }
                });
            }
        }, showLoading, tag, null, false, false, true, null);
    }

    /**
     * Fetch of the check-in info alone, under a fixed tag.
     */
    public void loadUserCheckInInfo(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, UserCheckInInfoEntity, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getFetchUserCheckInInfoTag();

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }
            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }

        requestOrLoadData(new Function0<Observable<UserCheckInInfoEntity>>() {
            @Override
            public Observable<UserCheckInInfoEntity> invoke() {
                return getModel().getUserCheckInInfo();
            }
        }, showLoading, tag, null, false, false, true, null);
    }

    public void takeTaskPoints(boolean showLoading, int taskCategory, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Tuple2<UserPointsEntity, UserPointsTaskContainerEntity>, BusinessErrorException>> observer, boolean autoClear) {
    }


    /**
     * Fetches category statuses and reshapes the list into a container with one slot for each of
     * four fixed category ids.
     */
    public void loadAllTaskCategoryList(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, UserPointsTaskContainerEntity, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getFetchTaskCategoryTag();

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }
            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }

        requestOrLoadData(new Function0<Observable<UserPointsTaskContainerEntity>>() {
            @Override
            public Observable<UserPointsTaskContainerEntity> invoke() {
                return getModel().getAllPointsTaskCategoryList()
                        .map(new Function<List<UserPointsTaskCategoryEntity>, UserPointsTaskContainerEntity>() {
                            @Override
                            public UserPointsTaskContainerEntity apply(List<UserPointsTaskCategoryEntity> taskCategoryEntities) throws Throwable {

                                UserPointsTaskContainerEntity taskContainerEntity = new UserPointsTaskContainerEntity();
                                // Every slot is set even when the server list lacks its id,
                                // because extractTaskCategory falls back to status 0 rather than
                                // returning null.
                                taskContainerEntity.setTaskCategoryDaily(extractTaskCategory(taskCategoryEntities, 2));
                                taskContainerEntity.setTaskCategoryGrowth(extractTaskCategory(taskCategoryEntities, 3));
                                taskContainerEntity.setTaskCategoryNewer(extractTaskCategory(taskCategoryEntities, 1));
                                taskContainerEntity.setTaskCategorySpecial(extractTaskCategory(taskCategoryEntities, 4));
                                return taskContainerEntity;
                            }
                        });
            }
        }, showLoading, tag, null, false, false, true, null);
    }

    /**
     * Looks up the entry whose id equals the decimal string of taskCategoryId, e.g. 3 is matched
     * as "3". A found entry has its status passed through convertTaskCategoryStatus, and a missing
     * one yields status 0; the third field is an empty string in both cases. Being static, it
     * needs no view model instance.
     */
    static UserPointsTaskContainerEntity.TaskCategory extractTaskCategory(List<UserPointsTaskCategoryEntity> taskCategoryEntities, int taskCategoryId) {

        UserPointsTaskCategoryEntity taskCategoryEntity = UserPointsTaskCategoryEntity.findUserPointsTaskCategoryEntity(taskCategoryEntities, String.valueOf(taskCategoryId));

        if (taskCategoryEntity != null) {
            return new UserPointsTaskContainerEntity.TaskCategory(UserPointsTaskContainerEntity.convertTaskCategoryStatus(taskCategoryEntity.getStatus()), taskCategoryId, "");
        } else {
            return new UserPointsTaskContainerEntity.TaskCategory(0, taskCategoryId, "");
        }
    }


    /**
     * Loads the tasks of one category; the category number goes straight to the model and into the
     * tag, so each category keeps its own observer.
     */
    public void loadTasks(int taskCategory, boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, List<PointsTaskEntity>, BusinessErrorException>> observer, boolean autoClear) {

        Object tag = getFetchCategoryTaskTag(taskCategory);

        if (observer != null) {
            if (autoClear && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }
            removeObservers(tag);
            observe(tag, lifecycleOwner, observer);
        }

        requestOrLoadData(new Function0<Observable<List<PointsTaskEntity>>>() {
            @Override
            public Observable<List<PointsTaskEntity>> invoke() {
                return getModel().getPointsTasks(taskCategory);
            }
        }, showLoading, tag, null, false, false, true, null);
    }

    private Object retrieveCourseTag() {
        return "tag_exchange_course";
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    @Override
    protected Observable onCreateRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    /**
     * Adapts a plain Tuple5 observer into one that receives a Response. When autoClear is set and
     * a view model was given, it removes itself from that view model after each delivery; removal
     * comes after forwarding, so the wrapped observer still sees the value that triggered it.
     */
    static class ObserverImpl<T, A, R> implements Observer<Tuple5<T, Boolean, A, R, BusinessErrorException>> {

        private Observer<Response<T, A, R>> responseObserver;
        private boolean autoClear;
        private BaseRequestViewModel viewModel;

        public ObserverImpl(Observer<Response<T, A, R>> responseObserver, boolean autoClear, BaseRequestViewModel viewModel) {
            this.responseObserver = responseObserver;
            this.autoClear = autoClear;
            this.viewModel = viewModel;
        }

        /**
         * Without a response observer nothing is forwarded, and the instance only performs the
         * auto-removal.
         */
        public ObserverImpl(boolean autoClear, BaseRequestViewModel viewModel) {
            this.autoClear = autoClear;
            this.viewModel = viewModel;
        }

        @Override
        public void onChanged(Tuple5<T, Boolean, A, R, BusinessErrorException> retVal) {

            if (responseObserver != null) {
                // A new Response is made for each change and wraps the same tuple object.
                responseObserver.onChanged(new Response<>(retVal));
            }

            if (autoClear && viewModel != null) {
                viewModel.removeObserver(this);
            }
        }
    }

    /**
     * Named accessors over the Tuple5: second is the success flag, third the request args, forth
     * the result and fifth the error. retVal must be non-null for every getter, and isSuccessful
     * unboxes second, so a null flag throws NullPointerException.
     */
    static class Response<T, A, R> {

        private Tuple5<T, Boolean, A, R, BusinessErrorException> retVal;

        public Response(Tuple5<T, Boolean, A, R, BusinessErrorException> retVal) {
            this.retVal = retVal;
        }

        public boolean isSuccessful() {
            return retVal.second;
        }

        public A getArgs() {
            return retVal.third;
        }

        /**
         * Returns null when the args slot is null or holds another type, since instanceof is false
         * for null.
         */
        public ArgsWrapper getAsArgsWrapper() {
            return retVal.third instanceof ArgsWrapper ? ((ArgsWrapper) retVal.third) : null;
        }

        public R getResult() {
            return retVal.forth;
        }

        public BusinessErrorException getErrorException() {
            return retVal.fifth;
        }
    }
}
