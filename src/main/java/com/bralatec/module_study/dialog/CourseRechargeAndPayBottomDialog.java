/*
 * Shows a course-payment bottom sheet that compares the order's coin price with the wallet
 * balance, shows how much must be recharged, offers up to three recharge packages and links to a
 * payment agreement. The constructor stores the order and the optional shortfall text, then init
 * draws the views and attaches click handlers. Tapping a package card records it in
 * mChooseGoodInfo and highlights it. The pay button passes the tap to the OnDialogItemClick
 * listener only after a package is chosen. Handlers read mItemClick when they fire, so
 * setOnItemClick may be called after construction.
 */
package com.bralatec.module_study.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.bralatec.lib_base.bean.study.CourseOrderGoodSubEntity;
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback;
import com.bralatec.lib_common.utils.BigDecimalUtils;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyDialogPayCourseBottomBinding;

import java.util.List;

/**
 * <p>
 *     课程支付底部弹框：显示钱包余额、需充值金额及可选的充值商品
 * </p>
 */
public class CourseRechargeAndPayBottomDialog extends BottomSheetDialog {

    /**
     * Field initializers run after the super constructor returns, so the dialog's inflater is
     * ready here and the binding exists before the constructor body calls setContentView.
     */
    private StudyDialogPayCourseBottomBinding binding= StudyDialogPayCourseBottomBinding.inflate(getLayoutInflater());

    private OrderDetailEntity mCourseOrderEntity;
    private CourseOrderGoodSubEntity mChooseGoodInfo;
    /**
     * Optional ready-made shortfall text; when non-empty, initUI shows it instead of computing the
     * difference.
     */
    private String mPayNeedRechargeContent;

    public CourseRechargeAndPayBottomDialog(Context context, OrderDetailEntity courseOrderEntity) {
        // An empty string makes initUI compute the shortfall from the price and the balance.
        this(context, courseOrderEntity, "");
    }

    public CourseRechargeAndPayBottomDialog(Context context, OrderDetailEntity courseOrderEntity, String payNeedRechargeContent) {
        super(context, R.style.pay_BottomSheetDialog);

        // setData and the assignment of mPayNeedRechargeContent must both come before init,
        // because initUI reads both. With a null order, initUI returns at once and the views keep
        // their layout defaults.
        this.setContentView(binding.getRoot());
        setData(courseOrderEntity);

        mPayNeedRechargeContent = payNeedRechargeContent;
        init();
    }

    /**
     * Only stores the order; views are built once from the constructor, so a later call does not
     * redraw them.
     */
    public void setData(OrderDetailEntity courseOrderEntity) {
        if (courseOrderEntity == null) {
            mCourseOrderEntity = null;
            return;
        }

        mCourseOrderEntity = courseOrderEntity;
    }

    private void init(){
        initUI();
        initClick();
    }

