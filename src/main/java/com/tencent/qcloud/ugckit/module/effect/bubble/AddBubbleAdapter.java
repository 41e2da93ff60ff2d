/*
 * Adapter for a row of added subtitles: each BubbleViewParams is shown as a centred text view, and
 * an optional footer view takes the last position. The selected position gets the cover icon as
 * its background, and setCurrentSelectedPos rebinds every row so the old selection loses it. Text
 * size and colour are applied only when views are created, so views made before a change keep the
 * old values.
 */
package com.tencent.qcloud.ugckit.module.effect.bubble;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.ugckit.component.bubbleview.BubbleViewParams;

import java.util.List;

/**
 * The added subtitles in a row, each by its text, followed by the footer view (the add button).
 * The selected one is shown over the cover icon.
 */
public class AddBubbleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM   = 0;
    private static final int TYPE_FOOTER = 1;

    private final List<BubbleViewParams> mList;
    private final Context                mContext;
    private View mFooterView;
    private int  mCoverIcon;
    private int  mPasterTextSize;
    private int  mPasterTextColor;
    /**
     * -1 means nothing is selected, so no row gets the cover.
     */
    private int  mCurrentSelectedPos = -1;

    public AddBubbleAdapter(List<BubbleViewParams> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void setCoverIconResources(int coverIcon) {
        mCoverIcon = coverIcon;
    }

    /** sp; 0 keeps the default size. */
    public void setPasterTextSize(int textSize) {
        mPasterTextSize = textSize;
    }

    /** 0 keeps the default colour. */
    public void setPasterTextColor(int textColor) {
        mPasterTextColor = textColor;
    }

    public void setCurrentSelectedPos(int pos) {
        mCurrentSelectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 subtitles and a footer, positions 0–2 are items, position 3 is the footer, and
        // getItemCount returns 4.
        return mFooterView != null && position == mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The same footer view is wrapped as is, so a single footer instance serves the list.
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(2);
        textView.setPadding(10, 10, 10, 10);
        if (mPasterTextSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPasterTextSize);
        }
        // 0 means keep the default colour, so a colour whose int value is 0 is never applied.
        if (mPasterTextColor != 0) {
            textView.setTextColor(mPasterTextColor);
        }
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        TextView textView = (TextView) holder.itemView;
        textView.setText(mList.get(position).text);
        if (position == mCurrentSelectedPos && mCoverIcon != 0) {
            textView.setBackgroundResource(mCoverIcon);
        } else {
            // Recycled views may carry an earlier cover, so unselected rows clear the background.
            textView.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mFooterView == null ? 0 : 1);
    }
}
