/*
 * Editable RecyclerView adapter for subtitle entries, each row holding an English and a Chinese
 * text field. Only the row at mEditItem is focusable and carries text watchers that write typed
 * text back into its entry; all other rows are grey and not focusable. Each bind first detaches
 * the watcher kept in the field's tag, then sets text, then attaches a fresh watcher if the row is
 * editable, so one watcher is attached at most per field. Changing the edit row or the language
 * rebinds all rows.
 */
package com.tencent.qcloud.ugckit.module.effect.recognize;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.ugckit.R;
import com.bralatec.lib_base.data.pojo.VideoLinesEntity;

public class SubtitleEditAdapter extends BaseQuickAdapter<VideoLinesEntity, BaseViewHolder> {
    /**
     * Position of the one editable row; -1 means no row is editable.
     */
    private int mEditItem = -1;
    private int mLang;
    private int colorWhite;
    private int color999;

    public SubtitleEditAdapter(Context context) {
        super(R.layout.adapter_subtitle_edit);
        colorWhite = context.getResources().getColor(R.color.color_white);
        color999 = context.getResources().getColor(R.color.color_999);
        // Registers both fields for child clicks so the activity's listener learns which row was
        // tapped.
        addChildClickViewIds(R.id.etSubtitleEn);
        addChildClickViewIds(R.id.etSubtitleCn);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoLinesEntity item) {
        int position = holder.getBindingAdapterPosition();
        EditText etSubtitleEn = holder.getView(R.id.etSubtitleEn);
        EditText etSubtitleCn = holder.getView(R.id.etSubtitleCn);
        // Watchers must go before setText, or setting the text would fire the old watcher and
        // write this item's text into whichever entry the recycled view was bound to before.
        removeTextChangedListener(etSubtitleEn);
        removeTextChangedListener(etSubtitleCn);

        etSubtitleEn.setText(item.lineEn());
        etSubtitleCn.setText(item.lineCn());

        etSubtitleEn.setVisibility((mLang == 0 || mLang == 2) ? View.VISIBLE : View.GONE);
        etSubtitleCn.setVisibility((mLang == 0 || mLang == 1) ? View.VISIBLE : View.GONE);
        // Watchers are added only on the edit row, so text changes elsewhere never reach an entry.
        if (position == mEditItem) {
            setEditable(true, etSubtitleEn);
            setEditable(true, etSubtitleCn);
            // Type 1 writes the English line; any other value writes the Chinese line.
            addTextChangedListener(etSubtitleEn, 1, item);
            addTextChangedListener(etSubtitleCn, 0, item);
        } else {
            setEditable(false, etSubtitleEn);
            setEditable(false, etSubtitleCn);
        }
    }

    private void setEditable(boolean canEdit, EditText editText) {
        if (canEdit) {
            editText.setTextColor(colorWhite);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setTextColor(color999);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    private void removeTextChangedListener(EditText editText) {
        // The tag holds the watcher from addTextChangedListener, or null if none was added yet;
        // the cast relies on no other object being stored in this tag.
        TextWatcher textWatcher = (TextWatcher) editText.getTag();
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
    }

    private void addTextChangedListener(EditText editText, int type, VideoLinesEntity lines) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == 1) {
                    lines.setLineEn(s.toString());
                } else {
                    lines.setLineCn(s.toString());
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Kept in the tag so the next bind of this view can detach it.
        editText.setTag(textWatcher);
    }

    public void setEditItem(int editItem) {
        // Skips the full rebind when the row is already the edit row.
        if (mEditItem != editItem) {
            mEditItem = editItem;
            notifyDataSetChanged();
        }
    }

    public int getEditItem() {
        return mEditItem;
    }

    public void setLang(int lang) {
        mLang = lang;
        notifyDataSetChanged();
    }
}
