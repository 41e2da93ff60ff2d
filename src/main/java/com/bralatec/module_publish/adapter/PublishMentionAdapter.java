/*
 * Lists users who can be mentioned, with name and avatar, and marks each one as mentioned or not
 * by whether it is in the picked list the host supplies. Tapping a row's button passes the view
 * and the user to the host's ImageAtClickListener, which decides what happens.
 */
package com.bralatec.module_publish.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.bean.PublishUser;

import java.util.List;

public class PublishMentionAdapter extends BaseQuickAdapter<PublishUser, BaseViewHolder> {
    ImageAtClickListener listener;
    // 本地选择的好友列表
    List<PublishUser> pickedList;

    public PublishMentionAdapter(int layoutResId, List<PublishUser> data) {
        super(layoutResId, data);
    }

    public void setImageAtClickListener(ImageAtClickListener l){
        listener = l;
    }

    /**
     * The reference is stored, not copied, so later changes by the host show on the next bind;
     * rows already drawn need a refresh to pick them up.
     */
    public void setPickedList(List<PublishUser> dragAtPickedList) {
        pickedList = dragAtPickedList;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishUser bean) {
        helper.setText(R.id.tvName, bean.name);
        String url = bean.getAvatar();
        PendantAvatarWrapperLayout ivAvatar = helper.getView(R.id.ivAvatar);
        ivAvatar.displayAvatar(url);

        // contains relies on PublishUser's equality, and a null picked list shows every user as
        // not mentioned.
        if (pickedList != null && pickedList.contains(bean)){
            helper.setText(R.id.publish_mention_check,"已@");
            helper.setBackgroundResource(R.id.rlAt, R.drawable.publish_at_friend_bgoff);
        }else {
            helper.setText(R.id.publish_mention_check,"@TA");
            helper.setBackgroundResource(R.id.rlAt, R.drawable.publish_at_friend_bgon);
        }
        helper.getView(R.id.rlAt).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("PbulishMentionAdapter", "========>" );
                // The listener is called with no null check, so setImageAtClickListener must be
                // called before any button is tapped.
                listener.onClickListener(v, bean);
            }
        }, 2000));
    }

    public interface ImageAtClickListener{
        void onClickListener(View v, PublishUser bean);
    }
}
