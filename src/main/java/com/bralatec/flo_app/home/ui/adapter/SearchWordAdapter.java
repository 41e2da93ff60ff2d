/*
 * Shows a list of plain search words. The String list goes to DefaultAdapter, each row uses
 * item_home_search_word, and each row view is held by a SearchWordHolder. viewType plays no part,
 * so every word row is built the same way.
 */
package com.bralatec.flo_app.home.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.diptok.arms.base.BaseHolder;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.ui.holder.SearchWordHolder;

import java.util.List;

public class SearchWordAdapter extends DefaultAdapter<String> {
    public SearchWordAdapter( List<String> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<String> getHolder(@NonNull View v, int viewType) {
        return new SearchWordHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_search_word;
    }
}
