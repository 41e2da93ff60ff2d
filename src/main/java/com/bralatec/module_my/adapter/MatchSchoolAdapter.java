/*
 * Lists school names and shows a check mark on each row whose ID equals the selection value held
 * by the adapter.
 */
package com.bralatec.module_my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.settings.UserSchoolInterface;
import com.bralatec.module_login.R;

import java.util.List;

public class MatchSchoolAdapter extends BaseQuickAdapter<UserSchoolInterface, BaseViewHolder> {

    private String mSelectedIdOrName;

    public MatchSchoolAdapter(List<UserSchoolInterface> data) {
        super(R.layout.my_adapter_match_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSchoolInterface schoolBean) {
        helper.setText(com.bralatec.module_login.R.id.name, schoolBean.getName());
        // Matches on getId() only, and a null selection hides the mark on every row. Both branches
        // set visibility because recycled holders keep the previous row's state.
        if (mSelectedIdOrName != null && mSelectedIdOrName.equals(schoolBean.getId())) {
            helper.setVisible(com.bralatec.module_login.R.id.ivSelected, true);
        } else {
            helper.setVisible(com.bralatec.module_login.R.id.ivSelected, false);
        }
    }

    /**
     * Only stores the value, so rows already bound keep their mark until the host makes the
     * adapter rebind them.
     */
    public void setSelectedIdOrName(String selectedId) {
        mSelectedIdOrName = selectedId;
    }
}
