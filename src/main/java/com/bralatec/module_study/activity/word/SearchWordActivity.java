/*
 * Word search screen that uses one list and adapter in two modes. History mode shows up to ten
 * previously chosen words, stored as JSON in MMKV. Suggestion mode shows the view model's results
 * for the typed text. isHistoryShowing switches between the modes, and suggestion and failure
 * results that arrive while history is showing are dropped. Every text change goes through
 * requestData, which leaves history mode and falls back to history when the box is empty. Tapping
 * an item posts it on LiveEventBus, opens the word detail route with its id and moves it to the
 * front of the history.
 */
package com.bralatec.module_study.activity.word;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.store.MMkvHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.SearchWordAdapter;
import com.bralatec.module_study.databinding.StudyActivitySearchWordBinding;
import com.bralatec.module_study.vm.SearchWordViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchWordActivity extends BaseActivity<StudyActivitySearchWordBinding, SearchWordViewModel> {

    private SearchWordAdapter adapter;
    private LoadService loadService;
    /**
     * The adapter is built around this exact list, so both modes change it in place and call
     * notifyDataSetChanged instead of assigning a new list.
     */
    private List<SearchSuggestionEntryEntity> wordsData = new ArrayList<>();
    /**
     * True while the list shows history, false while it shows suggestions for typed text.
     */
    private boolean isHistoryShowing = false;

    @Override
    public int layoutId() {
        return R.layout.study_activity_search_word;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        loadService = LoadSirHelper.inject(binding.loadSirView);

        viewModel.searchSuggestionNotifier.observe(this, new Observer<List<SearchSuggestionEntryEntity>>() {
            @Override
            public void onChanged(List<SearchSuggestionEntryEntity> bean) {
                // A suggestion response that arrives after the box was emptied would otherwise
                // replace the history list.
                if (isHistoryShowing) {
                    return;
                }
                wordsData.clear();
                wordsData.addAll(bean);
                adapter.notifyDataSetChanged();

                // No suggestions shows the LoadSir empty state and hides the list. Otherwise the
                // list is shown and LoadSir is set to success.
                if (wordsData.size() == 0) {
                    LoadSirHelper.showEmpty(loadService);
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    loadService.showSuccess();
                }
            }
        });

        viewModel.searchSuggestionFailureNotifier.observe(this, s -> {
            if (isHistoryShowing) {
                return;
            }
            // The error view's retry asks again with whatever text is in the box at that moment,
            // and shows a reloading toast.
            LoadSirHelper.showError(loadService, v -> {
                viewModel.getSearchSuggest(binding.etSearch.getText().toString());
                CommonToastHelper.showReloading();
            });
        });

        adapter = new SearchWordAdapter(R.layout.study_adapter_search_word, wordsData);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The adapter must exist before showHistory, because showHistory notifies it. The screen
        // opens in history mode.
        showHistory();
        binding.etSearch.requestFocus();
    }

    @Override
    public void initViewObservable() {
        binding.tvCancel.setOnClickListener(v -> finish());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            hideKeyboard();
            // The item is read from wordsData, so a tap works the same in history and suggestion
            // mode.
            SearchSuggestionEntryEntity entity = wordsData.get(position);
            LiveEventBus.get("show_word_detail").post(entity);
            Bundle bundle = new Bundle();
            bundle.putString("word_id", entity.getId());
            // The detail screen's injector reads "word_id" and "show_finish"; passing false
            // overrides its default of showing the finish button.
            bundle.putBoolean("show_finish", false);
            RouteCenter.navigate("/study/word-detail", bundle);

            //保存在历史记录中的模型
            saveHistory(entity);
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear done by ivDel, so emptying the box
                // switches back to history.
                requestData();
                if (s.toString().length() > 0) {
                    binding.ivDel.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDel.setVisibility(View.GONE);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by hiding the keyboard; other editor actions
                // fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    TextUtils.isEmpty(binding.etSearch.getText().toString().trim());
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        binding.ivDel.setOnClickListener(v -> binding.etSearch.setText(""));
        // OnSingleClickListener is given a 1000 ms interval. Clearing is followed by showHistory,
        // which empties the list and hides the clear button.
        binding.studyTvClear.setOnClickListener(new OnSingleClickListener(view -> {
            clearHistory();
            showHistory();
        }, 1000));
    }

    private final String HISTORY_KEY = "word_search_history";

    //同步获取
    private String loadHistory() {
        // The default "[]" makes a store with nothing saved parse to an empty list.
        return MMkvHelper.getInstance().getMmkv().getString(HISTORY_KEY, "[]");
    }

    private void saveHistory(String s) {
        MMkvHelper.getInstance().getMmkv().putString(HISTORY_KEY, s);
    }

    private void clearHistory() {
        saveHistory("[]");
    }

    private List<SearchSuggestionEntryEntity> loadHistoryModel() {
        // The TypeToken keeps the generic element type, so Gson builds SearchSuggestionEntryEntity
        // items instead of plain maps.
        return GsonUtils.fromJson(loadHistory(), new TypeToken<List<SearchSuggestionEntryEntity>>() {
        }.getType());
    }

    private void saveHistory(SearchSuggestionEntryEntity model) {
        List<SearchSuggestionEntryEntity> historyList = loadHistoryModel();
        // Duplicates are matched by word text, not by id. The break right after remove stops the
        // for-each loop from continuing over a list it has just changed.
        for (SearchSuggestionEntryEntity bean : historyList) {
            if (bean.getWord().equals(model.getWord())) {
                historyList.remove(bean);
                break;
            }
        }
        // The newest pick goes to the front, so history is ordered most recent first.
        historyList.add(0, model);
        //限制最多保存条数
        if (historyList.size() > 10) {
            historyList = historyList.subList(0, 10);
        }
        saveHistory(GsonUtils.toJson(historyList));
    }

    private void requestData() {
        // On the first keystroke after history, the list is emptied and the clear button hidden
        // before any suggestions arrive.
        if (isHistoryShowing) {
            wordsData.clear();
            adapter.notifyDataSetChanged();
            binding.studyTvClear.setVisibility(View.GONE);
            //历史记录展示模式 --> 用户输入模式
            isHistoryShowing = false;
        }

        binding.frameLayout.setVisibility(View.GONE);
        String s = binding.etSearch.getText().toString();
        // An empty box sends no request and shows history again.
        if (TextUtils.isEmpty(s)) {
            //显示历史记录
            showHistory();
            return;
        }

        viewModel.getSearchSuggest(s);
    }

    private void showHistory() {
        // LoadSir is reset to success first, so history stays visible even if an empty or error
        // state was showing.
        loadService.showSuccess();
        binding.recyclerView.setVisibility(View.VISIBLE);
        //用户输入模式 --> 历史记录展示模式
        isHistoryShowing = true;
        List<SearchSuggestionEntryEntity> historyModelList = loadHistoryModel();

        wordsData.clear();
        // The clear button is hidden by default and shown only when there is history to clear.
        binding.studyTvClear.setVisibility(View.GONE);
        if (historyModelList.size() > 0) {
            wordsData.addAll(historyModelList);
            binding.studyTvClear.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
