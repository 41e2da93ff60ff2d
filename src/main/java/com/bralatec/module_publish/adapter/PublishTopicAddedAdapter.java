/*
 * Shows the topics already attached to a post, each with a remove button that hands the view and
 * the label to an optional RemoveItemClickListener. The one-argument constructor uses the
 * publish_item_addon_topic layout, and the other constructor takes any layout that has the same
 * view ids.
 */
package com.bralatec.module_publish.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.module_publish.R;

import java.util.List;

public class PublishTopicAddedAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {
    RemoveItemClickListener listener;

    public PublishTopicAddedAdapter( List<LabelEntity> data) {
        super(R.layout.publish_item_addon_topic, data);
    }

    public PublishTopicAddedAdapter(int layout, List<LabelEntity> data) {
        super(layout, data);
    }

    public void setListener(RemoveItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelEntity item) {
        TextView mTVTitle = helper.getView(R.id.publish_picked_tv_label);
        View mIVRemove = helper.getView(R.id.publish_picked_remove);
        // getItemPosition gives the item's index in the data, so the enabled state set below
        // follows index parity: indexes 0 and 2 are enabled and index 1 is disabled. An item
        // missing from the list gives -1, which is odd, so it is disabled.
        RLinearLayout linearLayout = helper.getView(R.id.llRoot);
        mTVTitle.setText(item.getName());
        mIVRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the remove button does nothing.
                if (listener != null){
                    listener.onClick(v, item);
                }
            }
        });
        // 偶数位置启用，奇数位置禁用
        linearLayout.setEnabled(getItemPosition(item)%2==0);
    }

    public interface RemoveItemClickListener{
        void onClick(View v, LabelEntity label);
    }
}
