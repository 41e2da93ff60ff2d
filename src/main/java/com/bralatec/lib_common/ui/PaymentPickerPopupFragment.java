/*
 * A bottom-sheet dialog that lets the user pick one of two payment types and reports the choice
 * through a Callback. The choice is kept as an int, 1 or 2, in mCheckedPayment. onViewCreated
 * copies it into the two checkboxes, and taps on the two rows update it while keeping exactly one
 * box checked. A tap on the recharge button, unless AntiShakeHelper throttles it, passes the
 * current value to onPaymentClick, and cancelling the dialog calls onCancel. Events are dropped
 * while no callback has been set, so setCallback must run before the user interacts.
 */
package com.bralatec.lib_common.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.LayoutPaymentPickerBinding;

public class PaymentPickerPopupFragment extends BottomSheetDialogFragment {

    private Callback mCallback;
    private LayoutPaymentPickerBinding mBinding;

    /**
     * Starts at 1, so cbPaymentWechat is checked when the sheet first opens; a value other than 1
     * or 2 would leave both boxes unchecked.
     */
    private int mCheckedPayment = 1;

    public static PaymentPickerPopupFragment newInstance() {
        PaymentPickerPopupFragment fragment = new PaymentPickerPopupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog, or the
        // frameless bottom-sheet theme is not applied.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CommonBottomSheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutPaymentPickerBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the checkboxes from the stored int; the field keeps its value if the view is
        // rebuilt on the same fragment instance.
        checkPayment(mCheckedPayment);

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == mBinding.layoutPaymentWechat.getId()) {
                    mCheckedPayment = 1;
                    checkPayment(mBinding.cbPaymentWechat);
                } else if (v.getId() == mBinding.layoutPaymentAlipay.getId()) {
                    mCheckedPayment = 2;
                    checkPayment(mBinding.cbPaymentAlipay);
                } else if (v.getId() == mBinding.btnRecharge.getId() || v.getId() == mBinding.btnRecharge.getClickableId()) {
                    // A tap that comes too soon after the previous one is ignored, so one press
                    // cannot fire onPaymentClick twice.
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return;
                    }

                    if (mCallback != null) {
                        mCallback.onPaymentClick(mCheckedPayment);
                    }
                }
            }
        };


        mBinding.layoutPaymentWechat.setOnClickListener(clickListener);
        mBinding.layoutPaymentAlipay.setOnClickListener(clickListener);
        mBinding.btnRecharge.setOnClickListener(clickListener);
    }

    /**
     * Maps 1 and 2 to their checkboxes; any other value leaves both boxes as they are.
     */
    private void checkPayment(int paymentType) {
        if (paymentType == 1) {
            checkPayment(mBinding.cbPaymentWechat);
        } else if (paymentType == 2) {
            checkPayment(mBinding.cbPaymentAlipay);
        }
    }

    /**
     * Unchecks every box that is not the target and then checks the target, giving single
     * selection without a RadioGroup.
     */
    private void checkPayment(CheckBox checkBox) {
        if (mBinding.cbPaymentWechat != checkBox) {
            mBinding.cbPaymentWechat.setChecked(false);
        }

        if (mBinding.cbPaymentAlipay != checkBox) {
            mBinding.cbPaymentAlipay.setChecked(false);
        }

        checkBox.setChecked(true);
    }

    private void setupUi() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows; the dialog's window is only available from onStart on.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCallback != null) {
                        mCallback.onCancel();
                    }
                }
            });
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {

        void onCancel();

        /**
         * Receives the selected type, 1 or 2, at the moment the recharge button is tapped.
         */
        void onPaymentClick(int paymentType);
    }
}
