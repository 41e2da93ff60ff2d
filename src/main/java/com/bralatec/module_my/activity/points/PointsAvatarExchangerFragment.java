/*
 * Shows a three-column grid of avatar pendants grouped under category headers, and lets the user
 * pick one pendant to exchange for points or to wear. loadData fetches every pendant through the
 * view model, and composeUiData sorts them by category and puts a header before each group. The
 * adapter asks isAvatarEntityChecked which cell to draw as selected. A tap changes the single
 * selection field and relabels one action button whose tag holds the action code and the chosen
 * item; that button's listener reads the tag and starts either an exchange, after a points check
 * against activity-shared data, or a wear request. On success the selection is cleared, the
 * server's owned and wearing flags are merged into the shown items, and a success dialog opens.
 */
package com.bralatec.module_my.activity.points;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralatec.lib_base.base.ActivitySharedDataProvider;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.AvatarPendantEntity;
import com.bralatec.lib_base.bean.points.UserPointsEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.FragmentAvatarPointsExchangerBinding;
import com.bralatec.module_my.activity.points.vm.PointsTaskViewModel;
import com.bralatec.module_my.helper.PendantShareHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The host activity must implement ActivitySharedDataProvider and return a
 * PointsExchangerHomeSharedData, because checkUserPoints and the exchange callback cast to both
 * without checking.
 */
public class PointsAvatarExchangerFragment extends BaseStateFragment<FragmentAvatarPointsExchangerBinding, PointsTaskViewModel> {

    /**
     * Action codes that travel in the action button's tag; the listener sends a request only for
     * EXCHANGE and WEAR, and NONE also leaves the button disabled.
     */
    private static final int BUTTON_ACTION_EXCHANGE = 1;
    private static final int BUTTON_ACTION_WEAR = 2;
    private static final int BUTTON_ACTION_NONE = 0;