    private void initUI() {
        if (mCourseOrderEntity == null) {
            return;
        }

        TextViewUtils.setMidBold(binding.tvFirstRealPrice);
        TextViewUtils.setMidBold(binding.tvSecondRealPrice);
        TextViewUtils.setMidBold(binding.tvThirdRealPrice);

        // The price arrives as text and is parsed leniently, so an empty or non-numeric price
        // becomes 0 and takes the no-recharge branch.
        float totalCoin = mCourseOrderEntity.getWallet().getCoin();
        float coinPrice = getFloatByString(mCourseOrderEntity.getCoin());

        binding.tvUserGoldSum.setText(String.valueOf(totalCoin));

        // Example: price 25, balance 10 gives a numeric shortfall of 15. Unless preset text was
        // given, the shown text is BigDecimalUtils.sub("25.0", "10.0", 2). The numeric value is
        // used only for its sign.
        if (coinPrice <= totalCoin) {
            changeUIForPayGoldSum(0, "0");
        } else {
            changeUIForPayGoldSum(coinPrice - totalCoin, TextUtils.isEmpty(mPayNeedRechargeContent) ? BigDecimalUtils.sub(String.valueOf(coinPrice), String.valueOf(totalCoin), 2) : mPayNeedRechargeContent);
        }

        changeUIAgreement();

        List<CourseOrderGoodSubEntity> goodSubEntity = mCourseOrderEntity.getGoodsList();
        // With no goods, all three cards are GONE. With one or two goods, the unused cards are
        // INVISIBLE, so they still take up their space.
        if (goodSubEntity == null || goodSubEntity.size() < 1) {
            binding.rclFirstGood.setVisibility(View.GONE);
            binding.rclSecondGood.setVisibility(View.GONE);
            binding.rclThirdGood.setVisibility(View.GONE);
            return;
        }

        // A list of more than three entries matches none of these branches, so the cards keep
        // their layout state.
        if (goodSubEntity.size() == 1) {
            // The coin amount is cast to int, dropping any fraction (99.9 shows as 99). The price
            // is prefixed with the yuan sign.
            binding.tvFirstGoodPrice.setText(String.valueOf((int)goodSubEntity.get(0).getCoin()));
            StringUtil.setFirstTextSizeByDefaultSize065F(binding.tvFirstRealPrice, "￥" + goodSubEntity.get(0).getPrice());
            binding.rclFirstGood.setVisibility(View.VISIBLE);
            binding.rclSecondGood.setVisibility(View.INVISIBLE);
            binding.rclThirdGood.setVisibility(View.INVISIBLE);
        }
        if (goodSubEntity.size() == 2) {
            binding.tvFirstGoodPrice.setText(String.valueOf((int)goodSubEntity.get(0).getCoin()));
            StringUtil.setFirstTextSizeByDefaultSize065F(binding.tvFirstRealPrice, "￥" + goodSubEntity.get(0).getPrice());
            binding.tvSecondGoodPrice.setText(String.valueOf((int)goodSubEntity.get(1).getCoin()));
            StringUtil.setFirstTextSizeByDefaultSize065F(binding.tvSecondRealPrice, "￥" + goodSubEntity.get(1).getPrice());
            binding.rclFirstGood.setVisibility(View.VISIBLE);
            binding.rclSecondGood.setVisibility(View.VISIBLE);
            binding.rclThirdGood.setVisibility(View.INVISIBLE);
        }
        if (goodSubEntity.size() == 3) {
            binding.tvFirstGoodPrice.setText(String.valueOf((int)goodSubEntity.get(0).getCoin()));
            StringUtil.setFirstTextSizeByDefaultSize065F(binding.tvFirstRealPrice, "￥" + goodSubEntity.get(0).getPrice());
            binding.tvSecondGoodPrice.setText(String.valueOf((int)goodSubEntity.get(1).getCoin()));
            StringUtil.setFirstTextSizeByDefaultSize065F(binding.tvSecondRealPrice, "￥" + goodSubEntity.get(1).getPrice());
            binding.tvThirdGoodPrice.setText(String.valueOf((int)goodSubEntity.get(2).getCoin()));
            StringUtil.setFirstTextSizeByDefaultSize065F(binding.tvThirdRealPrice, "￥" + goodSubEntity.get(2).getPrice());
            binding.rclFirstGood.setVisibility(View.VISIBLE);
            binding.rclSecondGood.setVisibility(View.VISIBLE);
            binding.rclThirdGood.setVisibility(View.VISIBLE);
        }
    }

