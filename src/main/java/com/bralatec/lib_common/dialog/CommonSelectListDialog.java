/*
 * Shows a bottom sheet list of CheckedDictionaryEntity items and reports the tapped item's value
 * and position. The constructor supplies the list, the value to preselect and the listener.
 * initAdapter checks the first entry whose value matches, and a tap moves the check, notifies the
 * listener and dismisses. The sheet is non-cancelable, so it closes only on an item tap or through
 * the cancel text.
 */
package com.bralatec.lib_common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralatec.lib_base.bean.common.CheckedDictionaryEntity;
import com.bralatec.lib_base.bean.common.DictionaryEntity;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.common.adapter.CommonSelectListAdapter;
import com.bralatec.lib_common.utils.SpaceItemDecoration;

import java.util.List;

public class CommonSelectListDialog extends BottomSheetDialogFragment {
    private RecyclerView recyclerView;
    private TextView tvCancel;
    private List<CheckedDictionaryEntity> dictionaryBeans;

    /**
     * A value of -1 means no item is checked yet; otherwise it is the index of the checked item in
     * dictionaryBeans.
     */
    private int selectedPosition = -1;
    private String selectedStr;
    private OnItemClickListener onItemClickListener;

    public CommonSelectListDialog(List<CheckedDictionaryEntity> dictionaryBeans, String selectedStr, OnItemClickListener onItemClickListener) {
        this.dictionaryBeans = dictionaryBeans;
        this.selectedStr = selectedStr;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This constructor sets none of the list, the preselected value or the listener.
     */
    public CommonSelectListDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog so the dialog is built with BottomDialog,
        // and non-cancelable means a back press or an outside tap does not close it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_select_list_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        initAdapter(view);
        initListener();
    }

    private void initAdapter(View view) {
        // With an empty or null selectedStr nothing is preselected. For values A, B, C and
        // selectedStr "B", selectedPosition becomes 1 and that entry is checked; the break stops
        // at the first match.
        if (!TextUtils.isEmpty(selectedStr)) {
            for (int i = 0; i < dictionaryBeans.size(); i++) {
                CheckedDictionaryEntity checkedDictionaryEntity = dictionaryBeans.get(i);
                DictionaryEntity dictionaryBean = CheckedDictionaryEntity.unwrap(checkedDictionaryEntity);

                if (dictionaryBean.getValue() != null && dictionaryBean.getValue().equals(selectedStr)) {
                    selectedPosition = i;
                    checkedDictionaryEntity.setChecked(true);
                    break;
                }
            }
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        CommonSelectListAdapter adapter = new CommonSelectListAdapter(R.layout.common_adapter_select_list, dictionaryBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1f, true));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Tapping a new row unchecks and redraws the old one, while tapping the row that is
            // already checked skips this and simply checks it again. For example, with B checked,
            // tapping C unchecks index 1, then checks index 2 and reports ("C", 2).
            if (selectedPosition > -1 && selectedPosition != position) {
                dictionaryBeans.get(selectedPosition).setChecked(false);
                adapter.notifyItemChanged(selectedPosition);
            }
            this.selectedPosition = position;
            CheckedDictionaryEntity checkedDictionaryEntity = dictionaryBeans.get(position);
            DictionaryEntity dictionaryBean = CheckedDictionaryEntity.unwrap(checkedDictionaryEntity);
            checkedDictionaryEntity.setChecked(true);
            adapter.notifyItemChanged(selectedPosition);
            if (onItemClickListener != null) {
                onItemClickListener.clickListener(dictionaryBean.getValue(),position);
            }
            // The sheet closes on every item tap, after the listener has run.
            dismissAllowingStateLoss();
        });
    }

    private void initListener() {
        tvCancel.setOnClickListener(v -> {
            // Taps that checkIfTooFast flags are ignored and leave the sheet open.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            dismissAllowingStateLoss();
        });
    }

    public interface OnItemClickListener {
        void clickListener(String value,int position);
    }
}
