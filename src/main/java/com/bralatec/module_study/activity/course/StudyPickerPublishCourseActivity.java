/*
 * Shows a course picker that returns one chosen course to the caller through the activity result.
 * On creation it reads any earlier choice from the intent extras and wires the search box and the
 * two course lists. It then loads course categories, using the view model's cached list when there
 * is one, and builds one tab page per category. A search action or the search button schedules a
 * debounced search, and its results fill the search list only while its keyword still matches the
 * box. When a search finds nothing, recommended courses fill the other list instead. Tapping a
 * course finishes with its id and name, while the delete button clears the choice and posts the
 * removed id on the event bus.
 */
package com.bralatec.module_study.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.label.CommonCategoryEntity;
import com.bralatec.lib_base.bean.study.CheckedCourseEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.base.LoadServiceProvider;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.PublishPickerCourseAdapter;
import com.bralatec.module_study.databinding.StudyActivityPublishCoursePickerBinding;
import com.bralatec.module_study.fragment.CoursePublishPickerFragment;
import com.bralatec.module_study.vm.PublishCoursePickerViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the chosen course in courseId and courseName. Both list builders read them to mark the
 * matching entry as checked, and the back button returns them.
 */
public class StudyPickerPublishCourseActivity extends BaseStateActivity<StudyActivityPublishCoursePickerBinding, PublishCoursePickerViewModel> {

    /**
     * Category list shared with the tab adapter. populateUi refills this same list in place before
     * it wraps a new adapter around it.
     */
    private List<CommonCategoryEntity> mCategories = new ArrayList<>();
    /**
     * Id of the chosen course, taken from the intent extra or null. The delete confirmation sets
     * it back to null. Each loaded entry's id is compared with it to set that entry's checked
     * flag.
     */
    protected String courseId;
    protected String courseName;

    public String getCourseId() {
        return courseId;
    }

    /**
     * Runs the debounced search on the main thread, where the views it updates live.
     */
    private  final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single search task that is reused. It is created lazily and cancelled before each new
     * post, so only the latest post runs.
     */
    private SearchRunnable mSearchRunnable;

