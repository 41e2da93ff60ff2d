/*
 * Hosts the conversation list in a fragment. onViewCreated looks up the list layout and progress
 * bar, registers the fragment as the list's Listener, binds row clicks and starts the first load,
 * in that order. The list then calls back into the empty Listener methods here, which subclasses
 * override to react to clicks, menu choices and loaded data. onDestroyView cancels the loader and
 * drops the view references, so later code must check isUiActive or null first.
 */
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;

import java.util.List;

/**
 * Fragment of the conversation list: builds the list, loads it when the view is made, and passes clicks,
 * long-press menu choices and load results to the subclass.
 */
public abstract class EaseBaseConversationListFragment extends Fragment implements EaseConversationListLayout.Listener {
    protected Context mContext;
    protected EaseConversationListLayout conversationListLayout;
    protected ProgressBar loadingProgressBar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversations, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because initListener and initData use the conversationListLayout
        // it assigns; the listener is set before loading so the first results reach the subclass.
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void initView(Bundle savedInstanceState) {
        conversationListLayout = requireView().findViewById(R.id.list_conversation);
        loadingProgressBar = requireView().findViewById(R.id.loading_progress);
    }

    public void initListener() {
        conversationListLayout.setListener(this);
        conversationListLayout.bindItemClicks();
    }

    public void initData() {
        conversationListLayout.loadConversations();
    }

    @Override
    public void onDestroyView() {
        if (conversationListLayout != null) {
            // Stops the loader's pending work so its callbacks do not update a list whose view is
            // gone.
            conversationListLayout.cancel();
            conversationListLayout = null;
        }
        loadingProgressBar = null;
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        // false tells the PopupMenu the choice was not handled; subclasses return true after
        // acting on it.
        return false;
    }

    @Override
    public void onLoadDataFinish(List<EaseConversationWrapper> data) {
    }

    public void onLoadDataFailed(String message) {
    }

    @Override
    public void notifyItemChange(int changePosition) {
    }

    @Override
    public void notifyAllChange() {
    }

    public boolean isUiActive() {
        return isUiActive(false);
    }

    /**
     * The fragment is added and has its view; strictly, it is also at least started.
     */
    public boolean isUiActive(boolean strict) {
        // Before onViewCreated and after onDestroyView, getView() is null, so the check fails in
        // both cases.
        if (!isAdded() || isDetached() || getView() == null) {
            return false;
        }
        // With strict set, a fragment stopped behind another screen (state CREATED) returns false
        // even though its view still exists.
        return !strict || getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
