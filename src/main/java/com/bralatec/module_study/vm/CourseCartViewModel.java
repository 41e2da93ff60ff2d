/*
 * Handles the course cart screen's requests: adding and removing cart courses, preparing an order,
 * coupon hints, price calculation, available coupons, and the cart together with recommendations.
 * All of them are keyed by string tags in the base view model. Each operation builds a tag, either
 * fixed or derived from course ids, clears older observers on it, registers the caller's observer
 * with or without a lifecycle owner, and then starts the request under that tag. Results and
 * errors reach the observer and can later be read back from the cache by the same tag. Add and
 * remove reload the whole cart afterwards and broadcast the new contents through
 * notifyCartCourseChanged.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.payment.CartCouponHintEntity;
import com.bralatec.lib_base.bean.payment.CouponEntity;
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.OrderPrepareEntity;
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.entity.CourseCartEventObj;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.common.CourseCartHelper;
import com.bralatec.lib_common.vm.SimpleCourseCartViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function4;

public class CourseCartViewModel extends SimpleCourseCartViewModel {
    private String mTagRecommendedCourses = "tag_recommended";
    private String mTagLoadAllCartCoursesWithRecommended = "tag_cart_courses_with_re";
    /**
     * The prefix fields are joined with course ids to form per-request tags; the remaining fields
     * are used as tags unchanged.
     */
    private String mTagPrefixAddCourseCart = "tag_action_add_course_cart";
    private String mTagPrefixRemoveCourseCart = "tag_action_remove_course_cart";
    /**
     * isCourseCartCouponTag uses this prefix to find coupon-hint entries in the cache. No other
     * tag may start with it, or clearCoursesCouponHint would drop those entries too.
     */
    private String mTagPrefixCourseCartCouponHint = "tag_pre_cart_course_coupon";
    private String mTagPrefixCoursesPreOrder = "tag_pre_courses_pre_order";
    private String mTagPrefixCoursesPriceCalc = "tag_pre_courses_price_calc";
    private String mTagAvailableCoupons = "tag_available_coupons";
    private String mTagCouponHint = "tag_coupon_hint";

    private String retrieveAddCourseCartTag(String courseId){
        // Gives one tag per course. For example, id c42 yields tag_action_add_course_cartc42, so
        // adding different courses keeps separate tags and observers.
        return String.format("%s%s", mTagPrefixAddCourseCart, courseId);
    }

    private String retrieveCourseCartCouponTag(List<String> courseIds) {
        // Ids are concatenated in list order and only the hash of that string is used, so the tag
        // depends on order. The callers sort the list first so that the same set of ids always
        // maps to the same tag.
        StringBuilder stringBuilder = new StringBuilder();
        for (String courseId : courseIds) {
            stringBuilder.append(courseId);
        }

        return String.format("%s%s", mTagPrefixCourseCartCouponHint, stringBuilder.toString().hashCode());
    }

    private boolean isCourseCartCouponTag(Object tag) {
        // Keys of any type are matched through their toString form; null is never a match.
        if (tag == null) {
            return false;
        }

        return tag.toString().startsWith(mTagPrefixCourseCartCouponHint);
    }

    /**
     * Same scheme as the coupon tag but with the price-calc prefix, so clearCoursesCouponHint
     * leaves these entries in place.
     */
    private String retrieveCourseCartPriceCalcTag(List<String> courseIds) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String courseId : courseIds) {
            stringBuilder.append(courseId);
        }
        return String.format("%s%s", mTagPrefixCoursesPriceCalc, stringBuilder.toString().hashCode());
    }

    private String retrieveRemoveCoursesCartTag(List<String> courseIds){
        // Hashes the ids in the order given. removeCoursesFromCart does not sort, so [a, b] and
        // [b, a] produce different tags.
        StringBuilder stringBuilder = new StringBuilder();

        for (String courseId : courseIds) {
            stringBuilder.append(courseId);
        }

        return String.format("%s%s", mTagPrefixRemoveCourseCart, stringBuilder.toString().hashCode());
    }

    private String retrievePrepareCoursesOrderTag(List<String> courseIds){
        StringBuilder stringBuilder = new StringBuilder();
        for (String courseId : courseIds) {
            // Each id is written as its length, a colon and the id. For example, ["ab","c"] gives
            // 2:ab1:c and ["a","bc"] gives 1:a2:bc, so differently split lists stay apart. A null
            // id becomes the text null with length 4.
            stringBuilder.append(String.valueOf(courseId).length()).append(':').append(courseId);
        }

        return String.format("%s%s", mTagPrefixCoursesPreOrder, stringBuilder.toString());
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    public void notifyCartCourseChanged(CourseCartEventObj event, Object fromPage) {
        // The red-hint flag is set before the event is posted, so receivers of the event already
        // find it marked.
        CourseCartHelper.markAllCartRedHintRequireToShow();
        CommonEventHelper.postCourseCartChanged(event, fromPage);
    }

    public void prepareCoursesOrder(List<String> courseIds, int source, boolean autoRemoveObserver,
                                    LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>,
            OrderPrepareEntity, BusinessErrorException>> observer){

        // Wrapping happens only when the observer is non-null, and before registration, so the
        // wrapped instance is the one attached to the tag.
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }
        // The ids are not sorted here, so the tag follows the caller's order.
        String tag = retrievePrepareCoursesOrderTag(courseIds);
        // Every method that registers an observer first clears the observers on its tag. A null
        // owner registers the observer without a lifecycle, so it stays attached until removed.
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        ArgsWrapper<List<String>> args = new ArgsWrapper<>(courseIds, false);
        // Empty strings are sent for the two other string parameters; the id list is passed along
        // as args with the request.
        requestDataInternal(getModel().prepareCoursesOrder("", courseIds, source, ""), true, tag, 0, args,
                false, null, true, null);
    }

    public void clearCoursesCouponHint() {
        // Matching keys are collected first and removed in a second loop, so the cache is never
        // changed while its key set is being iterated.
        Set<Object> keys = getDataCacheInternal().keySet();
        List<Object> targetKeys = new ArrayList<>();

        for (Object key : keys) {
            if (isCourseCartCouponTag(key)) {
                targetKeys.add(key);
            }
        }

        for (Object key : targetKeys) {
            removeCacheData(key);
        }
    }

    public CartCouponHintEntity getCoursesCouponHint(List<String> courseIds) {
        // Sorts the caller's list in place, so the list must be modifiable and the caller sees the
        // new order. Sorting lets [b, a] and [a, b] share one cache entry.
        Collections.sort(courseIds);
        return (CartCouponHintEntity) getCurrentData(retrieveCourseCartCouponTag(courseIds));
    }

    public void getOrLoadCoursesCouponHintText(List<String> courseIds, String couponId, LifecycleOwner owner,
                                               Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>,
            CartCouponHintEntity, BusinessErrorException>> observer){
        // Sorted the same way as in getCoursesCouponHint, so both methods resolve to the same tag.
        Collections.sort(courseIds);
        String tag = retrieveCourseCartCouponTag(courseIds);

        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        ArgsWrapper<List<String>> args = new ArgsWrapper<>(courseIds, false);
        // The coupon id goes only into the request, not into the tag. Hints for the same courses
        // with different coupons therefore share one cache entry and one observer.
        requestOrLoadData(getModel().getCourseCartCouponsHint(courseIds, couponId), true, tag, 0, args,
                true, false, null, true, null);
    }

    public Tuple2<CartCouponHintEntity, SimpleCourseOrderCalEntity> getCoursesCalcResultWithCouponHint(List<String> courseIds) {
        Collections.sort(courseIds);
        return (Tuple2<CartCouponHintEntity, SimpleCourseOrderCalEntity>) getCurrentData(retrieveCourseCartPriceCalcTag(courseIds));
    }

    public void getOrLoadCoursesCalcResultWithCouponHint(List<String> courseIds, LifecycleOwner owner,
                                                         Observer<Tuple5<String, Boolean,
                                                                 ArgsWrapper<List<String>>,
                                                                 Tuple2<CartCouponHintEntity, SimpleCourseOrderCalEntity>,
                                                                 BusinessErrorException>> observer) {
        // Sorted so that the tag matches the one getCoursesCalcResultWithCouponHint reads.
        Collections.sort(courseIds);
        String tag = retrieveCourseCartPriceCalcTag(courseIds);

        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        ArgsWrapper<List<String>> args = new ArgsWrapper<>(courseIds, false);

        Observable<CartCouponHintEntity> couponsHintObservable = getModel().getCourseCartCouponsHint(courseIds, "");
        // The price calculation is sent with an empty string, true and an empty list as its first
        // three arguments, and only the cart course ids as its last.
        Observable<SimpleCourseOrderCalEntity> orderCalObservable = getModel().calStudyPlanOrder("", true, Collections.emptyList(), courseIds);
        // zip pairs the first emission of each request into one Tuple2. If either request fails,
        // the combined request fails, so the observer gets both results or neither.
        Observable<Tuple2<CartCouponHintEntity, SimpleCourseOrderCalEntity>> concatObservable = Observable.zip(
                couponsHintObservable, orderCalObservable, new BiFunction<CartCouponHintEntity, SimpleCourseOrderCalEntity, Tuple2<CartCouponHintEntity, SimpleCourseOrderCalEntity>>() {
                    @Override
                    public Tuple2<CartCouponHintEntity, SimpleCourseOrderCalEntity> apply(CartCouponHintEntity cartCouponHintEntity, SimpleCourseOrderCalEntity simpleCourseOrderCalEntity) throws Throwable {
                        return new Tuple2<>(cartCouponHintEntity, simpleCourseOrderCalEntity);
                    }
                }
        );

        requestOrLoadData(concatObservable, true, tag, 0, args,
                true, true, null, true, null);
    }

    private Observable<List<CourseEntity>> loadAllCourseCart(){
        // Fetches page 0 with size 1000 as the whole cart, maps the wrapper to its course list,
        // and emits that list on the main thread.
        return getModel().getCourseCartCourses(0, 1000)
                .map(new Function<CourseCartWrapperEntity, List<CourseEntity>>() {
                    @Override
                    public List<CourseEntity> apply(CourseCartWrapperEntity courseCartWrapperEntity) throws Throwable {
                        return courseCartWrapperEntity.getCourseEntityList();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<CourseEntity>>() {
                    @Override
                    public void accept(List<CourseEntity> courseEntities) throws Throwable {
                    }
                });
    }

    public void addCourseCart(String courseId, LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, List<CourseEntity>, BusinessErrorException>> observer) {
        String tag = retrieveAddCourseCartTag(courseId);
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        ArgsWrapper<String> args = new ArgsWrapper<>(courseId, false);
        // concatMap starts the cart reload only after the add call emits, so the list passed on is
        // the cart after the change; the emitted string itself is ignored.
        requestDataInternal(getModel().addCourseToCart(courseId).concatMap(new Function<String, ObservableSource<List<CourseEntity>>>() {
                    @Override
                    public ObservableSource<List<CourseEntity>> apply(String s) throws Throwable {
                        return loadAllCourseCart();
                    }
                }), true, tag, 0, args, false,
                new Function4<Object, Integer, Object, List<CourseEntity>, Boolean>() {
                    @Override
                    public Boolean invoke(Object arg1, Integer arg2, Object arg3, List<CourseEntity> data) {
                        // The event carries the new cart size and list, marks the change as an
                        // addition, and puts just the added id into a mutable list.
                        CourseCartEventObj courseCartEvent = new CourseCartEventObj(data.size(), data);
                        courseCartEvent.courseAdded = true;
                        courseCartEvent.changedCourseIds = new ArrayList<>(Arrays.asList(courseId));
                        CourseCartViewModel.this.notifyCartCourseChanged(courseCartEvent, null);
                        return false;
                    }
                }, true, null);
    }

    public void removeCoursesFromCart(List<String> courseIds, LifecycleOwner owner,
                                      Observer<Tuple5<String, Boolean, ArgsWrapper<String>, List<CourseEntity>, BusinessErrorException>> observer){
        String tag = retrieveRemoveCoursesCartTag(courseIds);
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        Function4<Object, Integer, Object, List<CourseEntity>, Boolean> postTask = new Function4<Object, Integer, Object, List<CourseEntity>, Boolean>() {
            @Override
            public Boolean invoke(Object arg1, Integer arg2, Object arg3, List<CourseEntity> data) {
                // Same event as in addCourseCart, but flagged as a removal, with a copy of all the
                // removed ids.
                CourseCartEventObj courseCartEvent = new CourseCartEventObj(data.size(), data);
                courseCartEvent.courseAdded = false;
                courseCartEvent.changedCourseIds = new ArrayList<>(courseIds);
                CourseCartViewModel.this.notifyCartCourseChanged(courseCartEvent, null);
                return false;
            }
        };

        ArgsWrapper<List<String>> args = new ArgsWrapper<>(courseIds, false);
        requestDataInternal(getModel().removeCoursesFromCart(courseIds).concatMap(new Function<String, ObservableSource<List<CourseEntity>>>() {
            @Override
            public ObservableSource<List<CourseEntity>> apply(String s) throws Throwable {
                return loadAllCourseCart();
            }
        }), true, tag, 0, args, false,
                postTask, true, null);
    }

    public void loadAllCartCoursesWithRecommendedCourses(boolean userRefresh){
        String tag = mTagLoadAllCartCoursesWithRecommended;
        // Args carries only userRefresh; no course id is involved.
        ArgsWrapper<Object> args = new ArgsWrapper<>(null, userRefresh);

        Observable<CourseCartWrapperEntity> cartCoursesObservable = getModel().getCourseCartCourses(0, 1000);
        // Recommendations use an empty course id, page 0 and size 20. They are fetched together
        // with up to 1000 cart courses.
        Observable<List<CourseEntity>> recommendedCoursesObservable = getModel().getRecommendedCourses("", 0, 20);
        // zip waits for one result from each request, and a failure in either one fails the whole
        // load.
        Observable<Tuple2<CourseCartWrapperEntity, List<CourseEntity>>> concatObservable = Observable.zip(
                cartCoursesObservable, recommendedCoursesObservable,
                new BiFunction<CourseCartWrapperEntity, List<CourseEntity>,
                        Tuple2<CourseCartWrapperEntity, List<CourseEntity>>>() {
                    @Override
                    public Tuple2<CourseCartWrapperEntity, List<CourseEntity>> apply(CourseCartWrapperEntity courseCartWrapperEntity,
                                                                                     List<CourseEntity> recommendedCourses) throws Throwable {
                        return new Tuple2<>(courseCartWrapperEntity, recommendedCourses);
                    }
                }
        );

        // Nothing is observed here. Results reach only the observers registered through
        // observeLoadAllCartCoursesWithRecommendedCourses on the same fixed tag, so that method
        // should be called for the result to be seen.
        requestDataInternal(concatObservable, false, tag, 0, args, false,
                new Function4<Object, Integer, Object, Tuple2<CourseCartWrapperEntity, List<CourseEntity>>, Boolean>() {
                    @Override
                    public Boolean invoke(Object arg1, Integer arg2, Object arg3,
                                          Tuple2<CourseCartWrapperEntity, List<CourseEntity>> data) {
                        return false;
                    }
                },
                true, null);
    }

    public void observeLoadAllCartCoursesWithRecommendedCourses(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>,
            Tuple2<CourseCartWrapperEntity, List<CourseEntity>>, BusinessErrorException>> observer){
        String tag = mTagLoadAllCartCoursesWithRecommended;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadAvailableCoupons() {
        // Uses a fixed tag with no args; results go to the observers attached through
        // observeAvailableCoupons.
        requestOrLoadData(getModel().getAvailableCouponsExcludeCourse(), true, mTagAvailableCoupons, 0, null,
                false, false, null, true, null);
    }

    public void observeAvailableCoupons(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<CouponEntity>, BusinessErrorException>> observer){
        String tag = mTagAvailableCoupons;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadCouponHint(float price) {
        // The price goes both into the request and into args, but the tag stays fixed, so a load
        // for a new price reuses the tag of the previous one.
        requestOrLoadData(getModel().getAvailableCoupons(price, null), true, mTagCouponHint, 0, new ArgsWrapper<>(price),
                false, false, null, true, null);
    }

    public void observeCouponHint(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<CouponEntity>, BusinessErrorException>> observer){
        String tag = mTagCouponHint;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }
}
