/*
 * Runs a search screen that switches between a suggestion panel and a result panel with three
 * tabbed fragment pages. The suggestion panel holds saved recent searches and a fixed list of hot
 * words. A search starts from the keyboard's Enter key or a tap on a suggestion; each path hides
 * the keyboard, records the word in the history, stores it in mSearchName and calls searchList,
 * which shows the result panel and posts the word on the default EventBus. cacheSearchName keeps
 * the history list, its adapter and the persisted JSON preference in step. The tab strip and
 * ViewPager mirror each other's selection through two listeners.
 */
package com.bralatec.flo_app.home.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.diptok.arms.base.DefaultAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.HomeSearchEvent;
import com.bralatec.flo_app.home.model.entity.TabEntity;
import com.bralatec.flo_app.home.ui.adapter.SearchWordAdapter;
import com.bralatec.flo_app.home.ui.fragment.HomeSearchComFragment;
import com.bralatec.flo_app.home.ui.fragment.HomeSearchUserFragment;
import com.bralatec.flo_app.home.ui.fragment.HomeSearchVideoFragment;
import com.bralatec.flo_app.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeSearchActivity extends BaseActivity {
    private static final String TAG = "HomeSearchActivity";

    @BindView(R.id.et_search)
    EditText mSearchEt;

    @BindView(R.id.iv_cancel)
    ImageView mCancelIv;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.ll_search_result)
    LinearLayout mSearchResultLl;

    @BindView(R.id.ll_history_search)
    LinearLayout mHistorySearchLl;

    @BindView(R.id.rv_search_record)
    RecyclerView mSearchRecordRv;

    @BindView(R.id.rv_hot_topic)
    RecyclerView mHotTopicRv;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.common_tab)
    CommonTabLayout mCommonTab;

    /**
     * Recent searches, newest first; this same list object is passed to mRecentSearchAdapter, so
     * edits here appear after notifyDataSetChanged.
     */
    private List<String> mSaveSearchWords = new ArrayList<>();
    private List<String> mHotSearchWords = new ArrayList<>();
    private SearchWordAdapter mHotSearchAdapter;
    private SearchWordAdapter mRecentSearchAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, indexed by the same positions as mFragments; MyOrderAdapter.getPageTitle reads
     * them, so both must keep the same length.
     */
    private final String[] mTitles = {"综合", "视频", "用户"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Word of the latest search; it must be set before searchList runs, since that method posts
     * this field.
     */
    private String mSearchName;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_home_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The screen starts on the suggestion panel, with the field focused and the keyboard
        // requested.
        showSearchView();
        showSoftInputFromWindow(mSearchEt);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        mSearchRecordRv.setLayoutManager(layoutManager);
        mSearchRecordRv.setNestedScrollingEnabled(false);
        // History is stored as a JSON array string, and parsing can give null when nothing was
        // saved, hence the null check; an empty list also hides the history section.
        String saveSearchWords = PreferenceUtil.getInstance().getString("home_search_word");
        List<String> list = new Gson().fromJson(saveSearchWords, new TypeToken<List<String>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            mSaveSearchWords.addAll(list);
            mHistorySearchLl.setVisibility(View.VISIBLE);
        } else {
            mHistorySearchLl.setVisibility(View.GONE);
        }
        mRecentSearchAdapter = new SearchWordAdapter(mSaveSearchWords);
        mSearchRecordRv.setAdapter(mRecentSearchAdapter);

        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(this);
        mHotTopicRv.setLayoutManager(layoutManager2);
        mHotTopicRv.setNestedScrollingEnabled(false);
        // Fixed hot words, copied into mHotSearchWords so the adapter has a list to show.
        String[] hotSearchWords = {"资讯与政商", "科普与知识", "学习与备考", "vlog", "游戏与娱乐", "职场老司机",
                "情感与金句", "情感与萌宠", "名人趣事", "高分电影", "美食与生活", "爆笑与综艺", "科技",
                "老外与国外", "世界校园", "游遍全球", "帅哥", "美女", "家庭亲子", "音乐与才艺", "体育赛事",
                "动漫鬼畜", "生活类百科", "惊悚意外", "时尚穿搭"};
        for (String hotSearchWord : hotSearchWords) {
            mHotSearchWords.add(hotSearchWord);
        }
        mHotSearchAdapter = new SearchWordAdapter(mHotSearchWords);
        mHotTopicRv.setAdapter(mHotSearchAdapter);

        // The field starts empty, so the clear icon stays hidden until the text watcher sees
        // input.
        mCancelIv.setVisibility(View.GONE);
        // This must run after both adapters are created, because initListener sets click listeners
        // on them.
        initListener();

        mFragments.add(new HomeSearchComFragment());
        mFragments.add(new HomeSearchVideoFragment());
        mFragments.add(new HomeSearchUserFragment());

        MyOrderAdapter myOrderAdapter = new MyOrderAdapter(getSupportFragmentManager());
        // With three pages, a limit of 3 keeps every page retained instead of recreated while
        // swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(myOrderAdapter);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mCommonTab.setTabData(mTabEntities);
    }

    private void initListener() {

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds text; setText calls elsewhere in
                // this class also pass through here.
                if (s.toString().length() == 0) {
                    mCancelIv.setVisibility(View.GONE);
                } else {
                    mCancelIv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        mSearchEt.setOnKeyListener((v, keyCode, event) -> {
            // The search runs only on key-down, so one Enter press does not fire it twice (down
            // and up).
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String searchName = mSearchEt.getText().toString().trim();
                // Input is trimmed first, so text made only of whitespace counts as empty and gets
                // a toast instead of a search.
                if (TextUtils.isEmpty(searchName)) {
                    Toast.makeText(this, getString(R.string.please_input_search_content), Toast.LENGTH_SHORT).show();
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The word is saved to history before mSearchName is set and searchList posts
                    // it.
                    cacheSearchName(searchName);
                    mSearchName = searchName;
                    searchList();
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its
            // default handling.
            return false;
        });

        mSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Refocusing the field after a search brings back the suggestion panel.
                if (hasFocus) {
                    showSearchView();
                }
            }
        });

        mCommonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCommonTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A tap on a history word runs the same search as Enter, then puts the word in the field
        // with the cursor at its end; cacheSearchName moves that word to the front.
        mRecentSearchAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mSearchName = (String) data;
                cacheSearchName(mSearchName);
                searchList();
                mSearchEt.setText(mSearchName);
                mSearchEt.setSelection(mSearchEt.getText().length());
            }
        });

        // Hot words follow the same path, which also adds them to the history.
        mHotSearchAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mSearchName = (String) data;
                cacheSearchName(mSearchName);
                searchList();
                mSearchEt.setText(mSearchName);
                mSearchEt.setSelection(mSearchEt.getText().length());
            }
        });
    }

    private void searchList() {
        // The result panel is shown first, then the event carries mSearchName to the subscribers
        // of the default EventBus.
        showSearchResultView();
        EventBus.getDefault().post(new HomeSearchEvent(mSearchName));
    }

    @OnClick(R.id.iv_cancel)
    void cancelIvClick() {
        // Clearing the text triggers the watcher, which hides this icon again, and the keyboard is
        // reopened for new input.
        mSearchEt.setText("");
        showSoftInputFromWindow(mSearchEt);
    }

    @OnClick(R.id.tvCancel)
    void cancelTvClick() {
        // Cancel first steps back from results to suggestions; it closes the screen only when the
        // suggestion panel is already showing.
        if (mSearchResultLl.getVisibility() == View.VISIBLE) {
            showSearchView();
        } else {
            finish();
        }
    }

    @OnClick(R.id.tv_clear_history)
    void clearHistoryClick() {
        // Removes the stored JSON, empties the shared list, refreshes the adapter and hides the
        // now-empty history section.
        PreferenceUtil.getInstance().remove("home_search_word");
        mSaveSearchWords.clear();
        mRecentSearchAdapter.notifyDataSetChanged();
        mHistorySearchLl.setVisibility(View.GONE);
    }

    private void showSearchView() {
        mScrollView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden panel's layout space.
        mSearchResultLl.setVisibility(View.INVISIBLE);
    }

    private void showSearchResultView() {
        mScrollView.setVisibility(View.INVISIBLE);
        mSearchResultLl.setVisibility(View.VISIBLE);
    }

    public void showSoftInputFromWindow(EditText editText) {
        // The focus flags are set before requestFocus so the field can take focus; showSoftInput
        // with flag 0 then asks the input method to open for it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    // Moves the word to the front of the history, dropping the oldest entry when the cache is full.
    private void cacheSearchName(String searchName) {
        // Example with a limit of 3: for history [a,b,c] and search d, d is absent, size 3 equals
        // the limit so c is dropped, giving [d,a,b]. Searching b instead removes b first, size 2
        // is under the limit, giving [b,a,c].
        if (mSaveSearchWords.contains(searchName)) {
            mSaveSearchWords.remove(searchName);
            if (mSaveSearchWords.size() == getResources().getInteger(R.integer.search_cache_length)) {
                mSaveSearchWords.remove(mSaveSearchWords.size() - 1);
            }
        }
        if (mSaveSearchWords.size() == getResources().getInteger(R.integer.search_cache_length)) {
            mSaveSearchWords.remove(mSaveSearchWords.size() - 1);
        }
        // The newest word goes to index 0, then the adapter is refreshed and the whole list is
        // rewritten as JSON under the same key that initData reads.
        mSaveSearchWords.add(0, searchName);
        mRecentSearchAdapter.notifyDataSetChanged();
        Gson gson = new Gson();
        String json = gson.toJson(mSaveSearchWords);
        PreferenceUtil.getInstance().putString("home_search_word", json);
        // The section is shown because the history now holds at least one word.
        mHistorySearchLl.setVisibility(View.VISIBLE);
    }


    /**
     * Position i returns mFragments[i], which holds HomeSearchComFragment, HomeSearchVideoFragment
     * and HomeSearchUserFragment in that order, each titled from mTitles.
     */
    class MyOrderAdapter extends FragmentPagerAdapter {

        public MyOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
