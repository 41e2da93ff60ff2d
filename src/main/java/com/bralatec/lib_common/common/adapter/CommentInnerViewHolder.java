/*
 * Holds the views of one reply row and fills them from a CommentBean. The constructor looks up
 * every view once and reads the liked and unliked colors from resources. updateItem then sets the
 * avatar, name, reply target and like state on each bind. CommentInnerAdapter creates these
 * holders and calls updateItem when binding.
 */
package com.bralatec.lib_common.common.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_base.data.pojo.CommentBean;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

public class CommentInnerViewHolder extends RecyclerView.ViewHolder {

     /**
      * Like-count text color for a liked reply, loaded in the constructor.
      */
     int colorLike=0;
     /**
      * Like-count text color for a reply that is not liked.
      */
     int colorUnlike=0;

    View viewRoot;
    PendantAvatarWrapperLayout ivAvatar;
    TextView tvUserName;
    TextView tvItemMaster;
    TextView tvHuf;
    TextView tvReplyUser;

    TextView tvReplyMaster;

    ViewGroup llLinke;
    ImageView ivItemLike;
    TextView tvItemLikeNum;


    public CommentInnerViewHolder(View itemView) {
        super(itemView);

        Resources res=itemView .getResources();
        colorLike=res.getColor(R.color.colorAccent);
        colorUnlike=res.getColor(R.color.color_66);
        viewRoot=itemView;
        // Removes only the left padding and keeps the inflated top, right and bottom padding.
        itemView.setPadding(0, itemView.getPaddingTop(), viewRoot.getPaddingRight(), viewRoot.getPaddingBottom());
        ivAvatar=viewRoot .findViewById(R.id.iv_comment_item_avatar);
        tvUserName=viewRoot.findViewById(R.id.iv_comment_item_name);
        tvItemMaster = viewRoot.findViewById(R.id.iv_comment_item_master);
        tvHuf=viewRoot.findViewById(R.id.iv_comment_item_huf);
        tvReplyUser = viewRoot.findViewById(R.id.iv_comment_item_target_name);
        tvReplyMaster=viewRoot.findViewById(R.id.iv_comment_item_master_replied);
        llLinke = viewRoot.findViewById(R.id.ll_comment_like_group);
        ivItemLike = viewRoot.findViewById(R.id.iv_comment_item_like);
        tvItemLikeNum =viewRoot.findViewById(R.id.iv_comment_item_num);
    }

    void updateItem(CommentBean node){

        // node.getUser() must not be null, since its avatar and name are read without a check.
        ivAvatar.displayAvatar(node.getUser().getAvatar());
        // Both master badges are always hidden on reply rows.
        tvItemMaster.setVisibility(View.GONE);
        tvReplyMaster.setVisibility(View.GONE);
        tvUserName.setText(node.getUser().getName());
        // The reply label and target name show only when the reply has a reply user.
        if (node.getReplyUser() == null) {
            tvHuf.setVisibility(View.GONE);
            tvReplyUser.setVisibility(View.GONE);
        } else {
            tvHuf.setVisibility(View.VISIBLE);
            tvReplyUser.setVisibility(View.VISIBLE);
            tvReplyUser.setText(node.getReplyUser().getName());
        }
        // Icon and count color are both set in each branch, so a recycled row never keeps the
        // previous item's state.
        if (node.getLike()) {
            setImageResource(ivItemLike,R.drawable.common_svg_comment_like);
            tvItemLikeNum.setTextColor(colorLike);
        } else {
            setImageResource(ivItemLike,R.drawable.common_svg_comment_def_like);
            tvItemLikeNum.setTextColor(colorUnlike);
        }
        // Concatenating with an empty string builds a String from the count, so setText receives
        // text.
        tvItemLikeNum.setText(""+node.getLikeCount());
    }
    void setImageResource (ImageView iv,int id){
            iv.setImageResource(id);
    }
}
