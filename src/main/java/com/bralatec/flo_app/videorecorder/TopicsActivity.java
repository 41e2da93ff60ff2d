/*
 * Lets the user pick up to three topics from a fixed list of 25 and returns them to the caller.
 * The upper grid shows all topics. Tapping one appends it to topicsListSelected, which the
 * horizontal strip below displays, and tapping an entry in that strip removes it. Both handlers
 * keep the grid's selectability and the top bar's "选好了" action in step with the list size. Once
 * enabled, the action returns the list under IssueActivity.topics_code.
 */
package com.bralatec.flo_app.videorecorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.mine.ui.adapter.SelectedTopicsAdapter;
import com.bralatec.flo_app.mine.ui.adapter.TopicsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择话题
 */
public class TopicsActivity extends BaseActivity implements TopicsAdapter.ItemClickListener, SelectedTopicsAdapter.DelItemListener {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.rv_label_list)
    RecyclerView rv_label_list;
    @BindView(R.id.rv_select_label_list)
    RecyclerView rv_select_label_list;

    private TopicsAdapter topicsAdapter;
    private List<String> topicsList;
    /**
     * Chosen topics in tap order, with no duplicates and never more than three; this same list is
     * passed to the strip adapter and put into the result.
     */
    private ArrayList<String> topicsListSelected;
    private SelectedTopicsAdapter selectedTopicsAdapter;

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_topics;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        top_bar_view.config("添加话题");
        // The right-hand action starts in c_666666 and not clickable, because nothing is selected
        // yet.
        top_bar_view.configRightTxt("选好了", R.color.c_666666);
        top_bar_view.configRightIsClickable(false);
        top_bar_view.configRightTxt("选好了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The listener reads the field when tapped, so it sends whatever is selected at
                // that moment, even though the list is created only below.
                bundle.putStringArrayList("topicsList", topicsListSelected);
                intent.putExtra("bundle", bundle);
                setResult(IssueActivity.topics_code, intent);
                finish();
            }
        });
        topicsListSelected = new ArrayList<>();
        // Three columns hold the 25 topics in nine rows; scrolling is turned off in both
        // directions so the grid never scrolls itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv_label_list.setLayoutManager(gridLayoutManager);
        topicsAdapter = new TopicsAdapter(this);
        rv_label_list.setAdapter(topicsAdapter);
        // initTopicsList must run before refreshDatas, which would otherwise receive a null list;
        // grid positions in onItemClick index into this same list.
        initTopicsList();
        topicsAdapter.refreshDatas(topicsList);
        topicsAdapter.setOnItemClickListener(this);

        rv_select_label_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedTopicsAdapter = new SelectedTopicsAdapter(this);
        rv_select_label_list.setAdapter(selectedTopicsAdapter);
        selectedTopicsAdapter.setOnDelItemListener(this);
    }

    /**
     * 初始化话题列表
     */
    private void initTopicsList() {
        topicsList = new ArrayList<>();
        topicsList.add("资讯与政商");
        topicsList.add("科普与知识");
        topicsList.add("学习与备考");
        topicsList.add("vlog");
        topicsList.add("游戏与娱乐");
        topicsList.add("职场老司机");
        topicsList.add("情感与金句");
        topicsList.add("情感与萌宠");
        topicsList.add("名人趣事");

        topicsList.add("高分电影");
        topicsList.add("美食与生活");
        topicsList.add("爆笑与综艺");
        topicsList.add("科技");
        topicsList.add("老外与国外");
        topicsList.add("世界校园");
        topicsList.add("游遍全球");
        topicsList.add("帅哥");
        topicsList.add("美女");

        topicsList.add("家庭亲子");
        topicsList.add("音乐与才艺");
        topicsList.add("体育赛事");
        topicsList.add("动漫鬼畜");
        topicsList.add("生活类百科");
        topicsList.add("惊悚意外");
        topicsList.add("时尚穿搭");
    }

    @Override
    public void onItemClick(int position) {
        String topicsStr = topicsList.get(position);
        // Duplicates and taps beyond the third are ignored. For example, with [A, B] selected,
        // tapping C adds it and locks the grid; tapping D afterwards changes nothing.
        if (!topicsListSelected.contains(topicsStr) && topicsListSelected.size() < 3) {
            topicsListSelected.add(topicsStr);
            selectedTopicsAdapter.refreshDatas(topicsListSelected);
            if (topicsListSelected.size() == 3) {
                //已选满话题,不能选择了
                topicsAdapter.canSelectItem(false);
            }
        }
        // The action is shown in color_22CBE6 and made clickable exactly when at least one topic
        // is selected.
        if (topicsListSelected != null && topicsListSelected.size() > 0) {
            top_bar_view.configRightTxt("选好了", R.color.color_22CBE6);
            top_bar_view.configRightIsClickable(true);
        } else {
            top_bar_view.configRightTxt("选好了", R.color.c_666666);
            top_bar_view.configRightIsClickable(false);
        }
    }

    /**
     * 删除话题
     *
     * @param topicsStr 话题
     */
    @Override
    public void onItemClick(String topicsStr) {
        if (topicsListSelected.contains(topicsStr)) {
            // The size is checked before removal, so the grid is unlocked only on the step from
            // three topics to two.
            if (topicsListSelected.size() == 3) {
                //话题数从3个变为2个时,重新开启可用
                topicsAdapter.canSelectItem(true);
            }
            topicsListSelected.remove(topicsStr);
            selectedTopicsAdapter.refreshDatas(topicsListSelected);
        }

        // Same enable rule as after adding; removing the last topic greys the action out again.
        if (topicsListSelected != null && topicsListSelected.size() > 0) {
            top_bar_view.configRightTxt("选好了", R.color.color_22CBE6);
            top_bar_view.configRightIsClickable(true);
        } else {
            top_bar_view.configRightTxt("选好了", R.color.c_666666);
            top_bar_view.configRightIsClickable(false);
        }
    }
}
