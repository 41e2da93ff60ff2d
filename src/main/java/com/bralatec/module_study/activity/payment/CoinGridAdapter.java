/*
 * Grid adapter for coin packages. Each cell shows the whole-coin amount and a "¥"-prefixed price,
 * and it is marked selected when an external CheckDecider says so. A caller that changes its
 * selection calls notifyItemChanged(item). That sends a payload update which goes through the
 * payload overload and rebinds the whole cell, so the selected state is re-read from the decider.
 */
package com.bralatec.module_study.activity.payment;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bralatec.lib_base.bean.payment.CoinEntity;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyGridItemCoinBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CoinGridAdapter extends BaseQuickAdapter<CoinEntity, BindingViewHolder<StudyGridItemCoinBinding>> {

    private Map<String, Float> mSizeContainer = new HashMap<>();
    /**
     * Optional; when unset, no cell is ever drawn as selected.
     */
    private CheckDecider<CoinEntity> mCheckDecider;

    public CoinGridAdapter(Context context) {
        super(R.layout.study_grid_item_coin);
    }

    @Override
    protected BindingViewHolder<StudyGridItemCoinBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The base creates a generic holder; the cast exposes it as the data-binding holder this
        // adapter's convert methods expect.
        return (BindingViewHolder) super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BindingViewHolder<StudyGridItemCoinBinding> holder, CoinEntity item, List<?> payloads) {
        // Payload updates do no partial work: after the base call, the full bind runs, so amount,
        // price and selection are all refreshed.
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    @Override
    protected void convert(BindingViewHolder<StudyGridItemCoinBinding> helper, CoinEntity item) {
        StudyGridItemCoinBinding binding = helper.getDataBinding();

        // The amount goes through its string form and is parsed as a float, then truncated; 12.9
        // shows as "12". If parsing fails, the value stays 0 and "0" is shown.
        String amount = String.valueOf(item.getCoinAmount());
        float coin = 0.f;
        try {
            coin = Float.valueOf(amount);
        } catch (NumberFormatException ignored) {
        }

        int coinAmount = (int) coin;
        binding.tvCoinAmount.setText(String.valueOf(coinAmount));

        String price = "¥" + item.getCoinPrice();
        // The "¥"-prefixed price string is handed to StringUtil, which applies it to the price
        // view.
        StringUtil.setFirstTextSizeByDefaultSize065F(binding.tvCoinPrice, price);

        // Selection is driven only by the decider, so a recycled cell's stale selected state is
        // always overwritten.
        if (isItemChecked(item)) {
            binding.layoutCoinContainer.setSelected(true);
        } else {
            binding.layoutCoinContainer.setSelected(false);
        }

    }

    private boolean isItemChecked(CoinEntity item) {
        if (mCheckDecider != null) {
            return mCheckDecider.isSelected(item);
        }
        return false;
    }

    public void setCheckDecider(CheckDecider<CoinEntity> decider) {
        mCheckDecider = decider;
    }

    /**
     * Looks up the item's position and does nothing if it isn't in the list. The non-null empty
     * payload routes the rebind through the payload overload of convert.
     */
    public void notifyItemChanged(CoinEntity item) {
        int position = getItemPosition(item);
        if (position >= 0) {
            notifyItemChanged(position, "");
        }
    }

    /**
     * Supplied by the screen that owns the selection, so the adapter itself stores no selected
     * item.
     */
    public interface CheckDecider<T> {
        boolean isSelected(T item);
    }
}
