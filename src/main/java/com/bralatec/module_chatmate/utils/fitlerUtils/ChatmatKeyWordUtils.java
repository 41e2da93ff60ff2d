package com.bralatec.module_chatmate.utils.fitlerUtils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ActivityUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateFindmateNormalfilterFragmentBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The keyword filter: shows the current keyword and posts each edit on the keyword channel.
 * selectedKeyWord is the caller's one-slot array; an empty text means no keyword (null).
 */
public class ChatmatKeyWordUtils {

    public void init(ChatmateFindmateNormalfilterFragmentBinding binding, String[] selectedKeyWord) {
        if (!TextUtils.isEmpty(selectedKeyWord[0])) {
            binding.chatmateEtKeyword.setText(selectedKeyWord[0]);
        }
        binding.chatmateEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedKeyWord[0] = TextUtils.isEmpty(s) ? null : s.toString().trim();
                LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterKeyWord)).post(selectedKeyWord[0]);
            }
        });
    }
}
