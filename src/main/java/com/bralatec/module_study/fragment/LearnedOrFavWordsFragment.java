/*
 * Shows a paged list of English words, either mastered ones (type 0) or the user's favorites (type
 * 1), with per-row and page-wide toggles for showing definitions. requestData picks the page and
 * the view-model call, and wordSuccessNotifier replaces the list when the result's first value is
 * 0 and appends otherwise. In favorites mode an edit panel lets the user check rows, whose
 * positions are kept in selectedIndex, and send their ids to deleteLikes. When delSuccessNotifier
 * fires, those rows are dropped locally and page 0 is reloaded, while showValue carries the
 * current definition mode onto each newly loaded page.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kingja.loadsir.core.LoadService;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.LearnedWordsAdapter;
import com.bralatec.module_study.databinding.StudyFragmentLearnedWordsBinding;
import com.bralatec.module_study.vm.LearnedWordsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LearnedOrFavWordsFragment extends BaseFragment<StudyFragmentLearnedWordsBinding, LearnedWordsModel> {

    private LoadService loadService;
    private LearnedWordsAdapter learnedWordsAdapter;
    /**
     * page is zero-based and advances by one per load-more; size is the page size sent with every
     * request; type comes from the arguments (0 mastered, 1 favorites, any other value requests
     * nothing); number is the count shown in the header and is reduced after favorites are
     * deleted.
     */
    private int page = 0, type, size = 20, number;
    private final List<EnglishWordEntity> wordDocuments = new ArrayList<>();
    /**
     * Positions into wordDocuments of the checked rows, in click order; both delete paths sort it
     * before use, and it is cleared whenever page 0 rebuilds the list, so stale positions cannot
     * point at different words.
     */
    private final List<Integer> selectedIndex = new ArrayList<>();
    private final List<String> deleteId = new ArrayList<>();
    /**
     * checkedAll tracks the select-all toggle; showValue is the page-wide definition mode that is
     * copied onto each newly loaded word.
     */
    private boolean checkedAll = false, showValue = false;

    /**
     * initView reads type and number back from these arguments, so a fragment created without them
     * keeps both at 0 and loads mastered words.
     */
    public static LearnedOrFavWordsFragment newInstant(int type, int number) {
        LearnedOrFavWordsFragment fragment = new LearnedOrFavWordsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("number", number);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_learned_words;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadService = LoadSirHelper.inject(binding.loadSirView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            number = arguments.getInt("number");

        }
        binding.tvNumber.setText("单词数：" + number);

        // Only favorites can be edited and deleted, so the edit button is hidden in mastered mode.
        if (type == 1) {
            binding.tvEdit.setVisibility(View.VISIBLE);
        } else {
            binding.tvEdit.setVisibility(View.GONE);
        }

        learnedWordsAdapter = new LearnedWordsAdapter(R.layout.study_adapter_learned_words, wordDocuments);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(learnedWordsAdapter);

        requestData(true);

    }

    /**
     * A refresh restarts at page 0 and resets the definition mode to hidden, so items stamped by
     * the success handler start hidden; a load-more only advances page, for example from 2 to 3.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
            setTextViewColor(R.color.color_ffff7385, R.color.color_999);
            showValue = false;
        } else {
            page++;
        }

        if (type == 0) {    //已掌握
            viewModel.getWordsFinish(page, size, "DESC");
        } else if (type == 1) { //自己收藏的
            viewModel.getWordsLikes(page, size, "DESC");
        }
    }

    @Override
    public void initViewObservable() {

        //编辑
        binding.tvEdit.setOnClickListener(v -> {
            // Edit mode is driven by clEdit's visibility: each tap flips it, and the button text,
            // the definition bar and the adapter's edit flag are all derived from the new state.
            binding.clEdit.setVisibility(binding.clEdit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            binding.tvEdit.setText(getString(binding.clEdit.getVisibility() == View.VISIBLE ? R.string.study_finish : R.string.study_edit));
            binding.clParaphrase.setVisibility(binding.clEdit.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            learnedWordsAdapter.setEdit(binding.clEdit.getVisibility() == View.VISIBLE);
            learnedWordsAdapter.notifyDataSetChanged();
        });
        //全选
        binding.tvCheckAll.setOnClickListener(v -> {
            // Select-all rebuilds selectedIndex as 0 to n-1, so it holds no duplicates;
            // deselect-all unflags every word and then empties it.
            checkedAll = !checkedAll;
            if (checkedAll) {   //选中所有
                selectedIndex.clear();
                for (int i = 0; i < wordDocuments.size(); i++) {
                    wordDocuments.get(i).setSelected(true);
                    selectedIndex.add(i);
                }
                binding.tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_check), null, null, null);
            } else {    //取消选中所有
                for (int i = 0; i < wordDocuments.size(); i++) {
                    wordDocuments.get(i).setSelected(false);
                }
                selectedIndex.clear();
                binding.tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_nochecked), null, null, null);

            }
            learnedWordsAdapter.notifyDataSetChanged();
            setTvDeleteColor();//该按钮颜色变化
        });
        //删除单词
        binding.tvDelete.setOnClickListener(v -> {
            if (selectedIndex.size() == 0) {
                return;
            }
            deleteId.clear();

            //避免删除数据的时候有偏差，需要把数据降序排列
            Collections.sort(selectedIndex);
            // Ids are collected from the highest position down, for example checks made in the
            // order [4, 1] sort to [1, 4] and yield the ids of rows 4 then 1; the rows stay in the
            // list until delSuccessNotifier fires.
            for (int i = selectedIndex.size() - 1; i >= 0; i--) {
                Integer integer = selectedIndex.get(i);
                deleteId.add(wordDocuments.get(integer).getId());
            }
            setTvDeleteColor();
            viewModel.deleteLikes(deleteId);
        });

        //内部控件点击事件
        learnedWordsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EnglishWordEntity entity = wordDocuments.get(position);

            //多选
            if (view.getId() == R.id.checkBox) {
                entity.setSelected(!entity.isSelected());
                if (entity.isSelected()) {    //被选中
                    selectedIndex.add(position);
                } else {    //取消选中
                    // The Integer cast selects List.remove(Object), which removes the value; with
                    // a plain int, unchecking position 3 from [0, 3] would call remove(int) for
                    // index 3 and throw.
                    selectedIndex.remove((Integer) position);
                }
                learnedWordsAdapter.notifyItemChanged(position);
                setTvDeleteColor();

                //播放单词
            } else if (view.getId() == R.id.ivPlay) {
                // Plays the word's US pronunciation, passing the tapped view to the helper.
                EnglishWordVoiceHelper.playVoice(entity,"US", view);

                //释义
            } else if (view.getId() == R.id.tvValue) {
                // Toggles the definition for this row alone, independent of the page-wide
                // showValue.
                entity.setShowValue(!entity.isShowValue());
                learnedWordsAdapter.notifyItemChanged(position);
            }
        });

        //隐藏释义
        binding.tvHideParaphrase.setOnClickListener(v -> {
            for (int i = 0; i < wordDocuments.size(); i++) {
                wordDocuments.get(i).setShowValue(false);
                learnedWordsAdapter.notifyItemChanged(i);
            }
            setTextViewColor(R.color.color_ffff7385, R.color.color_999);
            showValue = false;

        });

        //显示释义
        binding.tvShowDefinition.setOnClickListener(v -> {
            for (int i = 0; i < wordDocuments.size(); i++) {
                wordDocuments.get(i).setShowValue(true);
                learnedWordsAdapter.notifyItemChanged(i);
            }
            setTextViewColor(R.color.color_999, R.color.color_ffff7385);
            showValue = true;
        });

        //刷新加载控件
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        //获取单词成功
        viewModel.wordSuccessNotifier.observe(this, it -> {
            binding.smartRefreshLayout.closeHeaderOrFooter();
            // A page-0 result replaces the list, so old selections are dropped and the delete
            // button greys out; later pages append.
            if (it.first == 0) {
                wordDocuments.clear();
                selectedIndex.clear();
                setTvDeleteColor();
            }
            List<EnglishWordEntity> second = it.second;
            for (EnglishWordEntity entity : second) {
                // New items take the current page-wide definition mode, so a load-more page
                // matches the rows already shown.
                entity.setShowValue(showValue);
            }
            learnedWordsAdapter.addData(second);
            // The empty view appears only when nothing at all is loaded, not when a later page
            // comes back empty.
            if (wordDocuments.size() == 0) {
                LoadSirHelper.showEmpty(loadService);
            } else {
                loadService.showSuccess();
            }
        });
        //获取单词失败，重试
        viewModel.wordFailNotifier.observe(this, s -> {
            binding.smartRefreshLayout.closeHeaderOrFooter();
            // Any load failure, including a load-more, swaps in the error view, whose retry
            // restarts from page 0.
            LoadSirHelper.showError(loadService, v -> {
                CommonToastHelper.showReloading();
                requestData(true);
            });
        });

        //删除单词成功
        viewModel.delSuccessNotifier.observe(this, s -> {
            //只处理收藏单词的删除
            if (type == 1) {
                // s is subtracted from the header count, so it is the number of words deleted.
                number -= s;
                binding.tvNumber.setText("单词数：" + number);
                Collections.sort(selectedIndex);
                // Rows are looked up from the highest position down so lower positions still point
                // at their words: with [1, 4], removing row 1 first would shift row 4 to position
                // 3, and get(4) would fetch a different word.
                for (int i = selectedIndex.size() - 1; i >= 0; i--) {
                    EnglishWordEntity entity = wordDocuments.get(selectedIndex.get(i));
                    wordDocuments.remove(entity);
                }
                learnedWordsAdapter.notifyDataSetChanged();
                selectedIndex.clear();
                deleteId.clear();
            }
            // Page 0 is reloaded after every successful delete, in either mode, which also resets
            // the definition mode to hidden.
            requestData(true);
        });
        //删除单词失败
        viewModel.delFailNotifier.observe(this, s -> {

        });
    }

    /**
     * hideColor paints the hide option and showColor the show option; callers pass color_ffff7385
     * for the active mode and color_999 for the other.
     */
    private void setTextViewColor(int hideColor, int showColor) {
        binding.tvHideParaphrase.setTextColor(getResources().getColor(hideColor));
        binding.tvShowDefinition.setTextColor(getResources().getColor(showColor));
    }

    /**
     * 该按钮颜色变化
     */
    private void setTvDeleteColor() {
        RTextViewHelper helper = binding.tvDelete.getHelper();
        // The delete button's border and text take the highlight color only while at least one row
        // is checked.
        if (selectedIndex.size() > 0) {
            helper.setBorderColorNormal(getResources().getColor(R.color.color_ffff7385));
            binding.tvDelete.setTextColor(getResources().getColor(R.color.color_ffff7385));
        } else {
            helper.setBorderColorNormal(getResources().getColor(R.color.color_999));
            binding.tvDelete.setTextColor(getResources().getColor(R.color.color_999));
        }
    }

}
