/*
 * Holds a short row of avatar URLs, optionally followed by an extra end-text cell that
 * getItemCount adds to the count. displayAvatar chooses which of three views a position shows: a
 * text cell, a large avatar or a small avatar. With end text, position 0 is the text cell and the
 * position equal to the original list size is the large avatar. Without end text, the last avatar
 * position is the large one. showAvatar asks UrlUtils for an image sized to the chosen dp size and
 * loads it, using the default avatar for each of the image arguments.
 */
package com.bralatec.module_video.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.common.adapter.BaseRecyclerViewAdapter;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.LayoutItemHorizontalAvatarBinding;

import java.util.List;

class HorizontalAvatarAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * True when the end text is non-empty; it adds one cell and shifts which position gets the
     * large avatar.
     */
    private boolean mIsDisplayEndText;

    /**
     * The list size captured at construction; later changes to the list do not update it.
     */
    private final int mDisplayCount;
    private final int mRealCount;
    /**
     * Avatar sizes in dp, converted to pixels in showAvatar.
     */
    private int mBigViewSize = 34;
    private int mLittleViewSize = 24;
    private CharSequence mEndText;


    public HorizontalAvatarAdapter(List<String> data, String endText, int realCount) {
        super(data, true);
        mDisplayCount = data.size();
        mRealCount = realCount;
        mEndText = endText;
        mIsDisplayEndText = !TextUtils.isEmpty(endText);
    }

    @Override
    public int getItemCount() {
        // The end-text cell counts as one extra item, e.g. 3 avatars with end text give 4.
        return super.getItemCount() + (mIsDisplayEndText ? 1 : 0);
    }

    @Override
    protected int getListSize(int size) {
        return 0;
    }

    @Override
    protected ViewBinding getViewBinding(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return LayoutItemHorizontalAvatarBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void setData(ViewBinding binding, int position, String data) {
    }

    private void displayAvatar(int position, ImageView ivAvatar, ImageView ivAvatarLittle, TextView tvEnd, String data) {
        if (mIsDisplayEndText) {
            // All three views are hidden first because holders are recycled; each position then
            // makes exactly one of them visible.
            tvEnd.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.GONE);
            ivAvatarLittle.setVisibility(View.GONE);

            // With end text and 3 avatars, position 0 is the text, positions 1 and 2 are small,
            // and position 3 is large.
            if (position == 0) {
                tvEnd.setVisibility(View.VISIBLE);
                tvEnd.setText(mEndText);
            } else if (position == mDisplayCount) {
                ivAvatar.setVisibility(View.VISIBLE);
                showAvatar(data, ivAvatar, mBigViewSize);
            } else {
                ivAvatarLittle.setVisibility(View.VISIBLE);
                showAvatar(data, ivAvatarLittle, mLittleViewSize);
            }
        } else {
            // Without end text and with 3 avatars, position 2 is large and positions 0 and 1 are
            // small.
            if (position == mDisplayCount - 1) {
                ivAvatar.setVisibility(View.VISIBLE);
                showAvatar(data, ivAvatar, mBigViewSize);
            } else {
                ivAvatarLittle.setVisibility(View.VISIBLE);
                showAvatar(data, ivAvatarLittle, mLittleViewSize);
            }
        }
    }

    private void showAvatar(String data, ImageView ivAvatarLittle, int dpSize) {
        // Requests the image at the pixel size of the target dp size, converted by dp2px.
        String url = UrlUtils.fixAvatarUrl(data, SmartUtil.dp2px(dpSize), SmartUtil.dp2px(dpSize));
        ivAvatarLittle.setVisibility(View.VISIBLE);
        ImageViewExtKt.load(ivAvatarLittle, url, R.mipmap.common_default_avatar, R.mipmap.common_default_avatar, R.mipmap.common_default_avatar, false);
    }

}
