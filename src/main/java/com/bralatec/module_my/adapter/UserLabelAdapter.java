/*
 * Binds label or category entries to rounded chips. Two sentinel IDs, ADD_TAG and EDIT_TAG, mark
 * action chips that show the add icon on a white background. Any other entry hides the icon and
 * uses the color_efebfd background. The stored context is only used to resolve these colors.
 */
package com.bralatec.module_my.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity;
import com.bralatec.module_login.R;

import java.util.List;

public class UserLabelAdapter extends BaseQuickAdapter<SimpleLabelOrCategoryEntity, BaseViewHolder> {

    private Context mContext;
    public static final String ADD_TAG = "添加标签";
    public static final String EDIT_TAG = "编辑标签";

    public UserLabelAdapter(Context context, int layoutResId, List<SimpleLabelOrCategoryEntity> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * Uses the default my_adapter_categories layout. The other constructor takes a caller's
     * layout, which must contain the same tvContent, ivAdd and llContent views.
     */
    public UserLabelAdapter(Context context, List<SimpleLabelOrCategoryEntity> data) {
        super(R.layout.my_adapter_categories, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleLabelOrCategoryEntity labelBean) {
        helper.setText(com.bralatec.module_login.R.id.tvContent, labelBean.name);
        View ivAdd = helper.getView(com.bralatec.module_login.R.id.ivAdd);
        RLinearLayout llContent = helper.getView(com.bralatec.module_login.R.id.llContent);
        RBaseHelper rBaseHelper = llContent.getHelper();
        // The sentinels are compared with the entry's ID, not its name, so an ordinary label whose
        // name equals a sentinel still renders as a normal chip.
        if (ADD_TAG.equals(labelBean.getId())) {
            ivAdd.setVisibility(View.VISIBLE);
            rBaseHelper.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
        } else if (EDIT_TAG.equals(labelBean.getId())) {
            ivAdd.setVisibility(View.VISIBLE);
            rBaseHelper.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
        } else {
            // Icon visibility and background are set in every branch because recycled holders keep
            // the previous chip's state.
            ivAdd.setVisibility(View.GONE);
            rBaseHelper.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_efebfd));
        }
    }
}
