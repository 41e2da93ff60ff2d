/*
 * Keeps a one-element String array holding the gender filter in step with three buttons: all, male
 * and female. Each click writes null, MAN or WOMAN into the array, posts that value on the
 * chatmate_filterSex bus channel, and calls markGenderView. markGenderView greys every option and
 * then lights the one that matches the array. Because the caller also holds the array, the value
 * persists and is shown again the next time init runs.
 */
package com.bralatec.module_chatmate.utils.fitlerUtils;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateFindmateNormalfilterFragmentBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;

@Deprecated
public class ChatmateSexUtils {
    ChatmateFindmateNormalfilterFragmentBinding binding;
    /**
     * Index 0 holds null for all, or MAN or WOMAN.
     */
    String[] selectedSex;

    public void init(ChatmateFindmateNormalfilterFragmentBinding binding, String[] selectedSex) {
        this.binding = binding;
        this.selectedSex = selectedSex;
        // 按当前选择刷新性别选项
        markGenderView();

        //性别筛选 全部
        binding.chatmateTvGenderAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedSex[0] = null;
                // The bare value is posted, so receivers get null when "all" is chosen.
                LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterSex)).post(selectedSex[0]);
                markGenderView();
            }
        });

        //性别筛选 男
        binding.chatmateLinGenderMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedSex[0] = "MAN";
                LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterSex)).post(selectedSex[0]);
                markGenderView();
            }
        });
        //性别筛选 女
        binding.chatmateLinGenderFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedSex[0] = "WOMAN";
                LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterSex)).post(selectedSex[0]);
                markGenderView();
            }
        });
    }

    /**
     * Repaints from selectedSex[0] alone and can be called any time after init.
     */
    public void markGenderView() {
        // 性别所有View重置
        binding.chatmateTvGenderAll.getHelper().setBackgroundColorNormal(ActivityUtils.getTopActivity().getResources().getColor(R.color.color_f2f2f2));
        binding.chatmateTvGenderAll.setTextColor(ColorUtils.getColor(R.color.color_999));
        // For male and female, the background sits on the container while the text and icon are
        // separate child views, so each part is set on its own.
        RBaseHelper maleHelper = binding.chatmateLinGenderMale.getHelper();
        maleHelper.setBackgroundColorNormal(ActivityUtils.getTopActivity().getResources().getColor(R.color.color_f2f2f2));
        binding.chatemateTvGenderMale.setTextColor(ColorUtils.getColor(R.color.color_999));
        RBaseHelper femaleHelper = binding.chatmateLinGenderFemale.getHelper();
        femaleHelper.setBackgroundColorNormal(ActivityUtils.getTopActivity().getResources().getColor(R.color.color_f2f2f2));
        binding.chatemateTvGenderFemale.setTextColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.color_999));

        // Both icons start as the grey versions; only the chosen gender switches to its white icon
        // below.
        binding.chatmateIvMaleIcon.setImageResource(R.mipmap.common_gender_male_grey);
        binding.chatmateIvFemaleIcon.setImageResource(R.mipmap.common_gender_female_grey);

        // 不同选项View点亮
        if (selectedSex[0] == null) {
            markSelected_yellow(binding.chatmateTvGenderAll);
        } else if (selectedSex[0].equals("MAN")) {
            maleHelper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FF9B73));
            binding.chatemateTvGenderMale.setTextColor(Color.WHITE);
            binding.chatmateIvMaleIcon.setImageResource(R.mipmap.common_gender_male_white);
        } else {
            femaleHelper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FF9B73));
            binding.chatemateTvGenderFemale.setTextColor(Color.WHITE);
            binding.chatmateIvFemaleIcon.setImageResource(R.mipmap.common_gender_female_white);
        }
    }


    /**
     * The "all" button is a single RTextView, so this one helper is enough to style it.
     */
    private void markSelected_yellow(RTextView rTextView) {
        rTextView.getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FF9B73));
        rTextView.setTextColor(Color.WHITE);
    }
}
