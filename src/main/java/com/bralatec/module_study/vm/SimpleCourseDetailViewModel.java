/*
 * Loads a course's ad data and chapter list for a detail screen, and uploads playback progress,
 * publishing results through live-data notifiers. Ads are kept in a map by course id and posted
 * together with that id. Chapters are read from a cache first and fetched from the network only on
 * a miss. Each request is tied to this view model's lifecycle through RxLife and delivered on the
 * main thread.
 */
package com.bralatec.module_study.vm;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity;
import com.bralatec.lib_base.bean.study.CoursePeriodEntity;
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LoggerHelper;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.module_study.helper.CoursePeriodCacheHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleCourseDetailViewModel extends CommonCourseViewModelV2
{
    /**
     * Key: courseId
     */
    private Map<String, CourseAdContainerEntity> courseAds = new HashMap<>();
    /**
     * Pairs the course id with its ad, so observers can tell which course a result belongs to when
     * several loads are in flight.
     */
    public UnPeekLiveData<Tuple2<String, CourseAdContainerEntity>> courseAdNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<List<CoursePeriodEntity>> coursePeriodsSuccessNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> coursePeriodsFailureNotifier = new UnPeekLiveData<>();

    /**
     * Returns null until loadCourseAd has succeeded for this id.
     */
    public CourseAdContainerEntity getCourseAd(String courseId) {
        return courseAds.get(courseId);
    }

    public void loadCourseAd(String courseId, String from) {
        getModel().getCourseAd(courseId, from)
                .to(RxLife.toMain(this)).subscribe(new NetCallback<CourseAdContainerEntity>() {
                    @Override
                    public void onSuccess(CourseAdContainerEntity courseAdContainerEntity) {
                        // The entry is stored before posting, so an observer that reacts by
                        // calling getCourseAd with the posted id finds it.
                        courseAds.put(courseId, courseAdContainerEntity);
                        courseAdNotifier.postValue(new Tuple2<>(courseId, courseAdContainerEntity));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        // Ad failures get only the base callback handling: no notifier fires, and
                        // any earlier ad for this course stays in the map.
                        super.onErr(e);
                    }
                });
    }

    @Override
    protected Observable onCreateRequestObservable(Object requestTag, Object requestData) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    public void loadCourseChapters(String courseId, int fromPage) {
        // The cache is keyed only by courseId, so a cached list is returned whatever fromPage is.
        List<CoursePeriodEntity> cacheData = CoursePeriodCacheHelper.findCache(courseId);
        // An empty cached list counts as a miss and triggers a fresh request.
        if (cacheData != null && !cacheData.isEmpty()) {
            coursePeriodsSuccessNotifier.postValue(cacheData);
            return;
        }

        getModel().getCoursePeriods(courseId, fromPage)
                .to(RxLife.toMain(this)).subscribe(new NetCallback<List<CoursePeriodEntity>>() {
                    @Override
                    public void onSuccess(List<CoursePeriodEntity> coursePeriods) {
                        coursePeriodsSuccessNotifier.postValue(coursePeriods);
                        // Caching happens after posting, so the next call for this course skips
                        // the network.
                        CoursePeriodCacheHelper.cache(courseId, coursePeriods);
                    }
                    @Override
                    public void onErr(BusinessErrorException e) {
                        LoggerHelper.INSTANCE.log("Course", "fetch course chapters error ", e);
                        LoggerHelper.INSTANCE.reportCrash(e);
                        coursePeriodsFailureNotifier.postValue(e);
                    }
                });
    }

    public void uploadCoursePLayingProgress(String periodId, String playRecordId, long process, long duration) {
        String userId = UserProfileUtils.getUserIdString();
        // A missing user id is sent as an empty string rather than blocking the upload.
        if(userId == null) {
            userId = "";
        }
        getModel().uploadCourseProcess(periodId, playRecordId, process, duration, userId)
                .to(RxLife.toMain(this)).subscribe(new NetCallback<CourseStudyRecordEntity>() {
                    // The returned record is ignored, and failures fall to the callback's default
                    // handling.
                    @Override
                    public void onSuccess(CourseStudyRecordEntity courseStudyRecordEntity) {
                    }
                });
    }
}
