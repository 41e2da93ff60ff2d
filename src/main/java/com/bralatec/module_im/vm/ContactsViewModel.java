/*
 * Loads the current user's contact relations and follows users, and reports each outcome through
 * LiveData fields that screens observe. Each request goes through getModel(), and most are bound
 * with RxLife.toMain to this view model and the main thread. Each request writes either its data
 * or an error message to a paired success or failure field. getAllFriends and the two-argument
 * loadRecommendedUsers keep the handle of their in-flight request, so a new call cancels the old
 * one. The static followUserCommon helpers attach an observer to followUserSuccessNotifier and
 * then call followUser, whose success posts to that notifier and updates one adapter row.
 */
package com.bralatec.module_im.vm;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity;
import com.bralatec.lib_base.bean.share.ShareMetaEntity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.DisposableNetCallback;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

@Deprecated
public class ContactsViewModel extends BaseViewModel {

    /**
     * Mutual attention/fans/Strangers/My List
     */
    public MutableLiveData<List<RelationUserEntity>> mHomeFollowAndFanResponse = new MutableLiveData<>();
    /**
     * Error messages for mutual followers/Fans/Strangers/My lists
     */
    public MutableLiveData<String> mHomeFollowAndFanOnFail = new MutableLiveData<>();

    /**
     * Contacts Full List
     */

    public MutableLiveData<UserAllFriendsWrapperEntity> mAllFriendsLiveData = new MutableLiveData<>();

    /**
     * Receives the business error message when getAllFriends fails; it is set with postValue, so
     * it is delivered later on the main thread.
     */
    public MutableLiveData<String> mAllFriendsLiveDataOnFail = new MutableLiveData<>();

    /**
     * Contact recommended list
     */
    public UnPeekLiveData<List<CommonFriendUserEntity>> mayKnowUsers = new UnPeekLiveData<>();
    /**
     * Both loadRecommendedUsers overloads write here and to mayKnowUsers, so an observer cannot
     * tell which overload produced a value.
     */
    public UnPeekLiveData<String> mayKnowUsersOnFail = new UnPeekLiveData<>();

    /**
     * Set only by getShareUrl, and only when the returned metadata has a non-empty URL.
     */
    public MutableLiveData<ShareMetaEntity> shareSuccessNotifier = new MutableLiveData<>();
    /**
     * Receives the server's relation entity after followUser succeeds; the followUserCommon
     * observers compare each value with the one held before their call, by reference, to skip a
     * replayed result.
     */
    public MutableLiveData<RelationUserEntity> followUserSuccessNotifier = new MutableLiveData<>();

