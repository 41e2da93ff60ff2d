/*
 * Binds topic labels for search recommendations into the fixed search_label_item layout with the
 * name, a keyword highlight, a content total and a cover image, hiding the rank badge group that
 * the ranked adapters use. The keyword comes from setKeyword and applies to rows bound after it is
 * set.
 */
package com.bralatec.module_search.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.module_search.R;

public class SearchRecommendationLabelAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {
    String keyword;
    boolean isSearch;
    boolean canOpenNew;


    public SearchRecommendationLabelAdapter(boolean isSearch, boolean canOpenNew) {
        super(R.layout.search_label_item);
        this.isSearch = isSearch;
        this.canOpenNew = canOpenNew;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelEntity bean) {
        ViewGroup remenIcon = holder.findView(R.id.label_num_image);
        // The rank badge group is hidden on every bind, so recycled rows do not show it.
        remenIcon.setVisibility(View.GONE);
        TextView content = holder.getView(R.id.content);
        if (bean.getName() != null) {
            // Highlighting also needs the name to be at least as long as the keyword: keyword
            // "abc" with name "ab" shows "ab" plain.
            if (keyword != null && bean.getName().length() >= keyword.length()) {
                content.setText(TextSpanUtil.markColorV2(bean.getName(), keyword, Color.parseColor("#FFFF7385")));
            } else {
                content.setText(bean.getName());
            }
        } else {
            content.setText("");
        }
        TextView tipTv = holder.getView(R.id.tv_tip);
        // The total adds the moment and snippet counts, as in HotTopicAdapter.
        tipTv.setText("共" + (bean.getMomentCount() + bean.getSnippetCount()) + "个内容");


        ImageView imageView = holder.getView(R.id.pic);
        // The picture is made visible on every bind, then loaded with the same URL rule as
        // HotTopicAdapter: URLs that RegexUtils.isURL accepts are used unchanged and others go
        // through UrlUtils.fixUrl.
        imageView.setVisibility(View.VISIBLE);
        String finalUrl = "";
        if (!TextUtils.isEmpty(bean.getImageUrl())) {
            if (RegexUtils.isURL(bean.getImageUrl())) {
                finalUrl = bean.getImageUrl();
            } else {
                finalUrl = UrlUtils.fixUrl(bean.getImageUrl());
            }
        }

        Glide.with(getContext()).asBitmap().load(finalUrl).centerCrop()
                .placeholder(com.bralatec.lib_common.R.drawable.common_default_user_pic)
                .error(com.bralatec.lib_common.R.drawable.common_default_user_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

}
