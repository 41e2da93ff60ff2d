/*
 * Dispatches taps on the child views of a search result row by view id. Follow toggles the author
 * relation, like toggles a moment or course like through the network layer, share opens a routed
 * share dialog, and comment, summary, cover and location taps open detail, vlog or topic pages.
 * Most branches first send visitors or logged-out users to the login page. The activity and
 * fragment fields feed three helpers that pick the navigation context, the lifecycle owner for
 * requests and the fragment manager for dialogs. Network replies change the row entity in place,
 * and the adapter then redraws that one position with a payload.
 */
package com.bralatec.lib_search_chatmate.listener;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.hyphenate.easeim.R;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.data.pojo.DynamicType;
import com.bralatec.lib_base.data.pojo.Medium;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.User;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.helper.DynamicDataHelper;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.common.UserFollowPluginKt;
import com.bralatec.lib_common.dialog.FollowDialogListener;
import com.bralatec.lib_common.dialog.FollowedDialog;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.LifeCycleUtils;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_search_chatmate.adapter.SystemRecommendAdapter;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Routes clicks on the child views of search result rows to an action chosen by view id. Any of
 * the three constructors may leave the activity or the fragment null. The share dialog and the
 * mutual-follow dialog are shown through the fragment's child fragment manager when a fragment is
 * given, and through the activity's fragment manager otherwise.
 */
public class CommonSearchItemClickHandler implements SystemRecommendAdapter.RecommendChildClickListener {

	/**
	 * Log tag for the like responses and the vlog course lookup.
	 */
	String TAG = "CommonSearchItemClickHandler";
	/**
	 * May be null. getContext uses it first, while getLifecycleOwner and getDialogFragmentManager
	 * use it only when no fragment is set.
	 */
	private AppCompatActivity context;
	/**
	 * When set, it wins over the activity for the lifecycle owner and the dialog fragment manager,
	 * but not for the navigation context.
	 */
	private Fragment fragment;

	public CommonSearchItemClickHandler(AppCompatActivity context) {
		this.context = context;
	}

	public CommonSearchItemClickHandler(AppCompatActivity context, Fragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	public CommonSearchItemClickHandler(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(SystemRecommendAdapter adapter, View view, int position) {

		// Ignores taps from views that are no longer attached or active, and negative positions,
		// which cannot index the adapter's data.
		if (!view.isAttachedToWindow() || !LifeCycleUtils.isViewActive(view) || position < 0) {
			return;
		}

		// The branches below test getMoment(), course, subject and the item type to decide what
		// the tapped row holds, rather than relying on the view id alone.
		CommonMomentWrapperEntity bean = adapter.getItem(position);
		//关注
		if (view.getId() == R.id.common_item_follow) {

			// On a moment row this button follows or unfollows the author. On a course row the
			// same id opens the course detail page instead, with no login check.
			if (bean.getMoment() != null) {
				// Visitors are routed to the login page instead of acting. The same block is
				// repeated before each protected action below.
				if (UserProfileUtils.isVisitor()) {
					Bundle bundle = new Bundle();
					PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, true);
					ARouter.getInstance().build("/login/login").with(bundle).navigation();
					return;
				}

				User momentUser = bean.getMoment().getUser();
				if (momentUser != null) {
					// Following oneself is refused with a toast before any request is made.
					if (!UserManager.getInstance().isMe(momentUser.getId())) {

						cancelOrFollow(adapter, bean, momentUser.getId(), position);

					} else {
						ToastUtil.getInstance().showToast("用户不能关注自己");
					}
				}
			} else if (bean.course != null) {
				RouterStudy.navigateCourseDetailPage(bean.course.getId(), 100, true);
			}
		}
		//点击私信
		else if (view.getId() == R.id.common_iv_video_drama_series_hi) {

			if (bean.getMoment() != null) {

				if (UserProfileUtils.isVisitor()) {
					Bundle bundle = new Bundle();
					PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, true);
					ARouter.getInstance().build("/login/login").with(bundle).navigation();
					return;
				}

				User momentUser = bean.getMoment().getUser();
				if (momentUser != null) {

					// Copies the author's follow state, avatar, name, chat id and numeric id (as a
					// string) into the peer passed under key_chat_object.
					ImUserEntity toChatUser = new ImUserEntity();
					toChatUser.setFollowNullable(momentUser.getFollow());
					toChatUser.setAvatar(momentUser.getAvatar());
					toChatUser.setName(momentUser.getName());
					toChatUser.setRongYunId(momentUser.getRongYunId());
					toChatUser.setId(String.valueOf(momentUser.getId()));

					Bundle arg = new Bundle();
					arg.putSerializable("key_conversation_id", momentUser.getRongYunId());
					arg.putInt("key_chat_type", 1);
					arg.putSerializable("key_chat_object", toChatUser);

					// Uses getContext(), so an activity given to the constructor is used ahead of
					// the fragment's host activity.
					ARouter.getInstance().build("/message/chat-page").with(arg).navigation(getContext());
				}

			}

		}
		//head
		else if (view.getId() == R.id.common_search_item_avatar || view.getId() == R.id.common_item_user_name) {
			if (UserProfileUtils.isVisitor()) {
				Bundle bundle = new Bundle();
				PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, true);
				ARouter.getInstance().build("/login/login").with(bundle).navigation();
				return;
			}

			// Course rows open the first teacher's profile. Nothing happens when the teacher list
			// is null or empty, or when its first entry is null.
			if (bean.getItemType() == CommonMomentWrapperEntity.COURSE) {
				Bundle bundle = new Bundle();
				if (bean.course != null && (bean.course.getTeachers() != null) && bean.course.getTeachers().size() > 0&&bean.course.getTeachers().get(0)!=null) {
					bundle.putSerializable("arg_entity", (Serializable) bean.course.getTeachers().get(0));
					ARouter.getInstance().build("/study/chat-mate/profile/home").with(bundle).navigation();
				}

			} else {

				if (bean.getMoment() != null) {
					User momentUser = bean.getMoment().getUser();
					if (momentUser != null) {
						RouterUserCenter.navigateUserCenterScreen(null, momentUser.getId(), null);
					}
				}
			}
		}
		//分享
		else if (view.getId() == R.id.common_ll_video_drama_share) {

			if (UserProfileUtils.isVisitor()) {
				Bundle bundle = new Bundle();
				PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, true);
				ARouter.getInstance().build("/login/login").with(bundle).navigation();
				return;
			}

