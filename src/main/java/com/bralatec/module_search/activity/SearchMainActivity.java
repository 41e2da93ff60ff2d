/*
 * Runs a search screen with a main fragment, a results fragment and a suggestion list shown while
 * typing. Both fragments share search_container and are switched with show/hide, while
 * searchContainer and searchKeywordParent visibility swap between the fragment area and the
 * suggestion list. Non-empty text in etSearch opens the suggestions and asks the view model for
 * them, and empty text returns to the main fragment. A keyboard search, a suggestion tap or a
 * "search_keyword_click" event commits a word: it goes into SearchCommonStorage.keyword, the
 * results open on the first tab, and the word is saved as a label.
 */
package com.bralatec.module_search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.share.UmHelper;
import com.bralatec.lib_common.widget.RightDeleteEditText;
import com.bralatec.lib_search_chatmate.bean.SearchCommonStorage;
import com.bralatec.module_search.R;
import com.bralatec.module_search.adapter.MainSearchSuggestionAdapter;
import com.bralatec.module_search.databinding.SearchMainActivityBinding;
import com.bralatec.module_search.fragment.ComprehensiveSearchFragment;
import com.bralatec.module_search.fragment.SearchAllResultFragment;
import com.bralatec.module_search.fragment.SearchMainFragment;
import com.bralatec.module_search.vm.SearchViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends BaseActivity<SearchMainActivityBinding, SearchViewModel> implements View.OnClickListener {

    public static String TAG = "SearchMainActivity";
    MyTextWatcher textWatcher;
    MainSearchSuggestionAdapter adapter;
    SearchMainFragment searchMainFragment;
    SearchAllResultFragment searchAllResultFragment;
    /**
     * Set only by a suggestion tap or a "search_keyword_click" event; the keyboard search action
     * updates SearchCommonStorage.keyword but leaves this field unchanged.
     */
    String keyword;

    public String getKeyword() {
        return keyword;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return super.getViewModelStore();
    }

    @Override
    public int layoutId() {
        return R.layout.search_main_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTextColor(getWindow(), true);

        if (searchMainFragment == null) {
            searchMainFragment = new SearchMainFragment();
        }

        if (searchAllResultFragment == null) {
            searchAllResultFragment = new SearchAllResultFragment();
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.search_container, searchAllResultFragment)
                .hide(searchAllResultFragment)
                .add(R.id.search_container, searchMainFragment)
                .commit();


        // Kept in a field so initViewObservable can detach and re-attach this same watcher while
        // it sets text itself.
        textWatcher = new MyTextWatcher(this);
        binding.etSearch.addTextChangedListener(textWatcher);
        binding.etSearch.setOnEditorActionListener(new MyTextSearchListener(this));
        binding.etSearch.setDrawableRightListener(new RightDeleteEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // Setting empty text fires the watcher, which calls hidePopupWindowAndShowMain, so
                // clearing by the icon also returns to the main fragment.
                binding.etSearch.setText("");
                binding.etSearch.setDrawableRightVisible(false);
            }
        });

        // Any message on this channel closes the screen; the string payload is ignored, and the
        // observer follows this activity's lifecycle.
        LiveEventBus.get("close_activity", String.class)
                .observe(this, msg -> {
                    finish();
                });

        binding.searchCancelLayout.setOnClickListener(v -> finish());
    }


    /**
     * Adds the results fragment if needed, otherwise shows it, hides the main fragment and resets
     * the results to tab 0 before committing. The visibility calls at the end also close the
     * suggestion list, so callers that passed through the watcher end up on the results.
     */
    void showResultFragment(FragmentManager fragmentManager) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!searchAllResultFragment.isAdded()) {
            transaction.add(R.id.search_container, searchAllResultFragment);
        } else {
            transaction.show(searchAllResultFragment);
        }

        if (searchMainFragment.isAdded()) {
            transaction.hide(searchMainFragment);
        }

        searchAllResultFragment.onTabSelect(0);//选择开始页面,默认综合搜索页面
        searchAllResultFragment.setSelectedPage(0);
        transaction.commit();

        binding.searchContainer.setVisibility(View.VISIBLE);
        binding.searchKeywordParent.setVisibility(View.GONE);
    }

    /**
     * Reverse of showResultFragment: history labels are refreshed only when the main fragment was
     * already added, since a freshly added one has not been created yet. The keyword of the
     * results fragment's first child is blanked, which relies on that first child being a
     * ComprehensiveSearchFragment.
     */
    void hidePopupWindowAndShowMain() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (searchMainFragment.isAdded()) {
            transaction.show(searchMainFragment);
            LogUtils.e(TAG, "添加过，show searchMainFragment");
            searchHistoryLabels();
        } else {
            LogUtils.e(TAG, "未添加，add searchMainFragment");
            transaction.add(R.id.search_container, searchMainFragment);
        }

        if (searchAllResultFragment.isAdded()) {
            transaction.hide(searchAllResultFragment);
            if (searchAllResultFragment.getChildFragmentManager().getFragments().size() > 0) {
                ComprehensiveSearchFragment comprehensiveSearchFragment = (ComprehensiveSearchFragment) searchAllResultFragment.getChildFragmentManager().getFragments().get(0);
                if (comprehensiveSearchFragment != null)
                    comprehensiveSearchFragment.keyword = "";//置为空
            } else
                LogUtils.e(TAG, "getChildFragmentManager().getFragments()没有子界面");

        }

        transaction.commit();
        binding.searchContainer.setVisibility(View.VISIBLE);
        binding.searchKeywordParent.setVisibility(View.GONE);
    }

    void searchHistoryLabels() {
        if (searchMainFragment != null) {
            searchMainFragment.searchHistoryLabels();
        }
    }

    /**
     * Holds the activity through a WeakReference so the listener attached to the EditText does not
     * keep a finished activity reachable; only onTextChanged does any work.
     */
    static class MyTextWatcher implements TextWatcher {
        WeakReference<SearchMainActivity> wrf;

        MyTextWatcher(SearchMainActivity activity) {
            wrf = new WeakReference<>(activity);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (wrf.get() == null) {
                return;
            }
            SearchMainActivity activity = wrf.get();
            if (activity == null) {
                return;
            }
            // Whitespace-only text counts as non-empty here, so "  " opens the suggestion list,
            // while showSearchPopupWindow then skips the request because the trimmed word is
            // empty.
            if (!TextUtils.isEmpty(s.toString())) {
                activity.binding.etSearch.setDrawableRightVisible(true);
                activity.showSearchPopupWindow(s.toString());
            } else {
                activity.hidePopupWindowAndShowMain();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Runs on every non-empty text change, building a fresh adapter seeded with the current
     * suggestion value and hiding the fragment area in favour of the list.
     */
    void showSearchPopupWindow(String keyWord) {

        adapter = new MainSearchSuggestionAdapter(R.layout.search_keyword_item, viewModel.suggestionLiveData.getValue());

        binding.searchContainer.setVisibility(View.GONE);
        binding.searchKeywordParent.setVisibility(View.VISIBLE);


        binding.searchMainKeywordRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.addChildClickViewIds(R.id.search_keyword_item_parent);
        binding.searchMainKeywordRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Taps are ignored while isUiActive() reports false, and negative positions are
                // dropped before indexing the data.
                if (!isUiActive()) {
                    return;
                }

                if (position < 0) {
                    return;
                }

                if (view.getId() == R.id.search_keyword_item_parent) {

                    SearchSuggestionEntryEntity entity = (SearchSuggestionEntryEntity) adapter.getData().get(position);
                    if (entity != null && !TextUtils.isEmpty(entity.getWord())) {

                        // The word is stored in both places before the "search_keyword" post.
                        // setText here fires the watcher, which reopens the suggestions and
                        // requests them again; showResultFragment and the visibility calls below
                        // then switch back to the results.
                        keyword = entity.getWord();
                        SearchCommonStorage.keyword = entity.getWord();
                        binding.etSearch.setText(entity.getWord());
                        hideKeyboard();

                        showResultFragment(getSupportFragmentManager());
                        viewModel.saveSearchLabels(entity.getWord());
                        LogUtils.e(TAG, "点击的item:" + entity.getWord());
                        LiveEventBus.get("search_keyword", String.class).post(entity.getWord());
                    }
                }

                // Runs for any tap that passes the first two guards, even when the entry or its
                // word is empty, so the suggestion list always closes.
                binding.searchContainer.setVisibility(View.VISIBLE);
                binding.searchKeywordParent.setVisibility(View.GONE);
            }
        });

        // Dropping earlier observers leaves a single one, whose keyWord is the latest text;
        // without this each keystroke would add another observer holding an older word.
        viewModel.suggestionLiveData.removeObservers(this);
        viewModel.suggestionLiveData.observe(this, new Observer<List<SearchSuggestionEntryEntity>>() {
            @Override
            public void onChanged(List<SearchSuggestionEntryEntity> responses) {


                if (adapter != null) {
                    if (responses != null && responses.size() > 0) {
                        // The adapter was built from this LiveData's own value and may hold the
                        // same list, so copying first keeps clear() from emptying responses before
                        // addAll.
                        List<SearchSuggestionEntryEntity> copy = new ArrayList<>(responses);
                        adapter.getData().clear();
                        adapter.getData().addAll(copy);
                    } else {
                        // On a null or empty response the old items stay, but the highlight
                        // keyword is still updated and the list redrawn.
                        Log.e(TAG, "没有数据哦");
                    }

                    adapter.setKeyword(keyWord);

                    adapter.notifyDataSetChanged();
                } else
                    Log.e(TAG, "adapter null");
            }
        });

        // The untrimmed text is sent, yet the request is skipped when trimming leaves nothing.
        if (!TextUtils.isEmpty(keyWord.trim())) {
            viewModel.getSearchSuggestions(keyWord);
        }
    }


    /**
     * Reacts only to IME_ACTION_SEARCH, returning true to consume it; every other action returns
     * false so the default handling runs.
     */
    static class MyTextSearchListener implements TextView.OnEditorActionListener {
        WeakReference<SearchMainActivity> wrf;

        MyTextSearchListener(SearchMainActivity activity) {
            wrf = new WeakReference<>(activity);
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed before use, so " drama " is searched, stored and saved as "drama".
                String s = v.getText().toString().trim();

                SearchMainActivity searchActivity = null;
                if (wrf != null) {
                    searchActivity = wrf.get();
                }
                if (searchActivity != null) {
                    if (!TextUtils.isEmpty(s)) {
                        InputMethodManager inputManager =
                                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(searchActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // The result fragment is shown before SearchCommonStorage.keyword is
                        // updated here, the reverse of the suggestion-tap order.
                        searchActivity.showResultFragment(searchActivity.getSupportFragmentManager());
                        SearchCommonStorage.keyword = s;
                        LiveEventBus.get("search_keyword", String.class).post(s);
                        searchActivity.viewModel.saveSearchLabels(s);
                    }
                }

                // Runs even for an empty query, so pressing search with blank text still closes
                // the suggestion list and shows the fragment area.
                if (searchActivity != null) {
                    searchActivity.binding.searchContainer.setVisibility(View.VISIBLE);
                    searchActivity.binding.searchKeywordParent.setVisibility(View.GONE);
                }

                return true;
            }
            return false;
        }
    }

    @Override
    public void initViewObservable() {
        // Lets other screens commit a keyword: non-empty values are stored, the results are shown,
        // and the word is placed in the search box and rebroadcast on "search_keyword".
        LiveEventBus.get("search_keyword_click", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    SearchCommonStorage.keyword = s;
                    keyword = s;
                    LogUtils.e(TAG, "viewModel.keywordLiveData.getValue=" + SearchCommonStorage.keyword);
                    showResultFragment(getSupportFragmentManager());
                    // 设置文本时暂时移除监听，避免再次弹出联想列表
                    binding.etSearch.removeTextChangedListener(textWatcher);
                    binding.etSearch.setText(keyword);
                    binding.etSearch.addTextChangedListener(textWatcher);
                    // With the watcher detached, nothing else turns the clear icon on for the new
                    // text, so it is set here.
                    binding.etSearch.setDrawableRightVisible(true);
                    LiveEventBus.get("search_keyword", String.class).post(s);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes a fixed string into searchLabelsLiveData on every resume, so any observer of it
        // runs again each time the screen returns to the foreground.
        viewModel.searchLabelsLiveData.setValue("saveSearchLabels");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed on to UmHelper after the base handling, whatever their request code.
        UmHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

    }
}