    /**
     * Drives the loading, content, empty and error overlays of the search refresh layout, apart
     * from the page-level state of the activity.
     */
    private SearchLoadServiceProvider mSearchLoadServiceProvider;
    private String TAG = "PublishPickCourse";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //添加透明状态栏
        BarUtils.transparentStatusBar(this);

        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        ARouter.getInstance().inject(this);
        // setupUi reads the chosen course from the intent into courseId and courseName before the
        // lists are wired and the data loads.
        setupUi();
        setupSearchUi();
        if(!TextUtils.isEmpty(courseId)){
            updateSelectedStatus(courseId);
        }
        loadData();
    }

    public void updateSelectedStatus(String courseId) {
        PublishPickerCourseAdapter adatper = new PublishPickerCourseAdapter();
        if (courseId != null && adatper.getItemCount() > 0) {
            for (int i = 0; i < adatper.getItemCount(); i++) {
                if (adatper.getItem(i).getId().equals(courseId)){
                    adatper.getItem(i).setChecked(true);
                    break;
                }else {
                    adatper.getItem(i).setChecked(false);
                }

            }
            adatper.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pending debounced search is cancelled only when the activity is finishing, so it
        // cannot fire on a closing screen. A plain pause leaves it queued.
        if (isFinishing()) {
            if (mSearchRunnable != null) {
                mHandler.removeCallbacks(mSearchRunnable);
                mSearchRunnable = null;
            }
        }
    }

    @Override
    protected View getLoadingUiRoot() {
        // Page-level loading and error states cover this container. Search states appear on the
        // search refresh layout instead.
        return binding.layoutContainerParent;
    }

    @Override
    public int layoutId() {
        return R.layout.study_activity_publish_course_picker;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Retrying from the page-level error reloads the categories. A failed first search page also
     * raises this same page error.
     */
    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        loadData();
    }

    private void setupSearchUi() {
        // The search refresh layout gets its own load service, so its loading, empty and error
        // overlays do not replace the whole page.
        LoadService loadService = LoadSirHelper.injectV2(binding.searchRefreshLayout);
        mSearchLoadServiceProvider = new SearchLoadServiceProvider(loadService);

        RecyclerView searchRecyclerView = binding.searchRecyclerView;
        searchRecyclerView.setLayoutManager(new FixedLinearLayoutManager(getContext()));

        // Each list gets its own adapter instance, and later code finds it again through
        // getAdapter on the matching view.
        PublishPickerCourseAdapter searchAdapter = new PublishPickerCourseAdapter();
        searchRecyclerView.setAdapter(searchAdapter);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new FixedLinearLayoutManager(getContext()));

        PublishPickerCourseAdapter adapter = new PublishPickerCourseAdapter();
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh and load-more start disabled. The search response enables both, and
        // populateSearchResult turns load-more off again when the list ends up empty.
        binding.searchRefreshLayout.setEnableRefresh(false);
        binding.searchRefreshLayout.setEnableLoadMore(false);
        binding.searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Action 3 marks a next-page load, and its response is added after the entries
                // already shown.
                doSearchRequest(3);
            }
        });

        // The spans index into the fixed text. 0 to 6 covers the six letters of the English word
        // at 0.9 size, index 6 is the newline, and 7 to 9 covers the two characters after it at
        // 0.6 size.
        SpannableString spannableStringSearch = new SpannableString("Search\n搜索");
        RelativeSizeSpan sizeSpanLarge = new RelativeSizeSpan(0.9f);
        RelativeSizeSpan sizeSpanSmall = new RelativeSizeSpan(0.6f);
        spannableStringSearch.setSpan(sizeSpanLarge, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringSearch.setSpan(sizeSpanSmall, 7, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.studyTvSearch.setText(spannableStringSearch);

        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A negative position means the item no longer has an adapter position, so the tap
                // is ignored.
                if (position < 0) {
                    return;
                }
                if (!isUiActive()) {
                    return;
                }

                // Rapid repeat taps are dropped by the anti-shake check before the tapped course
                // is returned.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                CheckedCourseEntity item = (CheckedCourseEntity) adapter.getItem(position);
                selectCourseItem(item.getData());
            }
        });

        // The main list uses the same guards and returns the tapped course in the same way as the
        // search list.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position < 0) {
                    return;
                }
                if (!isUiActive()) {
                    return;
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                CheckedCourseEntity item = (CheckedCourseEntity) adapter.getItem(position);
                selectCourseItem(item.getData());
            }
        });

        EditText etSearchView = binding.etSearchView;
        etSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search fires for the search or unspecified action, with or without a key
                // event. Returning true consumes the action, so the editor does not handle it
                // again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    searchDelayedIfNecessary();
                    return true;
                }

                return false;
            }
        });

        // The button searches only when the trimmed text in the box is not empty.
        binding.studyTvSearch.setOnClickListener(new OnSingleClickListener(v -> {
            if (!TextUtils.isEmpty(binding.etSearchView.getText().toString().trim())){
                searchDelayedIfNecessary();
            }

        },1000));
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入为空时关闭查询结果框，等待下次输入
                if (isCurrentKeywordEmpty()) {
                    // Only the panels are swapped here. The search list keeps its entries until
                    // the debounced task clears it.
                    displaySearchResult(false);
                }
            }
        });


        binding.ivStudyCartDelete.setOnClickListener(new OnSingleClickListener(v -> {
            // A confirmation dialog must be accepted before the chosen course is removed. Cancel
            // leaves everything as it was.
            ConfirmDialog dialog = ConfirmDialog.newInstance(null, "确认删除关联课程吗？", 16, "Ok", "Cancel", new ConfirmDialog.OnYesOrNoClickListener() {
                @Override
                public void confirm() {
                    // The id is posted before the fields are cleared, so listeners get the course
                    // being removed rather than null.
                    LiveEventBus.get("delete_picker_course", String.class).post(courseId);
                    // This also has to run before courseId is set to null, because it finds the
                    // entries to uncheck by that id.
                    deleteSelected(courseId);
                    courseName = null;
                    courseId = null;
                    binding.studyPickedCourseContainer.setVisibility(View.GONE);
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), "yesOrNoDialog");
        }, 1000));

        binding.ivCommonAbout.setOnClickListener(new OnSingleClickListener(v -> {
            LogUtils.e("StudyPicker", "关联说明");
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://share.app.example/explain/pages/commisionsimple/commisionsimple");
            // The about button opens a routed dialog, passing a fixed page address in the bundle
            // under the url key.
            DialogFragment shareDialogFragment = (DialogFragment) RouteCenter.navigate("/study/publish-course-picker_dialog", bundle);
            shareDialogFragment.show(getSupportFragmentManager(), "ShareDialogFragment");
        },1000));
    }

    /**
     * In each list, finds the first entry whose id equals courseId, clears its checked flag and
     * refreshes that list. A list that is null or empty is skipped.
     */
    private void deleteSelected(String courseId) {
        PublishPickerCourseAdapter adatper = (PublishPickerCourseAdapter) binding.searchRecyclerView.getAdapter();

        if (courseId != null && adatper != null && adatper.getItemCount() > 0) {
            LogUtils.e(TAG, "开始遍历判断是否更新选中状态：courseId=" + courseId);
            for (int i = 0; i < adatper.getItemCount(); i++) {

                if (adatper.getItem(i).getId().equals(courseId)){
                    adatper.getItem(i).setChecked(false);
                    break;
                }
            }
            adatper.notifyDataSetChanged();
        }
        PublishPickerCourseAdapter adatperRecommend =(PublishPickerCourseAdapter) binding.recyclerView.getAdapter();

        if (courseId != null && adatperRecommend != null && adatperRecommend.getItemCount() > 0) {
            LogUtils.e(TAG, "开始遍历判断是否更新选中状态：courseId=" + courseId);
            for (int i = 0; i < adatperRecommend.getItemCount(); i++) {

                if (adatperRecommend.getItem(i).getId().equals(courseId)){
                    adatperRecommend.getItem(i).setChecked(false);
                    break;
                }
            }
            adatperRecommend.notifyDataSetChanged();
        }
    }

    /**
     * The trimmed text decides whether the keyword is empty, what gets searched, and how responses
     * are matched to the current text.
     */
    @NonNull
    private String extractCurrentKeyword() {
        return binding.etSearchView.getText().toString().trim();
    }

    private boolean isCurrentKeywordEmpty() {
        return TextUtils.isEmpty(extractCurrentKeyword());
    }

    /**
     * Returns the course in the result intent under the same courseId and courseName keys the
     * caller passes in, then finishes. A null course leaves the screen open.
     */
    private void selectCourseItem(CourseEntity courseEntity) {
        if (courseEntity != null) {
            Intent intent = new Intent();
            intent.putExtra("courseId", courseEntity.getId());
            intent.putExtra("courseName", courseEntity.getName());

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * This form always asks for the first page, which is action 1.
     */
    private void doSearchRequest() {
        doSearchRequest(1);
    }

    /**
     * Reads the trimmed keyword and returns when it is empty, so the load-more and debounced paths
     * never send a blank search.
     */
    private void doSearchRequest(int requestAction) {
        String keyword = extractCurrentKeyword();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        doSearchRequest(keyword, requestAction);
    }

    /**
     * Request actions are used this way: 1 empties the search list and shows the loading overlay,
     * 1 and 2 place results without the append flag, and 3 appends a further page. The response
     * comes through an observer that is registered before the request is sent.
     */
    private void doSearchRequest(String keyword, int requestAction) {
        PublishPickerCourseAdapter adapter = (PublishPickerCourseAdapter) binding.searchRecyclerView.getAdapter();

        if (requestAction == 1) {
            adapter.setList(Collections.emptyList());
        }

        if (requestAction == 1) {
            showSearchLoading();
        }

        viewModel.observeSearchCourses(keyword, this, new Observer<Tuple5<Object, Boolean, PagedArgsWrapperExt<String>, PublishCoursePickerViewModel.CourseCollectionWrapper, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapperExt<String>, PublishCoursePickerViewModel.CourseCollectionWrapper, BusinessErrorException> tuple5) {
                // The observer removes itself on its first delivery, so each request is handled
                // once and repeated searches do not pile up observers.
                viewModel.removeObserver(this);

                // Refresh and load-more are switched back on even when the screen is no longer
                // active or the response turns out to be stale.
                binding.searchRefreshLayout.setEnableRefresh(true);
                binding.searchRefreshLayout.setEnableLoadMore(true);
                if (!isUiActive()) {
                    return;
                }

                // Each response carries the keyword it was made for. If that no longer equals the
                // box text, the response is dropped before any view changes. When there are no
                // paging args, this check is skipped.
                if (tuple5.third != null) {
                    if (!checkRequestMatch(tuple5.third.args)) {
                        LogUtils.e("SearchActivity", "doSearchRequest checkRequestMatch=false");
                        return;
                    }
                }

                // The tips show the keyword only when the request succeeded with at least one
                // course. Otherwise the empty panel names the keyword. For example, a successful
                // but empty result for "art" hides the tips and shows the empty panel.
                if (tuple5.second && tuple5.forth != null && tuple5.forth.list != null && tuple5.forth.list.size() > 0) {
                    binding.studyPickcourseSearchTips.setText("“"+keyword+"”"+" 搜索结果");
                    binding.studyPickcourseSearchEmpty.setVisibility(View.GONE);
                }else {
                    binding.studyPickcourseSearchTips.setVisibility(View.GONE);
                    binding.studyPickcourseSearchEmpty.setVisibility(View.VISIBLE);
                    binding.studyPickcourseEmptyTips.setText("没有找到“" + keyword + "”的相关课程\n试试小D为你精心准备的推荐关联课程吧");
                 }

                // Any running header or footer animation is closed before the list is updated.
                binding.searchRefreshLayout.closeHeaderOrFooter();

                if (!tuple5.second) {
                    LogUtils.e(TAG,"请求失败了！！第一次请求会显示错误界面");

                    // Only a failed first page raises the page error. A failed page for action 2
                    // or 3 leaves the current list on screen.
                    if (tuple5.third.requestAction == 1) {
                        showPageError(null, null);
                    }

                }else {

                    if (tuple5.third.requestAction == 1 || tuple5.third.requestAction == 2) {
                        populateSearchResult(tuple5.forth, false);

                    }else {
                        populateSearchResult(tuple5.forth, true);

                    }
                    LogUtils.e("SearchActivity", "doSearchRequest data=" + tuple5.forth);
                }
            }
        });
        viewModel.searchCourse(keyword, requestAction);
    }

    /**
     * Wraps each course in a checked entry, checking only those whose id equals courseId. The
     * entries are added to the adapter's current data list, which is then handed back to the
     * adapter. After that, the empty or content state is chosen from the resulting data, and the
     * item click listener is set again.
     */
    private void populateSearchResult(@NonNull PublishCoursePickerViewModel.CourseCollectionWrapper data, boolean append) {
        PublishPickerCourseAdapter adapter = (PublishPickerCourseAdapter) binding.searchRecyclerView.getAdapter();

        // Both branches add to the existing data. A first page starts from an empty list only
        // because action 1 emptied it before the request.
        if(append){
            //加载更多
            List<CheckedCourseEntity> d = adapter.getData();
            LogUtils.e(TAG, "append=true 搜关键字课程结果：" + d.size());

            List<CourseEntity> list = data.list;
            List<CheckedCourseEntity> entityList = new ArrayList<>();
            if(list != null && list.size() > 0){
                LogUtils.e(TAG, "新查询的集合里的数据size=" + list.size());
                for (int i = 0; i < list.size(); i++) {
                    CheckedCourseEntity datum = new CheckedCourseEntity(list.get(i));
                    // A course with a null id, or any course when no course is chosen, stays
                    // unchecked.
                    if(list.get(i).getId() != null && courseId != null && courseId.equals(list.get(i).getId())){
                        datum.setChecked(true);
                    }else {
                        datum.setChecked(false);
                    }
                    entityList.add(datum);
                }
            }else {
                LogUtils.e(TAG, "新查询的集合里的数据null" );

            }

            // setList receives the adapter's own data list after addAll, so the new entries stay
            // after the earlier ones.
            d.addAll(entityList);
            adapter.setList(d);

            adapter.notifyDataSetChanged();
        }else {

            List<CheckedCourseEntity> d = adapter.getData();
            LogUtils.e(TAG, "append=false 搜关键字课程结果：" + d.size());
            List<CourseEntity> list = data.list;
            List<CheckedCourseEntity> entityList = new ArrayList<>();
            if (list != null&&list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    CheckedCourseEntity e = new CheckedCourseEntity(list.get(i));
                    if(list.get(i).getId() != null && courseId != null && courseId.equals(list.get(i).getId())){
                        e.setChecked(true);
                    }else {
                        e.setChecked(false);
                    }
                    entityList.add(e);
                }
            }

            d.addAll(entityList);
            adapter.setList(d);

            adapter.notifyDataSetChanged();
        }

        // An empty list turns load-more off and asks for recommended courses to fill the other
        // list. A non-empty list keeps load-more on.
        if (adapter.getData().isEmpty()) {
                LogUtils.e(TAG,"adatper.getData() isEmpty() true");
                showSearchEmpty();

                binding.studyPickcourseSearchTips.setVisibility(View.GONE);
                binding.studyPickcourseSearchEmpty.setVisibility(View.VISIBLE);
                binding.searchRefreshLayout.setEnableLoadMore(false);
        }else {
            LogUtils.e(TAG, "adatper.getData() isEmpty() false 显示内容并可以上拉");

            showSearchContent();

            binding.studyPickcourseSearchTips.setVisibility(View.VISIBLE);
            binding.studyPickcourseSearchEmpty.setVisibility(View.GONE);
            binding.searchRefreshLayout.setEnableLoadMore(true);

        }

        // This replaces the listener set in setupSearchUi each time results are placed, keeping
        // the same guards and behavior.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position < 0) {
                    return;
                }
                if (!isUiActive()) {
                    return;
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                CheckedCourseEntity item = (CheckedCourseEntity) adapter.getItem(position);
                selectCourseItem(item.getData());
            }
        });
    }

    /**
     * Loads the first page of recommended courses into the main list and replaces its entries. The
     * observer is registered before the request is sent and handles only one delivery.
     */
    private void showSearchEmpty() {
        binding.studyPickcourseSearchTips.setVisibility(View.GONE);
        binding.studyPickcourseSearchEmpty.setVisibility(View.VISIBLE);

        viewModel.observeRecommendCourse(this, new Observer<Tuple5<Object, Boolean, Object, PublishCoursePickerViewModel.CourseCollectionWrapper, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, PublishCoursePickerViewModel.CourseCollectionWrapper, BusinessErrorException> it) {
                viewModel.removeObserver(this);
                LogUtils.e(TAG,"查询推荐课程处理了 it.second="+it.second);
                PublishPickerCourseAdapter adapter = (PublishPickerCourseAdapter) binding.recyclerView.getAdapter();
                // On success, the search layout's overlay switches to content before the
                // recommended list is rebuilt.
                if (it.second) {
                    mSearchLoadServiceProvider.showPageContent();
                    // The new entries replace the list. courseId decides which entry is checked.
                    List<CourseEntity> inCome = it.forth.list;

                    List<CheckedCourseEntity> checkedCourseEntityList = new ArrayList<>();
                    if (inCome != null && inCome.size() > 0) {

                        for (int i = 0; i < inCome.size(); i++) {
                            CheckedCourseEntity entity = new CheckedCourseEntity(inCome.get(i));

                            if(inCome.get(i).getId() != null && courseId != null && courseId.equals(inCome.get(i).getId())){
                                entity.setChecked(true);
                            }else {
                                entity.setChecked(false);
                            }
                            checkedCourseEntityList.add(entity);
                        }
                    }
                    adapter.setList(checkedCourseEntityList);
                    adapter.notifyDataSetChanged();
                }else {
                    // On failure, the overlay still shows content if the recommended list already
                    // holds items. Only an empty list falls back to the empty page, using the
                    // no-match text and image from the video module's resources.
                    if (adapter != null &&adapter.getItemCount() > 0) {
                        mSearchLoadServiceProvider.showPageContent();

                    } else {
                        mSearchLoadServiceProvider.showPageEmpty(getResString(com.bralatec.module_video.R.string.common_no_match_result), com.bralatec.module_video.R.mipmap.common_layout_empty_search);

                    }
                }
            }
        });
        viewModel.searchRecommendCourse(1);
    }

    private void showSearchLoading() {
        mSearchLoadServiceProvider.showPageLoading();
    }

    private void showSearchContent() {
        mSearchLoadServiceProvider.showPageContent();

    }



    /**
     * A search result is applied only when its keyword equals the current text in the box,
     * compared trimmed, so a late response for an earlier keyword is dropped. A null request
     * keyword never matches.
     */
    private boolean checkRequestMatch(String requestKeyword) {
        String current = extractCurrentKeyword();

        // For example, box text " java " trims to "java", so a response for "java" matches and one
        // for "jav" does not.
        if (requestKeyword == null && !TextUtils.isEmpty(current)) {
            return false;
        }

        if (current.equals(requestKeyword)) {
            return true;
        }

        return false;
    }

    /**
     * With empty text, the normal course panel is shown instead of a search. Otherwise the
     * keyboard is hidden and the search task is posted again 300 ms ahead. Calling again within
     * that time cancels the earlier post, so two search actions in quick succession send a single
     * request.
     */
    private void searchDelayedIfNecessary() {
        if (isCurrentKeywordEmpty()) {
            displaySearchResult(false);
        } else {

            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            if (mSearchRunnable != null) {
                mHandler.removeCallbacks(mSearchRunnable);
            }

            if (mSearchRunnable == null) {
                mSearchRunnable = new SearchRunnable();
            }

            // The task reads the text in the box when it runs, not when it is posted, so edits
            // made during the delay are searched.
            mHandler.postDelayed(mSearchRunnable, 300);
        }
    }

    /**
     * Switches between the category pages and the search panel. After each call, exactly one of
     * the two containers is visible.
     */
    private void displaySearchResult(boolean display) {
        if (display) {
            binding.layoutCourseContainer.setVisibility(View.GONE);
            binding.layoutSearchContainer.setVisibility(View.VISIBLE);

        } else {
            binding.layoutCourseContainer.setVisibility(View.VISIBLE);
            binding.layoutSearchContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Empties only the search list. The recommended list keeps its entries.
     */
    private void clearSearchResult() {
        PublishPickerCourseAdapter adapter = (PublishPickerCourseAdapter) binding.searchRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.setList(Collections.emptyList());
        }
    }

    /**
     * State holder for the search refresh layout. Its error retry runs the current keyword again
     * as a first-page search, and taps on the empty page or the root do nothing.
     */
    class SearchLoadServiceProvider extends LoadSirHelper.CommonLoadServiceProvider implements LoadServiceProvider {
        public SearchLoadServiceProvider(LoadService loadService) {
            super(loadService);
        }

        @Override
        public void onPageErrorRetryClick() {
            // This goes through the keyword check, so a retry with an emptied box sends nothing.
            doSearchRequest(1);
        }

        @Override
        public void onPageEmptyRetryClick() {
        }

        @Override
        public void onPageErrorOrEmptyRootViewClick(boolean errorOrEmpty) {
        }
    }

    class SearchRunnable implements Runnable {

        @Override
        public void run() {
            // Does no work if the screen is no longer active when the task runs.
            if (!isUiActive()) {
                return;
            }
            // The text may have changed during the delay, so emptiness is checked again here. An
            // emptied box hides the search panel and clears its list.
            if (isCurrentKeywordEmpty()) {
                displaySearchResult(false);
                clearSearchResult();
            } else {
                displaySearchResult(true);
                doSearchRequest();
            }
        }
    }

    /**
     * Reads the chosen course from the intent extras and shows the chosen-course bar only when a
     * name is present. An id without a name keeps the bar hidden, but the lists still mark that
     * course as checked.
     */
    private void setupUi() {
        if (getIntent() != null ) {
            courseId = getIntent().getStringExtra("courseId");
            courseName = getIntent().getStringExtra("courseName");

            if(!TextUtils.isEmpty(courseName)){
                binding.studyPickedCourseContainer.setVisibility(View.VISIBLE);
                binding.tvSelectCourse.setText(courseName);
            }else {
                binding.studyPickedCourseContainer.setVisibility(View.GONE);
            }

        }else {
            binding.studyPickedCourseContainer.setVisibility(View.GONE);

        }
        // Back returns the current choice with RESULT_OK, including nulls after a delete, so the
        // caller gets the latest state on this path as well.
        binding.tvCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("courseId", courseId);
                intent.putExtra("courseName", courseName);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        binding.ivCommonAbout.setOnClickListener(new OnSingleClickListener(v -> {
            String keyword = extractCurrentKeyword();
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            PublishPickerCourseAdapter adapter = (PublishPickerCourseAdapter) binding.searchRecyclerView.getAdapter();
            if (adapter != null && adapter.getData() != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            doSearchRequest(keyword, 1);
        },1000));

    }

    /**
     * Refills the shared category list in place, then builds a new pager adapter over it and binds
     * the tab strip to the pager, starting on the first tab.
     */
    private void populateUi(List<CommonCategoryEntity> categories) {
        showPageContent();

        mCategories.clear();
        mCategories.addAll(categories);

        binding.viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mCategories));
        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setCurrentItem(0);
        binding.tabTitle.setViewPager(binding.viewPager);

    }

    /**
     * Uses the view model's cached categories when it returns a list. Otherwise it shows the page
     * loading state, registers an observer that handles one delivery, and asks the view model to
     * load them. A failure raises the page error, and retrying from it calls this method again.
     */
    private void loadData() {
        List<CommonCategoryEntity> categories = viewModel.getCourseCategories();
        if (categories != null) {
            populateUi(categories);
        } else {
            showPageLoading(null, false, true);
            viewModel.observeCourseCategories(this, new Observer<Tuple5<Object, Boolean, Object, List<CommonCategoryEntity>, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, List<CommonCategoryEntity>, BusinessErrorException> result) {
                    viewModel.removeObserver(this);

                    if (result.second) {
                        List<CommonCategoryEntity> categories = result.forth;
                        populateUi(categories);
                    } else {
                        showPageError(null, null);
                    }
                }
            });

            viewModel.loadCourseCategories(false);
        }
    }


    /**
     * One tab page per category. Each page is titled with the category name and filled by a picker
     * fragment built from the category id.
     */
    static class MyViewPagerAdapter extends FragmentPagerAdapter {

        private List<CommonCategoryEntity> data;

        public MyViewPagerAdapter(FragmentManager fm, List<CommonCategoryEntity> data) {
            // With this behavior, only the fragment on screen reaches the resumed state, and the
            // others stop at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list gives no pages instead of failing.
            return data != null ? data.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return CoursePublishPickerFragment.newInstance(data.get(position).getId());
        }
    }
}
