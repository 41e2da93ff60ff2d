/*
 * Implements a film search and pick screen. The user types a keyword, and after a short pause a
 * suggestion dropdown is loaded. Submitting the keyword or tapping a suggestion starts a paged
 * search into a two-column grid. Tapping a grid film selects or deselects it in the picker view
 * model, whose change events refresh the grid and the selected-count bar. Each search or
 * suggestion response is one-shot and is dropped unless its query still equals the trimmed text in
 * the input box. Subclasses supply argument parsing and the bottom bar, which initView calls in a
 * fixed order.
 */
package com.bralatec.module_video.ui.film;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.FilmCollectionWrapper;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.helper.BaseSuggestionsHelper;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.FilmGridAdapter;
import com.bralatec.module_video.databinding.VideoActivityFilmSearchBinding;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.vm.FilmPickerViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.SharedSimpleFilmPickerViewModel;

import java.util.Collections;
import java.util.List;

public abstract class BaseFilmSearchActivity extends BaseStateActivity<VideoActivityFilmSearchBinding, FilmPickerViewModel> {

    /**
     * Starts true and is switched to false by checkIfHasMore once a page comes back shorter than
     * the page size.
     */
    private boolean mHasMoreData = true;
    /**
     * Reused across keystrokes so the same instance can be removed from the handler before it is
     * posted again.
     */
    private SearchRunnable mSearchRunnable;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SuggestionsHelper mSuggestionsHelper;
    /**
     * True only while updateSearchInputText is calling setText, so the text watcher can tell its
     * own programmatic change from user typing.
     */
    private boolean mIsSelfSettingText;

