/*
 * Binds each saved publish draft to a list row: its summary text, a cover taken from the video
 * item or else from the first image addon, and an edit-time label. Whether a cover is shown also
 * decides the corner rounding of the text block, so the block joins the cover when there is one
 * and stands alone when there is not. Taps on the root, the text or the cover hand the draft to an
 * OperatorListener for viewing, and taps on the edit icon hand it over for deletion; the listener
 * comes through setListener and may be absent.
 */
package com.bralatec.module_publish.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.TimeUtil;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.bean.PublishAddon;
import com.bralatec.module_publish.bean.PublishBean;

import java.util.List;

public class PublishDraftAdapter extends BaseQuickAdapter<PublishBean, BaseViewHolder> {
    private String TAG = "PublishDraftAdapter";

    /**
     *  可接收控制操作监听响应
     */
    private OperatorListener listener;

    public PublishDraftAdapter(int layoutResId, List<PublishBean> data) {
        super(layoutResId, data);
    }

    public void setListener(OperatorListener listener){
        this.listener = listener;
    }

    /**
     * Runs on every bind, including rebinds of recycled rows, so each visibility, corner radius
     * and click listener is set in both branches; otherwise a row would keep state from the draft
     * it showed before. The click lambdas capture this call's publishDraft.
     */
    @Override
    protected void convert(BaseViewHolder helper, PublishBean publishDraft) {
        TextView mTVText = helper.getView(R.id.draft_publish_text);
        ImageView mIVCover = helper.getView(R.id.draft_publish_image_cover);
        ImageView mIVEdit = helper.getView(R.id.draft_publish_edit);
        TextView mTVTime = helper.getView(R.id.draft_publish_time);
        RLinearLayout mRllText = helper.getView(R.id.draft_publish_text_root);

        //    如果summary有内容我们就显示
        if (!TextUtils.isEmpty(publishDraft.getSummary())){
            mTVText.setVisibility(View.VISIBLE);
            mTVText.setText(publishDraft.getSummary());
        }else {
            mTVText.setVisibility(View.GONE);
        }

        //    如果有视频那就显示视频，否则显示图片
        if (publishDraft.getVideoItem() != null){
            // --- 有视频
            PublishAddon videoAddon = publishDraft.getVideoItem();
            // 圆角设置
            RBaseHelper mBaseHelp = mRllText.getHelper();
            // 12 dp is converted to pixels for this screen; only the last two of the four radii
            // are rounded, and the first two stay 0 while a cover is shown.
            int radius12 = DisplayUtils.dp2px(getContext(), 12);
            mBaseHelp.setCornerRadius(0, 0, radius12, radius12);
            mIVCover.setVisibility(View.VISIBLE);
            // The first getVideoItem() call was non-null to reach this point, so this else runs
            // only if the second call returns null.
            if (videoAddon != null){
                // A null or empty cover path falls back to the video placeholder, so a recycled
                // view does not keep the image it loaded for another draft.
                if (!TextUtils.isEmpty( videoAddon.coverPath)) {
                    Glide.with(getContext())
                            .load(videoAddon.coverPath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(mIVCover);
                }else {
                    Log.e(TAG, "视频的封面null");
                    Glide.with(getContext())
                            .load(R.mipmap.common_video_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(mIVCover);
                }
            }else {
                // 没有成功转为PublishAddon类型，直接显示占位图
                Log.e(TAG, "string转PublishAddon videoItem失败得到null");
                Glide.with(getContext())
                        .load(R.mipmap.common_video_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(mIVCover);
            }
        }else {
            // --- 没有视频只有图片
            List<PublishAddon> addonList = publishDraft.getAddonList();
            RBaseHelper mBaseHelp = mRllText.getHelper();
            int radius12 = DisplayUtils.dp2px(getContext(), 12);
            if (addonList != null && addonList.size()>0){
                mIVCover.setVisibility(View.VISIBLE);
                // 圆角设置
                mBaseHelp.setCornerRadius(0, 0, radius12, radius12);
                // Only the first addon is used as the cover; any further images are not shown in
                // the draft row.
                PublishAddon firstaddon = addonList.get(0);
                if (!TextUtils.isEmpty(firstaddon.image())){
                    Glide.with(getContext())
                            .load(firstaddon.image())
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(mIVCover);
                }else {
                    Log.e(TAG, "封面地址为null");
                    // An image draft with a missing path gets the same video placeholder as the
                    // video branch.
                    Glide.with(getContext())
                            .load(R.mipmap.common_video_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(mIVCover);
                }
            }else {
                // 都没有的话，需要设置圆角到四方向
                mIVCover.setVisibility(View.GONE);
                // With the cover gone, all four corners are rounded, so a text-only draft shows as
                // a fully rounded card.
                mBaseHelp.setCornerRadius(radius12, radius12, radius12, radius12);
            }
        }
        // 时间换算方法封装 -- 今天23:00
        long currentTime = System.currentTimeMillis();
        long insertDate = publishDraft.insertDate;
        // The label is TimeUtil's text for insertDate with 编辑 appended.
        mTVTime.setText(TimeUtil.INSTANCE.getTimeSpanByToday(insertDate) + "编辑" );

        //    发布的跳转
        View rootView = helper.findView(R.id.draft_root);
        // findView returns null when the layout has no draft_root; in that case only the text,
        // cover and edit taps are wired.
        if (rootView!=null){
            // Root taps go through OnSingleClickListener with 1000, where delete uses 2000. The
            // text and cover listeners below are plain and reach the same detail callback.
            rootView.setOnClickListener(new OnSingleClickListener(v -> {
                // Until setListener is called, taps on the row do nothing.
                if (listener != null)
                    listener.onItemClickViewDetail(publishDraft);
            },1000));
        }

        // 以下是item内部的控制区域的点击响应
        //      删除按钮
        mIVEdit.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDeletePublishDraft(publishDraft);
            }
        },2000));
        //      文本
        mTVText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClickViewDetail(publishDraft);
            }
        });
        //      封面图片
        mIVCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClickViewDetail(publishDraft);
            }
        });
    }

    /**
     * Callbacks the host implements. Both receive the bound PublishBean itself, so the host can
     * remove or open that same draft object.
     */
    public interface OperatorListener{
        // 删除这条草稿
        void onDeletePublishDraft(PublishBean item);
        // 查看草稿详情
        void onItemClickViewDetail(PublishBean item);
    }
}
