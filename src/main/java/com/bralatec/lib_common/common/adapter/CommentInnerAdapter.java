/*
 * Shows a comment's replies in a nested list using CommentInnerViewHolder, capped at two rows
 * until setIsExpand(true) is called. Tapping a reply's like group toggles its like through
 * CommentViewModel and refreshes that row on success. setList and setIsExpand only store values,
 * so the owner must notify the adapter afterwards.
 */
package com.bralatec.lib_common.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_base.data.pojo.CommentBean;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.vm.CommentViewModel;

import java.util.List;

/**  精简版 评论子回复 列表*/
public class CommentInnerAdapter extends RecyclerView.Adapter {
    LayoutInflater inflater;
    List<CommentBean> listBean;
    Context context;
    private boolean bExpand=false;
    public CommentInnerAdapter(Context context ) {
        this.context =context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<CommentBean> listBean){
        this.listBean=listBean;
    }
    public void setIsExpand(boolean b){
        bExpand=b;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.common_rv_item_comment_one, parent, false);
        return new CommentInnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder item, int position) {
        CommentInnerViewHolder holder=(CommentInnerViewHolder)item;

        // The position is read at tap time, so it matches the current item.
        holder.llLinke.setOnClickListener(view -> {
            markLike(holder.getBindingAdapterPosition());
        });
        holder.updateItem(listBean.get(position));
    }


    @Override
    public int getItemCount() {
        // When collapsed the count is min(count, 2); for example, 5 replies gives 2 collapsed and
        // 5 expanded. A null list gives 0.
        int nCount=listBean==null?0:listBean.size();
        if(!bExpand){
            if(nCount>2){
                return 2;
            }
        }
        return nCount;
    }
    private List<CommentBean> getData() {
        return listBean;
    }

    void markLike(int position){
        final CommentBean item = (CommentBean) getData().get(  position);
        CommentViewModel vm = new CommentViewModel();
        vm.likeStatus(!item.getLike(), item.getId(), aBoolean -> {
            if (aBoolean) {
                // The message is picked before the flip, so it reflects the action that was just
                // requested.
                ToastUtil.showCenter(!item.getLike() ? "点赞成功" : "取消成功");
                item.setLike(!item.getLike());
                item.setLikeCount(item.getLike() ? item.getLikeCount() + 1 : item.getLikeCount() - 1);
                // A full rebind of the row redraws the icon, color and count through updateItem.
                notifyItemChanged(position);
            }
            return null;
        });
    }
}
