/*
 * Binds an age SeekBar to a one-element int array that the caller also holds. init shows the
 * current value. Each progress change writes the new value into the array, posts it on the
 * LiveEventBus channel named by the chatmate_filterAge string, and refreshes the label.
 */
package com.bralatec.module_chatmate.utils.fitlerUtils;

import android.widget.SeekBar;

import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateFindmateNormalfilterFragmentBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Deprecated
public class ChatmateAgeUtils {
    ChatmateFindmateNormalfilterFragmentBinding binding;
    /**
     * Index 0 is the only slot read or written, so the caller sees every change made by the
     * listener.
     */
    int[] selected;

    public void init(ChatmateFindmateNormalfilterFragmentBinding binding, int[] selected) {
        this.binding = binding;
        this.selected = selected;
        // The progress is set before the listener is attached, so restoring the starting value
        // does not post an event.
        binding.chatmateSeekbarAge.setProgress(selected[0]);
        // A progress of 0 means no limit, so it shows the chatmate_unlimit text instead of a
        // number.
        if (selected[0] == 0) {
            binding.chatemateTvAge.setText(StringUtils.getString(R.string.chatmate_unlimit));
        } else {
            binding.chatemateTvAge.setText(selected[0] + "岁");
        }
        // 设置SeekBar的移动监听
        binding.chatmateSeekbarAge.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                selected[0] = progress;
                LiveEventBus.get(StringUtils.getString(R.string.chatmate_filterAge)).post(selected[0]);

                if (selected[0] == 0) {
                    binding.chatemateTvAge.setText(StringUtils.getString(R.string.chatmate_unlimit));
                } else {
                    binding.chatemateTvAge.setText(selected[0] + "岁");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
