/*
 * Shows a full-screen dialog with a transparent window. Its text is built from a reward entity's
 * user name and coin count, read from the arguments at creation and replaceable later through
 * refreshData. Both buttons only dismiss. populate is the single writer of the text; it runs once
 * the view exists and again on each refresh while the binding is set.
 */
package com.bralatec.lib_common.payment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bralatec.lib_base.bean.payment.RewardReceivedEntity;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.RewardDialogReceivedBinding;

/**
 * Tells the user that someone rewarded them with coins. Opened by route "/reward/receive" with the
 * RewardReceivedEntity under "reward_entity"; refreshData updates a dialog already showing.
 */
public class RewardReceiveDialog extends DialogFragment {

    private RewardDialogReceivedBinding binding;
    private RewardReceivedEntity mEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the full-screen theme
        // to take effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
        if (getArguments() != null) {
            // Assumes the value under "reward_entity" is a RewardReceivedEntity; a missing key
            // leaves mEntity null and the text unset.
            mEntity = (RewardReceivedEntity) getArguments().getSerializable("reward_entity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RewardDialogReceivedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Replaces the window's default background with a transparent one, so only the layout
            // itself is drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the click
        // comes after the state is saved.
        binding.btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvGotoReward.setOnClickListener(v -> dismissAllowingStateLoss());
        populate();
    }

    /**
     * If this is called before the view exists, binding is null and the entity is only stored,
     * then shown by onViewCreated; after that, the text updates at once.
     */
    public void refreshData(RewardReceivedEntity entity) {
        mEntity = entity;
        if (binding != null) {
            populate();
        }
    }

    private void populate() {
        if (mEntity == null) {
            return;
        }
        // A null name becomes "" and a null coin becomes "0", so the format string never gets
        // null.
        binding.tvContent.setText(getString(R.string.reward_received_content,
                mEntity.getUserName() == null ? "" : mEntity.getUserName(),
                mEntity.getCoin() == null ? "0" : mEntity.getCoin()));
    }
}
