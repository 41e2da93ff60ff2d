/*
 * Renders a film's subtitle lines: a timestamp on time-spot rows, the English line with known
 * words marked, the Chinese line, and highlighting for the playing line or a temporarily focused
 * one. The two-argument convert does a full bind. The payload convert only re-applies selection,
 * the play hint and the background, so a playback change can re-highlight rows without resetting
 * their text. Word taps on the English line are passed to OnClickWordListener together with the
 * row's current adapter position. setMediasWords swaps the word list used for marking and rebinds
 * every row.
 */
package com.bralatec.module_video.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.bean.study.MediasWordEntity;
import com.bralatec.lib_common.common.WordMarkHelper;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.lib_common.widget.WordTextView;
import com.bralatec.lib_player.util.PlayerUtils;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.VideoLayoutDramaLinesItemBinding;
import com.bralatec.module_video.ui.film.RoomVideoLinesFragment;

import java.util.List;

public class FilmLinesAdapter extends BaseQuickAdapter<RoomVideoLinesFragment.FilmSubtitleEntityWrapper, BindingViewHolder<VideoLayoutDramaLinesItemBinding>> {

    /**
     * Row background used while a line has temporary focus; it overrides the playing highlight.
     */
    private int mTempFocusColor;
    private int mPlayingBackgroundColor;
    /**
     * Words to mark in each English line; stays null until setMediasWords is called.
     */
    private List<MediasWordEntity> mMediasWords;
    private OnClickWordListener mOnClickWordListener;

    public FilmLinesAdapter() {
        super(R.layout.video_layout_drama_lines_item);
        mTempFocusColor = Color.parseColor("#F2F2F2");
        mPlayingBackgroundColor = Color.parseColor("#DDFFF1F3");

        // Long clicks on the row container and clicks on the sync view are delivered through the
        // base adapter's child click listeners.
        addChildLongClickViewIds(R.id.ll_lines_item);
        addChildClickViewIds(R.id.viewSync);
    }

    @Override
    protected void convert(BindingViewHolder<VideoLayoutDramaLinesItemBinding> holder, RoomVideoLinesFragment.FilmSubtitleEntityWrapper t) {
        VideoSubtitleEntity item = t.subtitleEntity;
        // Only time-spot rows show a timestamp. INVISIBLE rather than GONE keeps the column's
        // space, and clearing the text stops a recycled holder from showing an old time.
        if (t.isTimeSpot) {
            holder.getView(R.id.tv_drama_line_time).setVisibility(View.VISIBLE);
            // item.time is in milliseconds and is cut to whole seconds before formatting, e.g.
            // 65400 becomes 65.
            holder.setText(R.id.tv_drama_line_time, PlayerUtils.stringForTimeSecond(item.time / 1000L));
        } else {
            holder.getView(R.id.tv_drama_line_time).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_drama_line_time, null);
        }

        // The English text is rebuilt with mMediasWords marked on every full bind, so a changed
        // word list needs a rebind to show.
        holder.setText(R.id.tv_drama_line_en, WordMarkHelper.markWords(item.lineEn, mMediasWords));
        holder.setText(R.id.tv_drama_line_cn, item.lineCn);
        // The selected state on these views lets their selectors style the currently playing line.
        holder.getView(R.id.tv_drama_line_time).setSelected(t.isPlaying);
        holder.getView(R.id.tv_drama_line_en).setSelected(t.isPlaying);
        holder.getView(R.id.tv_drama_line_cn).setSelected(t.isPlaying);
        holder.getView(R.id.viewSync).setSelected(t.isPlaying);

        RLinearLayout linearLayout = holder.getView(R.id.ll_lines_item);

        View playHintView = holder.getView(R.id.view_drama_line_play_hint);

        // Temporary focus wins over playing: the play hint is hidden and the focus color is used
        // even when isPlaying is true.
        if (t.tempFocus) {
            playHintView.setVisibility(View.INVISIBLE);
            linearLayout.getHelper().setBackgroundColorNormal(mTempFocusColor);
        } else {
            playHintView.setVisibility(t.isPlaying ? View.VISIBLE : View.INVISIBLE);
            // 0 means no background color for rows that are neither focused nor playing.
            linearLayout.getHelper().setBackgroundColorNormal(t.isPlaying ? mPlayingBackgroundColor : 0);
        }

        WordTextView wordTextView = holder.getView(R.id.tv_drama_line_en);
        // The listener looks up the position when the word is tapped, not when the row is bound,
        // so it reflects moves made since binding.
        wordTextView.setOnClickWordListener(new WordTextView.OnClickWordListener() {
            @Override
            public void onClickWord(String word) {

                if (mOnClickWordListener != null) {
                    mOnClickWordListener.onClick(word, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void convert(BindingViewHolder<VideoLayoutDramaLinesItemBinding> holder, RoomVideoLinesFragment.FilmSubtitleEntityWrapper item, List<?> payloads) {
        super.convert(holder, item, payloads);
        holder.getView(R.id.tv_drama_line_time).setSelected(item.isPlaying);
        holder.getView(R.id.tv_drama_line_en).setSelected(item.isPlaying);
        holder.getView(R.id.tv_drama_line_cn).setSelected(item.isPlaying);
        holder.getView(R.id.viewSync).setSelected(item.isPlaying);

        RLinearLayout linearLayout = holder.getView(R.id.ll_lines_item);

        View playHintView = holder.getView(R.id.view_drama_line_play_hint);
        if (item.tempFocus) {
            playHintView.setVisibility(View.INVISIBLE);
            linearLayout.getHelper().setBackgroundColorNormal(mTempFocusColor);
        } else {
            playHintView.setVisibility(item.isPlaying ? View.VISIBLE : View.INVISIBLE);
            linearLayout.getHelper().setBackgroundColorNormal(item.isPlaying ? mPlayingBackgroundColor : 0);
        }
    }

    /**
     * Marking changes the text of every row, so the whole list is rebound.
     */
    public void setMediasWords(List<MediasWordEntity> mediasWords) {
        mMediasWords = mediasWords;
        notifyDataSetChanged();
    }

    public void setOnClickWordListener(OnClickWordListener onClickWordListener) {
        mOnClickWordListener = onClickWordListener;
    }

    /**
     * Receives the tapped word and the adapter position of its row.
     */
    public interface OnClickWordListener {
        void onClick(String word, int position);
    }
}
