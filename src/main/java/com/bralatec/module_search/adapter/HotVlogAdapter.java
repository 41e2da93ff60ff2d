/*
 * Binds moment wrappers into a ranked list: each row gets a rank marker, the moment summary, a
 * formatted play count and the moment's labels as hashtags. Every moment-derived field falls back
 * to empty text when the wrapper has no moment, so such rows still bind. Taps report the wrapper
 * and its position to an ItemClickListener, such as MyVlogItemClickListenerImpl, which rebuilds
 * the list for a player screen.
 */
package com.bralatec.module_search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.utils.NumberUtils;
import com.bralatec.module_search.R;

public class HotVlogAdapter extends BaseQuickAdapter<DynamicDetailWrapperEntity, BaseViewHolder> {

    private ItemClickListener onItemClickListener;

    public HotVlogAdapter(int layoutId, boolean isParentSmall) {
        super(layoutId);
    }

    public void setItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override

    protected void convert(BaseViewHolder holder, DynamicDetailWrapperEntity bean) {
        ImageView index_img = holder.findView(R.id.index_img);
        TextView index_num_image = holder.findView(R.id.index_num_tv);
        // Positions 0 to 2 show badges and later positions show position + 1, so position 4 shows
        // "5"; NO_POSITION (-1) matches no branch.
        if (holder.getBindingAdapterPosition() == 0) {
            index_img.setVisibility(View.VISIBLE);
            index_num_image.setVisibility(View.GONE);
            index_img.setBackgroundResource(R.drawable.search_remen_icon_1);
            index_num_image.setText("");
        } else if (holder.getBindingAdapterPosition() == 1) {
            index_img.setVisibility(View.VISIBLE);
            index_num_image.setVisibility(View.GONE);
            index_img.setBackgroundResource(R.drawable.search_remen_icon_2);
            index_num_image.setText("");
        } else if (holder.getBindingAdapterPosition() == 2) {
            index_img.setVisibility(View.VISIBLE);
            index_num_image.setVisibility(View.GONE);
            index_img.setBackgroundResource(R.drawable.search_remen_icon_3);
            index_num_image.setText("");
        } else if (holder.getBindingAdapterPosition() >= 3) {
            index_img.setVisibility(View.GONE);
            index_num_image.setVisibility(View.VISIBLE);
            index_img.setBackgroundResource(R.color.white);
            index_num_image.setText((holder.getBindingAdapterPosition() + 1) + "");
        }
        //合集名称
        TextView content = holder.getView(R.id.content);
        content.setText(bean.getMoment() != null ? bean.getMoment().getSummary() : "");
        //播放次数
        TextView count = holder.getView(R.id.redu_count);
        // The play count comes from the moment's statistics and is cleared when there is no
        // moment or no statistics.
        if (bean.getMoment() != null && bean.getMoment().getMomentStatistic() != null) {
            // playCount is passed to NumberUtils.getFormatNumberW with 1 as the second argument,
            // behind a fixed prefix.
            count.setText("热度" + NumberUtils.getFormatNumberW(bean.getMoment().getMomentStatistic().playCount, 1));
        } else {
            count.setText("");
        }
        //num
        TextView tipTv = holder.getView(R.id.tv_tip);
        if (bean.getMoment() != null && bean.getMoment().getLabels() != null) {
            // Each label adds "#", its name and a space, so labels A and B give "#A #B " with a
            // trailing space; an empty label list gives empty text.
            StringBuffer buffer = new StringBuffer();
            for (LabelEntity entity : bean.getMoment().getLabels()) {
                buffer.append("#");
                buffer.append(entity.getName());
                buffer.append(" ");
            }
            tipTv.setText(buffer);
        } else {
            tipTv.setText("");
        }

        // The position is read with holder.getPosition() when the tap happens rather than captured
        // at bind time, so it follows any moves since binding; OnSingleClickListener is given 1200
        // as its second argument.
        holder.getView(R.id.item).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(bean, holder.getPosition());
            }
        }, 1200));

    }

    public interface ItemClickListener {
        void onItemClick(DynamicDetailWrapperEntity entity, int postion);
    }

}
