/*
 * Shows a three-column grid of avatar pendants grouped under category headers, and lets the user
 * select one pendant at a time and act on it through a single bottom action button. Loading fills
 * the grid from the view model. A tap on a pendant sets mCheckedAvatarPendantEntity and picks the
 * button's action from the pendant's wearing and owning state. A button click reads the action
 * back from the button's tag and runs an exchange, wear, take-off or navigation. Request results
 * are merged into the existing grid items by id string, and user points are cached in data shared
 * by the host activity.
 */
package com.bralatec.module_my.activity.points;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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
import com.bralatec.module_my.activity.points.PointsAvatarAdapters.AvatarPendantItem;
import com.bralatec.module_my.activity.points.PointsAvatarAdapters.PendantAdapter;
import com.bralatec.module_my.activity.points.PointsAvatarAdapters.PointsAvatarHeaderWrapper;
import com.bralatec.module_my.activity.points.PointsAvatarAdapters.PointsAvatarItemWrapper;
import com.bralatec.module_my.activity.points.vm.PointsTaskViewModel;
import com.bralatec.module_my.helper.PendantShareHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PointsAvatarExchangerSimpleFragment
        extends BaseStateFragment<FragmentAvatarPointsExchangerBinding, PointsTaskViewModel> {

    /**
     * Action codes stored in the action button's tag by updateActionButtonAction and read back by
     * mActionButtonListener; NONE hides the button, and a click carrying it does nothing.
     */
    private static final int BUTTON_ACTION_NONE = 0;
    private static final int BUTTON_ACTION_EXCHANGE = 1;
    private static final int BUTTON_ACTION_WEAR = 2;
    private static final int BUTTON_ACTION_TAKE_OFF = 3;
    private static final int BUTTON_ACTION_NAVIGATE_TASK_HOME = 12;

    /**
     * The one selected grid item, or null when nothing is selected. The adapter's check decider
     * reads it to draw the checked state, and every successful request and every reload clears it.
     */
    private PointsAvatarAdapters.PointsAvatarItemWrapper mCheckedAvatarPendantEntity;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static PointsAvatarExchangerSimpleFragment newInstance() {
        Bundle bundle = new Bundle();
        PointsAvatarExchangerSimpleFragment fragment = new PointsAvatarExchangerSimpleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_avatar_points_exchanger;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so the base onCreate receives no saved state.
        super.onCreate(null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The button is hidden first so nothing can be acted on while the first load runs; the
        // loading state stays until loadOrRefreshData shows content or the error page.
        restoreActionToDefault();
        setupUi();
        showPageLoading(null);
        loadData();
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Retry repeats the initial load path, so a second failure shows the error page again
        // rather than being ignored as a pull-to-refresh failure is.
        showPageLoading(null);
        loadData();
    }

    private void setupUi() {
        // Only pull-to-refresh is enabled; load-more is off because each load replaces the whole
        // list.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadOrRefreshData(true);
            }
        });

        // The decoration is built from the adapter, so the adapter must exist before
        // addItemDecoration runs.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        PendantAdapter adapter = new PendantAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(PointsAvatarAdapters.createItemDecoration(adapter));

        // The adapter asks this decider, for each pendant, whether to draw it checked. That is why
        // every change to mCheckedAvatarPendantEntity is followed by notifyItemChanged: the redraw
        // is what makes the check appear or disappear.
        adapter.setCheckDecider(new PendantAdapter.CheckDecider<AvatarPendantEntity>() {
            @Override
            public boolean isItemChecked(AvatarPendantEntity avatarPendantEntity) {
                return isAvatarEntityChecked(avatarPendantEntity);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Ignores taps once the UI is no longer active, taps with a negative position, and
                // taps that checkIfTooFast(300) reports as too fast.
                if (!isUiActive()) {
                    return;
                }

                if (position < 0) {
                    return;
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast(300)) {
                    return;
                }

                AvatarPendantItem panItem = (AvatarPendantItem) adapter.getItem(position);

                // Header rows are adapter items too; only pendant wrappers react to taps.
                if (panItem instanceof PointsAvatarAdapters.PointsAvatarItemWrapper) {
                    handlePendantClick((PointsAvatarAdapters.PointsAvatarItemWrapper)panItem);
                }
            }
        });
    }

    /**
     * Compares the wrapped entities with equals, not the wrappers, so the check follows an equal
     * entity even if it sits in a different wrapper.
     */
    private boolean isAvatarEntityChecked(AvatarPendantEntity avatarPendantEntity) {
        if (mCheckedAvatarPendantEntity != null && mCheckedAvatarPendantEntity.avatarPendantEntity.equals(avatarPendantEntity)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each of the three state branches follows the same toggle. Tapping the selected item clears
     * the selection and hides the button. Tapping another item moves the selection, redraws both
     * the new and the old item, and sets the button action. A worn pendant gets take-off, an owned
     * one gets wear, and any other gets exchange when canExchangeDirectly() holds or task-home
     * navigation otherwise. Example: with A selected, tapping an owned B redraws B, then A, and
     * shows the wear action for B.
     */
    private void handlePendantClick(PointsAvatarItemWrapper item) {

        PendantAdapter adapter = (PendantAdapter) binding.recyclerView.getAdapter();

        // Wearing is checked before owning, so a pendant that is both worn and owned offers
        // take-off, not wear.
        if (item.avatarPendantEntity.isWearing()) {
            if (mCheckedAvatarPendantEntity != null) {
                if (mCheckedAvatarPendantEntity.equals(item)) {
                    mCheckedAvatarPendantEntity = null;
                    adapter.notifyItemChanged(item);
                    updateActionButtonAction(BUTTON_ACTION_NONE, null);
                } else {
                    PointsAvatarItemWrapper oldChecked = mCheckedAvatarPendantEntity;
                    mCheckedAvatarPendantEntity = item;
                    adapter.notifyItemChanged(item);
                    // The old item must be redrawn too, or it would keep showing as checked next
                    // to the new selection.
                    adapter.notifyItemChanged(oldChecked);
                    updateActionButtonAction(BUTTON_ACTION_TAKE_OFF, item);
                }
            } else {
                mCheckedAvatarPendantEntity = item;
                adapter.notifyItemChanged(item);
                updateActionButtonAction(BUTTON_ACTION_TAKE_OFF, item);
            }
        } else {

            if (item.avatarPendantEntity.isOwning()) {
                if (mCheckedAvatarPendantEntity != null) {
                    if (mCheckedAvatarPendantEntity.equals(item)) {
                        mCheckedAvatarPendantEntity = null;
                        adapter.notifyItemChanged(item);
                        updateActionButtonAction(BUTTON_ACTION_NONE, null);
                    } else {
                        PointsAvatarItemWrapper oldChecked = mCheckedAvatarPendantEntity;
                        mCheckedAvatarPendantEntity = item;
                        adapter.notifyItemChanged(item);
                        adapter.notifyItemChanged(oldChecked);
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
                        PointsAvatarItemWrapper oldChecked = mCheckedAvatarPendantEntity;
                        mCheckedAvatarPendantEntity = item;
                        adapter.notifyItemChanged(item);
                        adapter.notifyItemChanged(oldChecked);
                        // Only a pendant that can be exchanged directly gets the exchange action;
                        // otherwise the button sends the user to the task home.
                        if (item.avatarPendantEntity.canExchangeDirectly()) {
                            updateActionButtonAction(BUTTON_ACTION_EXCHANGE, item);
                        } else {
                            updateActionButtonAction(BUTTON_ACTION_NAVIGATE_TASK_HOME, item);
                        }
                    }
                } else {
                    mCheckedAvatarPendantEntity = item;
                    adapter.notifyItemChanged(item);
                    if (item.avatarPendantEntity.canExchangeDirectly()) {
                        updateActionButtonAction(BUTTON_ACTION_EXCHANGE, item);
                    } else {
                        updateActionButtonAction(BUTTON_ACTION_NAVIGATE_TASK_HOME, item);
                    }
                }
            }
        }
    }

    private CommonConfirmLayout getActionButton() {
        return binding.btnExchangePendant;
    }

    private void restoreActionToDefault() {
        updateActionButtonAction(BUTTON_ACTION_NONE, null);
    }

    /**
     * Every state change goes through here, so the button's tag always holds the current action
     * and item. For NONE the button is disabled, reset to the exchange label and hidden, and the
     * tag stores a null item.
     */
    private void updateActionButtonAction(int action, PointsAvatarItemWrapper item) {
        CommonConfirmLayout actionButton = getActionButton();

        actionButton.setVisibility(View.VISIBLE);

        if (action == BUTTON_ACTION_EXCHANGE) {
            actionButton.setEnabled(true);
            actionButton.setTopText("兑换");
        } else if (action == BUTTON_ACTION_WEAR) {
            actionButton.setEnabled(true);
            actionButton.setTopText("佩戴");
        } else if (action == BUTTON_ACTION_NAVIGATE_TASK_HOME) {
            actionButton.setEnabled(true);
            actionButton.setTopText("前往任务中心");
        } else if (action == BUTTON_ACTION_TAKE_OFF) {
            actionButton.setEnabled(true);
            actionButton.setTopText("卸下");
        } else {
            actionButton.setTopText("兑换");
            actionButton.setEnabled(false);
            actionButton.setVisibility(View.GONE);
        }

        actionButton.setOnClickListener(mActionButtonListener);
        // mActionButtonListener reads this tag, so it must change together with the label; a stale
        // tag would run the previous action.
        actionButton.setTag(new Tuple2(action, item));
    }

    /**
     * Both accessors cast the host activity to ActivitySharedDataProvider and its shared data to
     * PointsExchangerHomeSharedData. The fragment therefore works only inside a host that provides
     * that shared data type; in any other host the cast throws.
     */
    private void updateSharedUserPoints(UserPointsEntity userPointsEntity) {
        ((PointsExchangerHomeActivity.PointsExchangerHomeSharedData)(((ActivitySharedDataProvider)getActivity()).getActivitySharedData())).updateUserPoints(userPointsEntity);
    }

    private UserPointsEntity getSharedUserPoints() {
        return ((PointsExchangerHomeActivity.PointsExchangerHomeSharedData)(((ActivitySharedDataProvider)getActivity()).getActivitySharedData())).getUserPoints();
    }

    /**
     * Calls next with true when the user's points are at least the pendant's price, and with
     * false, after a toast, when they are lower. For example, 100 points pass a price of 100 but
     * 99 points do not. Cached points are used when present; otherwise they are loaded, cached and
     * then compared. If that load fails, next is never called, so the exchange does not start.
     */
    private void checkUserPoints(PointsAvatarItemWrapper item, RunnableEx<Boolean> next) {
        UserPointsEntity userPoints = getSharedUserPoints();

        if (userPoints == null) {
            viewModel.loadMyPoints(true, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException> response) {
                    if (response.second) {
                        UserPointsEntity userPointsEntity = response.forth;
                        updateSharedUserPoints(userPointsEntity);

                        // The freshly loaded points were just stored in the shared data, so the
                        // next check can skip the request.
                        if (userPointsEntity.getPoints() >= item.avatarPendantEntity.getPrice()) {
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
            }, true);
        } else {
            if (userPoints.getPoints() >= item.avatarPendantEntity.getPrice()) {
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
     * Called from the exchange dialog's wear button. After a successful wear it clears the
     * selection, merges the returned statuses into the grid, then sets the dialog's entity to
     * owned status 1 and worn so the dialog can redraw it.
     */
    private void doWearAvatarPendantRequestAndUpdateUi(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity item) {
        viewModel.wearAvatarPendant(true, item.getId(), getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException> response) {
                if (response.second) {
                    mCheckedAvatarPendantEntity = null;
                    restoreActionToDefault();

                    updateAllAvatarPendants(response.forth);

                    item.setOwnedStatus(1);
                    item.setWearing(true);
                    dialog.updateAvatarPendantEntityStatus(item);
                }
            }
        }, true);
    }

    /**
     * Wears the selected pendant. On success it clears the selection, hides the button, merges the
     * returned list into the grid and shows the success dialog in its worn form. A failed response
     * changes nothing here.
     */
    private void doWearAvatarPendantRequest(PointsAvatarItemWrapper item) {
        viewModel.wearAvatarPendant(true, item.avatarPendantEntity.getId(), getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException> response) {
                if (response.second) {
                    mCheckedAvatarPendantEntity = null;
                    restoreActionToDefault();

                    updateAllAvatarPendants(response.forth);

                    showWearSuccessDialog(item);
                }
            }
        }, true);
    }

    /**
     * The request carries no pendant id; on success the returned list decides which pendants are
     * still shown as worn.
     */
    private void doTakeOffAvatarPendantRequest(PointsAvatarItemWrapper item) {
        viewModel.takeOffAvatarPendant(true, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, List<AvatarPendantEntity>, BusinessErrorException> response) {
                if (response.second) {
                    mCheckedAvatarPendantEntity = null;
                    restoreActionToDefault();

                    updateAllAvatarPendants(response.forth);
                }
            }
        }, true);
    }

    /**
     * The exchange runs in three steps: check points, post the exchange, then wear the new
     * pendant. On exchange success the returned points replace the shared cached points before the
     * selection is cleared and statuses are merged, so a later checkUserPoints uses the reduced
     * balance.
     */
    private void doExchangeAvatarRequest(PointsAvatarItemWrapper item) {
        checkUserPoints(item, new RxJavas.RunnableEx<Boolean>() {
            @Override
            public boolean run(Boolean passed) {
                // A failed points check stops here; the method returns true on both paths.
                if (!passed) {
                    return true;
                }

                viewModel.postExchangeAvatarPendant(
                        true,
                        item.avatarPendantEntity.getId(),
                        getViewLifecycleOwner(),
                        new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, Tuple2<UserPointsEntity, List<AvatarPendantEntity>>, BusinessErrorException>>() {
                            @Override
                            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, Tuple2<UserPointsEntity, List<AvatarPendantEntity>>, BusinessErrorException> response) {

                                if (response.second) {
                                    // first is the new points balance and second the updated
                                    // pendant list. item still refers to the wrapper whose status
                                    // is merged below, so the follow-up wear request sends the
                                    // same pendant id.
                                    Tuple2<UserPointsEntity, List<AvatarPendantEntity>> realResponse = response.forth;
                                    updateSharedUserPoints(realResponse.first);

                                    mCheckedAvatarPendantEntity = null;
                                    updateAllAvatarPendants(realResponse.second);
                                    restoreActionToDefault();

                                    // auto wear
                                    doWearAvatarPendantRequest(item);
                                }
                            }
                        },
                        true
                );

                return true;
            }
        });
    }

    /**
     * Merges server statuses into the existing wrappers instead of rebuilding the list, so
     * categories, order and headers stay as they are. Each non-header wrapper with a matching id
     * string takes the match's wearing flag and owned status; wrappers without a match keep their
     * old values. One full redraw follows.
     */
    private void updateAllAvatarPendants(List<AvatarPendantEntity> myAvatarPendants) {

        PendantAdapter adapter = (PendantAdapter) binding.recyclerView.getAdapter();

        for (AvatarPendantItem item : adapter.getData()) {

            if (item.isHeader()) {
                continue;
            }

            PointsAvatarItemWrapper wrapper = (PointsAvatarItemWrapper) item;
            AvatarPendantEntity found = findTarget(wrapper, myAvatarPendants);

            if (found != null) {
                wrapper.avatarPendantEntity.setWearing(found.isWearing());
                wrapper.avatarPendantEntity.setOwnedStatus(found.getOwnedStatus());
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search by id string that returns the first match, or null. Each call scans the whole
     * list, so a merge costs grid size times list size.
     */
    private AvatarPendantEntity findTarget(PointsAvatarItemWrapper target, List<AvatarPendantEntity> myAvatarPendants) {
        for (AvatarPendantEntity pendant: myAvatarPendants) {
            if (pendant.getIdString().equals(target.avatarPendantEntity.getIdString())) {
                return pendant;
            }
        }

        return null;
    }

    /**
     * Both showWearSuccessDialog overloads open the dialog with the worn flag set and the user's
     * avatar. Their wear and cancel callbacks do nothing, and share hands the entity to
     * PendantShareHelper.
     */
    private void showWearSuccessDialog(AvatarPendantEntity item) {
        AvatarPendantExchangeSuccessDialog exchangeSuccessDialog = AvatarPendantExchangeSuccessDialog
                .newInstance(item,
                             UserManager.getInstance().getUserProfile().avatar, true);

        exchangeSuccessDialog.setCallback(new AvatarPendantExchangeSuccessDialog.Callback() {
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

        exchangeSuccessDialog.show(getChildFragmentManager(), AvatarPendantExchangeSuccessDialog.class.getSimpleName());
    }

    private void showWearSuccessDialog(PointsAvatarItemWrapper item) {
        AvatarPendantExchangeSuccessDialog exchangeSuccessDialog = AvatarPendantExchangeSuccessDialog
                .newInstance(item.avatarPendantEntity,
                             UserManager.getInstance().getUserProfile().avatar, true);

        exchangeSuccessDialog.setCallback(new AvatarPendantExchangeSuccessDialog.Callback() {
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

        exchangeSuccessDialog.show(getChildFragmentManager(), AvatarPendantExchangeSuccessDialog.class.getSimpleName());
    }

    /**
     * Opens the dialog in its not-yet-worn form; its wear button runs
     * doWearAvatarPendantRequestAndUpdateUi, which updates this same dialog after the request
     * succeeds.
     */
    private void showExchangeSuccessDialog(PointsAvatarItemWrapper item) {
        AvatarPendantExchangeSuccessDialog exchangeSuccessDialog = AvatarPendantExchangeSuccessDialog
                .newInstance(item.avatarPendantEntity,
                             UserManager.getInstance().getUserProfile().avatar,
                             false);

        exchangeSuccessDialog.setCallback(new AvatarPendantExchangeSuccessDialog.Callback() {
            @Override
            public void onWearAvatarPendantClick(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity entity) {
                doWearAvatarPendantRequestAndUpdateUi(dialog, entity);
            }

            @Override
            public void onShareClick(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity entity) {
                PendantShareHelper.share(getContext(), entity);
            }

            @Override
            public void onCancelClick(AvatarPendantExchangeSuccessDialog dialog, AvatarPendantEntity entity) {
            }
        });

        exchangeSuccessDialog.show(getChildFragmentManager(), AvatarPendantExchangeSuccessDialog.class.getSimpleName());
    }

    /**
     * refresh decides how a failure looks: during pull-to-refresh the current grid stays and only
     * the refresh indicator closes, while the initial load or a retry switches to the error page.
     */
    private void loadOrRefreshData(boolean refresh) {

        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        viewModel.loadAllAvatarPendants(false, lifecycleOwner, new Observer<Tuple5<Object, Boolean, Object, List<AvatarPendantEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, List<AvatarPendantEntity>, BusinessErrorException> response) {

                // The response can arrive after the view is gone; this guard keeps it from
                // touching binding then.
                if (!isUiActive()) {
                    return;
                }

                // Closed before the result is checked, so the refresh indicator never stays open
                // after a failure.
                binding.refreshLayout.closeHeaderOrFooter();

                if (response.second)  {
                    showPageContent();
                    populateData(response.forth);
                } else if (!refresh) {
                    showPageError(null, null);
                }
            }
        }, true);
    }

    private void loadData() {
        loadOrRefreshData(false);
    }

    /**
     * Replaces the whole list and resets the selection and the button, since the old selected
     * wrapper is not part of the new list. An adapter is created only if none is attached yet.
     */
    private void populateData(List<AvatarPendantEntity> data) {
        List<AvatarPendantItem> items = composeUiData(data);

        PendantAdapter adapter;

        if (binding.recyclerView.getAdapter() == null) {
            adapter = new PendantAdapter();
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter = (PendantAdapter) binding.recyclerView.getAdapter();
        }

        mCheckedAvatarPendantEntity = null;
        restoreActionToDefault();
        adapter.setList(items);
    }

    /**
     * Sorts the input list in place by category, then adds a header before the first item of each
     * category. Collections.sort is stable, so items keep their server order within a category.
     * Example: categories [2, 1, 2] sort to [1, 2, 2] and produce header 1, item, header 2, item,
     * item.
     */
    private List<AvatarPendantItem> composeUiData(List<AvatarPendantEntity> data) {
        List<AvatarPendantItem> result = new ArrayList<>();

        Collections.sort(data, new Comparator<AvatarPendantEntity>() {
            @Override
            public int compare(AvatarPendantEntity o1, AvatarPendantEntity o2) {
                return compareInt(o1.getPendantCategory(), o2.getPendantCategory());
            }
        });

        int currentCategory = -1;

        for (AvatarPendantEntity item : data) {
            // Starting from -1 makes the first item always get a header.
            if (currentCategory == -1 || currentCategory != item.getPendantCategory()) {
                result.add(new PointsAvatarHeaderWrapper(item.getPendantCategory(), item.getPendantCategoryName()));
            }

            currentCategory = item.getPendantCategory();
            result.add(PointsAvatarItemWrapper.wrap(item));
        }

        return result;
    }

    /**
     * Returns -1, 0 or 1 without subtracting, so large values of opposite sign cannot overflow the
     * result.
     */
    int compareInt(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }


    /**
     * Dispatches the action stored in the button's tag by updateActionButtonAction; the item is
     * the wrapper that was selected when the action was set. A null tag or the NONE action does
     * nothing.
     */
    View.OnClickListener mActionButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Calls checkIfTooFast without an explicit interval, unlike the grid tap, which passes
            // 300.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            Tuple2 tag = (Tuple2) v.getTag();

            if (tag == null) {
                return;
            }

            // Unboxes the stored Integer, since updateActionButtonAction always puts a boxed int
            // in the tag's first slot.
            if ((Integer) tag.first == BUTTON_ACTION_EXCHANGE) {
                doExchangeAvatarRequest((PointsAvatarItemWrapper) tag.second);
            } else if ((Integer) tag.first == BUTTON_ACTION_WEAR) {
                doWearAvatarPendantRequest((PointsAvatarItemWrapper) tag.second);
            } else if ((Integer) tag.first == BUTTON_ACTION_TAKE_OFF) {
                doTakeOffAvatarPendantRequest((PointsAvatarItemWrapper) tag.second);
            } else if ((Integer) tag.first == BUTTON_ACTION_NAVIGATE_TASK_HOME) {
                // Navigation leaves the selection and the button unchanged.
                startActivity(PointsTaskHomeSimpleActivityV2.getLaunchIntent(requireContext()));
            }
        }
    };
}
