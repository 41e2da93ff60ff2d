/*
 * Shows feedback images as 72dp thumbnails with a close button, one URL string per row. It keeps
 * its own click listener instead of the base one. The base row-level click wiring therefore stays
 * off, and only the thumbnail and the close button report clicks. Callers tell the two apart by
 * the view passed to onItemClick.
 */
package com.bralatec.module_login.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.module_login.databinding.LoginAdapterFeedbackImageBinding;
import com.bralatec.module_login.listener.OnRecyclerViewItemClickListener;

import java.util.List;

public class FeedbackAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Hides the base field, so the base adapter's listener stays null.
     */
    private OnRecyclerViewItemClickListener onItemClickListener;

    public FeedbackAdapter(List<String> data, boolean isSizeCorrect) {
        super(data, isSizeCorrect);
    }

    @Override
    protected ViewBinding getViewBinding(int viewType, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return LoginAdapterFeedbackImageBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected void setData(ViewBinding viewBinding, int position, String url) {
        // Guards the cast; getViewBinding only produces this binding type.
        if (viewBinding instanceof LoginAdapterFeedbackImageBinding) {
            LoginAdapterFeedbackImageBinding binding = (LoginAdapterFeedbackImageBinding) viewBinding;
            // Rows with a null or empty URL get no image, close button or listeners here.
            if (!TextUtils.isEmpty(url)) {
                // The 72dp size is converted to pixels for the cover request.
                BaseGlideRequestHelper.showCover(Utils.getApp(), binding.thumbnail, url, position, SizeUtils.dp2px(72));
                binding.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // show delete button

                binding.btnClose.setVisibility(View.VISIBLE);

                if (onItemClickListener != null) {
                    ImageView thumbnail = binding.thumbnail;
                    ImageView btnClose = binding.btnClose;

                    // Both listeners capture the position from bind time rather than reading it at
                    // click time.
                    binding.thumbnail.setOnClickListener(v -> onItemClickListener.onItemClick(thumbnail, position));
                    binding.btnClose.setOnClickListener(v -> onItemClickListener.onItemClick(btnClose, position));
                }
            }
        }
    }

    @Override
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getListSize(int originSize) {
        return 0;
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same view type, 0.
        return 0;
    }
}
