/*
 * Lists the chapters (periods) of one course, chooses which chapter plays, and keeps the list in
 * step with the player through LiveEventBus. Chapters come either from floating-window data
 * supplied by the host activity or from SimpleCourseDetailViewModel, which is taken from the
 * activity's ViewModelStore when attached. After loading, the list is broadcast on
 * "get_course_chapter", and a start chapter is picked from the course's last-studied period or the
 * first free one. Switching chapters posts "play_target_course" with the neighbouring chapters.
 * Progress, replay and finish events from the player update per-chapter study records in the
 * adapter. setCourseEntity must be called before initView, since the course id and every lock
 * check come from courseEntity.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.media.VideoMediaEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.CoursePeriodEntity;
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity;
import com.bralatec.lib_base.event.business.PlayCourseEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.CoursesChapterListAdapter;
import com.bralatec.module_study.databinding.StudyFragmentCoursesListBinding;
import com.bralatec.module_study.helper.BaseFloatingCourseData;
import com.bralatec.module_study.helper.CrossCoursePortraitFloatingCourseData;
import com.bralatec.module_study.helper.FloatingCourseDataProvider;
import com.bralatec.module_study.helper.GlobalFloatCourseContainer;
import com.bralatec.module_study.helper.InCoursePortraitFloatingCourseData;
import com.bralatec.module_study.helper.NormalFloatingCourseData;
import com.bralatec.module_study.vm.SimpleCourseDetailViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 课程章节列表
 */
public class CourseChapterListFragment extends BaseFragment<StudyFragmentCoursesListBinding, SimpleCourseDetailViewModel> {

    /**
     * Filled lazily from courseEntity by getCurrentCourseId. While null, initView loads nothing
     * and extractCourseId substitutes "".
     */
    private String courseId;
    private CourseEntity courseEntity;
    private CoursesChapterListAdapter adapter;
    private final List<CoursePeriodEntity> coursePeriods = new ArrayList<>();
    /**
     * The chapter that progress events are written to. It is set when a switch plays a new file
     * and when a play_target_course event for this course arrives.
     */
    private CoursePeriodEntity currentStudyPeriodEntity;
    /**
     * Starts at -1 so that the first progress value received counts as a change.
     */
    private int lastStudyPeriodPlayProgress = -1;
    /**
     * Set by a play_target_course event for this course. The next progress event is then ignored
     * and only clears the flag.
     */
    private boolean isChangingPlayItem = false;
    /**
     * A single tuple reused by every notifyPlayTargetChapter post. Its fields are overwritten in
     * place, so each post carries the same object.
     */
    private Tuple2<String, PlayCourseEvent> chapterPlayValue = new Tuple2<String, PlayCourseEvent>(null, null);

    public void setCourseEntity(CourseEntity courseEntity) {
        this.courseEntity = courseEntity;
    }
    @Override
    public int layoutId() {
        return R.layout.study_fragment_courses_list;
    }

    /**
     * Same steps as the network path in doLoadData, except that the play target is chosen with
     * forceRefreshPlayItem false.
     */
    private void populateDataFromCache(List<CoursePeriodEntity> data) {

        LogUtils.e("CourseChapterListFragment", "populateDataFromCache");

        coursePeriods.clear();
        coursePeriods.addAll(data);
        adapter.notifyDataSetChanged();
        notifyChapters(data);
        findAndNotifyPlayTarget(data, false);
    }

