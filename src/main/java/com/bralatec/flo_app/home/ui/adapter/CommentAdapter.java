/*
 * Shows a list of CommentBean rows through DefaultAdapter: each row inflates item_comment and is
 * bound by a CommentHolder, which receives the video account id given at construction.
 */
package com.bralatec.flo_app.home.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.diptok.arms.base.BaseHolder;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.CommentBean;
import com.bralatec.flo_app.home.ui.holder.CommentHolder;

import java.util.List;

public class CommentAdapter extends DefaultAdapter<CommentBean> {

    private String mVideoAccountId;

    public CommentAdapter(List<CommentBean> data, String videoAccountId) {
        super(data);
        mVideoAccountId = videoAccountId;
    }

    @NonNull
    @Override
    public BaseHolder<CommentBean> getHolder(@NonNull View v, int viewType) {
        // Every holder gets the same account id, fixed for this adapter's lifetime.
        return new CommentHolder(v, mVideoAccountId);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_comment;
    }
}
