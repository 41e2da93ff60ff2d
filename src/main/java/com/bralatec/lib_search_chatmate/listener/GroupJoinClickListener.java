/*
 * Callback through which a group search row reports a join tap and position.
 */
package com.bralatec.lib_search_chatmate.listener;

import android.view.View;

import com.bralatec.lib_search_chatmate.adapter.SearchGroupAdapter;

public interface GroupJoinClickListener {

    void onJoinClick(SearchGroupAdapter adapter, View view, int position);
}