    /**
     * Returning the activity's store makes viewModel the activity-scoped instance, shared with
     * anything else in that activity that uses the store. When detached, it falls back to the base
     * store.
     */
    @Override
    public ViewModelStore getModelStore() {
        if (getActivity() != null) {
            return getActivity().getViewModelStore();
        }

        return super.getModelStore();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Resolved before the adapter is built. If courseEntity was not set, courseId stays null
        // and no data is loaded.
        courseId = getCurrentCourseId();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CoursesChapterListAdapter(R.layout.study_adapter_courses_list, coursePeriods);
        adapter.setCourseEntity(courseEntity);
        binding.recyclerView.setAdapter(adapter);

        adapter.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the fragment's adapter field rather than the callback parameter. It goes
                // through the toast-showing switch, so tapping a locked chapter explains why it
                // does not play.
                switchCoursePeriod(CourseChapterListFragment.this.adapter.getItem(position));
            }
        });

        if (courseId != null) {
            loadOrPopulateData();
        }
    }

    /**
     * Caches the id on first resolution, so a later setCourseEntity with another course does not
     * change it.
     */
    protected String getCurrentCourseId() {

        if (courseId != null) {
            return courseId;
        }

        if (courseEntity != null) {
            courseId = courseEntity.getId();
        }

        return courseId;
    }

    protected CourseEntity getCurrentCourse() {
        return courseEntity;
    }

    /**
     * When the activity was opened from the floating window, chapters kept in the floating data
     * are reused instead of making a request. Non-portrait NormalFloatingCourseData and
     * InCoursePortraitFloatingCourseData reuse their chapter list when it is non-null.
     * CrossCoursePortraitFloatingCourseData is reused only when its current course id equals the
     * activity's current course id. Any other case falls back to doLoadData.
     */
    private void loadOrPopulateData() {

        boolean loadFromNetwork = true;
        if (GlobalFloatCourseContainer.INSTANCE.isFromFloating(requireActivity()) && getActivity() instanceof FloatingCourseDataProvider) {
            BaseFloatingCourseData floatingCourseData = ((FloatingCourseDataProvider) getActivity()).getFloatingCourseData();
            if (floatingCourseData != null) {

                if (!floatingCourseData.isPortraitPage() && floatingCourseData instanceof NormalFloatingCourseData) {

                    List<CoursePeriodEntity> coursePeriodEntities = ((NormalFloatingCourseData) floatingCourseData).getChapters();
                    if (coursePeriodEntities != null) {
                        populateDataFromCache(coursePeriodEntities);
                        loadFromNetwork = false;
                    }
                }
                else if (floatingCourseData instanceof InCoursePortraitFloatingCourseData) {
                    List<CoursePeriodEntity> coursePeriodEntities = ((InCoursePortraitFloatingCourseData) floatingCourseData).getChapters();
                    if (coursePeriodEntities != null) {
                        populateDataFromCache(coursePeriodEntities);
                        loadFromNetwork = false;
                    }
                } else if (floatingCourseData instanceof CrossCoursePortraitFloatingCourseData) {

                    CourseEntity courseEntity = floatingCourseData.getCurrentCourse();

                    // Must be non-null here, because equals is called on it.
                    String currentCourseId = ((FloatingCourseDataProvider) getActivity()).getCurrentCourseId();
                    if (courseEntity != null && currentCourseId.equals(courseEntity.getId())) {
                        List<CoursePeriodEntity> coursePeriodEntities = ((CrossCoursePortraitFloatingCourseData) floatingCourseData).getCurrentCourseChapters();
                        if (coursePeriodEntities != null) {
                            populateDataFromCache(coursePeriodEntities);
                            loadFromNetwork = false;
                        }
                    }
                }
            }
        }

        if (loadFromNetwork) {
            doLoadData();
        }
    }

    /**
     * Both observers remove themselves on the first delivery, making each call a one-shot
     * subscription bound to the view lifecycle. The failure observer does nothing else, so a
     * failed load leaves the list and its empty view unchanged.
     */
    private void doLoadData() {

        viewModel.coursePeriodsFailureNotifier.observe(getViewLifecycleOwner(), new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException e) {
                viewModel.coursePeriodsFailureNotifier.removeObservers(getViewLifecycleOwner());
            }
        });
        viewModel.coursePeriodsSuccessNotifier.observe(getViewLifecycleOwner(), new Observer<List<CoursePeriodEntity>>() {
            @Override
            public void onChanged(List<CoursePeriodEntity> coursePeriodEntities) {

                viewModel.coursePeriodsSuccessNotifier.removeObservers(getViewLifecycleOwner());

                coursePeriods.clear();
                coursePeriods.addAll(coursePeriodEntities);
                adapter.notifyDataSetChanged();

                notifyChapters(coursePeriods);

                findAndNotifyPlayTarget(coursePeriods, true);
            }
        });

        // Passes getInitialCourseFromPage, which is -1 unless overridden, along with the course
        // id.
        viewModel.loadCourseChapters(courseId, getInitialCourseFromPage());
    }

    /**
     * Returns the live backing list itself, so callers see later reloads, and any change they make
     * also changes the adapter's data.
     */
    public List<CoursePeriodEntity> getPeriods() {
        return coursePeriods;
    }

    /**
     * Returns the chapter switched to. Returns null when the id is the last one or is not found,
     * or when no later chapter is playable.
     */
    public CoursePeriodEntity autoPlayNextCoursePeriod(String videoFileID) {

        CoursePeriodEntity nextCoursePeriod = findNextPlayableCoursePeriod(videoFileID);
        if (nextCoursePeriod != null) {
            switchCoursePeriod(nextCoursePeriod);
            return nextCoursePeriod;
        }

        return null;
    }

    /**
     * Finds the first period after the one with the given id that may be played:
     * any period if the course is bought or open, otherwise the next free one.
     */
    public CoursePeriodEntity findNextPlayableCoursePeriod(String videoFileID) {

        List<CoursePeriodEntity> coursePeriodEntities = coursePeriods;

        if (coursePeriodEntities == null) {
            return null;
        }

        int size = coursePeriodEntities.size();
        boolean prevFound = false;
        // Matches against each period's getId. Example: for periods A, B, C where only C is free
        // and the course is neither bought nor open, "A" marks A as found, skips B and returns C.
        // "C" or an unknown id returns null. courseEntity must be non-null once a match is found.
        for (int i = 0; i < size; i++) {

            CoursePeriodEntity coursePeriod = coursePeriodEntities.get(i);

            if (!prevFound) {
                if (videoFileID.equals(coursePeriod.getId())) {
                    prevFound = true;
                }
            } else {
                if (courseEntity.isBought() || courseEntity.isOpen()) {
                    return coursePeriod;
                } else {
                    if (coursePeriod.isFree()) {
                        return coursePeriod;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 在点击或者自动播放时执行
     */
    public void switchCoursePeriod(CoursePeriodEntity coursePeriod) {
        switchCoursePeriod(coursePeriod, true);
    }

    /**
     * @param showToast 是否显示toast错误或提示
     */
    public void switchCoursePeriod(CoursePeriodEntity coursePeriod, boolean showToast) {
        // Always forces a play-item refresh. Only findAndNotifyPlayTarget reaches the internal
        // method with a caller-chosen value.
        switchCoursePeriodInternal(coursePeriod, showToast, true);
    }

    /**
     * Returns false only for a null period (when adapter and course are set) or a locked one,
     * meaning not free and the course neither bought nor open. It returns true otherwise, even
     * when the file is already current or the chapter has no video. Only a non-empty file id that
     * differs from the adapter's current one changes state: the adapter mark moves,
     * currentStudyPeriodEntity is set, and play_target_course is posted. findAndNotifyPlayTarget
     * treats the result as "target found".
     */
    private boolean switchCoursePeriodInternal(CoursePeriodEntity coursePeriod, boolean showToast, boolean forceRefreshPlayItem) {

        if (adapter != null && courseEntity != null && coursePeriod == null) {
            return false;
        }

        if (!coursePeriod.isFree() && !courseEntity.isBought() && !courseEntity.isOpen()) {
            if (showToast) {
                ToastUtil.showCenter("暂未解锁，请解锁课程后继续学习");
            }
            return false;
        }

        if (coursePeriod.getVideo() != null) {

            String fileId = coursePeriod.getVideo().getFileId();

            // Example: with the adapter on "f1", a chapter with "f2" switches playback, while
            // choosing the "f1" chapter again only shows the playing toast.
            if (!TextUtils.isEmpty(fileId) && !Objects.equals(adapter.getCurrentFieldId(), fileId)) {
                adapter.setCurrentFieldId(fileId);
                adapter.notifyDataSetChanged();

                currentStudyPeriodEntity = coursePeriod;
                notifyPlayTargetChapter(coursePeriod, forceRefreshPlayItem);

                return true;
            } else {
                if (showToast) {
                    ToastUtil.showCenter("正在播放！");
                }

                return true;
            }
        } else {
            if (showToast) {
                ToastUtil.showCenter("出错了，请联系客服");
            }
        }

        return true;
    }

    /**
     * Returns null for the first chapter or for one not in the list. For a locked course it takes
     * the nearest earlier free chapter and, if there is none, falls back to the immediately
     * previous chapter even though it is locked. Example: [free, paid, paid] at index 2 gives
     * index 0; [paid, paid, paid] at index 2 gives index 1.
     */
    private CoursePeriodEntity findPrev(CoursePeriodEntity currentPeriod) {

        int index = coursePeriods.indexOf(currentPeriod);
        CoursePeriodEntity findPeriod = null;
        if (index > 0) {
            //找不到正常往前走
            if (!courseEntity.isBought() && !courseEntity.isOpen()) {

                for (int i = index - 1; i >= 0; i--) {
                    if (coursePeriods.get(i).isFree()) {
                        findPeriod = coursePeriods.get(i);
                        break;
                    }
                }
            }

            if (findPeriod == null) {
                findPeriod = coursePeriods.get(index - 1);
            }
        }

        return findPeriod;
    }

    /**
     * Mirror of findPrev. It returns null for the last chapter or one not in the list (index -1),
     * prefers the nearest later free chapter in a locked course, and otherwise falls back to the
     * immediately next chapter.
     */
    private CoursePeriodEntity findNext(CoursePeriodEntity currentPeriod) {

        int index = coursePeriods.indexOf(currentPeriod);
        CoursePeriodEntity findPeriod = null;
        if (index >= 0 && index < coursePeriods.size() - 1) {

            int size = coursePeriods.size();
            //找可以看的
            if (!courseEntity.isBought() && !courseEntity.isOpen()) {

                for (int i = index + 1; i < size; i++) {
                    if (coursePeriods.get(i).isFree()) {
                        findPeriod = coursePeriods.get(i);
                        break;
                    }
                }
            }

            if (findPeriod == null) {
                findPeriod = coursePeriods.get(index + 1);
            }
        }

        return findPeriod;
    }

    /**
     * Only delegates, so courseId and courseEntity are not written to the bundle here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initViewObservable() {
        // The three player events are bound to the view lifecycle, and each handler drops events
        // whose first element is not this course id.
        LiveEventBus.get("course_play_click", Tuple2.class).observe(getViewLifecycleOwner(), new Observer<Tuple2>() {
            @Override
            public void onChanged(Tuple2 fieldID) {

                handleCourseChapterReplayOrStart(fieldID);
            }
        });

        LiveEventBus.get("course_finish_play", Tuple2.class).observe(getViewLifecycleOwner(), item -> handleCourseChapterPlayFinish(item));

        LiveEventBus.get("course_play_progress", Tuple2.class).observe(getViewLifecycleOwner(), progress -> handleCourseChapterProgressChanged(progress));

        // Bound to the fragment lifecycle rather than the view's. This fragment's own
        // notifyPlayTargetChapter posts arrive here as well. A match adopts the event's current
        // period and sets isChangingPlayItem.
        LiveEventBus.get("play_target_course", Tuple2.class).observe(this, new Observer<Tuple2>() {
            @Override
            public void onChanged(Tuple2 stringPlayCourseEventTuple2) {
                String courseId = (String) stringPlayCourseEventTuple2.first;
                if (!courseId.equals(extractCourseId())) {
                    return;
                }

                PlayCourseEvent playCourseEvent = (PlayCourseEvent) stringPlayCourseEventTuple2.second;
                currentStudyPeriodEntity = playCourseEvent.getCurPeriod();
                isChangingPlayItem = true;
            }
        });
    }

    /**
     * With a last-studied period, it switches without a toast to the list entry with the same
     * video file id. Entries lacking a video are skipped, and every entry is skipped when the
     * course is not applied, that period is not free and the course is not open. Without one, the
     * first free entry is chosen. If neither gives a target, the first entry is forced free and
     * chosen. Example: [paid, free] with no last period picks the free entry, while [paid, paid]
     * picks the first. The final switch does nothing for a match already switched, since its file
     * is already current.
     */
    private void findAndNotifyPlayTarget(List<CoursePeriodEntity> coursePeriodEntities, boolean forceRefreshPlayItem) {

        int coursePeriodsCount = coursePeriodEntities.size();
        if (coursePeriodsCount > 0) {

            CoursePeriodEntity lastStudyPeriodEntity = courseEntity.getLastStudyPeriod();
            boolean targetFound = false;

            if (lastStudyPeriodEntity != null) {

                VideoMediaEntity videoMediaEntity = lastStudyPeriodEntity.getVideo();
                String videoFileId = videoMediaEntity == null ? "" : videoMediaEntity.getFileId();
                for (CoursePeriodEntity entity : coursePeriodEntities) {

                    if (entity == null) {
                        continue;
                    }
                    VideoMediaEntity video = entity.getVideo();
                    if (video == null) {
                        continue;
                    }

                    if (videoMediaEntity == null) {
                        continue;
                    }

                    if (adapter == null) {
                        continue;
                    }

                    if (!courseEntity.isApply() && !lastStudyPeriodEntity.isFree() && !courseEntity.isOpen()) {
                        continue;
                    }

                    if (Objects.equals(video.getFileId(), videoFileId)) {
                        targetFound = switchCoursePeriodInternal(entity, false, forceRefreshPlayItem);
                        break;
                    }
                }
            } else {

                for (CoursePeriodEntity entity : coursePeriodEntities) {

                    if (entity.isFree()) {
                        lastStudyPeriodEntity = entity;
                        targetFound = entity.isFree();
                        break;
                    }
                }
            }

            if (!targetFound) {
                lastStudyPeriodEntity = coursePeriodEntities.get(0);
                // Mutates the shared entity, so the adapter and every later lock check treat this
                // chapter as free.
                lastStudyPeriodEntity.setFree(true);
            }

            switchCoursePeriod(lastStudyPeriodEntity, false);
        }
    }

    @NonNull
    private String extractCourseId() {

        String courseId = this.courseId;
        if (courseId == null) {
            courseId = "";
        }
        return courseId;
    }

    /**
     * 通知播放指定章节，附带上一个和下一个可播放的章节
     */
    private void notifyPlayTargetChapter(CoursePeriodEntity coursePeriodEntity, boolean forceRefreshPlayItem) {

        this.chapterPlayValue.first = extractCourseId();
        // The neighbours come from findPrev and findNext, and either can be null at the ends of
        // the list.
        this.chapterPlayValue.second = new PlayCourseEvent(coursePeriodEntity, findPrev(coursePeriodEntity), findNext(coursePeriodEntity));

        LiveEventBus.get("play_target_course").post(chapterPlayValue);
    }

    /**
     * 广播当前课程的章节列表
     */
    private void notifyChapters(List<CoursePeriodEntity> coursePeriodEntities) {

        // A new tuple per call, carrying the caller's list: the floating cache list from
        // populateDataFromCache, or coursePeriods from doLoadData.
        Tuple2<String, List<CoursePeriodEntity>> listTuple2 = new Tuple2<>(extractCourseId(), coursePeriodEntities);
        LiveEventBus.get("get_course_chapter", Tuple2.class).post(listTuple2);
    }

    /**
     * 更新当前章节的学习进度
     */
    private void handleCourseChapterProgressChanged(Tuple2<String, Integer> progress) {

        // A mismatch drops the event, and so does a null courseId here, since equals then returns
        // false.
        if (!progress.first.equals(courseId)) {
            return;
        }

        if (currentStudyPeriodEntity == null) {
            return;
        }

        int progressValue = progress.second;
        if (lastStudyPeriodPlayProgress != progressValue && !isChangingPlayItem) {
            if (adapter != null) {
                CourseStudyRecordEntity courseStudyRecordEntity = currentStudyPeriodEntity.getCourseStudyLog();
                if (courseStudyRecordEntity != null) {
                    courseStudyRecordEntity.setProcessPercentage(progressValue);
                }
                VideoMediaEntity videoMediaEntity = currentStudyPeriodEntity.getVideo();

                if (videoMediaEntity != null) {
                    if (courseStudyRecordEntity != null) {
                        // Converts a percentage into a position in the video's duration units: 40%
                        // of a duration of 900 gives 40 * 900 / 100 = 360.
                        courseStudyRecordEntity.setProcess(progressValue * videoMediaEntity.getDuration() / 100L);
                    }
                }

                // A non-null payload makes the adapter rebind only this row with payloads instead
                // of doing a full rebind.
                adapter.notifyItemChanged(adapter.getItemPosition(currentStudyPeriodEntity), "");
                lastStudyPeriodPlayProgress = progressValue;
            }
        } else {
            isChangingPlayItem = false;
        }
    }

    /**
     * Forwards the started file id so the adapter can mark that chapter, then redraws the whole
     * list.
     */
    private void handleCourseChapterReplayOrStart(Tuple2<String, String> tuple2) {

        if (!tuple2.first.equals(courseId)) {
            return;
        }

        if (adapter != null) {
            String fieldId = tuple2.second;
            adapter.handleCourseChapterChanged(fieldId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies process and status from the finished chapter's record into the list entry with the
     * same period id, stopping at the first match. When the record reports the study as finished,
     * the adapter's current mark is cleared with "".
     */
    private void handleCourseChapterPlayFinish(Tuple2<String, CoursePeriodEntity> tuple2) {

        if (!tuple2.first.equals(courseId)) {
            return;
        }

        CoursePeriodEntity coursePeriodEntity = tuple2.second;

        if (coursePeriodEntity == null || coursePeriodEntity.getId() == null) {
            return;
        }

        if (adapter != null) {

            List<CoursePeriodEntity> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                CoursePeriodEntity coursePeriod = data.get(i);
                if (coursePeriod != null && coursePeriod.getId().equals(coursePeriodEntity.getId())) {
                    CourseStudyRecordEntity courseStudyRecordEntity = coursePeriod.getCourseStudyLog();
                    if (courseStudyRecordEntity != null && coursePeriodEntity.getCourseStudyLog() != null) {
                        courseStudyRecordEntity.setProcess(coursePeriodEntity.getCourseStudyLog().getProcess());
                        courseStudyRecordEntity.setStatus(coursePeriodEntity.getCourseStudyLog().getStatus());
                    }

                    if (coursePeriodEntity.getCourseStudyLog() != null && coursePeriodEntity.getCourseStudyLog().isStudyFinished()) {
                        adapter.handleCourseChapterChanged("");
                    }

                    adapter.notifyItemChanged(i);

                    return;
                }
            }
        }
    }

    /**
     * Default -1, handed to loadCourseChapters. It is protected, so a subclass can return another
     * value.
     */
    protected int getInitialCourseFromPage() {
        return -1;
    }
}
