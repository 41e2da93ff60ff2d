/*
 * Runs a screen where the user picks up to five topic labels from a paged hot list or from keyword
 * search results, and returns the picks as JSON in the result intent. Every list shares
 * `pickedList`: the picked row shows it, hot rows draw their checkmark from it, and the "n/5"
 * counter reads its size. Two LiveData values on the view model, `hotTopicNotifier` and
 * `topicSearchSuccessNotifier`, decide whether the hot panel or the search panel is visible.
 * Typing or the IME search action sets `currentPage` to 1 and calls `search()`, while the
 * change-batch button increments `currentPage` and refetches.
 */
package com.bralatec.module_publish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.JsonUtil;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.adapter.PublishTopicAdapter;
import com.bralatec.module_publish.adapter.PublishTopicAddedAdapter;
import com.bralatec.module_publish.databinding.PublishActivityTopicBinding;
import com.bralatec.module_publish.databinding.PublishItemTopicBinding;
import com.bralatec.module_publish.layoutmanager.MaxCountLayoutManager;
import com.bralatec.module_publish.vm.PublishTopicModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PublishTopicActivity extends BaseActivity<PublishActivityTopicBinding, PublishTopicModel> {

    /**
     * Extra key shared by `intent()`, which writes the JSON, and `read()`, which parses it, so the
     * two must stay in step.
     */
    static final String KEY_DATA = "data";

    /**
     * 跳转需要的参数
     *
     * @param data
     */
    public static Intent intent(Context packageContext, List<LabelEntity> data) {
        // When the context is null the intent gets no target class, but it can still carry the
        // data as a result intent.
        Intent intent = new Intent();
        if (packageContext != null) {
            intent.setClass(packageContext, PublishTopicActivity.class);
        }
        // The list travels as a JSON string rather than a Parcelable or Serializable, so `read()`
        // must parse it back with the same element type.
        intent.putExtra(KEY_DATA, JsonUtil.toJson(data));
        return intent;
    }

    /**
     * 解析因为启动页面得到的参数
     *
     * @param data （接受入参的方法传进来的数据）
     */
    public static List<LabelEntity> read(Intent data) {
        return JsonUtil.toList(data == null ? null : data.getStringExtra(KEY_DATA), LabelEntity.class);
    }

    public static String TAG = "PublishTopicActivity";
    /**
     * Page index for hot topics. The change-batch button increments it, a short or empty page sets
     * it back to 0, and a text change or search action sets it to 1.
     */
    private int currentPage = 0;
    private PublishTopicAdapter searchAdapter;
    private BaseQuickAdapter hotAdapter;
    private PublishTopicAddedAdapter pickedAdapter;
    /**
     * `pickedLimit` caps the selection at 5. `pickedMaxSize` is 5 + 1 = 6 and serves as both the
     * hot page size and the maximum row count of the hot layout manager.
     */
    private final int pickedLimit = 5;
    private final int pickedMaxSize = pickedLimit + 1;
    /**
     * Last keyword sent with a fetch. The empty-page retry in the hot observer passes it to
     * `getHotData`.
     */
    private String keyword = "";

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (null != intent) {
            // Picks handed over as a serializable list under "arg_entity" are appended to
            // `pickedList`. `initView` also appends the picks it parses from the JSON extra.
            List<LabelEntity> intentList = (List<LabelEntity>) getIntent().getSerializableExtra("arg_entity");
            if (null!=intentList) {
                pickedList.addAll(intentList);
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.publish_activity_topic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);
        binding.widgetTopBar.setTitleColorResource(R.color.white);
        viewModel.initData();

        // When offline, the error layout replaces the content. The retry button reruns `initData`,
        // which checks connectivity again and either shows a toast or loads data.
        if (!FixedNetworkUtils.isConnected()) {
            binding.neterror.setVisibility(View.VISIBLE);
            binding.commentParent.setVisibility(View.GONE);
            binding.neterror.findViewById(R.id.common_layout_error_retry).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            }, 1200));
        } else {
            binding.neterror.setVisibility(View.GONE);
            binding.commentParent.setVisibility(View.VISIBLE);
        }

        // The counter text is built as "已选话题 " + size + "/5", so two parsed picks show "2/5".
        List<LabelEntity> pickedList = read(getIntent());
        if (pickedList != null) {
            this.pickedList.addAll(pickedList);
            if (pickedList.size() > 0) {
                binding.tvSelected.setText("已选话题 " + pickedList.size() + "/5");
                binding.tvSelected.setVisibility(View.VISIBLE);
                binding.llSelected.setVisibility(View.VISIBLE);
            } else {
                binding.llSelected.setVisibility(View.GONE);
                binding.tvSelected.setVisibility(View.GONE);
            }
        } else {
            // When nothing could be parsed, only the counter is hidden and the visibility of
            // `llSelected` is left as it was.
            binding.tvSelected.setVisibility(View.GONE);
        }
        // Swaps the search box hint out while it has focus and puts it back on blur; see
        // `MyOnFocusChangeListener`.
        binding.etSearch.setOnFocusChangeListener(new MyOnFocusChangeListener());
        //已选话题列表
        pickedAdapter = new PublishTopicAddedAdapter(this.pickedList);
        // A removal from the picked row goes through `clickAddedTopic`, which also redraws the
        // matching hot row and the counter.
        pickedAdapter.setListener(new PublishTopicAddedAdapter.RemoveItemClickListener() {
            @Override
            public void onClick(View view, LabelEntity labelBean) {
                clickAddedTopic(labelBean);
            }
        });
        binding.publishTopicPickedList.setAdapter(pickedAdapter);

        //搜索列表
        searchAdapter = new PublishTopicAdapter(R.layout.publish_item_topic2, null);
        binding.publishTopicSearchRecycler.setAdapter(searchAdapter);
        // The position check skips clicks that report a negative adapter position, and
        // `isUiActive()` gates the handling.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isUiActive() && position >= 0) {
                LabelEntity it = (LabelEntity) adapter.getItem(position);
                clickSearchedTopic(it);
            }
        });

        //热门列表
        hotAdapter = new BaseQuickAdapter<LabelEntity, BindingViewHolder<PublishItemTopicBinding>>(R.layout.publish_item_topic, null) {
            @Override
            protected void convert(BindingViewHolder<PublishItemTopicBinding> holder, LabelEntity labelItem) {
                // Null items are skipped, leaving the recycled row showing its old binding.
                if (labelItem == null) return;
                PublishItemTopicBinding dataBinding = holder.getDataBinding();
                dataBinding.setIt(labelItem);
                // The absolute adapter position is bound as the row index.
                dataBinding.setIndex(holder.getAbsoluteAdapterPosition());
                // The checkmark matches on id and name through `isContains`. The click path in
                // `clickTopic` uses `List.contains` instead, which goes through
                // `LabelEntity.equals`.
                boolean isContains = isContains(pickedList, labelItem);
                dataBinding.setChecked(isContains);
                // A new listener is attached on each bind, with 2000 as the interval argument. It
                // reaches the activity through a weak reference and does nothing once that
                // reference is cleared.
                holder.itemView.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
                    WeakReference<PublishTopicActivity> weakReference = new WeakReference<>(PublishTopicActivity.this);

                    @Override
                    public void onClick(View v) {
                        if (weakReference.get() != null) {
                            weakReference.get().clickTopic(labelItem);
                        }
                    }
                }, 2000));
            }
        };
        MaxCountLayoutManager layoutManager = new MaxCountLayoutManager(getContext());
        // Six rows fit one hot page exactly, since the page size passed to `getHotData` is also
        // `pickedMaxSize`.
        layoutManager.setMaxCount(pickedMaxSize);
        binding.publishTopicHotList.setLayoutManager(layoutManager);
        binding.publishTopicHotList.setAdapter(hotAdapter);
        viewModel.hotTopicNotifier.observe(this, new Observer<List<LabelEntity>>() {
            @Override
            public void onChanged(List<LabelEntity> publishTopics) {
                // An empty or null page has two outcomes. If the hot list has never held data, the
                // empty search state is shown and the hot controls are hidden. If the hot list
                // already has rows, the old rows stay visible.
                if (publishTopics == null || publishTopics.size() == 0) {
                    Log.e(TAG, "publishTopics没数据，换一批不可见");
                    if (hotAdapter.getData().size() == 0) {
                        binding.publishTopicSearchLayout.setVisibility(View.VISIBLE);
                        binding.publishTopicSearchState.setVisibility(View.VISIBLE);
                        binding.publishTopicHotList.setVisibility(View.GONE);
                        binding.publishTopicSearchRecycler.setVisibility(View.GONE);
                        binding.publishHotSearchTitle.setVisibility(View.GONE);
                        binding.publishBottomChangeParent.setVisibility(View.GONE);
                        hotAdapter.setList(publishTopics);
                        hotAdapter.notifyDataSetChanged();
                    } else if (currentPage > 0) {
                        LogUtils.e(TAG, "重新从第一页查");
                        currentPage = 0;
                        viewModel.getHotData(PublishTopicActivity.this, currentPage, pickedMaxSize, keyword);
                    }
                } else {
                    // A page with fewer than 6 items is treated as the last one. For example, if
                    // page 2 returns 4 items, `currentPage` becomes 0 and the next change-batch
                    // tap requests page 1.
                    if(viewModel.hotTopicNotifier.getValue().size()<pickedMaxSize){
                        currentPage = 0;
                    }
                    binding.publishTopicHotList.setVisibility(View.VISIBLE);
                    binding.publishTopicSearchLayout.setVisibility(View.GONE);
                    binding.publishTopicSearchRecycler.setVisibility(View.GONE);
                    binding.publishTopicHotList.setVisibility(View.VISIBLE);
                    binding.publishHotLayout.setVisibility(View.VISIBLE);
                    binding.publishHotSearchTitle.setVisibility(View.VISIBLE);
                    binding.publishBottomChangeParent.setVisibility(View.VISIBLE);
                    hotAdapter.setList(publishTopics);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
        // The search panel starts hidden and is shown only by `search()` or by one of the two
        // observers.
        binding.publishTopicSearchLayout.setVisibility(View.GONE);
        // One listener serves both the change-batch bar and the reload button.
        HotWordChangeClickListener hotWordChangeClickListener = new HotWordChangeClickListener();
        binding.publishBottomChangeParent.setOnClickListener(hotWordChangeClickListener);
        binding.publishTopicReload.setOnClickListener(hotWordChangeClickListener);
    }

    @Override
    public void initData() {
        super.initData();
        if (!FixedNetworkUtils.isConnected()) {
            binding.neterror.setVisibility(View.VISIBLE);
            binding.commentParent.setVisibility(View.GONE);
            ToastUtil.getInstance().showToast("网络不给力，请检查连接");
        } else {
            binding.neterror.setVisibility(View.GONE);
            binding.commentParent.setVisibility(View.VISIBLE);
            // Text already in the search box selects a keyword search, fetched as page 0 with size
            // 100. Otherwise hot topics are fetched at the current page.
            String trim = binding.etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                viewModel.getHotData(this, currentPage, pickedMaxSize, "");
            } else {
                searchAdapter.setKeyword(trim);
                keyword = trim;
                viewModel.getHomeLabels(0, 100, trim);
            }
        }
    }

    class HotWordChangeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The page is incremented before branching, so a keyword search also advances
            // `currentPage`, even though the search request itself always uses page 0 and size
            // 100.
            currentPage++;
            String trim = binding.etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                viewModel.getHotData(PublishTopicActivity.this, currentPage, pickedMaxSize, "");
            } else {
                searchAdapter.setKeyword(trim);
                viewModel.getHomeLabels(0, 100, trim);
            }
        }
    }

    /**
     * Empty text restores the hot-topic view. Hot data is refetched only when none was loaded yet;
     * otherwise the hot list is redrawn and the 换一批 button is shown again. Non-empty text starts a keyword search.
     */
    private void search(String editable) {
        if (TextUtils.isEmpty(editable)) {
            //清空所有状态，恢复到初始状态
            searchAdapter.getData().clear();
            binding.publishTopicSearchState.setVisibility(View.GONE);
            binding.publishTopicSearchLayout.setVisibility(View.GONE);
            // The picked row is shown again only when something is picked. Its visibility is not
            // changed when `pickedList` is empty.
            if (pickedList.size() > 0) {
                binding.llSelected.setVisibility(View.VISIBLE);
            }
            binding.publishHotLayout.setVisibility(View.VISIBLE);
            binding.publishHotSearchTitle.setVisibility(View.VISIBLE);
            binding.publishTopicHotList.setVisibility(View.VISIBLE);
            //搜索内容为空及初始
            //如果热搜列表没有数据则获取新的热搜数据
            if (hotAdapter != null && hotAdapter.getData().size() == 0) {
                keyword = "";
                viewModel.getHotData(this, currentPage, pickedMaxSize, keyword);
            } else {
                if (hotAdapter != null) {
                    hotAdapter.notifyDataSetChanged();
                }
                binding.publishBottomChangeParent.setVisibility(View.VISIBLE);
            }
        } else {
            binding.publishTopicSearchLayout.setVisibility(View.VISIBLE);
            binding.publishTopicSearchState.setVisibility(View.GONE);
            searchAdapter.setKeyword(editable);
            keyword = TextUtils.isEmpty(editable) ? "" : editable;
            // Results come back through `topicSearchSuccessNotifier`, which fills the search panel
            // in `initViewObservable`.
            viewModel.getHomeLabels(0, 100, keyword);
        }
    }

    /**
     * 提交返回键
     */
    private void clickSubmit() {
        // The result carries `pickedList` as JSON under `KEY_DATA`, so the caller can recover it
        // with `read()`.
        setResult(Activity.RESULT_OK, PublishTopicActivity.intent(this, pickedList));
        finish();
    }

    /**
     * Compares by both id and name, and requires every picked item to have a non-null id and name,
     * because `equals` is called on them.
     */
    private boolean isContains(List<LabelEntity> pickedList, LabelEntity item) {
        if (pickedList == null || item == null) {
            return false;
        }

        String tagId = item.getId();
        String tagTopic = item.getName();

        for (LabelEntity pickedItem : pickedList) {
            if (pickedItem.getId().equals(tagId) && pickedItem.getName().equals(tagTopic)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The single selection list used by the picked adapter, the hot checkmarks, the counters and
     * the submitted result.
     */
    private List<LabelEntity> pickedList = new ArrayList<>();

    /**
     * 搜索话题专辑点击后添加到已选标签
     *
     * @param it
     */
    private void clickSearchedTopic(LabelEntity it) {
        // Duplicates are caught with `List.contains`, so a repeat pick is rejected with a toast.
        // Once five topics are picked, a sixth is rejected in the same way.
        if (pickedList.contains(it)) {
            com.bralatec.lib_base.util.ToastUtil.showCenter("已添加过此话题");
        } else if (pickedList.size() >= pickedLimit) {
            com.bralatec.lib_base.util.ToastUtil.showCenter("最多只能选择5个话题哦");
        } else {
            pickedList.add(it);
            pickedAdapter.notifyDataSetChanged();
            if (pickedList.size() == 0) {
                binding.llSelected.setVisibility(View.GONE);
                binding.tvSelected.setVisibility(View.GONE);
            } else {
                binding.llSelected.setVisibility(View.VISIBLE);
                binding.tvSelected.setVisibility(View.VISIBLE);
            }
            binding.tvSelected.setText("已选话题 " + pickedList.size() + "/5");
        }
    }

    /**
     * Handles a tap on a hot row. The whole hot adapter is redrawn so the tapped row's checkmark
     * appears, then `refreshUI` updates the picked row and the counter.
     */
    private void clickTopic(LabelEntity it) {
        if (pickedList.contains(it)) {
            ToastUtil.getInstance().showSuccessToastNoIcon("已添加过此话题");
        } else if (pickedList.size() >= pickedLimit) {
            ToastUtil.getInstance().showSuccessToastNoIcon("最多只能选择5个话题哦");
        } else {
            pickedList.add(it);
            hotAdapter.notifyDataSetChanged();
            refreshUI();
        }
    }

    /**
     * The item is removed through `pickedAdapter`, the matching hot row is redrawn so its
     * checkmark can clear, and `refreshUI` updates the picked row and the counter.
     */
    private void clickAddedTopic(LabelEntity it) {
        pickedAdapter.remove(it);
        updateItem(it, hotAdapter);
        refreshUI();
    }

    /**
     * Redraws the picked row, hides it and the counter when the selection is empty, and rewrites
     * the "n/5" text.
     */
    private void refreshUI() {
        pickedAdapter.notifyDataSetChanged();
        if (pickedList.size() == 0) {
            binding.llSelected.setVisibility(View.GONE);
            binding.tvSelected.setVisibility(View.GONE);
        } else {
            binding.llSelected.setVisibility(View.VISIBLE);
            binding.tvSelected.setVisibility(View.VISIBLE);
        }
        binding.tvSelected.setText("已选话题 " + pickedList.size() + "/5");
    }


    /**
     * Finds the first row whose name and id match the item and redraws only that row. If no row
     * matches, the whole list is redrawn. For example, a match at index 2 calls
     * `notifyItemChanged(2)`. Rows with a null name or id are skipped, and the item passed in must
     * not be null.
     */
    private void updateItem(LabelEntity item, BaseQuickAdapter listAdapter) {
        if (listAdapter == null) {
            return;
        }

        List data = listAdapter.getData();
        if (data.isEmpty()) {
            return;
        }

        boolean done = false;
        for (int i = 0; i < data.size(); i++) {
            LabelEntity listItem = (LabelEntity) data.get(i);
            if (listItem.getName() != null && listItem.getId() != null) {
                if (listItem.getName().equals(item.getName()) && listItem.getId().equals(item.getId())) {
                    listAdapter.notifyItemChanged(i);
                    done = true;
                    break;
                }
            }
        }

        if (!done) {
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initViewObservable() {
        // Submitting returns the current picks with `RESULT_OK` and closes the screen, with 2000
        // as the interval argument of the click listener.
        binding.publishBtnAddLabel.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSubmit();
            }
        }, 2000));

        // The IME search action sets `currentPage` to 1, runs `search()` with the untrimmed text,
        // and hides the keyboard. Returning true marks every editor action as handled, not only
        // the search action.
        binding.etSearch.setOnEditorActionListener((v, actionId, key) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentPage = 1;
                search(binding.etSearch.getText().toString());
                hideKeyboard();
            }
            return true;
        });
        binding.etSearch.addTextChangedListener(new MyTextWatcher(this));

        // Any search result hides the hot panel and the change-batch bar. A non-empty list shows
        // the results, and an empty or null list shows the empty state instead.
        viewModel.topicSearchSuccessNotifier.observe(this, new Observer<Tuple2<String, List<LabelEntity>>>() {
            @Override
            public void onChanged(Tuple2<String, List<LabelEntity>> stringListTuple2) {
                List<LabelEntity> topicList = null;
                String keyword = null;

                if (stringListTuple2 != null) {
                    keyword = stringListTuple2.first;
                    topicList = stringListTuple2.second;
                }

                binding.publishHotLayout.setVisibility(View.GONE);
                binding.publishTopicSearchLayout.setVisibility(View.VISIBLE);
                binding.publishBottomChangeParent.setVisibility(View.GONE);

                if (topicList != null && topicList.size() > 0) {
                    binding.publishTopicSearchState.setVisibility(View.GONE);
                    binding.publishTopicSearchLayout.setVisibility(View.VISIBLE);
                    binding.publishTopicSearchRecycler.setVisibility(View.VISIBLE);
                } else {
                    binding.publishTopicSearchState.setVisibility(View.VISIBLE);
                    binding.publishTopicSearchRecycler.setVisibility(View.GONE);
                }
                // A null list leaves the adapter's old rows in place. An empty list replaces them.
                if (topicList != null) {
                    searchAdapter.setKeyword(keyword);
                    searchAdapter.setNewInstance(topicList);
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holds the activity weakly and runs `search()` with the trimmed text on every change. Because
     * of this, each keystroke that leaves non-empty text sends a new keyword request.
     */
    static class MyTextWatcher implements TextWatcher {

        WeakReference<PublishTopicActivity> wrf;

        public MyTextWatcher(PublishTopicActivity activity) {
            wrf = new WeakReference<>(activity);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (wrf != null && wrf.get() != null) {
                String key = s.toString().trim();
                PublishTopicActivity activity = wrf.get();
                if (activity != null) {
                    activity.currentPage = 1;
                    activity.search(key);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * On focus the hint is saved in the view's tag and cleared, and on blur it is read back from
     * the tag. This relies on the view having a hint, and on focus being gained before it is lost.
     */
    static class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v ;
            if (hasFocus) {
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            } else {
                editText.setHint(editText.getTag().toString());
            }

        }
    }

}