    /**
     * Seeds this picker's selection from the shared picker view model, then pushes the whole
     * selection back to it on every change. The change is tagged with this class's simple name as
     * the source page.
     */
    protected void updateSharedViewModel() {
        String fromPage = getClass().getSimpleName();
        SharedSimpleFilmPickerViewModel sharedViewModel = SharedSimpleFilmPickerViewModel.Companion.getSharedViewModel(getContext(), this);
        List<SimpleFilmInterface> films = sharedViewModel.getFilms();
        viewModel.setInitialSelectedFilms(films);
        viewModel.observeSelectedFilmsChangedEvent(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                sharedViewModel.updatePickedFilms(viewModel.getSelectedFilms(), fromPage);
            }
        });
    }

    @Override
    public void onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick();
    }

    @Override
    public int layoutId() {
        return R.layout.video_activity_film_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The status bar is made transparent, so the search bar's top padding is grown by the
        // status bar height to keep its content below the bar.
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        binding.layoutSearchBar.setPadding(binding.layoutSearchBar.getPaddingLeft(), binding.layoutSearchBar.getPaddingTop() + DisplayUtils.getStatusBarHeight(), binding.layoutSearchBar.getPaddingRight(), binding.layoutSearchBar.getPaddingBottom());
        // Subclass arguments are read before the UI is built. Event registration runs last, after
        // setupUi has attached the grid adapter that the change observer refreshes.
        retrieveArgs();
        setupUi();
        setupBottomUi();
        showPageContent();
        registerPickerEvent();
    }

    @Override
    public Class<FilmPickerViewModel> getViewModelClass() {
        return FilmPickerViewModel.class;
    }

    @Override
    protected void onDestroy() {
        // Pending debounce work is removed so a queued suggestion load does not run after the page
        // is gone.
        super.onDestroy();
        if (mSearchRunnable != null) {
            mHandler.removeCallbacks(mSearchRunnable);
            mSearchRunnable = null;
        }
    }

    protected abstract void retrieveArgs();

    protected abstract void setupBottomUi();

    protected void registerPickerEvent() {
        // Any change to the selected list refreshes the counter text and the OK button state.
        viewModel.observeSelectedFilms(this, new Observer<List<SimpleFilmInterface>>() {

            @Override
            public void onChanged(List<SimpleFilmInterface> list) {
                updateSelectedFilms();
            }

        });

        // Close this page on these shared room commands
        SharedRoomProvider.getSharedRoomViewModel(this, this).observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction commandAction) {
                // Only an exit-room or invalid-room command closes the page; other command actions
                // are ignored.
                if (commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_EXIT_ROOM || commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CURRENT_ROOM_INVALID) {
                    viewModel.removeObserver(this);
                    finish();
                }
            }
        });

        viewModel.observeSelectedFilmsChangedEvent(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The adapter is looked up on each event and skipped if absent, so the event is
                // harmless before setupUi has run.
                FilmGridAdapter adapter = (FilmGridAdapter) binding.recyclerView.getAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Sets the counter and button once for the initial selection, before any change event
        // arrives.
        updateSelectedFilms();
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Retrying after an error reruns a fresh search (action 1) for the current keyword; an
        // empty keyword does nothing.
        doSearchRequest(1);
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.layoutContainer;
    }

    private void updateSearchInputText(CharSequence text) {
        // setText fires afterTextChanged synchronously, so the flag is raised around it. This
        // stops the watcher from clearing results and scheduling suggestions for text the code set
        // itself.
        mIsSelfSettingText = true;
        binding.etSearchView.setText(text);
        mIsSelfSettingText = false;
    }

    private void doLoadSuggestion() {
        // The suggestion observer removes itself on its first result, so each call handles exactly
        // one response.
        String key = extractCurrentKeyword();
        viewModel.observeSearchSuggestions(key, this, new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<SearchSuggestionEntryEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, List<SearchSuggestionEntryEntity>, BusinessErrorException> result) {
                viewModel.removeObserver(this);
                if (!isUiActive()) return;
                if (result.third != null) {
                    final String args = result.third.args;
                    if (!checkRequestMatch(args)) {
                        return;
                    }
                }
                // The popup opens only for a successful response with at least one suggestion;
                // failures and empty lists leave it closed.
                if (result.second && result.forth.size() > 0) {
                    showSuggestionPopup(result.third.args, result.forth);
                }
            }
        });
        viewModel.loadSearchSuggestions(key);
    }

    private void clearUiData() {
        FilmGridAdapter adapter = (FilmGridAdapter) binding.recyclerView.getAdapter();
        // The list is reset only when it is not already empty, which avoids a needless adapter
        // update on every keystroke.
        if (adapter.getData() == null || adapter.getData().size() != 0) {
            adapter.setList(Collections.emptyList());
        }
        showPageContent();
        // Cancels any running search so a late response cannot refill the list just cleared.
        viewModel.cancelSearchFilmsRequest();
    }

    /**
     * Debounces suggestion loading. Each edit removes the pending runnable and posts it again 300
     * ms later, so only a pause of 300 ms after the last keystroke triggers a load. An empty
     * keyword only closes the popup.
     */
    private void loadSuggestionsDelayedInNecessary() {
        if (isCurrentKeywordEmpty()) {
            hideSuggestionPopup();
        } else {
            hideSuggestionPopup();
            if (mSearchRunnable != null) {
                mHandler.removeCallbacks(mSearchRunnable);
            }
            if (mSearchRunnable == null) {
                mSearchRunnable = new SearchRunnable();
            }
            mHandler.postDelayed(mSearchRunnable, 300);
        }
    }

    private void hideSuggestionPopup() {
        mSuggestionsHelper.closeDropdown();
    }

    private void showSuggestionPopup(String keyword, List<SearchSuggestionEntryEntity> data) {
        View view = mSuggestionsHelper.createDropDownView(keyword, data);
        mSuggestionsHelper.openDropdownDirectly(view);
    }

    protected List<String> getGlobalPlaylistFilms() {
        return viewModel.getPlaylistFilms();
    }

    @NonNull
    protected List<SimpleFilmInterface> getSelectedFilms() {
        return viewModel.getSelectedFilms();
    }

    protected void updateSelectedFilms() {
        // Shows the count in full-width parentheses, for example three selected gives
        // "Selected（3）". The OK button is enabled only when the count is above zero.
        String title = String.format("Selected（%d）", getSelectedFilms().size());
        binding.tvVideoCounter.setText(title);
        if (getSelectedFilms().size() > 0) {
            binding.viewVideoOk.setEnabled(true);
        } else {
            binding.viewVideoOk.setEnabled(false);
        }
    }

    protected void showSelectedFilmPopup() {
        List<SimpleFilmInterface> selectedFilms = getSelectedFilms();
        // With nothing selected the popup is not shown at all.
        if (selectedFilms.size() == 0) return;
        SelectedFilmPopupFragment fragment = SelectedFilmPopupFragment.newInstance();
        fragment.setupData(selectedFilms);
        fragment.setCallback(new SelectedFilmPopupFragment.Callback() {
            @Override
            public void onFilmRemoveClick(List<SimpleFilmInterface> all, List<SimpleFilmInterface> list) {
                // Removal goes through the view model, whose change events then update the counter
                // and redraw the grid.
                viewModel.removeSelectedFilms(list);
            }

            @Override
            public void onCancel() {

            }
        });
        fragment.show(getSupportFragmentManager(), SelectedFilmPopupFragment.class.getSimpleName());
    }

    private void setupUi() {

        binding.layoutSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSuggestionsHelper = new SuggestionsHelper(binding.layoutSearchSuggestionsParent, this);
        mSuggestionsHelper.setSuggestionsHelperBack(new SuggestionsHelper.SuggestionsHelperCallback() {
            @Override
            public void onListItemClick(SearchSuggestionEntryEntity item) {
                updateSearchInputText(item.getWord());
                clearUiData();
                doSearchRequest(item.getWord(), 1);
            }
        });

        // Pull-to-refresh stays off. Load more is off until populateSearchResult finds a non-empty
        // list.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more uses action 3, which appends the next page to the current list instead
                // of replacing it.
                doSearchRequest(3);
            }
        });

        binding.etSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search key the list and popup are cleared first. An empty keyword still
                // consumes the key but starts no search. Other editor actions return false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clearUiData();
                    hideSuggestionPopup();
                    if (isCurrentKeywordEmpty()) {
                        return true;
                    } else {
                        doSearchRequest();
                        hideKeyboard();
                        return true;
                    }
                }

                return false;
            }
        });

        binding.etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips edits made by updateSearchInputText; user edits clear shown results and
                // restart the suggestion debounce.
                if (mIsSelfSettingText) {
                    return;
                }
                clearUiData();
                loadSuggestionsDelayedInNecessary();
            }
        });

        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        FilmGridAdapter adapter = new FilmGridAdapter(getContext());
        // A film is drawn as checked when it is in the current selection, and as fixed when its id
        // is already in the global playlist.
        adapter.setCheckDecider(new FilmGridAdapter.CheckDecider<SimpleFilmInterface>() {

            @Override
            public boolean isSelected(SimpleFilmInterface item) {
                return FilmPickerViewModel.isInSelectedItemList(getSelectedFilms(), item);
            }

            @Override
            public boolean isFixed(SimpleFilmInterface item) {
                return FilmPickerViewModel.isInSelectedIdList(getGlobalPlaylistFilms(), item);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SimpleFilmInterface item = (SimpleFilmInterface) adapter.getItem(position);
                selectOrUnselectFilmV2(position, item);
            }
        });
        binding.recyclerView.setAdapter(adapter);

    }

    /**
     * Single-choice selection. A film already in the playlist is refused with a toast. Tapping the
     * selected film deselects it and redraws only that cell. Tapping any other film first removes
     * every selected film and then adds it: with A selected, tapping B leaves only B. The whole
     * grid is redrawn because the previously checked cell can be anywhere.
     */
    private void selectOrUnselectFilmV2(int position, SimpleFilmInterface item) {
        List<String> globalPlaylistFilms = getGlobalPlaylistFilms();
        if (globalPlaylistFilms != null && FilmPickerViewModel.isInSelectedIdList(globalPlaylistFilms, item)) {
            ToastUtil.showCenter("电影已经在播放列表中");
            return;
        }

        if (FilmPickerViewModel.isInSelectedItemList(getSelectedFilms(), item)) {
            viewModel.removeSelectedFilm(item);
            FilmGridAdapter adapter = (FilmGridAdapter) binding.recyclerView.getAdapter();
            adapter.notifyItemChanged(position);

        } else {
            viewModel.removeSelectedFilms(viewModel.getSelectedFilms());
            viewModel.addSelectedFilm(item);
            FilmGridAdapter adapter = (FilmGridAdapter) binding.recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Multi-choice variant that toggles one film and redraws only its cell. It refuses films
     * already in the playlist. It also refuses when selected plus playlist films reach 50: 30
     * selected and 20 in the playlist gives 50, so a toast is shown.
     */
    protected void selectOrUnselectFilm(int position, SimpleFilmInterface item) {
        List<String> globalPlaylistFilms = getGlobalPlaylistFilms();
        if (globalPlaylistFilms != null && FilmPickerViewModel.isInSelectedIdList(globalPlaylistFilms, item)) {
            ToastUtil.showCenter("电影已经在播放列表中");
            return;
        }
        if (viewModel.getSelectedFilmsCount() + viewModel.getPlaylistFilmsCount() >= 50) {
            ToastUtil.showCenter("最多选择50部电影");
            return;
        }

        if (FilmPickerViewModel.isInSelectedItemList(getSelectedFilms(), item)) {
            viewModel.removeSelectedFilm(item);
        } else {
            viewModel.addSelectedFilm(item);
        }
        FilmGridAdapter adapter = (FilmGridAdapter) binding.recyclerView.getAdapter();
        adapter.notifyItemChanged(position);
    }

    private boolean isCurrentKeywordEmpty() {
        return TextUtils.isEmpty(extractCurrentKeyword());
    }

    @NonNull
    private String extractCurrentKeyword() {
        // Trimmed, so input of only spaces counts as empty and never starts a search or suggestion
        // load.
        return binding.etSearchView.getText().toString().trim();
    }

    /**
     * A result is kept only when its query equals the trimmed current text; a null query never
     * matches. Late responses for older keywords are dropped this way.
     */
    private boolean checkRequestMatch(String requestQuery) {
        String s = extractCurrentKeyword();
        if (requestQuery == null && !TextUtils.isEmpty(s)) {
            return false;
        }
        if (s.equals(requestQuery)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * In append mode the new page is added to the adapter's current data list and set back;
     * otherwise the page replaces the list. Load more is enabled only while the resulting list is
     * non-empty. An empty result shows the no-match empty page instead.
     */
    private void populateSearchResult(FilmCollectionWrapper filmCollectionWrapper, boolean append) {
        FilmGridAdapter adapter = (FilmGridAdapter) binding.recyclerView.getAdapter();
        if (append) {
            List<SimpleFilmInterface> data = adapter.getData();
            data.addAll(filmCollectionWrapper.list);
            adapter.setList(data);
        } else {
            adapter.setList(filmCollectionWrapper.list);
        }

        if (adapter.getData().isEmpty()) {
            showPageEmpty(getResString(R.string.common_no_match_result), false, R.mipmap.common_layout_empty_search, false, false, null, false, null);
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            showPageContent();
            binding.refreshLayout.setEnableLoadMore(true);
        }

    }

    private void doSearchRequest() {
        doSearchRequest(1);
    }

    /**
     * searchAction 1 is a fresh search that clears the grid and shows the loading page. Action 2
     * also replaces the list but without the loading page. Action 3 appends a page.
     */
    private void doSearchRequest(String query, int searchAction) {
        FilmGridAdapter adapter = (FilmGridAdapter) binding.recyclerView.getAdapter();
        if (searchAction == 1) {
            adapter.setList(Collections.emptyList());
        }

        if (searchAction == 1) {
            showPageLoading(null);
        }

        viewModel.observeSearchFilms(query, this, new Observer<Tuple5<Object, Boolean, PagedArgsWrapperExt<String>, FilmCollectionWrapper, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapperExt<String>, FilmCollectionWrapper, BusinessErrorException> result) {
                // One-shot observer: it detaches on the first emission and then ignores responses
                // whose query no longer matches the input.
                viewModel.removeObserver(this);
                if (!isUiActive()) return;
                if (result.third != null) {
                    final String args = result.third.args;
                    if (!checkRequestMatch(args)) {
                        return;
                    }
                }
                // Ends any running load-more footer animation before the result is applied.
                binding.refreshLayout.closeHeaderOrFooter();
                if (result.second) {
                    if (result.third.requestAction == 1 || result.third.requestAction == 2) {
                        populateSearchResult(result.forth, false);
                    } else {
                        populateSearchResult(result.forth, true);
                    }
                    checkIfHasMore(result.forth, result.third);
                } else {
                    // A failure shows the error page only for a fresh search; a failed load more
                    // keeps the current list on screen.
                    if (result.third.requestAction == 1) {
                        showPageError(null, null);
                    }
                }

            }
        });
        viewModel.searchFilms(query, searchAction, false);
    }

    private void doSearchRequest(int searchAction) {
        String query = extractCurrentKeyword();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        doSearchRequest(query, searchAction);
    }

    /**
     * A page shorter than the requested size marks the end. For example, with a page size of 20 a
     * page of 12 sets the flag to false. A full page leaves it unchanged.
     */
    private void checkIfHasMore(FilmCollectionWrapper data, PagedArgsWrapperExt<String> third) {
        if (data != null && data.list.size() < third.pageSize) {
            mHasMoreData = false;
        }
    }

    /**
     * Shows keyword suggestions as a dropdown inside the given container and reports the chosen
     * entry through a callback.
     */
    static class SuggestionsHelper extends BaseSuggestionsHelper {

        public interface SuggestionsHelperCallback {
            void onListItemClick(SearchSuggestionEntryEntity item);
        }

        private SuggestionsHelperCallback mSuggestionsHelperCallback;

        public SuggestionsHelper(ViewGroup containerView, Context context) {
            super(containerView, context);
            View.OnClickListener clean = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDropdown();
                }
            };
            // Taps on the container itself, outside the list, close the dropdown.
            containerView.setOnClickListener(clean);
        }

        public void setSuggestionsHelperBack(SuggestionsHelperCallback callback) {
            mSuggestionsHelperCallback = callback;
        }

        public View createDropDownView(String keyword, List<SearchSuggestionEntryEntity> searchSuggestionEntryEntities) {
            // The view is added to the parent hidden (GONE) and returned to the caller, which
            // opens it through openDropdownDirectly.
            View dropdownView = LayoutInflater.from(mContext).inflate(R.layout.video_layout_search_suggestions, mParent, false);
            mParent.addView(dropdownView);
            dropdownView.setVisibility(View.GONE);
            populateSuggestionsData(dropdownView.findViewById(R.id.rv_suggestions), searchSuggestionEntryEntities, keyword);
            return dropdownView;
        }

        void populateSuggestionsData(RecyclerView recyclerView, List<SearchSuggestionEntryEntity> data, String keyword) {
            SuggestionsAdapter adapter = new SuggestionsAdapter(data);
            adapter.setKeyword(keyword);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) adapter;
                    SearchSuggestionEntryEntity item = suggestionsAdapter.getItem(position);
                    // The callback runs before the dropdown closes. A missing callback still
                    // closes the dropdown.
                    if (mSuggestionsHelperCallback != null) {
                        mSuggestionsHelperCallback.onListItemClick(item);
                    }
                    closeDropdown();
                }
            });
        }

        static class SuggestionsAdapter extends BaseQuickAdapter<SearchSuggestionEntryEntity, BaseViewHolder> {

            String keyword;

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public SuggestionsAdapter(List<SearchSuggestionEntryEntity> data) {
                super(R.layout.video_search_suggestions_item, data);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, SearchSuggestionEntryEntity item) {
                TextView embed = baseViewHolder.getView(R.id.search_keyword_item_text);
                embed.setText(getHighLightText(item.getWord(), keyword));
            }

            /**
             * Colours only the first occurrence of the keyword, found by a case-sensitive indexOf.
             * For example, text "star wars" with keyword "wars" gives start 5 and end 9, so
             * characters 5 to 8 are coloured. An empty keyword or no match returns the plain text.
             */
            private CharSequence getHighLightText(String text, String keyword) {
                if (!TextUtils.isEmpty(keyword)) {
                    int startIndex = text.indexOf(keyword);
                    if (startIndex > -1) {
                        SpannableString builder = new SpannableString(text);
                        int endIndex = startIndex + keyword.length();
                        ForegroundColorSpan color = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorAccent));
                        builder.setSpan(color, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        return builder;
                    }
                }
                return text;
            }

        }

    }

    /**
     * Runs after the debounce delay and reads the keyword again at that moment, because the input
     * may have been cleared during the wait.
     */
    class SearchRunnable implements Runnable {

        @Override
        public void run() {
            // Does nothing once the page is no longer active.
            if (!isUiActive()) return;
            if (isCurrentKeywordEmpty()) {
                hideSuggestionPopup();
            } else {
                doLoadSuggestion();
            }
        }
    }

}
