/*
 * Shows three grids of selectable filter labels (personality, moments and clips) under one
 * combined limit of 15 selections. Two sticky LiveEventBus channels feed it: one restores earlier
 * selected ids into the three selection lists, the other supplies the label sets that refill the
 * three adapters. Each tap toggles an id in its category's list, hands the list to that category's
 * adapter, redraws the tapped cell, and posts the whole list on a channel for that category. The
 * selection lists are the state shared by the observers, the click handlers and the limit check.
 */
package com.bralatec.module_chatmate.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateFindmateSuperfilterFragmentBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.label.ChatMateLabelsHolderEntity;
import com.bralatec.lib_base.bean.label.SimpleLabelEntity;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_chatmate.adapter.ChatmateFindMateClipsAdapter;
import com.bralatec.module_chatmate.adapter.ChatmateFindMateMomentsAdapter;
import com.bralatec.module_chatmate.adapter.ChatmateFindMatePersonalityAdapter;
import com.bralatec.module_chatmate.utils.RecyclerViewUtils;
import com.bralatec.module_chatmate.vm.ChatMateSearchConditionEntity;
import com.bralatec.module_chatmate.vm.ChatmateFindMateSuperFilterFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatmateAdvancedFilterFragment extends BaseFragment<ChatmateFindmateSuperfilterFragmentBinding, ChatmateFindMateSuperFilterFragmentViewModel> {

    ChatmateFindMatePersonalityAdapter adapterPersonality;
    ChatmateFindMateMomentsAdapter adapterMoments;
    ChatmateFindMateClipsAdapter adapterClips;
    ChatMateLabelsHolderEntity chatMateLabelsInfos;
    /**
     * Selected label ids for each category; the sum of all three sizes is what
     * isSelectedCountReachTop compares against 15.
     */
    List<String> selectedPersonality = new ArrayList<>();
    List<String> selectedMoments = new ArrayList<>();
    List<String> selectedClips = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.chatmate_findmate_superfilter_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LiveEventBus.get(getString(R.string.chatmate_filterSelected))
                .observeSticky(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        // A null sticky value is ignored, so the selection lists keep whatever
                        // they already hold.
                        if (o == null) {
                            return;
                        }
                        // The cast throws ClassCastException if any other type is posted on this
                        // channel; each id list that is null is skipped rather than clearing that
                        // category.
                        ChatMateSearchConditionEntity chatMateAdvanceFilterConditionEntity = (ChatMateSearchConditionEntity) o;
                        if (chatMateAdvanceFilterConditionEntity.getDispositionIds() != null) {
                            selectedPersonality.addAll(chatMateAdvanceFilterConditionEntity.getDispositionIds());
                        }
                        if (chatMateAdvanceFilterConditionEntity.getMomentLabelIds() != null) {
                            selectedMoments.addAll(chatMateAdvanceFilterConditionEntity.getMomentLabelIds());
                        }
                        if (chatMateAdvanceFilterConditionEntity.getSnippetLabelIds() != null) {
                            selectedClips.addAll(chatMateAdvanceFilterConditionEntity.getSnippetLabelIds());
                        }
                    }
                });

        LiveEventBus.get(getString(R.string.chatmate_filterLabels))
                .observeSticky(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        // Every label event replaces the contents of all three adapters, and it
                        // dereferences the adapter fields, so those adapters must already be
                        // assigned when a value is delivered.
                        chatMateLabelsInfos = (ChatMateLabelsHolderEntity) o;
                        // Clearing first makes each grid show only the newest label set instead of
                        // appending it to the previous one.
                        adapterPersonality.getData().clear();
                        if (chatMateLabelsInfos.getDispositions() != null) {
                            adapterPersonality.addData(chatMateLabelsInfos.getDispositions());
                            adapterPersonality.notifyDataSetChanged();
                        }
                        adapterMoments.getData().clear();
                        if (chatMateLabelsInfos.getMomentLabels() != null) {
                            adapterMoments.addData(chatMateLabelsInfos.getMomentLabels());
                        }
                        adapterMoments.notifyDataSetChanged();

                        adapterClips.getData().clear();
                        if (chatMateLabelsInfos.getSnippetLabels() != null) {
                            adapterClips.addData(chatMateLabelsInfos.getSnippetLabels());
                        }
                        adapterClips.notifyDataSetChanged();
                    }
                });
        ((SimpleItemAnimator) binding.chatmateRvPersonality.getItemAnimator()).setSupportsChangeAnimations(false);
        adapterPersonality = new ChatmateFindMatePersonalityAdapter(R.layout.chatmate_item_filtertext);
        adapterPersonality.setSelected(selectedPersonality);
        // At construction time labels are used only if an earlier event already set
        // chatMateLabelsInfos; otherwise the grid starts empty and the label observer fills it
        // later.
        if (chatMateLabelsInfos != null && chatMateLabelsInfos.getDispositions() != null) {
            adapterPersonality.addData(chatMateLabelsInfos.getDispositions());
        }
        // Five columns; the item decoration receives the same count so its spacing matches the
        // column layout.
        binding.chatmateRvPersonality.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.chatmateRvPersonality.addItemDecoration(RecyclerViewUtils.getItemDecoration(5));
        binding.chatmateRvPersonality.setAdapter(adapterPersonality);
        // Turning off nested scrolling keeps this grid from handling scroll gestures as a
        // nested-scrolling child, so they go to the enclosing scroll container.
        binding.chatmateRvPersonality.setNestedScrollingEnabled(false);
        adapterPersonality.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SimpleLabelEntity item = (SimpleLabelEntity) adapter.getData().get(position);
                // Deselecting is allowed even at the limit; only adding a new id is checked
                // against the cap.
                if (selectedPersonality.contains(item.getId())) {
                    selectedPersonality.remove(item.getId());
                } else {
                    // The cap is shared across all three categories, so a full clips list can
                    // block a personality tap; when it is hit the toast is shown and nothing
                    // changes, redraws or posts.
                    if (isSelectedCountReachTop()) {
                        ToastUtil.showCenter("最多只能选15个标签哦");
                        return;
                    }
                    selectedPersonality.add(item.getId());
                }
                // The adapter gets the updated list before the redraw so the cell renders its new
                // selected state.
                adapterPersonality.setSelected(selectedPersonality);
                // Only the tapped cell is rebound; change animations were switched off for this
                // RecyclerView so the toggle does not crossfade.
                adapter.notifyItemChanged(position);

                // The full list is posted after every successful toggle, so listeners receive the
                // current selection rather than a single change.
                LiveEventBus.get(getString(R.string.chatmate_filterPersonality))
                        .post(selectedPersonality);
            }
        });

        ((SimpleItemAnimator) binding.chatmateRvMoments.getItemAnimator()).setSupportsChangeAnimations(false);
        adapterMoments = new ChatmateFindMateMomentsAdapter(R.layout.chatmate_item_filtertext);
        adapterMoments.setSelected(selectedMoments);
        if (chatMateLabelsInfos != null && chatMateLabelsInfos.getMomentLabels() != null) {
            adapterMoments.addData(chatMateLabelsInfos.getMomentLabels());
        }
        // Moments use a three-column grid with matching decoration.
        binding.chatmateRvMoments.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.chatmateRvMoments.addItemDecoration(RecyclerViewUtils.getItemDecoration(3));
        binding.chatmateRvMoments.setAdapter(adapterMoments);
        binding.chatmateRvMoments.setNestedScrollingEnabled(false);
        adapterMoments.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SimpleLabelEntity item = (SimpleLabelEntity) adapter.getData().get(position);
                if (selectedMoments.contains(item.getId())) {
                    selectedMoments.remove(item.getId());
                } else {
                    if (isSelectedCountReachTop()) {
                        ToastUtil.showCenter("最多只能选15个标签哦");
                        return;
                    }
                    selectedMoments.add(item.getId());
                }
                adapterMoments.setSelected(selectedMoments);
                adapter.notifyItemChanged(position);

                LiveEventBus.get(getString(R.string.chatmate_filterMoments))
                        .post(selectedMoments);
            }
        });

        ((SimpleItemAnimator) binding.chatmateRvClips.getItemAnimator()).setSupportsChangeAnimations(false);
        // Clips get their initial labels through the constructor instead of addData, passing null
        // when no label event has arrived yet.
        adapterClips = new ChatmateFindMateClipsAdapter(R.layout.chatmate_item_filtertext,
                chatMateLabelsInfos != null ? chatMateLabelsInfos.getSnippetLabels() : null);
        adapterClips.setSelected(selectedClips);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.chatmateRvClips.setLayoutManager(gridLayoutManager);
        binding.chatmateRvClips.addItemDecoration(RecyclerViewUtils.getItemDecoration(3));
        binding.chatmateRvClips.setAdapter(adapterClips);
        binding.chatmateRvClips.setNestedScrollingEnabled(false);
        // Same toggle, limit check, redraw and post sequence as the other two grids, applied to
        // selectedClips and the clips channel.
        adapterClips.setOnItemClickListener((adapter, view, position) -> {
            SimpleLabelEntity item = (SimpleLabelEntity) adapter.getData().get(position);
            if (selectedClips.contains(item.getId())) {
                selectedClips.remove(item.getId());
            } else {
                if (isSelectedCountReachTop()) {
                    ToastUtil.showCenter("最多只能选15个标签哦");
                    return;
                }
                selectedClips.add(item.getId());
            }
            adapterClips.setSelected(selectedClips);
            adapter.notifyItemChanged(position);

            LiveEventBus.get(getString(R.string.chatmate_filterClips))
                    .post(selectedClips);
        });

    }

    /**
     * Returns true once the combined count is 15 or more, so a fifteenth label can still be added
     * but not a sixteenth; for example 5 clips, 6 personality and 4 moments give 15 and the next
     * add is refused.
     */
    boolean isSelectedCountReachTop() {
        return selectedClips.size() + selectedPersonality.size() + selectedMoments.size() >= 15;
    }

}
