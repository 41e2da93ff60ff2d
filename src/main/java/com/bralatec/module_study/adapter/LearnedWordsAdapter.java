/*
 * Lists learned English words with a checkbox for edit mode, the headword, and a value cell that
 * can reveal the Chinese translation and a phonetic. setEdit only stores the flag and does not
 * notify the adapter, so the change shows on the next rebind. Taps on the checkbox, play icon and
 * value cell are reported as child clicks.
 */
package com.bralatec.module_study.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_base.bean.study.WordDetailEntity;
import com.bralatec.lib_base.bean.study.WordDetailTransEntity;
import com.bralatec.module_study.R;

import java.util.List;

public class LearnedWordsAdapter extends BaseQuickAdapter<EnglishWordEntity, BaseViewHolder> {
    public LearnedWordsAdapter(int layoutResId, List<EnglishWordEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.checkBox, R.id.ivPlay, R.id.tvValue);
    }

    /**
     * 是否是编辑状态
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EnglishWordEntity wordsBean) {
        // Checkboxes are gone outside edit mode; the checked state is still restored from
        // isSelected.
        baseViewHolder.setGone(R.id.checkBox, !isEdit);
        CheckBox checkBox = baseViewHolder.getView(R.id.checkBox);
        checkBox.setChecked(wordsBean.isSelected());

        baseViewHolder.setText(R.id.tvName, wordsBean.getHeadWord());


        // When revealed, the cell turns white and shows the first translation followed by the US
        // phonetic in brackets, falling back to the UK phonetic when the US one is empty.
        if (wordsBean.isShowValue()) {
            baseViewHolder.setBackgroundColor(R.id.tvValue,
                    getContext().getResources().getColor(R.color.white));

            WordDetailEntity content = wordsBean.getContent().getWord().getContent();
            String usphone = content.getUsphone();
            if (TextUtils.isEmpty(usphone)) {
                usphone = content.getUkphone();
            }
            String value = ((WordDetailTransEntity) wordsBean.getContent().getWord().getContent().getTrans().get(0)).getTranCn()
                    + "  [" + usphone + "]";

            baseViewHolder.setText(R.id.tvValue, value);
        } else {

            // The hidden state uses a tinted background and empty text, which clears any value
            // left on a recycled row.
            baseViewHolder.setBackgroundColor(R.id.tvValue,
                    getContext().getResources().getColor(R.color.color_FFF1F3));
            baseViewHolder.setText(R.id.tvValue, "");
        }
    }

}
