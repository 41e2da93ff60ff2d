/*
 * Binds film entries into picker grid cells that show a name, cover, score, duration and either a
 * checkbox or a fixed-item hint. Each cell's height is set once, when its holder is created, from
 * the parent's measured width and the grid's span count. The fixed and checked state of a cell
 * comes from an optional CheckDecider set through setCheckDecider. That state is read only while a
 * cell is bound, so after the decider's answers change, the affected rows must be refreshed before
 * their checkboxes update.
 */
package com.bralatec.module_video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.lib_common.utils.DateUtil;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.VideoFilmGridItemPickerBinding;

import java.util.List;

public class FilmGridAdapter extends BaseQuickAdapter<SimpleFilmInterface, BindingViewHolder<VideoFilmGridItemPickerBinding>> {

    /**
     * Optional source of fixed and selected state; while it is null, every item counts as neither
     * fixed nor selected.
     */
    private CheckDecider<SimpleFilmInterface> mCheckDecider;

    public void setCheckDecider(CheckDecider<SimpleFilmInterface> checkDecider) {
        this.mCheckDecider = checkDecider;
    }

    /**
     * The Context is not kept; only the item layout is passed on.
     */
    public FilmGridAdapter(Context context) {
        super(R.layout.video_film_grid_item_picker);
    }

    public FilmGridAdapter(Context context, List<SimpleFilmInterface> data) {
        super(R.layout.video_film_grid_item_picker, data);
    }

    /**
     * Returns false when no decider is set, so the item gets a checkbox.
     */
    private boolean isItemFixed(SimpleFilmInterface item) {
        if (mCheckDecider != null) {
            return mCheckDecider.isFixed(item);
        }

        return false;
    }

    private boolean isItemSelected(SimpleFilmInterface item) {
        if (mCheckDecider != null) {
            return mCheckDecider.isSelected(item);
        }

        return false;
    }

    @Override
    protected BindingViewHolder<VideoFilmGridItemPickerBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder<VideoFilmGridItemPickerBinding> viewHolder = super.onCreateDefViewHolder(parent, viewType);

        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();

        // Sizing only happens when the parent is a RecyclerView that has already been measured; at
        // width 0 the layout's own height is kept.
        if (parent instanceof RecyclerView && parent.getMeasuredWidth() > 0) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();

            int spanSize = 0;

            if (layoutManager instanceof GridLayoutManager) {
                spanSize = ((GridLayoutManager) layoutManager).getSpanCount();
            }
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanSize = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }

            // spanSize stays 0 for layout managers other than the two grid kinds, which leaves the
            // height untouched.
            if (spanSize > 0) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;

                int margin = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                int width = parent.getMeasuredWidth();

                // Height is one column's share of the parent width minus the item's horizontal
                // margins, e.g. width 1080, 3 spans and margins 8+8 give 1080/3 - 16 = 344.
                layoutParams.height = width / spanSize - margin;
            }
        }

        return viewHolder;
    }

    @Override
    protected void convert(@NonNull BindingViewHolder<VideoFilmGridItemPickerBinding> viewHolder, SimpleFilmInterface videoEntity) {
        VideoFilmGridItemPickerBinding binding = viewHolder.getDataBinding();

        binding.name.setText(videoEntity.name());

        String coverUrl = videoEntity.coverUrl();
        ImageViewExtKt.load(binding.cover, coverUrl, -1
                , -1, -1, true);

        // Shows the score's string form followed by the 分 suffix, e.g. a score of 8.5 becomes
        // "8.5分".
        binding.rank.setText(String.format("%s分", String.valueOf(videoEntity.score())));
        // Requires video() to return an entry, because its duration is read directly.
        binding.duration.setText(DateUtil.getVideoTime(videoEntity.video().duration));

        // Fixed takes precedence over selected: a fixed item shows the hint and hides its
        // checkbox, so isSelected is never asked for it.
        if (isItemFixed(videoEntity)) {
            binding.tvFixedHint.setVisibility(View.VISIBLE);
            binding.checkBox.setVisibility(View.GONE);
        } else {
            binding.tvFixedHint.setVisibility(View.GONE);
            binding.checkBox.setVisibility(View.VISIBLE);

            // Both branches set the checked state explicitly because holders are recycled; a
            // missing branch would keep an earlier item's check mark.
            if (isItemSelected(videoEntity)) {
                binding.checkBox.setChecked(true);
            } else {
                binding.checkBox.setChecked(false);
            }
        }
    }

    /**
     * Lets the caller supply per-item state without the adapter storing any. isFixed is consulted
     * first, and isSelected only for items that are not fixed.
     */
    public interface CheckDecider<T> {

        boolean isFixed(T t);

        boolean isSelected(T t);
    }
}
