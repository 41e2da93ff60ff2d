/*
 * Shows background option images and highlights one of them. currentPos holds the selected adapter
 * position; convert draws a colored border on the item at that position and a transparent border
 * on every other item. The image view is registered for child clicks.
 */
package com.hyphenate.easeim.section.chat.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.im.ChatGroupBackgroundOptionResponseEntity;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;

public class ChatbackgroundAdapter extends BaseQuickAdapter<ChatGroupBackgroundOptionResponseEntity, BaseViewHolder> {
  /**
   * Defaults to 0, so the first item starts highlighted; after changing it, the affected items
   * must be rebound before their borders update.
   */
  public int currentPos  =0 ;
    public ChatbackgroundAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.rImageview_background_item);
    }
    @Override
    protected void convert(BaseViewHolder holder, ChatGroupBackgroundOptionResponseEntity bean) {
        RImageView rImageView = holder.getView(R.id.rImageview_background_item);
        BaseGlideRequestHelper.showPicNoDefault(rImageView, bean.getBackground(), 3);
        if (currentPos == holder.getBindingAdapterPosition()){
            rImageView.setBorderColor(ColorUtils.getColor(R.color.color_FF7385));
        }else {
            // Zero alpha makes the border invisible while keeping the view's border settings in
            // place.
            rImageView.setBorderColor(0x00000000);
        }
    }
}
