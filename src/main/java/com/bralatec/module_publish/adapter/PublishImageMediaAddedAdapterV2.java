/*
 * Shows the picked images of a post as a grid of at most 9 cells, each with a remove button, plus
 * one trailing add cell while there is room. getDefItemCount reports one cell more than the data,
 * getItem fills that extra position with a new PublishAddon, and convert shows the add placeholder
 * for any item whose image() is null. Removing an image edits the adapter's own list, refreshes
 * the grid and passes the new list to a hosting PublishActivityV2.
 */
package com.bralatec.module_publish.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.bean.PublishAddon;
import com.bralatec.module_publish.ui.PublishActivityV2;

import java.util.List;

public class PublishImageMediaAddedAdapterV2 extends BaseQuickAdapter<PublishAddon, BaseViewHolder> {

    public PublishImageMediaAddedAdapterV2(List<PublishAddon> data) {
        super(R.layout.publish_item_added_img_video_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishAddon addedImageVideo) {
        ImageView mIVAdd = helper.getView(R.id.publish_additem_imageview);
        View mIVRemove = helper.getView(R.id.publish_additem_remove);
        ImageView mIVPlaceHolder = helper.getView(R.id.publish_additem_place_holder);

        // --- 当有图就显示移除，没图显示添加
        if (addedImageVideo != null && addedImageVideo.image()!=null){
            mIVPlaceHolder.setVisibility(View.GONE);
            mIVRemove.setVisibility(View.VISIBLE);
            mIVAdd.setVisibility(View.VISIBLE);

            Glide.with(mIVAdd.getContext())
                    .load(addedImageVideo.image())
                    .into(mIVAdd);
            mIVRemove.setOnClickListener(v -> {
                // Removal is by object, and then the whole grid is rebound so the cell count, and
                // with it the add cell, is worked out again; for example, removing one of 9 images
                // gives 8 images plus the add cell.
                getData().remove(addedImageVideo);
                notifyDataSetChanged();// 移除了要刷新界面
                Log.e("setOnClickListener", "删除一个后adapter的数据长度：" + getData().size() );
                // Only a PublishActivityV2 context is told about the new list; in any other host
                // the removal only updates the grid.
                if (v.getContext() instanceof PublishActivityV2){
                    ((PublishActivityV2) v.getContext()).imageVideoBtnEnableChanged(getData());
                }
            });
        }else {
            // 这里显示"添加"占位
            mIVRemove.setVisibility(View.GONE);
            mIVPlaceHolder.setVisibility(View.VISIBLE);
            mIVAdd.setVisibility(View.GONE);
        }
    }

    /**
     *  超出数据范围的位置返回一个空对象，用于显示"添加"占位
     */
    @Override
    public PublishAddon getItem(int position) {
        // Positions past the data belong to the extra add cell from getDefItemCount.
        if (position >= getData().size()){
            // 按编号获取数据的时候，没有数据就补他一个空对象，这样方便显示 "添加"
            return new PublishAddon();
        }
        return super.getItem(position);
    }

    /**
     *  在选择图片的时候，如果有空位就显示"添加"，最多9项
     */
    @Override
    protected int getDefItemCount() {
        // 只有图片数量小于9张，且所有图片都是有效图时，才多补充一个空白占位
        if (getData().size() < 9
                && isAllValidateOrEmpty()){
            // For example, 3 valid images give 4 cells with the add cell last; an image() of null,
            // or a full 9 images, gives no add cell.
            return super.getDefItemCount() + 1;
        }
        // Caps the count at 9 even if the list holds more.
        return Math.min(super.getDefItemCount(), 9);
    }

    public boolean isAllValidateOrEmpty(){
        List<PublishAddon> data = getData();
        if (data.size() == 0)
            return true;
        // 存在不合法数据（图片为null）
        for (PublishAddon datum : data) {
            if (datum.image() == null){
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell, the add cell included, uses view type 0 and so shares the one layout given
        // to the constructor.
        return 0;
    }
}
