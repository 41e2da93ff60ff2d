/*
 * Extends CommentAdapter with like toggling per comment and a nested reply list that shows two
 * replies until it is expanded. On each bind the reply list gets an inner adapter once, then is
 * refreshed with the comment's replies and expanded flag. Collapsing scrolls the outer
 * RecyclerView, set through setRecycleView, back to the comment. Likes go through a
 * CommentViewModel; on success the item's like state and count are flipped locally and the row is
 * refreshed with a payload.
 */
package com.bralatec.lib_common.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.data.pojo.CommentBean;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.vm.CommentViewModel;

import java.util.List;

@Deprecated
public class CommentAdapter2 extends CommentAdapter {
    private static final boolean Flag_ShowRepliesCount = false;
    private static final String TEXT_REDUCE="收起";
    private static final String TEXT_LOOKMORE="查看更多";
    private RecyclerView mRcv;
    Context context;
    String strIDTopUser="";

    public CommentAdapter2(Context context) {
        super();
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder holder, BaseNode item) {
        super.convert(holder, item);
        // The position is read when tapped, so it matches the item after list changes.
        holder.getView(R.id.ll_comment_like_group).setOnClickListener(new OnSingleClickListener(v -> {
            markLike(holder.getBindingAdapterPosition());
        }, 2000L));

        CommentBean commentBean=((CommentBean ) item);
        final List<CommentBean> listReplies=commentBean.getReplies();
        final int nSubCount= listReplies==null?0:listReplies.size();
        TextView tvHuf=holder.getView( R.id.iv_comment_item_huf);
        TextView tvTartgetName=holder.getView( R.id.iv_comment_item_target_name);
        TextView tvMasterReplied=holder.getView(R.id.iv_comment_item_master_replied);
        RecyclerView rcvSubReplyList=holder.getView(R.id.rcv_comment_sub_reply_list);
        TextView tvLookMore=holder.getView(R.id.tv_comment_look_more);
        TextView tvReply=holder.getView(R.id.iv_comment_item_reply);

        // Top-level rows always hide the reply-target views.
        tvHuf.setVisibility(View.GONE);
        tvTartgetName.setVisibility(View.GONE);
        tvMasterReplied.setVisibility(View.GONE);

        // Flips the expanded state and rebinds the row. When collapsing, it scrolls so the comment
        // sits at the top of the outer list.
        tvLookMore.setOnClickListener(v -> {
            commentBean.setExpanded(!commentBean.isExpanded());
            notifyItemChanged(holder.getBindingAdapterPosition());
            if(!commentBean.isExpanded()){
                moveToPosition(holder.getBindingAdapterPosition());
            }
        });
        // The toggle appears only for more than two replies, matching the inner adapter's two-row
        // limit. For example, 3 replies gives 1 and shows the toggle, while 2 replies gives 0 and
        // hides it.
        int nShowMoreLogic=nSubCount>2?1:0;
        if(nSubCount>0) {
            rcvSubReplyList.setVisibility(View.VISIBLE);
            // The inner adapter and layout manager are created only on this holder's first bind.
            // Recycled holders reuse them and only swap in the new list.
            if(rcvSubReplyList.getAdapter()==null){
                RecyclerViewUtils.removeAllNotifyAnimation(rcvSubReplyList);
                rcvSubReplyList.setLayoutManager(new LinearLayoutManager(context));
                rcvSubReplyList.setAdapter(new CommentInnerAdapter(context));
                // Turning nested scrolling off leaves scrolling to the outer list.
                rcvSubReplyList.setNestedScrollingEnabled(false);
            }
            CommentInnerAdapter subAdapter=(CommentInnerAdapter) rcvSubReplyList.getAdapter();
            subAdapter.setList(listReplies);
            subAdapter.setIsExpand(commentBean.isExpanded());
            // notifyDataSetChanged is required because setList and setIsExpand only store values.
            subAdapter.notifyDataSetChanged();
        }else {
            rcvSubReplyList.setVisibility(View.GONE);
        }
        //判断展开
        tvLookMore.setVisibility(nShowMoreLogic==0?View.GONE:View.VISIBLE);
        if(nShowMoreLogic!=0){
            // Shows the collapse label when expanded and the see-more label otherwise.
            update(tvLookMore,commentBean.isExpanded() );
        }
    }

    /**
     * Payload binds, such as the like refresh from markLike, attach the like click through
     * SingleClickListener instead.
     */
    @Override
    protected void convert(BaseViewHolder holder, BaseNode item, List<?> payloads) {
        super.convert(holder, item, payloads);
        holder.getView(R.id.ll_comment_like_group).setOnClickListener(new SingleClickListener(){
            @Override
            public void onRealClick(View v) {
                markLike(holder.getBindingAdapterPosition());
            }
        });
    }



    private void update(TextView tv,boolean bExpand){
        final String text=bExpand?TEXT_REDUCE:TEXT_LOOKMORE;
        tv.setText(text);
    }

    public void setRecycleView(RecyclerView rcv){
        mRcv=rcv;
    }

    private void moveToPosition(int position) {
        if (mRcv != null && mRcv.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mRcv.getLayoutManager()).scrollToPositionWithOffset(position,0);
        }
    }

    /**
     * Adds a blank footer of the given height in dp, converted to pixels, as trailing space below
     * the list.
     */
    public void setEmptyFooter(int height){
        View v = new Space(context);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context,height)));
        addFooterView(v);  //添加
    }

    void markLike(int position){

        final CommentBean item = (CommentBean) getData().get(  position);
        CommentViewModel vm = new CommentViewModel();
        // Requests the opposite of the current like state, and the callback receives whether the
        // request succeeded.
        vm.likeStatus(!item.getLike(), item.getId(), aBoolean -> {
            if (aBoolean) {
                // The message is chosen before the flip, so liking shows the like-success text and
                // unliking shows the cancel text.
                ToastUtil.showCenter(!item.getLike() ? "点赞成功" : "取消成功");
                item.setLike(!item.getLike());
                // After the flip, a new like adds one and an unlike subtracts one. For example, an
                // unliked comment with 5 likes becomes liked with 6.
                item.setLikeCount(item.getLike() ? item.getLikeCount() + 1 : item.getLikeCount() - 1);
                // Passing a payload routes this partial refresh through the payload convert
                // overload.
                notifyItemChanged(position, Integer.valueOf(101));
            }
            return null;
        });
    }
}
