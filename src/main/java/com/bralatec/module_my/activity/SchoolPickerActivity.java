/*
 * Lets the user search for and pick a school, department or major (chosen by mUpdateType), then
 * either returns the pick as an activity result or submits it as a profile update first. Typing is
 * debounced by 300 ms into loadData(true), which clears the selection and list and asks the view
 * model for a fresh search. Paged results come back through one observer registered in setupUi. It
 * drops results for stale keywords, re-selects the initial code when it appears, fills the adapter
 * and tracks whether more pages exist. mSelectedId and mSelectedPosition are shared by the list
 * taps, the observer and the confirm button, which is only enabled while both are set.
 */
package com.bralatec.module_my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.UserDepartmentEntity;
import com.bralatec.lib_base.bean.settings.UserMajorEntity;
import com.bralatec.lib_base.bean.settings.UserSchoolEntity;
import com.bralatec.lib_base.bean.settings.UserSchoolInterface;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.ActivitySettingSchoolNameBinding;
import com.bralatec.module_login.ui.activity.FeedbackActivity;
import com.bralatec.module_my.adapter.MatchSchoolAdapter;
import com.bralatec.module_my.vm.UserProfileSettingViewModel;
import com.bralatec.module_my.vm.UserSchoolViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 搜索学校工具
 */
public class SchoolPickerActivity extends BaseStateActivity<ActivitySettingSchoolNameBinding, UserSchoolViewModel>{

    private MatchSchoolAdapter mAdapter;

    /**
     * When true, populateUi prefills the keyword box with mInitialName.
     */
    private boolean LOAD_INITIAL_SEARCH = false;

    /**
     * Package-private so the generated injector can assign it; the id to preselect once it shows
     * up in loaded results.
     */
    String mInitialCode;
    String mInitialName;
    // 1: school, 2: department, 3: major
    int mUpdateType;
    String mUpdateParentCode;
    boolean mOnlyPickSchool;

    private SearchRunnable mSearchRunnable;
    /**
     * Index of the selected row in the current list, or -1 when none is known; the confirm button
     * needs it above -1 as well as a non-null mSelectedId.
     */
    private int mSelectedPosition = -1;
    private String mSelectedId;
    private boolean mHasMoreData = true;

