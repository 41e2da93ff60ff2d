/*
 * Lists topic labels for a search, coloring the leading part of each name to the length of the
 * current keyword. Each row also shows the keyword and a content count, and a check drawable marks
 * each label found in the host's picked list. The keyword and the picked list are set by the host
 * and read on each bind, so rows change only when they are rebound.
 */
package com.bralatec.module_publish.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.module_publish.R;

import java.util.List;

public class PublishTopicAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {
    // 已选中的列表，用来控制选中标记的显示
    private List<LabelEntity> pickedList;
    private String keyword;

    public PublishTopicAdapter(int layoutResId, List<LabelEntity> data) {
        super(layoutResId, data);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public void setPickedList(List<LabelEntity> list) {
        pickedList = list;
    }

    /**
     * A null picked list means nothing is checked; matching uses LabelEntity's equality.
     */
    private boolean isItemChecked(LabelEntity item){
        if (pickedList != null && pickedList.contains(item)){
            return true;
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelEntity labelBean) {
        Drawable drawable = getContext().getDrawable(R.drawable.check_box_on);
        if (!TextUtils.isEmpty(keyword)
                && !TextUtils.isEmpty( labelBean.getName() )){
            int mKeylen = keyword.length();
            int mNamelen = labelBean.getName().length();
            // The color covers the first keyword-length characters whether or not the name starts
            // with the keyword; for example, keyword ab on the name abcd colors ab. A keyword
            // longer than the name is skipped, since the span would run past the end of the text.
            if (mKeylen<=mNamelen){
                // 前几位显示的颜色
                ForegroundColorSpan storageColor = new ForegroundColorSpan(Color.parseColor("#ff7385"));
                SpannableString mSp = new SpannableString(labelBean.getName());
                mSp.setSpan(storageColor, 0, keyword.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tvName, mSp);
            }else {
                helper.setText(R.id.tvName, labelBean.getName());
            }
        }else {
            helper.setText(R.id.tvName, labelBean.getName());
        }
        // tvKey shows the keyword as it was set. In the count below, when both counts are numbers
        // they are added before the suffix is appended, so 3 and 4 give 7个内容.
        helper.setText(R.id.tvKey, keyword);

        // 内容总数：片段数 + 动态数
        helper.setText(R.id.tvNumber, labelBean.getSnippetCount()
                + labelBean.getMomentCount()
                + "个内容");
        TextView mTVNumber = helper.getView(R.id.tvNumber);
        // The drawable is set or cleared on every bind, so a recycled row never keeps a check mark
        // from another label.
        if (isItemChecked(labelBean)){
            mTVNumber.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }else {
            mTVNumber.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }
}
