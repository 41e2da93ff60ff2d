/*
 * Binds each suggested topic label into one list row. The row shows the label image through the
 * shared avatar loader, the name prefixed with "#", and the sum of snippet and moment counts.
 * Tapping the go view opens the topic page for the label's id. Rows are left unbound while the
 * hosting Activity is finishing or destroyed.
 */
package com.bralatec.module_dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.module_publish.R;

import java.util.List;

/**
 *  猜你喜欢话题标签
 */
public class GuessLabelsAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {

    public GuessLabelsAdapter(List<LabelEntity> data) {
        super(R.layout.dynamic_recyler_item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelEntity item) {
        // Binding stops early for a closing Activity so no image load starts against it; such a
        // row keeps whatever views it already had.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        BaseGlideRequestHelper.showAvatar((ImageView) helper.getView(R.id.iv_label), item.getImageUrl());

        // A null name becomes empty so the title reads "#" and not "#null"; the count line below
        // adds both counts, e.g. 3 snippets and 4 moments show 7.
        String name = item.getName();
        if (name == null) {
            name = "";
        }
        ((TextView) helper.getView(R.id.dynamic_textview)).setText("#" + name);
        ((TextView) helper.getView(R.id.tv_label_num)).setText(String.format("共%d个内容", item.getSnippetCount() + item.getMomentCount()));
        ((TextView) helper.getView(R.id.tv_label_go)).setOnClickListener(v -> {
            // Only the label id travels with the route, under the key topic_id.
            RouteCenter.getPostcard("/dynamic/topic")
                    .withString("topic_id", item.getId())
                    .navigation();
        });
    }
}
