/*
 * Binds topic labels into a ranked list with a rank marker, the label name with any keyword
 * highlighted, a content total and a cover image loaded with Glide. The keyword comes from
 * setKeyword and the tap callback from setItemClickListener. Both are plain fields read during
 * binding or tapping, so a new keyword shows only on rows bound after it is set. Rank positions
 * come from holder.getPosition().
 */
package com.bralatec.module_search.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.module_search.R;

public class HotTopicAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {
    boolean isSearchMain;
    boolean canOpenNew;
    private HotTopicClickListener itemClickListener;
    private String keyword;


    public HotTopicAdapter(int layoutResId, boolean isSearchMain, boolean canOpenNew) {
        super(layoutResId);
        this.isSearchMain = isSearchMain;
        this.canOpenNew = canOpenNew;
    }

    public void setItemClickListener(HotTopicClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelEntity bean) {
        ImageView index_img = holder.findView(R.id.index_img);
        TextView index_num_image = holder.findView(R.id.index_num_tv);
        // Positions 0 to 2 get badge drawables; from position 3 on, the badge is hidden and the
        // number position + 1 is shown, so position 5 shows "6".
        if (holder.getPosition() == 0) {
            index_img.setVisibility(View.VISIBLE);
            index_num_image.setVisibility(View.GONE);
            index_img.setBackgroundResource(R.drawable.search_remen_icon_1);
            index_num_image.setText("");
        } else if (holder.getPosition() == 1) {
            index_img.setVisibility(View.VISIBLE);
            index_num_image.setVisibility(View.GONE);
            index_img.setBackgroundResource(R.drawable.search_remen_icon_2);
            index_num_image.setText("");
        } else if (holder.getPosition() == 2) {
            index_img.setVisibility(View.VISIBLE);
            index_num_image.setVisibility(View.GONE);
            index_img.setBackgroundResource(R.drawable.search_remen_icon_3);
            index_num_image.setText("");
        } else if (holder.getPosition() >= 3) {
            index_img.setVisibility(View.GONE);
            index_num_image.setVisibility(View.VISIBLE);
            index_img.setBackgroundResource(R.color.white);
            index_num_image.setText((holder.getPosition() + 1) + "");
        }

        TextView content = holder.getView(R.id.content);
        if (bean.getName() != null) {
            // With a keyword set, TextSpanUtil.markColorV2 colours it inside the name using the
            // parsed colour constant; without one the name is shown as is, and a null name shows
            // as empty text.
            if (keyword != null) {
                content.setText(TextSpanUtil.markColorV2(bean.getName(), keyword, Color.parseColor("#FFFF7385")));
            } else {
                content.setText(bean.getName());
            }
        } else {
            content.setText("");
        }
        TextView tipTv = holder.getView(R.id.tv_tip);
        // The total adds the moment and snippet counts, so 3 moments and 5 snippets give 8, placed
        // between the fixed text around it.
        tipTv.setText("共" + (bean.getMomentCount() + bean.getSnippetCount()) + "个内容");

        String finalUrl = "";
        // An image URL that RegexUtils.isURL accepts is loaded unchanged, and any other non-empty
        // one goes through UrlUtils.fixUrl first; an empty or null one reaches neither call.
        if (!TextUtils.isEmpty(bean.getImageUrl())) {
            if (RegexUtils.isURL(bean.getImageUrl())) {
                finalUrl = bean.getImageUrl();
            } else {
                finalUrl = UrlUtils.fixUrl(bean.getImageUrl());
            }
        }
        ImageView imageView = holder.getView(R.id.pic);

        // The default user picture serves as both placeholder and error image, and
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result in the disk
        // cache.
        Glide.with(getContext()).asBitmap().load(finalUrl).centerCrop()
                .placeholder(com.bralatec.lib_common.R.drawable.common_default_user_pic)
                .error(com.bralatec.lib_common.R.drawable.common_default_user_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        // The tap reads itemClickListener when it happens and does nothing when it is null;
        // OnSingleClickListener is given 2000 as its second argument.
        holder.getView(R.id.item).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(bean);
            }
        }, 2 * 1000));

    }


    public interface HotTopicClickListener {
        void onItemClick(LabelEntity labelEntity);
    }

}