    /**
     * Main-looper handler used only to delay and cancel keyword searches.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int layoutId() {
        return R.layout.activity_setting_school_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection must run first: populateUi reads mUpdateType and throws for any value other
        // than the three known types.
        ARouter.getInstance().inject(SchoolPickerActivity.this);
        setStatusBarWhite();
        populateUi();
        setupUi();
        // A non-reset load, so the first page is requested with the empty keyword and the
        // selection is not cleared.
        loadData(false);
        updateSubmitButtonStatus();
        // Set after the load request, so mSelectedPosition stays -1 and the button stays disabled
        // until the observer finds this code in loaded data.
        mSelectedId = mInitialCode;
    }

    @Override
    protected boolean mayLoadingUi() {
        return super.mayLoadingUi();
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.smartRefreshLayout;
    }

    private void populateUi() {
        if (mUpdateType == PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_SCHOOL) {
            binding.widgetTopBar.getCenterTitleView().setText("学校名称");
            binding.txtKeyword.setHint("请输入学校名称");
        } else if (mUpdateType == PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_DEPARTMENT) {
            binding.widgetTopBar.getCenterTitleView().setText("院系名称");
            binding.txtKeyword.setHint("请输入院系名称");
        } else if (mUpdateType == PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_MAJOR) {
            binding.widgetTopBar.getCenterTitleView().setText("专业");
            binding.txtKeyword.setHint("请输入专业名称");
        } else {
            throw new IllegalArgumentException("Error for " + mUpdateType);
        }

        if (LOAD_INITIAL_SEARCH) {
            if (!TextUtils.isEmpty(mInitialName)) {
                binding.txtKeyword.setText(mInitialName);
            }
        }
        // Returns true for every editor action, so all IME actions are consumed here; only the
        // search action triggers a search.
        binding.txtKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                hideKeyboard();
            }
            return true;
        });

        binding.txtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes the button on every edit, although the selection itself only changes
                // once the delayed search resets it.
                updateSubmitButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change restarts the 300 ms timer, so only the last edit in a burst starts a
                // search.
                searchDelay();
            }
        });
    }

    private void setupUi() {
        RTextView rightTextView = binding.widgetTopBar.getRightTextView();

        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.dialog_ok);

        rightTextView.setOnClickListener(v -> {
            // A second guard alongside the button's clickable state: with no id, only a
            // type-specific toast is shown.
            if (mSelectedId == null) {
                if (mUpdateType == PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_SCHOOL) {
                    ToastUtil.showCenter("请选择学校名称");
                } else if (mUpdateType == PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_DEPARTMENT) {
                    ToastUtil.showCenter("请选择院系名称");
                } else if (mUpdateType == PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_MAJOR) {
                    ToastUtil.showCenter("请选择专业名称");
                }

                return;
            }

            requestUpdateUserSchool();
        });

        mAdapter = new MatchSchoolAdapter(null);
        // Tapping a row selects it, tapping the selected row again deselects it, and tapping
        // another row moves the selection. Example: with row 2 selected, tapping row 5 refreshes
        // rows 2 and 5; tapping row 5 again clears the id and position and refreshes only row 5
        // through oldSelectedPos.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            int oldSelectedPos = mSelectedPosition;

            if (mSelectedId == null) {
                mSelectedId = mAdapter.getItem(position).getId();
                mSelectedPosition = position;
            } else if (mSelectedId.equals(mAdapter.getItem(position).getId())) {
                mSelectedId = null;
                mSelectedPosition = -1;
                position = -1;
            } else {
                mSelectedId = mAdapter.getItem(position).getId();
                mSelectedPosition = position;
            }
            mAdapter.setSelectedIdOrName(mSelectedId);

            if (oldSelectedPos > -1) {
                adapter.notifyItemChanged(oldSelectedPos);
            }
            if (mSelectedPosition > -1) {
                adapter.notifyItemChanged(mSelectedPosition);
            }

            updateSubmitButtonStatus();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);

        binding.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh is off; only the load-more footer pages through results.
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // mHasMoreData turns false in checkIfHasMore() and is set back to true by a new search.
            if (!mHasMoreData) {
                binding.smartRefreshLayout.closeHeaderOrFooter();
                ToastUtil.showCenter("没有更多数据了");
                return;
            }

            loadData(false);
        });

        // One observer per screen, keyed by mUpdateType. In the tuple, second is the success flag,
        // third holds the paging args and the request keyword, and forth is the list carried with
        // the result.
        viewModel.observeLoadSchoolsOrDepartments(mUpdateType , this, new Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<UserSchoolInterface>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<UserSchoolInterface>, BusinessErrorException> result) {

                // Ignore results for a keyword that no longer matches the input
                if (result.third != null) {
                    // Results with no paging args skip the staleness check.
                    String argsKeyword = result.third.args;
                    if (!checkRequestMatchUser(argsKeyword)) {
                        return;
                    }
                }

                if (result.second) {
                    PagedArgsWrapper<String> pagesArgs = result.third;
                    binding.smartRefreshLayout.closeHeaderOrFooter();

                    // The view model's loaded list for this type, used both for the initial-code
                    // lookup and as the adapter's full contents.
                    List<UserSchoolEntity> loadedData = viewModel.getLoadedSchoolsOrDepartmentsData(mUpdateType);
                    // On later pages the initial code is searched for only while nothing is
                    // selected, or while it is selected but not yet found in the list, so a
                    // user's own pick is kept. On the first page or a refresh-after-load, it is
                    // looked up again.
                    if (!pagesArgs.isRefreshAfterLoaded && pagesArgs.page != viewModel.getFirstPageNo(mUpdateType)) {
                        if (mInitialCode != null) {
                            if (mSelectedId == null || (mSelectedPosition < 0 && mInitialCode.equals(mSelectedId))) {
                                Tuple2<UserSchoolInterface, Integer> searchedItem = findItemWithPosition(loadedData, mInitialCode);

                                if (searchedItem != null) {
                                    mSelectedId = mInitialCode;
                                    mSelectedPosition = searchedItem.second;
                                    mAdapter.setSelectedIdOrName(mSelectedId);
                                }
                            }
                        }
                    } else {
                        if (mInitialCode != null) {
                            Tuple2<UserSchoolInterface, Integer> searchedItem = findItemWithPosition(loadedData, mInitialCode);

                            if (searchedItem != null) {
                                mSelectedId = mInitialCode;
                                mSelectedPosition = searchedItem.second;
                                mAdapter.setSelectedIdOrName(mSelectedId);
                            }
                        }
                    }

                    // Runs after any re-selection above, so a found initial code enables the
                    // button in the same update.
                    updateSubmitButtonStatus();

                    // Replaces the whole adapter list rather than appending; the empty state is
                    // decided from the list after replacement.
                    mAdapter.setList(loadedData);
                    if (mAdapter.getData().isEmpty()) {
                        handlePageEmpty();
                    } else {
                        showPageContent();
                    }

                    checkIfHasMore(result.forth);
                } else {
                    // On failure the footer is closed. The full-page error is only shown when the
                    // first page of a non-refresh request failed; a failed later page leaves the
                    // current list in place.
                    binding.smartRefreshLayout.closeHeaderOrFooter();
                    PagedArgsWrapper<String> pagesArgs = result.third;
                    if (!pagesArgs.isRefreshAfterLoaded && pagesArgs.page == viewModel.getFirstPageNo(mUpdateType)) {
                        handlePageError();
                    }
                }
            }
        });
    }

    private void handlePageEmpty() {
        if (null == binding) {
            return;
        }

        String key = binding.txtKeyword.getText().toString();
        // Falls back to a generic message when the keyword is empty; otherwise quotes the trimmed
        // keyword.
        String content = TextUtils.isEmpty(key) ? String.format("没有找到搜索结果") : String.format("没有找到\"%s\"的结果", key.trim());
        showPageEmpty(content, false, 0, false, true, "我要反馈", false, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops the click when AntiShakeHelper reports it came too soon after the previous
                // one.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                Intent intent = FeedbackActivity.getLaunchIntent(SchoolPickerActivity.this, 10);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViewObservable() {
    }

    /**
     * Linear scan of the adapter's current data by id; returns null when no row matches. id must
     * be non-null because equals is called on it.
     */
    private UserSchoolInterface findItem(String id) {
        List<UserSchoolInterface> loadedData = mAdapter.getData();
        for (UserSchoolInterface userSchoolInterface : loadedData) {
            if (id.equals(userSchoolInterface.getId())) {
                return userSchoolInterface;
            }
        }

        return null;
    }

