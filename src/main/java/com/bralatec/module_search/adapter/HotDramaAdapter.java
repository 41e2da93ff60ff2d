/*
 * Binds drama collection entries into a ranked list: each row gets a rank marker from its
 * position, the collection name, a formatted play count and a video count. Taps on the row go to
 * the OnChildClickListener set through setListener. That field is read when the tap happens, so
 * the listener may be set before or after rows are bound.
 */
package com.bralatec.module_search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.media.DramaCollectionsEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.utils.NumberUtils;
import com.bralatec.module_search.R;

public class HotDramaAdapter extends BaseQuickAdapter<DramaCollectionsEntity.DramaEntity, BaseViewHolder> {

    private OnChildClickListener listener;

    public HotDramaAdapter(int layoutId, boolean isParentSmall) {
        super(layoutId);
    }

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override

    protected void convert(BaseViewHolder holder, DramaCollectionsEntity.DramaEntity bean) {


        ImageView index_img = holder.findView(R.id.index_img);
        TextView index_num_image = holder.findView(R.id.index_num_tv);

        // Positions 0 to 2 show one of three badge drawables and hide the number; later positions
        // hide the badge and show position + 1, so position 3 shows "4". A position of
        // RecyclerView.NO_POSITION (-1) matches no branch and leaves both views as they were last
        // bound.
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
        content.setText(bean.getName());
        //播放次数
        TextView count = holder.getView(R.id.redu_count);
        // The play count goes through NumberUtils.getFormatNumberW with 1 as its second argument,
        // after a fixed text prefix.
        count.setText("热度" + NumberUtils.getFormatNumberW(bean.getPlayCount(), 1));
        //num
        TextView tipTv = holder.getView(R.id.tv_tip);
        tipTv.setText(bean.getSnippetCount() + "个视频");
        // A new OnSingleClickListener is attached on every bind, wrapping the callback and given
        // 2000 (2 * 1000) as its second argument; a null listener makes the tap do nothing.
        holder.getView(R.id.item).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(bean);
            }
        }, 2 * 1000));

    }

    public interface OnChildClickListener {
        void onItemClick(DramaCollectionsEntity.DramaEntity entity);
    }

}
