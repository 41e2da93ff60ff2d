/*
 * RecyclerView adapter listing subtitle entries with an English and a Chinese line per row.
 * Language mode decides which of the two lines each row shows, and one current row is drawn larger
 * and in white. Both setters store their value and rebind every row.
 */
package com.tencent.qcloud.ugckit.module.effect.recognize;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.ugckit.R;
import com.bralatec.lib_base.data.pojo.VideoLinesEntity;

public class SubtitleAdapter extends BaseQuickAdapter<VideoLinesEntity, BaseViewHolder> {
    /**
     * Position of the highlighted row; -1 means no row matches, since positions start at 0.
     */
    private int mCurItem = -1;
    /**
     * 0 shows both lines, 1 only Chinese, 2 only English; the default 0 shows both.
     */
    private int mLang;
    private int colorWhite;
    private int color999;

    public SubtitleAdapter(Context context) {
        super(R.layout.adapter_subtitle);
        colorWhite = context.getResources().getColor(R.color.color_white);
        color999 = context.getResources().getColor(R.color.color_999);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoLinesEntity item) {
        int position = holder.getBindingAdapterPosition();
        TextView tvSubtitleEn = holder.getView(R.id.tvSubtitleEn);
        TextView tvSubtitleCn = holder.getView(R.id.tvSubtitleCn);

        tvSubtitleEn.setText(item.lineEn());
        tvSubtitleCn.setText(item.lineCn());
        tvSubtitleEn.setVisibility((mLang == 0 || mLang == 2) ? View.VISIBLE : View.GONE);
        tvSubtitleCn.setVisibility((mLang == 0 || mLang == 1) ? View.VISIBLE : View.GONE);
        // The current row is white at 14dp and every other row grey at 12dp; both branches set all
        // four values because recycled views keep the previous row's styling.
        if (position == mCurItem) {
            tvSubtitleEn.setTextColor(colorWhite);
            tvSubtitleCn.setTextColor(colorWhite);
            tvSubtitleEn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tvSubtitleCn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            tvSubtitleEn.setTextColor(color999);
            tvSubtitleCn.setTextColor(color999);
            tvSubtitleEn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvSubtitleCn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
    }

    /**
     * Rebinds every row so both the old and the new highlighted row are redrawn.
     */
    public void setCurItem(int curItem) {
        mCurItem = curItem;
        notifyDataSetChanged();
    }

    public int getCurItem() {
        return mCurItem;
    }

    public void setLang(int lang) {
        mLang = lang;
        notifyDataSetChanged();
    }
}