    /**
     * Returns the first match with its zero-based index in loadedData, or null. Example: ids [a,
     * b, c] and id "c" give (c, 2).
     */
    private Tuple2<UserSchoolInterface, Integer> findItemWithPosition(List<UserSchoolEntity> loadedData, String id) {
        int position = 0;
        for (UserSchoolInterface userSchoolInterface : loadedData) {
            if (id.equals(userSchoolInterface.getId())) {
                return new Tuple2<>(userSchoolInterface, position);
            }
            position++;
        }

        return null;
    }

    private void requestUpdateUserSchool() {
        // The selected id is resolved against the adapter list, so the item is whatever row
        // currently carries that id.
        UserSchoolInterface item = findItem(mSelectedId);

        // In pick-only mode the result is returned at once and no profile request is made.
        if (mOnlyPickSchool) {
            Intent intent = new Intent();
            PageArgsConstants.UserProfileConstants.populatePickingResultData(intent, mUpdateType, item);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        Map<String, Object> args = null;
        // Each branch casts the item to the entity type for mUpdateType and builds that type's
        // update arguments.
        if (mUpdateType == PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_SCHOOL) {
            UserSchoolEntity schoolInfo = (UserSchoolEntity) item;
            args = UserProfileSettingViewModel.makeProfileUpdateArgsForSchool(schoolInfo.name, schoolInfo.schoolCode);
        } else if (mUpdateType == PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_DEPARTMENT) {
            UserDepartmentEntity departmentInfo = (UserDepartmentEntity) item;
            args = UserProfileSettingViewModel.makeProfileUpdateArgsForDepartment(departmentInfo.name, departmentInfo.departmentCode, departmentInfo.schoolCode);
        } else if (mUpdateType == PageArgsConstants.UserProfileConstants.VALUE_SCHOOL_UPDATE_MAJOR) {
            UserMajorEntity majorInfo = (UserMajorEntity) item;
            args = UserProfileSettingViewModel.makeProfileUpdateArgsForMajor(majorInfo.name, majorInfo.getId());
        }

        // The observer is registered before the request is sent. On success it returns the same
        // result data as pick-only mode; on failure nothing here reacts.
        viewModel.observeUpdateUserProfile(this, new Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException> tuple) {
                if (tuple.second) {
                    Intent intent = new Intent();
                    PageArgsConstants.UserProfileConstants.populatePickingResultData(intent, mUpdateType, item);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        viewModel.requestUpdateUserProfile(true, args);
    }

    /**
     * A page shorter than the page size is taken as the last one. Example: page size 20 with 12
     * items sets mHasMoreData to false. A null list leaves the flag unchanged, and only
     * loadData(true) sets it back to true.
     */
    private void checkIfHasMore(List<UserSchoolInterface> content) {
        if (content != null && content.size() < viewModel.geSchoolsOrDepartmentsPageSize(mUpdateType)) {
            mHasMoreData = false;
        }
    }

    /**
     * A single reusable instance, so searchDelay can cancel a pending run with removeCallbacks.
     */
    class SearchRunnable implements Runnable {

        @Override
        public void run() {
            search();
        }
    }

    private void searchDelay() {
        if (mSearchRunnable != null) {
            mHandler.removeCallbacks(mSearchRunnable);
        }

        if (mSearchRunnable == null) {
            mSearchRunnable = new SearchRunnable();
        }

        // Each call cancels any pending run and reposts it, giving a 300 ms debounce.
        mHandler.postDelayed(mSearchRunnable, 300);
    }

    private void search() {
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message, including a queued search, before the views are torn
        // down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns true only when the request keyword is non-null and exactly equals the current input
     * text. A null request keyword is rejected even when the input is empty.
     */
    private boolean checkRequestMatchUser(String argsKeyword) {
        String key = binding.txtKeyword.getText().toString();
        if (argsKeyword == null) {
            if (!TextUtils.isEmpty(key)) {
                return false;
            }
        } else {
            if (key.equals(argsKeyword)) {
                return true;
            }
        }

        return false;
    }

    /**
     * With fromBeginning true, the paging flag, selection and list are all reset before a new
     * search. With false, the next page is loaded for the current keyword.
     */
    private void loadData(boolean fromBeginning) {
        String key = binding.txtKeyword.getText().toString();

        if (fromBeginning) {
            // A new search may have more pages again, so the flag set false by checkIfHasMore is
            // cleared here.
            mHasMoreData = true;
            mSelectedPosition = -1;
            mSelectedId = null;
            mAdapter.setSelectedIdOrName(mSelectedId);
            mAdapter.setList(Collections.emptyList());
        }

        updateSubmitButtonStatus();

        if (!fromBeginning) {
            // For a continuation, the full-page loading view is shown only while the loaded page
            // number is still below the first page, meaning nothing has loaded yet.
            if (getViewModel().getLoadedSchoolsOrDepartmentsPage(mUpdateType) < viewModel.getFirstPageNo(mUpdateType)) {
                showPageLoading(null);
            }
        } else {
            List<UserSchoolInterface> loadedData = mAdapter.getData();
            // The adapter was just cleared above, so a fresh search shows the loading view.
            if (loadedData == null || loadedData.isEmpty()) {
                showPageLoading(null);
            }
        }

        // The keyword is read from the input at request time; the observer later compares it with
        // the input through checkRequestMatchUser.
        viewModel.loadSchoolsOrDepartments(mUpdateType, key, mUpdateParentCode, false, true, fromBeginning);
    }

    private void handlePageError() {
        // Retry continues with a non-reset load, so the current keyword and selection are kept.
        showPageError(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
    }

    /**
     * Enabled only while both a row position and an id are set. Example: an initial code that is
     * not yet in the list leaves the position at -1, so the button stays grey and unclickable.
     */
    private void updateSubmitButtonStatus() {
        RTextView rightTextView = binding.widgetTopBar.getRightTextView();
        RTextViewHelper rTextViewHelper = rightTextView.getHelper();

        if (mSelectedPosition > -1 && mSelectedId != null) {
            rTextViewHelper.setBackgroundColorNormal(getResources().getColor(R.color.color_FF7385));
            rightTextView.setClickable(true);
        } else {
            rTextViewHelper.setBackgroundColorNormal(getResources().getColor(R.color.color_f2f2f2));
            rightTextView.setClickable(false);

        }
    }
}