			// The user's own moment has its audit status checked first. If checkMomentAuditStatus
			// returns false, the share stops.
			if (bean.getMoment() != null && bean.getMoment().getUser() != null && UserManager.getInstance().isMe(bean.getMoment().getUser().getId())) {
				if (!DynamicDataHelper.checkMomentAuditStatus(bean.getMoment().getAuditStatus(), true)) {
					return;
				}
			}

			// Only rows with a subject can be shared. Course rows share the course object, and
			// text, image and video rows share the moment. Any other item type does nothing.
			if (bean.subject != null) {
				if (bean.getItemType() == CommonMomentWrapperEntity.COURSE) {
					Bundle arg = new Bundle();
					arg.putSerializable("key_share_raw_obj", bean.course);
					DialogFragment shareDialog = (DialogFragment) RouteCenter.navigate("/share/share-dialog", arg);
					// getDialogFragmentManager() gives the fragment's child manager when a
					// fragment exists, so the dialog follows that fragment's lifecycle.
					shareDialog.show(getDialogFragmentManager(), "ShareDialogFragment");
				} else if (bean.getItemType() == CommonMomentWrapperEntity.TEXT || bean.getItemType() == CommonMomentWrapperEntity.IMG
						|| bean.getItemType() == CommonMomentWrapperEntity.VIDEO) {
					Bundle arg = new Bundle();
					arg.putSerializable("key_share_raw_obj", bean.moment);
					DialogFragment shareDialog = (DialogFragment) RouteCenter.navigate("/share/share-dialog", arg);
					shareDialog.show(getDialogFragmentManager(), "ShareDialogFragment");
				}
			}
		}
		//点赞
		else if (view.getId() == R.id.common_ll_video_drama_like) {

			if (UserProfileUtils.isVisitor()) {
				Bundle bundle = new Bundle();
				PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, true);
				ARouter.getInstance().build("/login/login").with(bundle).navigation();

				return;
			}

			// Same audit gate as for sharing: the user's own moment that fails the check cannot be
			// liked.
			if (bean.getMoment() != null && bean.getMoment().getUser() != null && UserManager.getInstance().isMe(bean.getMoment().getUser().getId())) {
				if (!DynamicDataHelper.checkMomentAuditStatus(bean.getMoment().getAuditStatus(), true)) {
					return;
				}
			}

			if (bean.subject != null) {
				if (bean.getItemType() == CommonMomentWrapperEntity.TEXT || bean.getItemType() == CommonMomentWrapperEntity.IMG
						|| bean.getItemType() == CommonMomentWrapperEntity.VIDEO) {
					// Requests the opposite of the current like state. The local flag and count
					// change only after the server replies with exactly OK.
					NetDataImpl.getInstance().doLikeOrCancel(!bean.getMoment().getLike(), bean.getMoment().getId(), "MOMENT")
							.to(RxLife.toMain(getLifecycleOwner()))

							.subscribe(new NetCallback<String>() {
								@Override
								public void onSuccess(String data) {
									if (null != data) {
										Log.e(TAG, "String data====>" + data);
										if (data.equals("OK")) {
											// getLike() still holds the pre-request state here, so
											// true means the tap was an unlike. The count then
											// drops by one, clamped at zero, so 0 stays 0.
											// Otherwise it rises by one, so 4 becomes 5.
											if(bean.getMoment().getLike()){
												if (null != bean.getMoment().getMomentStatistic()){
													int kk = bean.getMoment().getMomentStatistic().getLikeCount() -1;
													bean.getMoment().getMomentStatistic().setLikeCount(kk<0?0:kk);
												}
											}else{
												if (null != bean.getMoment().getMomentStatistic()){
													int kk = bean.getMoment().getMomentStatistic().getLikeCount() +1;
													bean.getMoment().getMomentStatistic().setLikeCount(kk);
												}
											}
											// Flipped only after the count update, because that
											// update reads the old state.
											bean.getMoment().setLike(!bean.getMoment().getLike());

											// A non-null payload lets the adapter rebind only part
											// of this row.
											adapter.notifyItemChanged(position,0);
										} else {
											// Any non-null reply other than OK shows a failure
											// toast. A null reply is ignored without feedback.
											ToastUtil.getInstance().showSuccessToastNoIcon("操作失败");
										}
									}

								}
							});
				} else if (bean.getItemType() == CommonMomentWrapperEntity.COURSE) {

					// The target state is captured before the request, so the callback sets a
					// fixed value rather than toggling whatever the flag holds when the reply
					// arrives.
					boolean targetLikeStatus = !bean.course.isLike();
					NetDataImpl.getInstance()
							.doLikeOrCancel(!bean.course.isLike(), bean.course.getId(), "COURSE")
							.to(RxLife.toMain(getLifecycleOwner()))
							.subscribe(new NetCallback<String>() {
								@Override
								public void onSuccess(String data) {
									if (null != data) {
										Log.e(TAG, "String data====>" + data);
										if (data.equals("OK")) {
											// isLike() is still the pre-request state here.
											// Math.max keeps the count from going below zero, the
											// same as the ternary in the moment branch.
											if(bean.course.isLike()){
												if (null != bean.course.getCourseStatistic()){
													int kk = bean.course.getCourseStatistic().getLikeCount() -1;
													bean.course.getCourseStatistic().setLikeCount(Math.max(kk, 0));
												}
											}else{
												if (null != bean.course.getCourseStatistic()){
													int kk = bean.course.getCourseStatistic().getLikeCount() +1;
													bean.course.getCourseStatistic().setLikeCount(kk);
												}
											}
											bean.course.setLike(targetLikeStatus);
											adapter.notifyItemChanged(position,0);
										} else {
											ToastUtil.getInstance().showSuccessToastNoIcon("操作失败");
										}
									}

								}
							});
				}
			}
		}
		//评论
		else if (view.getId() == R.id.common_ll_video_drama_comment) {

			// The comment and summary taps check isUserLogged instead of isVisitor.
			if (!UserManager.getInstance().isUserLogged()) {
				Bundle bundle = new Bundle();
				PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, true);
				ARouter.getInstance().build("/login/login").with(bundle).navigation();

				return;
			}

			Moment bmoment = bean.getMoment();
			// Image and text moments open the detail page with the keyboard requested. Video
			// moments open the vlog pager with comments shown and the keyboard open. Any other row
			// that has a course opens the course detail page.
			if (bmoment != null && (bmoment.getDynamicType()== DynamicType.MOMENT_IMAGE ||
					bmoment.getDynamicType()== DynamicType.MOMENT_TEXT)) {
				LogUtils.e(TAG, "bean.id===>" + bean.id);
				if (bean.getMoment() != null && bean.getMoment().getUser() != null && UserManager.getInstance().isMe(bean.getMoment().getUser().getId())) {
					if (!DynamicDataHelper.checkMomentAuditStatus(bean.getMoment().getAuditStatus(), true)) {
						return;
					}
				}

				// The wrapper's id is preferred, and the moment's own id is used only when the
				// wrapper id is null.
				RouteCenter.getPostcard("/dynamic/moment/detail")
						.withString("dynamicId", bean.id == null ? bmoment.getId() : bean.id)
						.withBoolean("vlog_open_keyboard", true)
						.navigation();
			}else if(bmoment!=null&&bmoment.getDynamicType()== DynamicType.MOMENT_VIDEO){
				goVlog(adapter.getData(), bean, position, true, true);
			} else if (bean.course != null) {
				RouterStudy.navigateCourseDetailPage(bean.course.getId(), 100, true);
			}

		} else if (view.getId() == R.id.common_search_tv_summary) { //点击跳转，vlog视频或者详情

			if (!UserManager.getInstance().isUserLogged()) {
				Bundle bundle = new Bundle();
				PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, true);
				ARouter.getInstance().build("/login/login").with(bundle).navigation();

				return;
			}

			Moment bmoment = bean.getMoment();
			if (bmoment != null && (bmoment.getDynamicType()== DynamicType.MOMENT_IMAGE ||
					bmoment.getDynamicType()== DynamicType.MOMENT_TEXT)) {

				if (bean.getMoment() != null && bean.getMoment().getUser() != null && UserManager.getInstance().isMe(bean.getMoment().getUser().getId())) {
					if (!DynamicDataHelper.checkMomentAuditStatus(bean.getMoment().getAuditStatus(), true)) {
						return;
					}
				}

				RouteCenter.getPostcard("/dynamic/moment/detail")
						.withString("dynamicId", bean.id == null ? bmoment.getId() : bean.id)
						.navigation();
			}
			else if(bmoment!=null&&bmoment.getDynamicType()== DynamicType.MOMENT_VIDEO){
				goVlog(adapter.getData(), bean, position, false, false);
			}
			else if (bean.subject != null && bean.subject.equals("COURSE") && bean.course != null) {
				RouterStudy.navigateCourseDetailPage(bean.course.getId(), 100, true);
			}

		} else if (view.getId() == R.id.common_prepare_view_corver) {
			// Cover and location taps return silently for logged-out users instead of opening
			// login.
			if (!UserManager.getInstance().isUserLogged()) {
				return;
			}
			goVlog(adapter.getData(), bean, position, false, false);

		} else if (view.getId() == R.id.location_container) { //点击查看位置

			if (!UserManager.getInstance().isUserLogged()) {
				return;
			}
			Moment bmoment = bean.getMoment();
			if (bmoment != null && (bmoment.getDynamicType()== DynamicType.MOMENT_IMAGE || bmoment.getDynamicType()== DynamicType.MOMENT_TEXT ||bmoment.getDynamicType()== DynamicType.MOMENT_VIDEO)) {

				// Only moments whose location has a non-empty name open the topic page, keyed by
				// that name.
				if (bmoment.getLocation() != null && !TextUtils.isEmpty(bmoment.getLocation().name)) { //只处理有地址信息的
					RouteCenter.getPostcard("/dynamic/topic").withString("address_name", bmoment.getLocation().name).navigation();
				}
			}
		}
	}

	/**
	 * Resolves the navigation context: the constructor's activity first, then the fragment's host
	 * activity, and null when neither is set.
	 */
	private Activity getContext() {
		if (context != null)
			return context;
		if (fragment != null)
			return fragment.getActivity();
		return null;
	}

	/**
	 * Prefers the fragment's view lifecycle, so RxLife ends like and follow subscriptions with
	 * that lifecycle. Falls back to the activity.
	 */
	private LifecycleOwner getLifecycleOwner() {
		if (fragment != null)
			return fragment.getViewLifecycleOwner();
		if (context != null)
			return context;
		return null;
	}

	/** The fragment's child fragment manager when a fragment is given, else the activity's. */
	private FragmentManager getDialogFragmentManager() {
		return fragment != null ? fragment.getChildFragmentManager() : context.getSupportFragmentManager();
	}

	/**
	 * Holds the latest follow request. A new follow tap disposes the previous one, so at most one
	 * follow subscription from this handler stays active.
	 */
	private Disposable followUserDisposable;

	private void cancelOrFollow(SystemRecommendAdapter adapter, CommonMomentWrapperEntity bean, long
			userId, int position) {

		// Guard repeated from the caller, because the callbacks below read the author through
		// getMoment().getUser().
		if (bean.getMoment() == null || bean.getMoment().getUser() == null) {
			return;
		}
		if (followUserDisposable != null) followUserDisposable.dispose();
		// The action is the inverse of the moment's follow flag, with null treated as not
		// followed. Null or false requests a follow, and true requests an unfollow.
		followUserDisposable = new UserFollowPluginKt().followUser( getLifecycleOwner(), !Boolean.TRUE.equals(bean.getMoment().getFollow()), ""+
				bean.getMoment().getUser().getId(), new UserFollowPluginKt.FollowCallback() {
					@Override
					public void onRequesting(Tuple2<Boolean, String> subscriptionTag) {

					}

					@Override
					public void onRequestSuccess(Tuple2<Boolean, String> action, RelationUserEntity relation) {

						// Posted before the local flip, so this negation already equals the new
						// follow state.
						UserFollowEventHelper.postUserFollowEvent(String.valueOf(bean.getMoment().getUser().getId()),"",  !Boolean.TRUE.equals(bean.getMoment().getFollow()));

						// The same null-as-false negation flips the flag, so a null flag becomes
						// true.
						bean.getMoment().setFollow(!Boolean.TRUE.equals(bean.getMoment().getFollow()));
						adapter.notifyItemChanged(position, 0);
						ToastUtil.getInstance().showToast("关注成功");
						// A mutual relation also opens a dialog with the author's fixed avatar,
						// the relation's greeting and a send button, handled by a
						// FollowDialogListener built from the same user data.
						if (relation.isMutual()) {
							String userName = bean.getMoment().getUser().getName();
							String avatar = UrlUtils.fixUrl(bean.getMoment().getUser().getAvatar());
							ImUserEntity user = new ImUserEntity();
							user.setFollowNullable(bean.getMoment().getFollow());
							user.setAvatar(avatar);
							user.setName(userName);
							user.setRongYunId(bean.getMoment().getUser().getRongYunId());
							user.setId(bean.getMoment().getUser().getId() + "");
							user.setGreeting(relation.getGreeting());
							FollowDialogListener followDialogListener = new FollowDialogListener(user);
							FollowedDialog.showSinglePhotoDialog(getDialogFragmentManager(), userName, avatar, relation.getGreeting(), Utils
									.getApp().getString(com.bralatec.lib_common.R.string.button_send), followDialogListener);
						}

					}

					@Override
					public void onRequestFailure(Tuple2<Boolean, String> action, BusinessErrorException error) {

						// The server's error message is shown when present. Otherwise a generic
						// failure toast appears.
						if (null != error && !TextUtils.isEmpty(error.getMsg())) {
							ToastUtil.getInstance().showToast(error.getMsg());
						} else {
							ToastUtil.getInstance().showToast("关注失败");
						}

					}

					@Override
					public void onRequestDispose(Tuple2<Boolean, String> action) {

					}
				});
	}

	/*
	 *  image_urls#####图片list  image_position##默认显示的图片位置
	 * */
	private void goPreview(Moment momentCircleBean, int item) {

		// Builds the image list for the viewer. A URI naming an existing local file is kept as it
		// is, and any other URI goes through fixAvatarUrl. Null media entries are skipped, and
		// nothing opens when the moment has no media.
		if (momentCircleBean.getMedium() != null && momentCircleBean.getMedium().size() > 0) {
			ArrayList<String> stringList = new ArrayList<>();
			for (int i = 0; i < momentCircleBean.getMedium().size(); i++) {//添加图片数据
				Medium meial = momentCircleBean.getMedium().get(i);
				if (meial != null) {
					File file = new File(meial.getUri());
					if (file.exists()) {
						stringList.add(meial.getUri());
					} else {
						stringList.add(UrlUtils.fixAvatarUrl(meial.getUri()));
					}
				}
			}
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("image_urls", stringList);
			bundle.putInt("image_position", item);
			RouteCenter.navigate("/common/image-view", bundle);
		}
	}

	/*
	 *  vlog_video_list#####视频list  vlog_position##点击的item的position
	 * */
	private void goVlog(List<CommonMomentWrapperEntity> list, CommonMomentWrapperEntity momentCircleBean,
						int item, boolean isShowComment, boolean isOpenKeyBoard) {
		// Opens the vlog pager over the video and course rows taken from the adapter's data, then
		// points it at the tapped entity.
		Bundle bundle = new Bundle();
		bundle.putBoolean("vlog_show_comment", isShowComment);
		final ArrayList<VlogVideoItemEntity> vlogVideoItemEntityList = getVlogList(list);

		bundle.putParcelableArrayList("vlog_video_list", vlogVideoItemEntityList);

		if (momentCircleBean.subject != null) {
			//此处的position无效，需要把所有的视频列表找到，再次查找所属videoItemEntity
			if (momentCircleBean.subject.equals("COURSE")) {
				// Defaults to 0 when no entry matches. For example, rows [text, video A, course B]
				// become [A, B], so tapping B gives index 1 even though its adapter position is 2.
				int index = 0;
				LogUtils.e(TAG, momentCircleBean.course.toString());
				for (int i = 0; i < vlogVideoItemEntityList.size(); i++) {
					VlogVideoItemEntity itemEntity = vlogVideoItemEntityList.get(i);
					if (itemEntity.getCourse() != null) {
						// Course ids are compared with equals here, while the moment branch below
						// uses Objects.equals.
						if (itemEntity.getCourse().getId().equals(momentCircleBean.course.getId())) {
							index = i;
							break;
						}
					}
				}
				// vlog_position is set only when the subject is non-null. The moment branch also
				// needs a non-null moment.
				bundle.putInt("vlog_position", index);

			} else {
				if (momentCircleBean.moment != null) {
					//主要是处理 Moment
					int index = 0;
					for (int i = 0; i < vlogVideoItemEntityList.size(); i++) {
						VlogVideoItemEntity item1 = vlogVideoItemEntityList.get(i);
						if (item1.getMoment() != null) {
							if (Objects.equals(item1.getMoment().getId(), momentCircleBean.moment.getId())) {
								index = i;
								break;
							}
						}
					}
					bundle.putInt("vlog_position", index);
				}
			}
		}

		// vlog_id is the course id for course rows with a course, and otherwise the moment id. It
		// is left unset when the subject is null.
		if (momentCircleBean.subject != null) {
			if (momentCircleBean.subject.equals("COURSE") && momentCircleBean.course != null) {
				bundle.putString("vlog_id", momentCircleBean.course.getId());
			} else if (momentCircleBean.getMoment() != null) {
				bundle.putString("vlog_id", momentCircleBean.getMoment().getId());
			}
		}
		bundle.putBoolean("vlog_open_keyboard", isOpenKeyBoard);
		ARouter.getInstance().build("/video/vlogs").with(bundle).navigation(getContext());
	}

	/**
	 * Keeps adapter order. Video moments are wrapped with the wrapper id and a null course, and
	 * course rows with the course id and a null moment. All other rows are dropped, and a null
	 * list gives an empty result.
	 */
	private ArrayList<VlogVideoItemEntity> getVlogList(List<CommonMomentWrapperEntity> list) {
		ArrayList<VlogVideoItemEntity> vlogVideoItemEntityList = new ArrayList<>();

		if (list != null) {
			for (CommonMomentWrapperEntity itemEntity : list) {
				Moment bmoment = itemEntity.getMoment();

				// The video test runs first, so a video moment row is always wrapped as a moment,
				// even if its subject is COURSE.
				if (bmoment != null && bmoment.getDynamicType() == DynamicType.MOMENT_VIDEO) {
					VlogVideoItemEntity vlogVideoItemEntity = new VlogVideoItemEntity(itemEntity.getCreateTime(), itemEntity.getDistance(),
							itemEntity.id, itemEntity.getMatch(), bmoment, null, itemEntity.getSubject(), itemEntity.updateTime, null);
					vlogVideoItemEntityList.add(vlogVideoItemEntity);
				} else if (itemEntity.subject != null && itemEntity.subject.equals("COURSE") && itemEntity.course != null) {
					VlogVideoItemEntity vlogVideoItemEntity = new VlogVideoItemEntity(itemEntity.getCreateTime(), itemEntity.getDistance(),
							itemEntity.course.getId(), itemEntity.getMatch(), null, itemEntity.course, itemEntity.getSubject(), itemEntity.updateTime, null);

					vlogVideoItemEntityList.add(vlogVideoItemEntity);
				}

			}
		}
		return vlogVideoItemEntityList;
	}
}