    private void initClick() {
        // Each card sets its own border to the accent colour and the other two to the background
        // colour, so one card looks selected at a time. The card's position is its index in the
        // goods list.
        binding.rclFirstGood.setOnClickListener(v -> {
            binding.rclFirstGood.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.colorAccent));
            binding.rclSecondGood.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.colorBackground));
            binding.rclThirdGood.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.colorBackground));
            mChooseGoodInfo = mCourseOrderEntity.getGoodsList().get(0);

            RBaseHelper rBaseHelper = binding.tvPayCourse.getHelper();
            // Switches the pay button to the payBottomBt colour arrays to show it is usable.
            // Selection can only move between cards and is never cleared, so nothing reverts these
            // colours.
            rBaseHelper.setBackgroundColorNormalArray(getContext().getResources().getIntArray(R.array.payBottomBt));
            rBaseHelper.setBackgroundColorPressedArray(getContext().getResources().getIntArray(R.array.payBottomBt));

            if (mItemClick != null) {
                mItemClick.onCoinChoose(mChooseGoodInfo);
            }
        });

        binding.rclSecondGood.setOnClickListener(v -> {
            binding.rclFirstGood.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.colorBackground));
            binding.rclSecondGood.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.colorAccent));
            binding.rclThirdGood.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.colorBackground));
            mChooseGoodInfo = mCourseOrderEntity.getGoodsList().get(1);

            RBaseHelper rBaseHelper = binding.tvPayCourse.getHelper();
            rBaseHelper.setBackgroundColorNormalArray(getContext().getResources().getIntArray(R.array.payBottomBt));
            rBaseHelper.setBackgroundColorPressedArray(getContext().getResources().getIntArray(R.array.payBottomBt));

            if (mItemClick != null) {
                mItemClick.onCoinChoose(mChooseGoodInfo);
            }
        });

        binding.rclThirdGood.setOnClickListener(v -> {
            binding.rclFirstGood.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.colorBackground));
            binding.rclSecondGood.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.colorBackground));
            binding.rclThirdGood.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.colorAccent));
            mChooseGoodInfo = mCourseOrderEntity.getGoodsList().get(2);

            RBaseHelper rBaseHelper = binding.tvPayCourse.getHelper();
            rBaseHelper.setBackgroundColorNormalArray(getContext().getResources().getIntArray(R.array.payBottomBt));
            rBaseHelper.setBackgroundColorPressedArray(getContext().getResources().getIntArray(R.array.payBottomBt));

            if (mItemClick != null) {
                mItemClick.onCoinChoose(mChooseGoodInfo);
            }
        });

        // OnSingleClickListener wraps the handler with 1000 as its interval. Without a chosen
        // package, a centred toast asks the user to pick one and the listener is not called.
        binding.tvPayCourse.setOnClickListener(new OnSingleClickListener(v -> {
            if (mChooseGoodInfo == null) {
                ToastUtil.showCenter("您需要勾选一个商品");
                return;
            }

            if (mItemClick != null) {
                mItemClick.onItemClick(binding.tvPayCourse);
            }
        }, 1000));
    }

    /**
     * The first argument is the numeric shortfall and is checked only for its sign. The second is
     * the shortfall text used for the coin amount.
     */
    private void changeUIForPayGoldSum(float totalCoin,String coinPrice) {
        String coinAndPrice = "0";
        String coinNeedRecharge = "0";
        // With nothing to recharge, both format arguments are "0".
        if (totalCoin <= 0) {

            coinNeedRecharge = getContext().getString(R.string.study_order_wallet_need_recharge_new, coinNeedRecharge, coinAndPrice);
        } else {

            // The money amount is the coin text divided by 10 to 2 decimal places, e.g. "15"
            // becomes 1.50. It goes first in the formatted string and the coin text goes second.
            coinAndPrice = BigDecimalUtils.div(coinPrice,"10", 2, true);

            coinNeedRecharge = getContext().getString(R.string.study_order_wallet_need_recharge_new,coinAndPrice,String.valueOf(coinPrice));
        }

        // The span marks the money amount in the colour named by R.string.colorFF7385. Its click
        // callback does nothing, so the span only adds colour.
        SpannableStringBuilder spannableString = SpanUtil.createClickableSpanText(coinNeedRecharge,
                coinAndPrice, getContext().getString(R.string.colorFF7385), new ViewSpanClickCallback() {
                    @Override
                    public void onSpanClick(View view, int code) {

                    }
                });
        // append adds to whatever text the view already holds rather than replacing it.
        binding.tvUserNeedGoldContent.append(spannableString);
    }

    private void changeUIAgreement() {
        String agreement = getContext().getString(R.string.study_order_agreement);
        // LinkMovementMethod lets the clickable span receive taps. The transparent highlight
        // colour keeps a coloured background from appearing when the link is pressed.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHighlightColor(getContext().getResources().getColor(R.color.transparent2));

        int indexLeft = agreement.indexOf("《");
        int indexRight = agreement.indexOf("》");

        // The span runs from just after the first 《 up to, but not including, the first 》, so only
        // the title is clickable and the brackets are not.
        binding.tvAgreement.setText(SpanUtil.createClickableSpanText(
                agreement, indexLeft + 1, indexRight,
                ContextCompat.getColor(getContext(),R.color.actionsheet_blue),
                new ViewSpanClickCallback() {
                    @Override
                    public void onSpanClick(View view, int code) {
                        // Taps under the "terms" key within 2000 of the last accepted one are
                        // ignored, so quick repeat taps do not open several pages.
                        if (AntiShakeHelper.newInstance().checkIfTooFast("terms",2000)){
                            return;
                        }

                        Bundle bundle = new Bundle();
                        // Opens the agreement page in the webview route, using the URL and title
                        // from string resources.
                        PageArgsConstants.WebViewPageConstants.buildPageArgs(bundle, getContext().getString(R.string.agree_pay_url), getContext().getString(R.string.agree_pay_title));
                        RouteCenter.navigate("/main/webview", bundle);
                    }
                }));
    }

    /**
     * onCoinChoose fires on every card tap with that card's package. onItemClick fires on a pay
     * tap, and only when a package is selected.
     */
    public interface OnDialogItemClick {
        void onItemClick(View view);

        void onCoinChoose(CourseOrderGoodSubEntity chooseGoodInfo);
    }

    private OnDialogItemClick mItemClick;

    public void setOnItemClick(OnDialogItemClick mItemClick) {
        this.mItemClick=mItemClick;
    }

    /**
     * Returns 0 for empty or unparsable text; for example "12.5" gives 12.5 and "abc" gives 0.
     */
    private float getFloatByString(String myString) {
        if (TextUtils.isEmpty(myString)) {
            return 0;
        }
        try {
            float floatNumber = Float.parseFloat(myString);
            return floatNumber;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