    /**
     * The Bundle stays empty, since the fragment reads no arguments.
     */
    public static PointsAvatarExchangerFragment newInstance() {
        Bundle args = new Bundle();

        PointsAvatarExchangerFragment fragment = new PointsAvatarExchangerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The one selected grid item, or null when nothing is selected; the adapter reads it at bind
     * time through isAvatarEntityChecked, so each change must be followed by notifyItemChanged on
     * the affected items.
     */
    private PointsAvatarAdapters.PointsAvatarItemWrapper mCheckedAvatarPendantEntity;

    @Override
    public int layoutId() {
        return R.layout.fragment_avatar_points_exchanger;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Resetting before any data arrives leaves the button disabled with the exchange label and
        // a NONE tag, so a click does nothing until an item is picked.
        restoreActionToDefault();
        setupUi();

        // The loading state stays until the loadData callback switches to content or to the error
        // page.
        showPageLoading(null);
        loadData();
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();

        showPageLoading(null);
        loadData();
    }

    private void setupUi() {
        // Pull-to-refresh and load-more are both off, so a reload only happens through the error
        // page's retry.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        PointsAvatarAdapters.PendantAdapter adapter = new PointsAvatarAdapters.PendantAdapter();
        binding.recyclerView.setAdapter(adapter);

        RecyclerView.ItemDecoration layoutItemDivider = PointsAvatarAdapters.createItemDecoration(adapter);

        binding.recyclerView.addItemDecoration(layoutItemDivider);

        // The check state is decided by the fragment, not stored in the adapter, so redrawing the
        // old and new items is enough to move the selection mark.
        adapter.setCheckDecider(new PointsAvatarAdapters.PendantAdapter.CheckDecider<AvatarPendantEntity>() {
            @Override
            public boolean isItemChecked(AvatarPendantEntity avatarPendantEntity) {
                return isAvatarEntityChecked(avatarPendantEntity);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores taps after the view is gone, taps with no adapter position (negative),
                // and taps that come too quickly after the previous one.
                if (!isUiActive()) {
                    return;
                }

                if (position < 0) {
                    return;
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                PointsAvatarAdapters.AvatarPendantItem item = (PointsAvatarAdapters.AvatarPendantItem) adapter.getItem(position);
                // Header rows are not PointsAvatarItemWrapper instances, so tapping a header does
                // nothing.
                if (item instanceof PointsAvatarAdapters.PointsAvatarItemWrapper) {
                    handlePendantClick((PointsAvatarAdapters.PointsAvatarItemWrapper) item);
                }
            }
        });
    }

    private boolean isAvatarEntityChecked(AvatarPendantEntity avatarPendantEntity) {
        if (mCheckedAvatarPendantEntity != null) {
            return mCheckedAvatarPendantEntity.avatarPendantEntity.equals(avatarPendantEntity);
        }

        return false;
    }

    /**
     * Toggles the selection and picks the button action. An item being worn is ignored, and
     * tapping the selected item again clears it and disables the button. For another item, both
     * cells are redrawn and the action is WEAR if the item is owned, otherwise EXCHANGE. Example:
     * tapping unowned A gives EXCHANGE; tapping owned B then redraws A and B and gives WEAR;
     * tapping B once more clears the selection and the action becomes NONE.
     */
    private void handlePendantClick(PointsAvatarAdapters.PointsAvatarItemWrapper item) {
        if (item.avatarPendantEntity.isWearing()) {
            return;
        }

        // The cast relies on the grid holding the PendantAdapter set in setupUi or populateData.
        PointsAvatarAdapters.PendantAdapter adapter = (PointsAvatarAdapters.PendantAdapter) binding.recyclerView.getAdapter();

        if (item.avatarPendantEntity.isOwning()) {
            if (mCheckedAvatarPendantEntity != null) {
                if (mCheckedAvatarPendantEntity.equals(item)) {
                    mCheckedAvatarPendantEntity = null;
                    adapter.notifyItemChanged(item);
                    updateActionButtonAction(BUTTON_ACTION_NONE, null);
                } else {
                    PointsAvatarAdapters.PointsAvatarItemWrapper old = mCheckedAvatarPendantEntity;
                    mCheckedAvatarPendantEntity = item;

                    // Both cells must be rebound so that only the new item shows as checked.
                    adapter.notifyItemChanged(item);
                    adapter.notifyItemChanged(old);

                    updateActionButtonAction(BUTTON_ACTION_WEAR, item);
                }
            } else {
                mCheckedAvatarPendantEntity = item;
                adapter.notifyItemChanged(item);

                updateActionButtonAction(BUTTON_ACTION_WEAR, item);
            }
        } else {
            if (mCheckedAvatarPendantEntity != null) {
                if (mCheckedAvatarPendantEntity.equals(item)) {
                    mCheckedAvatarPendantEntity = null;
                    adapter.notifyItemChanged(item);
                    updateActionButtonAction(BUTTON_ACTION_NONE, null);
                } else {
                    PointsAvatarAdapters.PointsAvatarItemWrapper old = mCheckedAvatarPendantEntity;
                    mCheckedAvatarPendantEntity = item;

                    adapter.notifyItemChanged(item);
                    adapter.notifyItemChanged(old);

                    updateActionButtonAction(BUTTON_ACTION_EXCHANGE, item);
                }
            } else {
                mCheckedAvatarPendantEntity = item;
                adapter.notifyItemChanged(item);
                updateActionButtonAction(BUTTON_ACTION_EXCHANGE, item);
            }
        }
    }

    private void restoreActionToDefault() {
        updateActionButtonAction(BUTTON_ACTION_NONE, null);
    }

    /**
     * A single listener is shared across calls; it reads the action from the tag when clicked, so
     * the last updateActionButtonAction call decides what a click does.
     */
    View.OnClickListener mActionButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            // The tag is always the Tuple2 written by updateActionButtonAction; tag.first is
            // unboxed for the int comparisons below.
            Tuple2<Integer, PointsAvatarAdapters.PointsAvatarItemWrapper> tag = (Tuple2<Integer, PointsAvatarAdapters.PointsAvatarItemWrapper>) v.getTag();
            if (tag == null) {
                return;
            }

            if (tag.first == BUTTON_ACTION_EXCHANGE) {
                doExchangeAvatarRequest(tag.second);
            } else if (tag.first == BUTTON_ACTION_WEAR) {
                doWearAvatarPendantRequest(tag.second);
            }
        }
    };