    /**
     * Obtain the follows and fans of the current phone book
     *
     * @param phoneNumberList : Phone book collection
     */
    public void getFriendsByPhoneNumberList(List<String> phoneNumberList) {
        // RxLife.toMain delivers on the main thread, so setValue can be used on success; the
        // failure path uses postValue, which also works from there.
        getModel().getFriendsByPhoneNumberList(phoneNumberList)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<RelationUserEntity>>() {
                    @Override
                    public void onSuccess(List<RelationUserEntity> data) {
                        mHomeFollowAndFanResponse.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        mHomeFollowAndFanOnFail.postValue(e.getMsg());
                    }
                });
    }

    /**
     * Handle of the getAllFriends request now in flight, or null when none is; it is set in the
     * subscriber's onStart and cleared when that same subscriber finishes.
     */
    private Disposable mFriendsDisposable;

    /**
     * Obtain contact information
     */
    public void getAllFriends() {
        // Cancels a previous load that is still running, so only the newest response reaches
        // mAllFriendsLiveData.
        if (mFriendsDisposable != null) {
            mFriendsDisposable.dispose();
        }
        long userId = UserProfileUtils.getUserIdLong();
        getModel().getAllFriends(userId, true)
                .to(RxLife.toMain(this))
                .subscribeWith(new DisposableNetCallback<UserAllFriendsWrapperEntity>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Recorded in onStart, which runs on subscribe, so a later call made
                        // before this one completes can dispose it.
                        mFriendsDisposable = this;
                    }

                    @Override
                    public void onSuccess(UserAllFriendsWrapperEntity data) {
                        mAllFriendsLiveData.setValue(data);
                        // Clears the field only if it still points at this subscriber; if a newer
                        // getAllFriends call has replaced it, that newer handle must stay so it
                        // can still be cancelled.
                        if (mFriendsDisposable == this) {
                            mFriendsDisposable = null;
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        mAllFriendsLiveDataOnFail.postValue(e.getMsg());
                        if (mFriendsDisposable == this) {
                            mFriendsDisposable = null;
                        }
                    }
                });
    }

    /**
     * Load recommended users
     */
    public void loadRecommendedUsers(boolean isRefresh) {
        // Page size is fixed at 10. This overload applies no RxLife binding and keeps no handle,
        // so overlapping calls each deliver their result; postValue is used because no main-thread
        // scheduler is applied.
        getModel().getRecommendedUsers(10, isRefresh, false).subscribe(new NetCallback<List<CommonFriendUserEntity>>() {
            @Override
            public void onSuccess(List<CommonFriendUserEntity> usersResponse) {
                mayKnowUsers.postValue(usersResponse);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                LogUtils.debug(e.getMsg());
                mayKnowUsersOnFail.postValue(e.getMsg());
            }
        });
    }

    public void loadRecommendedUsers(int pageSize, boolean isRefresh) {
        // Same cancel-previous pattern as getAllFriends, using mRecommendUserDisposable, so only
        // the latest call of this overload reaches mayKnowUsers.
        if (mRecommendUserDisposable != null) {
            mRecommendUserDisposable.dispose();
        }
        getModel().getRecommendedUsers(pageSize, isRefresh, false).to(RxLife.toMain(this)).subscribeWith(new DisposableNetCallback<List<CommonFriendUserEntity>>() {
            @Override
            protected void onStart() {
                super.onStart();
                mRecommendUserDisposable = this;
            }

            @Override
            public void onSuccess(List<CommonFriendUserEntity> usersResponse) {
                mayKnowUsers.postValue(usersResponse);
                if (mRecommendUserDisposable == this) {
                    mRecommendUserDisposable = null;
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                LogUtils.debug(e.getMsg());
                mayKnowUsersOnFail.postValue(e.getMsg());
                if (mRecommendUserDisposable == this) {
                    mRecommendUserDisposable = null;
                }
            }
        });
    }


    /**
     * Handle of the two-argument loadRecommendedUsers request in flight; null when idle.
     */
    private Disposable mRecommendUserDisposable;

    /**
     * Add attention
     */

    @Deprecated
    public static void followUserCommon(ContactsViewModel viewModel, LifecycleOwner lifecycleOwner, long followUserId,
                                        RecyclerView.Adapter adapter, RelationUserEntity item, int adapterPosition) {
        // Drops the observers this owner registered in earlier calls, so a repeated tap does not
        // leave an old observer updating an old item and position.
        viewModel.followUserSuccessNotifier.removeObservers(lifecycleOwner);
        // LiveData replays its current value to a newly attached active observer, and keeping that
        // value lets the observer skip it. Example: after a first follow posted entity A, a second
        // call captures A, the replayed A is ignored, and only the new entity B from followUser
        // updates the row.
        final RelationUserEntity previous = viewModel.followUserSuccessNotifier.getValue();
        viewModel.followUserSuccessNotifier.observe(lifecycleOwner, new Observer<RelationUserEntity>() {
            @Override
            public void onChanged(RelationUserEntity response) {
                // Ignore the value left over from an earlier follow.
                if (response == previous) {
                    return;
                }
                ToastUtil.showCenter("\u5173\u6ce8\u6210\u529f!");
                // Copies the follow, mutual and button state from the server response onto the
                // row's item before redrawing only that position.
                item.getOtherUser().setFollowNullable(true);
                item.setMutual(response.isMutual());
                item.setButtonStatus(response.getButtonStatus());
                adapter.notifyItemChanged(adapterPosition);
            }
        });
        // Called last, because its success posts to followUserSuccessNotifier, which the observer
        // above handles.
        viewModel.followUser(followUserId);
    }

    public static void followUserCommon(ContactsViewModel viewModel, LifecycleOwner lifecycleOwner, long followUserId,
                                        RecyclerView.Adapter adapter, UserEntity item, int adapterPosition) {
        // Same flow as the RelationUserEntity overload, but only the follow flag of a plain
        // UserEntity is updated.
        viewModel.followUserSuccessNotifier.removeObservers(lifecycleOwner);
        final RelationUserEntity previous = viewModel.followUserSuccessNotifier.getValue();
        viewModel.followUserSuccessNotifier.observe(lifecycleOwner, new Observer<RelationUserEntity>() {
            @Override
            public void onChanged(RelationUserEntity response) {
                if (response == previous) {
                    return;
                }
                ToastUtil.showCenter("\u5173\u6ce8\u6210\u529f!");
                item.setFollowNullable(true);
                adapter.notifyItemChanged(adapterPosition);
            }
        });
        viewModel.followUser(followUserId);
    }

    public void followUser(long followUserId) {

        showLoading(null);
        getModel().followUser(followUserId).to(RxLife.toMain(this)).subscribe(new NetCallback<RelationUserEntity>() {
            @Override
            public void onSuccess(RelationUserEntity data) {
                dismissLoading();
                // Broadcasts the follow, with the id as a string, before notifying this view
                // model's own observers.
                UserFollowEventHelper.postUserFollowEvent(String.valueOf(followUserId), null, true, null);
                followUserSuccessNotifier.postValue(data);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // NetCallback's default error handling runs first. The notifier is not posted on
                // failure, so followUserCommon observers see nothing.
                super.onErr(e);
                dismissLoading();
            }
        });
    }

    @Deprecated
    public void followChangeTextOrRemoveItem(long followUserId, boolean deleteOrUpdate,
                                             RecyclerView.Adapter baseQuickAdapter, RelationUserEntity item, int adapterPosition) {
        // Unlike followUser, no loading indicator or notifier is used; the item and adapter passed
        // in are updated directly in the callback.
        getModel().followUser(followUserId).to(RxLife.toMain(this)).subscribe(new NetCallback<RelationUserEntity>() {
            @Override
            public void onSuccess(RelationUserEntity data) {
                // Row changes are applied only when the response says the other user is now
                // followed by the current user; otherwise success has no visible effect.
                if (data.getOtherUser().isFollowByMe()) {
                    ToastUtil.showCenter("\u5173\u6ce8\u6210\u529f!");
                    item.getOtherUser().setFollowNullable(true);
                    item.setMutual(data.isMutual());
                    item.setButtonStatus(data.getButtonStatus());
                    // When deleteOrUpdate is true the item is removed from a BaseQuickAdapter's
                    // data with its row; another adapter's data is not reachable here, so its row
                    // is redrawn in place, as it is when deleteOrUpdate is false.
                    if (deleteOrUpdate)
                    {
                        if(item!=null&&baseQuickAdapter instanceof BaseQuickAdapter)
                        {
                            ((BaseQuickAdapter) baseQuickAdapter).remove(item);
                        }
                        else if(item!=null&&baseQuickAdapter!=null)
                        {
                            baseQuickAdapter.notifyItemChanged(adapterPosition);
                        }
                    }
                    else{
                        if(item!=null&&baseQuickAdapter!=null)
                        {
                            baseQuickAdapter.notifyItemChanged(adapterPosition);
                        }
                    }
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                ErrorHandler.showErrorMessage(e);
            }
        });
    }

    /**
     * Obtain a shareable link
     */
    public void getShareUrl(String type, String id) {
        showLoading(null);
        getModel().getShareMeta(type, id).to(RxLife.toMain(this)).subscribe(new NetCallback<ShareMetaEntity>() {
            @Override
            public void onSuccess(ShareMetaEntity data) {
                dismissLoading();
                // A response without a URL counts as a failure and shows the same toast as a
                // request error.
                if (null != data && !TextUtils.isEmpty(data.getUrl())) {
                    shareSuccessNotifier.postValue(data);
                } else {
                    com.bralatec.lib_common.utils.ToastUtil.getInstance().showToast("\u83b7\u53d6\u5206\u4eab\u94fe\u63a5\u5931\u8d25");
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                dismissLoading();
                com.bralatec.lib_common.utils.ToastUtil.getInstance().showToast("\u83b7\u53d6\u5206\u4eab\u94fe\u63a5\u5931\u8d25");
            }
        });
    }
}
