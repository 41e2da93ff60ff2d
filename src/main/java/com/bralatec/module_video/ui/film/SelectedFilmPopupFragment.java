/*
 * Shows a bottom sheet listing films the caller passes in through setupData. The user can tap rows
 * to mark or unmark them and delete the marked ones. Marked items live in mSelectedData, which the
 * inner adapter reads when binding each row to set its checkbox and highlight. A tap updates that
 * list, rebinds the row and re-evaluates the delete button. Delete removes the marked items from
 * the adapter's data and reports them through Callback. If no data was set by the time the sheet
 * starts, it dismisses itself.
 */
package com.bralatec.module_video.ui.film;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.lib_common.utils.DateUtil;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.VideoFilmSelectedItemBinding;
import com.bralatec.module_video.databinding.VideoLayoutFilmsSelectedBinding;
import com.bralatec.module_video.vm.FilmPickerViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SelectedFilmPopupFragment extends BottomSheetDialogFragment {

    private VideoLayoutFilmsSelectedBinding mBinding;
    /**
     * Handed to the adapter as its data and passed back as the full list in onFilmRemoveClick.
     */
    private List<SimpleFilmInterface> mData;
    /**
     * Items currently marked; membership is tested with FilmPickerViewModel.isInSelectedItemList.
     * It is replaced by a fresh list after each delete, so the callback keeps the list it was
     * given.
     */
    private List<SimpleFilmInterface> mSelectedData = new ArrayList<>();
    private Callback mCallback;

    /**
     * Background for marked rows; unmarked rows get color 0, which is transparent.
     */
    private int mSelectedColor = Color.parseColor("#DDFFF1F3");

    /**
     * Arguments are empty; the data and callback arrive through setupData and setCallback after
     * creation.
     */
    public static SelectedFilmPopupFragment newInstance() {
        SelectedFilmPopupFragment fragment = new SelectedFilmPopupFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonBottomSheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = VideoLayoutFilmsSelectedBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Buttons, list and delete state are built only if data arrived before the view; otherwise
        // onStart dismisses the sheet.
        if (mData != null) {
            setupUi();
            populateDataList();
            updateDeleteButtonStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A transparent window background lets the layout's own background show around the
            // sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }

        if (mData == null) {
            // dismissAllowingStateLoss does not throw if state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    private void setupUi() {
        mBinding.btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Callback is notified before the sheet closes; cancelling does not alter
                // mSelectedData.
                if(mCallback != null){
                    mCallback.onCancel();
                }
                dismiss();
            }
        });

        mBinding.fabDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFilms();
            }
        });
    }

    private void populateDataList() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        FilmAdapter adapter = new FilmAdapter(mData);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FilmAdapter filmAdapter = (FilmAdapter) adapter;
                SimpleFilmInterface filmEntity = filmAdapter.getItem(position);
                // Toggle: an item already marked is removed, any other is added.
                boolean selected = FilmPickerViewModel.isInSelectedItemList(mSelectedData, filmEntity);

                if (!selected) {
                    mSelectedData.add(filmEntity);
                } else {
                    mSelectedData.remove(filmEntity);
                }

                //会自动处理动画，例如 CheckBox
                filmAdapter.notifyItemChanged(position);
                // notifyItemChanged rebinds the row, and convert reads mSelectedData to set the
                // checkbox and color; then the delete button follows the new count.
                updateDeleteButtonStatus();
            }
        });

        mBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * If the view already exists, a new adapter is built over the new list. Before the view
     * exists, the list is only stored for onViewCreated.
     */
    public void setupData(List<SimpleFilmInterface> data) {
        mData = data;
        if (mBinding != null && data != null) {
            populateDataList();
        }
    }

    /**
     * Example: with 5 rows and 2 marked, the 2 are removed from the adapter's list, 3 rows remain,
     * the callback gets the full list and the 2 removed, and the button disables.
     */
    private void deleteFilms() {
        if (mSelectedData == null) {
            return;
        }

        FilmAdapter filmAdapter = (FilmAdapter) mBinding.recyclerView.getAdapter();

        filmAdapter.getData().removeAll(mSelectedData);
        filmAdapter.notifyDataSetChanged();

        if (mCallback != null) {
            mCallback.onFilmRemoveClick(mData, mSelectedData);
        }
        mSelectedData = new ArrayList<>();
        updateDeleteButtonStatus();
    }

    private void updateDeleteButtonStatus() {
        // Enabled exactly when at least one item is marked.
        int selectedCount = mSelectedData.size();
        if (selectedCount > 0) {
            mBinding.fabDeleteView.setEnabled(true);
        } else {
            mBinding.fabDeleteView.setEnabled(false);
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * onCancel fires from the cancel button; onFilmRemoveClick fires after a delete, with the full
     * data list and the items removed.
     */
    public interface Callback {

        void onCancel();
        void onFilmRemoveClick(List<SimpleFilmInterface> fullSelectionList, List<SimpleFilmInterface> removedSelectionList);
    }

    /**
     * Inner (non-static) so convert can read the fragment's mSelectedData and mSelectedColor.
     */
    class FilmAdapter extends BaseQuickAdapter<SimpleFilmInterface, BindingViewHolder<VideoFilmSelectedItemBinding>> {

        public FilmAdapter() {
            super(R.layout.video_film_selected_item);
        }

        public FilmAdapter(@Nullable List<SimpleFilmInterface> data) {
            super(R.layout.video_film_selected_item, data);
        }
        @Override
        protected void convert(@NotNull BindingViewHolder<VideoFilmSelectedItemBinding> holder, SimpleFilmInterface simpleFilmInterface) {
            VideoFilmSelectedItemBinding binding = holder.getDataBinding();
            binding.movieName.setText(simpleFilmInterface.name());

            String url = simpleFilmInterface.video().coverUrl;
            ImageViewExtKt.load(binding.cover, url, -1, -1, -1, true);
            binding.ratingBarScore.setRating(simpleFilmInterface.score());
            // Duration comes from the film's video and is formatted by DateUtil.getVideoTime.
            binding.duration.setText(DateUtil.getVideoTime(simpleFilmInterface.video().duration));

            // Row state is derived from mSelectedData on every bind, so any notify call redraws
            // marks correctly.
            boolean selected = FilmPickerViewModel.isInSelectedItemList(mSelectedData, simpleFilmInterface);
            binding.checkBox.setChecked(selected);
            binding.getRoot().setBackgroundColor(selected ? mSelectedColor : 0);
        }
    }
}