    private void updateActionButtonAction(int action, PointsAvatarAdapters.PointsAvatarItemWrapper item) {
        // The host (PointsExchangerHomeActivity) has no action button of its own; the fragment's
        // layout carries it.
        CommonConfirmLayout actionButton = binding.btnExchangePendant;

        // EXCHANGE and WEAR enable the button with the exchange or wear label, while NONE keeps
        // the exchange label but disables the button.
        if (action == BUTTON_ACTION_EXCHANGE) {
            actionButton.setEnabled(true);
            actionButton.setTopText("兑换");
        } else if (action == BUTTON_ACTION_WEAR) {
            actionButton.setEnabled(true);
            actionButton.setTopText("佩戴");
        } else {
            actionButton.setTopText("兑换");
            actionButton.setEnabled(false);
        }

        // The listener is set again on every call, and the tag is replaced, so the button always
        // carries the current action and item.
        actionButton.setOnClickListener(mActionButtonListener);
        actionButton.setTag(new Tuple2<>(action, item));
    }

    /**
     * Compares the user's points with the item's price and reports the outcome through next.
     * Cached points in the activity's shared data are used when present; otherwise they are
     * loaded, stored back into the shared data, and then compared. An equal amount passes.
     * Example: 500 points against a price of 300 runs next with true; against 600 it shows the
     * insufficient-points toast and runs next with false. If the load reports failure, next is not
     * called.
     */
    private void checkUserPoints(PointsAvatarAdapters.PointsAvatarItemWrapper item, RunnableEx<Boolean> next) {
        PointsExchangerHomeActivity.PointsExchangerHomeSharedData sharedData = (PointsExchangerHomeActivity.PointsExchangerHomeSharedData) ((ActivitySharedDataProvider) getActivity()).getActivitySharedData();
        UserPointsEntity pointsEntity = sharedData.getUserPoints();
        if (pointsEntity == null) {
            ((PointsTaskViewModel)viewModel).loadMyPoints(true, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException> result) {
                    if (result.second) {
                        sharedData.updateUserPoints(result.forth);

                        if (result.forth.getPoints() >= item.avatarPendantEntity.getPrice()) {
                            if (next != null) {
                                next.run(true);
                            }
                        } else {

                            ToastUtil.showCenter("积分不足");
                            if (next != null) {
                                next.run(false);
                            }
                        }
                    }
                }
            },true);
        } else {
            if (pointsEntity.getPoints() >= item.avatarPendantEntity.getPrice()) {
                if (next != null) {
                    next.run(true);
                }
            } else {
                ToastUtil.showCenter("积分不足");

                if (next != null) {
                    next.run(false);
                }
            }
        }
    }

    /**
     * On success, clearing the selection before updateAllAvatarPendants means the full redraw
     * shows no checked cell; the returned list supplies the new wearing and owned flags, and the
     * dialog is opened in wear mode.
     */
    private void doWearAvatarPendantRequest(PointsAvatarAdapters.PointsAvatarItemWrapper item) {
        ((PointsTaskViewModel)viewModel).wearAvatarPendant(true, item.avatarPendantEntity.getId(), getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException> result) {
                if (result.second) {
                    mCheckedAvatarPendantEntity = null;
                    restoreActionToDefault();

                    updateAllAvatarPendants(result.forth);

                    showWearSuccessDialog(item);
                }
            }
        }, true);
    }

    private void doExchangeAvatarRequest(PointsAvatarAdapters.PointsAvatarItemWrapper item) {
        // The exchange is posted only after the points check passes; when it fails, the toast has
        // already been shown and nothing else happens.
        checkUserPoints(item, new RxJavas.RunnableEx<Boolean>() {
            @Override
            public boolean run(Boolean ok) {
                if (!ok) {
                    return true;
                }
                ((PointsTaskViewModel)viewModel).postExchangeAvatarPendant(true, item.avatarPendantEntity.getId(), getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, Tuple2<UserPointsEntity, List<AvatarPendantEntity>>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, Tuple2<UserPointsEntity, List<AvatarPendantEntity>>, BusinessErrorException> result) {
                        if (result.second) {
                            Tuple2<UserPointsEntity, List<AvatarPendantEntity>> forth = result.forth;

                            // The server's updated points are written to the shared data, so the
                            // next checkUserPoints compares against the balance after this
                            // purchase without reloading it.
                            PointsExchangerHomeActivity.PointsExchangerHomeSharedData sharedData = (PointsExchangerHomeActivity.PointsExchangerHomeSharedData) ((ActivitySharedDataProvider) getActivity()).getActivitySharedData();
                            sharedData.updateUserPoints(forth.first);

                            mCheckedAvatarPendantEntity = null;
                            updateAllAvatarPendants(forth.second);
                            restoreActionToDefault();

                            showExchangeSuccessDialog(item);
                        }
                    }
                }, true);

                return true;
            }
        });
    }

    /**
     * Copies the wearing and owned flags from the server list onto the matching shown entities in
     * place, matching by id string. Headers are skipped, and items missing from the server list
     * keep their old flags. A full notifyDataSetChanged follows because any number of cells may
     * change.
     */
    private void updateAllAvatarPendants(List<AvatarPendantEntity> myAvatarPendants) {
        PointsAvatarAdapters.PendantAdapter adapter = (PointsAvatarAdapters.PendantAdapter) binding.recyclerView.getAdapter();

        PointsAvatarAdapters.PointsAvatarItemWrapper wrapper;
        AvatarPendantEntity entity;

        for (PointsAvatarAdapters.AvatarPendantItem item : adapter.getData()) {
            if (!item.isHeader()) {
                wrapper = (PointsAvatarAdapters.PointsAvatarItemWrapper) item;
                entity = findTarget(wrapper, myAvatarPendants);
                if (entity != null) {
                    wrapper.avatarPendantEntity.setWearing(entity.isWearing());
                    wrapper.avatarPendantEntity.setOwnedStatus(entity.getOwnedStatus());
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first pendant with the same id string, or null when none
     * matches; each call scans the whole list, so the merge costs shown items times returned
     * items.
     */
    private AvatarPendantEntity findTarget(PointsAvatarAdapters.PointsAvatarItemWrapper target, List<AvatarPendantEntity> myAvatarPendants) {
        for (AvatarPendantEntity pendant : myAvatarPendants) {
            if (pendant.getIdString().equals(target.avatarPendantEntity.getIdString())) {
                return pendant;
            }
        }

        return null;
    }

    /**
     * Opens the success dialog in wear mode (last argument true) with the current profile avatar;
     * of the callbacks, only share does anything.
     */
    private void showWearSuccessDialog(PointsAvatarAdapters.PointsAvatarItemWrapper item) {
        AvatarPendantExchangeSuccessDialog dialog = AvatarPendantExchangeSuccessDialog.newInstance(item.avatarPendantEntity, UserManager.getInstance().getUserProfile().avatar,true);
        dialog.setCallback(new AvatarPendantExchangeSuccessDialog.Callback() {
            @Override
            public void onWearAvatarPendantClick(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity entity) {

            }

            @Override
            public void onShareClick(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity entity) {
                PendantShareHelper.share(getContext(), entity);
            }

            @Override
            public void onCancelClick(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity entity) {

            }
        });

        dialog.show(getChildFragmentManager(), AvatarPendantExchangeSuccessDialog.class.getSimpleName());
    }

    /**
     * Same dialog as after wearing, but in exchange mode (last argument false).
     */
    private void showExchangeSuccessDialog(PointsAvatarAdapters.PointsAvatarItemWrapper item) {
        AvatarPendantExchangeSuccessDialog dialog = AvatarPendantExchangeSuccessDialog.newInstance(item.avatarPendantEntity, UserManager.getInstance().getUserProfile().avatar, false);
        dialog.setCallback(new AvatarPendantExchangeSuccessDialog.Callback() {
            @Override
            public void onWearAvatarPendantClick(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity entity) {

            }

            @Override
            public void onShareClick(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity entity) {
                PendantShareHelper.share(getContext(), entity);
            }

            @Override
            public void onCancelClick(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity entity) {

            }
        });

        dialog.show(getChildFragmentManager(), AvatarPendantExchangeSuccessDialog.class.getSimpleName());
    }

    /**
     * Uses the view lifecycle owner, so results are bound to the fragment's view rather than to
     * the fragment instance.
     */
    private void loadData() {
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        ((PointsTaskViewModel)viewModel).loadAllAvatarPendants(false, lifecycleOwner, new Observer<Tuple5<Object, Boolean, Object, List<AvatarPendantEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(@Nullable Tuple5<Object, Boolean, Object, List<AvatarPendantEntity>, BusinessErrorException> tuple) {
                // The callback can arrive after the view is torn down, so it stops there rather
                // than touching the binding.
                if (!isUiActive()) {
                    return;
                }

                // The second element is the success flag and the fourth is the pendant list; a
                // failure shows the error page, whose retry calls loadData again.
                if (tuple.second) {
                    showPageContent();

                    populateData(tuple.forth);
                } else {
                    showPageError(null, null);
                }
            }
        }, true);
    }

    private void populateData(List<AvatarPendantEntity> data) {
        // Creates the layout manager and adapter here only if setupUi has not already set them;
        // normally the existing adapter is reused.
        if (binding.recyclerView.getLayoutManager() == null) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        List<PointsAvatarAdapters.AvatarPendantItem> list = composeUiData(data);

        PointsAvatarAdapters.PendantAdapter adapter;
        if (binding.recyclerView.getAdapter() == null) {
            adapter = new PointsAvatarAdapters.PendantAdapter();
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter = (PointsAvatarAdapters.PendantAdapter) binding.recyclerView.getAdapter();
        }

        // setList replaces every row, headers included, with the newly composed list.
        adapter.setList(list);
    }

    /**
     * Sorts the given list in place by category ascending and inserts a header whenever the
     * category differs from the previous item's. Collections.sort is stable, so items keep their
     * server order within a category. Example: categories [2, 1, 2] sort to [1, 2, 2] and give
     * header 1, item, header 2, item, item.
     */
    private List<PointsAvatarAdapters.AvatarPendantItem> composeUiData(List<AvatarPendantEntity> data) {
        List<PointsAvatarAdapters.AvatarPendantItem> list = new ArrayList<>();
        Collections.sort(data, new Comparator<AvatarPendantEntity>() {
            @Override
            public int compare(AvatarPendantEntity o1, AvatarPendantEntity o2) {
                return compareInt(o1.getPendantCategory(), o2.getPendantCategory());
            }
        });
        // The value -1 marks that no item has been seen yet, so the first item always gets a
        // header.
        int lastCategory = -1;
        for (AvatarPendantEntity avatarPendantEntity : data) {
            if (lastCategory == -1 || lastCategory != avatarPendantEntity.getPendantCategory()) {
                list.add(new PointsAvatarAdapters.PointsAvatarHeaderWrapper(avatarPendantEntity.getPendantCategory(), avatarPendantEntity.getPendantCategoryName()));
            }

            lastCategory = avatarPendantEntity.getPendantCategory();
            list.add(PointsAvatarAdapters.PointsAvatarItemWrapper.wrap(avatarPendantEntity));
        }
        return list;
    }

    /**
     * Returns -1, 0 or 1 by plain comparison rather than by subtraction, which cannot overflow for
     * extreme int values.
     */
    int compareInt(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
