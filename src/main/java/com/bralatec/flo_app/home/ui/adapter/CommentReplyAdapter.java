/*
 * Shows reply rows through DefaultAdapter: each row inflates item_comment_replay and is bound by a
 * CommentReplyHolder, which receives the video account id passed to the constructor.
 */
package com.bralatec.flo_app.home.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.diptok.arms.base.BaseHolder;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.CommentBean;
import com.bralatec.flo_app.home.ui.holder.CommentReplyHolder;

import java.util.List;

public class CommentReplyAdapter extends DefaultAdapter<CommentBean> {

    private String mVideoAccountId;

    public CommentReplyAdapter(List<CommentBean> data, String videoAccountId) {
        super(data);
        mVideoAccountId = videoAccountId;
    }

    @NonNull
    @Override
    public BaseHolder<CommentBean> getHolder(@NonNull View v, int viewType) {
        // Each holder shares the single account id stored when the adapter was created.
        return new CommentReplyHolder(v, mVideoAccountId);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_comment_replay;
    }
}
