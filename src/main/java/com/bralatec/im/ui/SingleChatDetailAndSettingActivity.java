/*
 * Shows the settings screen for a one-to-one chat: the other user's name and avatar, follow and
 * blacklist controls, report and create-group shortcuts, and pin and mute switches for the
 * conversation. actionStart packs the conversation id, a user entity and an optional normal-user
 * flag into the intent, and initIntent reads them back. initView binds the views, initListener
 * wires the click and switch handlers, and initData fills them from the passed entity and from the
 * conversation's pin and mute state. An ImUserLoaderHelper then reloads the user and replaces
 * chatUserEntity. Follow and blacklist results come back through view-model observers and app-wide
 * events, and every path ends in refreshFollowStatus or refreshBlackStatus.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ClickUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeim.common.widget.ArrowItemView;
import com.hyphenate.easeim.common.widget.SwitchItemView;
import com.hyphenate.easeim.section.base.BaseInitActivity;
import com.hyphenate.easeim.section.chat.viewmodel.HxChatViewModel;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.hyphenate.easeui.helper.ImSharedPrefHelper;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.helper.ImUserLoaderHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.UserBlacklistEvent;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.CommonUserViewModel;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;

import java.util.Arrays;

public class SingleChatDetailAndSettingActivity extends BaseInitActivity {

     private WidgetTopBar titleBarView;
     private TextView userNameView;
     private PendantAvatarWrapperLayout viewUserAvatar;
     private ImageView viewCreateGroup;
     private ArrowItemView itemViewFollow;
     private SwitchItemView itemUserFollow;
     private SwitchItemView itemUserBlack;
     private ArrowItemView itemViewReport;
     private ArrowItemView itemViewAddToBlack;
     private SwitchItemView itemViewMarkTop;
     private SwitchItemView itemViewNotDisturb;

     private ImUserLoaderHelper mImUserLoaderHelper;

     /**
      * Chat id taken from the intent; it is used both to open the conversation and as the key for
      * the mute list.
      */
     private String conversationId;
     private EMConversation conversation;
     /**
      * Shared by every handler and replaced by the loader callback; the refresh methods
      * dereference it without a null check, so they may only run while it is set.
      */
     private ImUserEntity chatUserEntity;
     /**
      * Three states: null when the caller passed no flag, otherwise true or false; the loader
      * callback later overwrites it.
      */
     private Boolean isNormalUser;

     private HxChatViewModel hxChatViewModel;

     /**
      * Passing null for isNormalUser leaves the extra out entirely, so initIntent sees no key and
      * keeps the flag null instead of false.
      */
     public static void actionStart(Context context, String conversationId, ImUserEntity user, Boolean isNormalUser) {
          Intent intent = new Intent(context, SingleChatDetailAndSettingActivity.class);
          intent.putExtra("_key_to_user_id_", conversationId);
          intent.putExtra("_key_to_user_", user);

          if(isNormalUser != null) {
               intent.putExtra("_is_normal_user_", isNormalUser);
          }

          context.startActivity(intent);
     }

     @Override
     protected int getLayoutId() {
          // A single global dark-mode flag picks between two layouts, which must declare the same
          // view ids.
          if(AppConfigLocal.IM_DARK_MODE) {
               return R.layout.activity_single_chat_settings_dark;
          } else {
               return R.layout.activity_single_chat_settings;
          }
     }

     @Override
     public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
          super.onCreate(savedInstanceState, persistentState);
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          // The view model is obtained before super.onCreate, so it already exists when the base
          // class runs its init steps.
          hxChatViewModel = ViewModelProviders.of(this).get(HxChatViewModel.class);
          super.onCreate(savedInstanceState);

          // Builds the user loader from conversationId and isNormalUser, so it depends on
          // initIntent having stored them before this line.
          initializeForSingleChat();
     }

     @Override
     protected void initIntent(Intent intent) {
          super.initIntent(intent);
          conversationId = getIntent().getStringExtra("_key_to_user_id_");
          chatUserEntity = (ImUserEntity) getIntent().getSerializableExtra("_key_to_user_");

          // Checking for the key separates "not passed" (null) from an explicit false, which
          // getBooleanExtra's default alone could not do.
          if(intent.getExtras().containsKey("_is_normal_user_")) {
               isNormalUser = intent.getBooleanExtra("_is_normal_user_", false);
          } else {
               isNormalUser = null;
          }
     }

     @Override
     protected void initView(Bundle savedInstanceState) {
          super.initView(savedInstanceState);
          StatusBarUtil.setStatusBarTransparentAndWhiteText(this);

          titleBarView = findViewById(R.id.title_bar);

          userNameView = findViewById(R.id.text_name);
          viewUserAvatar = findViewById(R.id.user_photo);
          viewCreateGroup = findViewById(R.id.createGroup);

          itemUserFollow = findViewById(R.id.itemUserFollow);
          itemUserBlack = findViewById(R.id.itemUserBlack);

          // Shrinks the hint text of both switch rows to 11.
          itemUserFollow.getTvHint().setTextSize(11);
          itemUserBlack.getTvHint().setTextSize(11);

          itemViewFollow = findViewById(R.id.item_user_info_follow);

          // Only an explicit true shows the follow switch; null and false both hide it.
          if(!isExactNormalUser()) {
               itemUserFollow.setVisibility(View.GONE);
          } else {
               itemUserFollow.setVisibility(View.VISIBLE);
          }

          itemViewReport = findViewById(R.id.item_user_info_report);
          itemViewAddToBlack = findViewById(R.id.item_add_to_black);
          itemViewMarkTop = findViewById(R.id.item_switch_top);
          itemViewNotDisturb = findViewById(R.id.itemUserNotDisturb);
     }

     private boolean isExactNormalUser() {
          // Treats a null flag as false, so an unknown user type never counts as normal.
          return isNormalUser != null && isNormalUser;
     }

     /**
      * Runs every time the loader delivers a user, so it reapplies the follow-switch visibility,
      * because the loader may change isNormalUser after initView.
      */
     private void onUserLoadedOrUpdated() {
          if(itemViewFollow == null) {
               itemViewFollow = findViewById(R.id.item_user_info_follow);
          }

          if(!isExactNormalUser()) {
               itemUserFollow.setVisibility(View.GONE);
          } else {
               itemUserFollow.setVisibility(View.VISIBLE);
          }

          // The refresh calls need a non-null entity, so they and the header update are skipped
          // until a user is known.
          if (chatUserEntity != null) {
               refreshFollowStatus();
               refreshBlackStatus();
               userNameView.setText(chatUserEntity.getName());
               viewUserAvatar.displayAvatar(chatUserEntity.getAvatar());
          }
     }

     @Override
     protected void initListener() {
          super.initListener();
          // The five views share one debounced listener with a 600 ms window, so a second tap on
          // any of them inside that window is ignored.
          ClickUtils.applyGlobalDebouncing(Arrays.asList(viewUserAvatar, viewCreateGroup, itemViewFollow,
              itemViewReport, itemViewAddToBlack).toArray(new View[0]), 600, new View.OnClickListener() {

               @Override
               public void onClick(View v) {
                    if (v == viewUserAvatar) {
                         if (chatUserEntity != null && chatUserEntity.getUserIdString() != null) {
                              RouterUserCenter.navigateUserCenterScreen(chatUserEntity.getUserIdString(), 0, null);
                         }
                    } else if (v == viewCreateGroup) {
                         if (chatUserEntity != null) {
                              ChatGroupStepSelectUserActivity.actionStart(SingleChatDetailAndSettingActivity.this, chatUserEntity.getUserIdString(), chatUserEntity.getAvatar());
                         }
                    } else if (v == itemViewFollow) {
                         tryFollowUser();
                    } else if (v == itemViewReport) {
                         if (chatUserEntity != null) {
                              Bundle bundle = new Bundle();
                              bundle.putString("subjectId", chatUserEntity.getId());
                              bundle.putString("subject", "USER");
                              RouteCenter.navigate("/login/report", bundle);
                         }
                    } else if (v == itemViewAddToBlack) {
                         if (chatUserEntity != null) {
                             // The menu row toggles: a user now in the blacklist is removed, and
                             // any other user is added.
                             addTargetUserToBlacklist(!chatUserEntity.isBlacklist());
                         }
                    }
               }
          });

          // The guard flag is raised while refreshFollowStatus sets the switch in code, so only a
          // change made by the user starts a follow or unfollow.
          itemUserFollow.setOnCheckedChangeListener((buttonView, isChecked) -> {
               if(!isRefreshFollowStatus) {
                    tryFollowUser();
               }
          });

          // Same guard as for follow; here the new checked state is passed as the target blacklist
          // state.
          itemUserBlack.setOnCheckedChangeListener((buttonView, isChecked) -> {
               if(!isRefreshBlackStatus) {
                    addTargetUserToBlacklist(isChecked);
               }
          });

          // This listener has no refresh guard, so setting the switch in initData also runs it
          // with the stored value.
          itemViewMarkTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
               ImChannelHelper.markConversationTop(conversation, isChecked, true);

          });
          // Muting adds the conversation id to the silent list and unmuting removes it; the list
          // is then logged.
          itemViewNotDisturb.setOnCheckedChangeListener((buttonView, isChecked) -> {
               if (isChecked) {
                    ImNotificationMessageHelper.addSilentConversation(conversationId);

               } else {
                    ImNotificationMessageHelper.removeConversationSilent(conversationId);
               }

               LogUtils.debug(ImNotificationMessageHelper.getSilentConversationList());
          });

          UserFollowEventHelper.observeUserFollowEvent(this, new Observer<UserFollowEvent>() {
               @Override
               public void onChanged(UserFollowEvent event) {
                    // An event counts for this screen when its user-id string or its IM id matches
                    // the current user; the entity is updated first so the refresh reads the new
                    // state.
                    if(chatUserEntity != null && (event.getUserIdString() != null && event.getUserIdString().equals(chatUserEntity.getUserIdString())
                            || (event.getUserImId() != null && event.getUserImId().equals(chatUserEntity.getImId())))) {
                         chatUserEntity.setFollowNullable(event.isFollowed());
                         refreshFollowStatus();
                    }
               }
          });

          UserFollowEventHelper.observeUserBlacklistEvent(this, new Observer<UserBlacklistEvent>() {
               @Override
               public void onChanged(UserBlacklistEvent userBlacklistEvent) {
                    if(chatUserEntity != null && ((userBlacklistEvent.getUserIdString() != null && userBlacklistEvent.getUserIdString().equals(chatUserEntity.getUserIdString()))
                            ||(userBlacklistEvent.getUserImId() != null && userBlacklistEvent.getUserImId().equals(chatUserEntity.getImId())))) {
                         chatUserEntity.setBlacklist(userBlacklistEvent.isTargetInBlacklist());
                         refreshBlackStatus();
                    }
               }
          });
     }


     @Override
     protected void initData() {
          super.initData();
          if (chatUserEntity != null) {
               refreshFollowStatus();
               refreshBlackStatus();

               userNameView.setText(chatUserEntity.getName());
               viewUserAvatar.displayAvatar(chatUserEntity.getAvatar());
          }

          // 1: single chat
          conversation = EMClient.getInstance().chatManager().getConversation(conversationId,
                  EaseCommonUtils.getConversationType(1), true);

          itemViewMarkTop.getSwitch().setChecked(ImChannelHelper.isMarkConversationTop(conversation));

          // The mute switch mirrors whether this conversation id is in the silent list.
          if (ImNotificationMessageHelper.isSilentConversation(conversationId)) {
               itemViewNotDisturb.getSwitch().setChecked(true);

          } else {
               itemViewNotDisturb.getSwitch().setChecked(false);
          }
     }



     private void handleResourceResponse(Resource response) {
          parseResource(response, new OnResourceParseCallback<Boolean>(){

               @Override
               public void onSuccess(Boolean data) {

               }

               @Override
               public void onError(int code, String message) {

               }
          });
     }

     /**
      * toInBlackList is the target state. On success it shows a toast, posts the blacklist event,
      * saves the user to the cache and updates the entity.
      */
     private void addTargetUserToBlacklist(boolean toInBlackList) {
          ImUserEntity user = this.chatUserEntity;

          if(user != null) {
               // The view model is scoped to this activity, so the follow, unfollow and blacklist
               // paths all use the same instance.
               CommonUserViewModel viewModel = ViewModelProviders.of(this).get(CommonUserViewModel.class);
               viewModel.moveToOrFromBlackList(true, toInBlackList, user.getId(), SingleChatDetailAndSettingActivity.this, new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>>(){

                    @Override
                    public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException> r) {
                         // r.second is the success flag; on failure nothing changes, and the
                         // refresh below puts the switch back to the entity's unchanged state.
                         if(r.second) {
                              ToastUtil.showCenter("操作成功");

                              UserFollowEventHelper.postUserBlacklistEvent(user.getId(), null,
                                      toInBlackList, SingleChatDetailAndSettingActivity.this);

                              ImUserCacheHelper.saveImUser(user);

                              // Adding someone to the blacklist is also announced as an unfollow,
                              // so follow displays elsewhere show the user as not followed.
                              if(toInBlackList) {
                                   UserFollowEventHelper.postUserFollowEvent(user.getId(), user.getRongYunId(), false);
                              }

                              UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(user.getId(), user.getRongYunId(),
                                      null, null, null);

                              chatUserEntity.setBlacklist(toInBlackList);
                         }

                         // Runs whether the call succeeded or failed, so the switch and title
                         // always match chatUserEntity.
                         refreshBlackStatus();
                    }
               }, true);
          }
     }

     /**
      * Unfollowing needs confirmation in a dialog, but following starts at once. Does nothing when
      * no user is loaded.
      */
     private void tryFollowUser() {
          ImUserEntity user = this.chatUserEntity;
          if (user != null) {
               if(user.isFollowByMe()) {
                    // Builds the dialog question with the user's name marked in a colour chosen by
                    // dark mode.
                    SpannableStringBuilder content = TextSpanUtil.markColor("确定不再关注" + chatUserEntity.getName() + "吗？",
                        chatUserEntity.getName(), Color.parseColor(AppConfigLocal.IM_DARK_MODE ? "#FFFD596E" : "#FFFF7385"));

                    new ConfirmDialog.IntentBuilder(this)
                        .setContent(content)
                        .setConfirmButtonText(SpanUtil.makesStyleTextTwoLines("Unfollow\n不再关注"), null)
                        .setCancelButtonText(SpanUtil.makesStyleTextTwoLines("Think Again\n再想想"), null)
                        .isDark(AppConfigLocal.IM_DARK_MODE)
                        .setCallback(new ConfirmDialog.OnYesOrNoClickListener() {
                             @Override
                             public void cancel() {
                                  // Cancelling resets the switch the user already flipped back to
                                  // the still-followed state.
                                  refreshFollowStatus();
                             }

                             @Override
                             public void confirm() {
                                  unfollowUser();
                             }
                        })
                        .show(getSupportFragmentManager(), "confirmDialog");

               } else {
                  followUser();
               }
          }
     }

     /**
      * Called only from tryFollowUser after its null check; it reads chatUserEntity again, so it
      * counts on that field still being set.
      */
     private void followUser() {
          ImUserEntity user = this.chatUserEntity;
          CommonUserViewModel viewModel = ViewModelProviders.of(this).get(CommonUserViewModel.class);
          viewModel.followUser(true, user.getId(), SingleChatDetailAndSettingActivity.this, new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>>(){
               @Override
               public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException> r) {
                    // The observer removes itself on its first result, so each call handles
                    // exactly one response.
                    viewModel.removeObserver(this);
                    if(r.second) {
                         // Entity, cache and events are updated only on success;
                         // refreshFollowStatus then shows the result either way.
                         user.setFollowNullable(true);
                         ImUserCacheHelper.saveImUser(user);
                         UserFollowEventHelper.postUserFollowEvent(user.getId(), user.getRongYunId(), true);
                         UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(user.getId(), user.getRongYunId(),
                                 true, null, false);
                    }

                    refreshFollowStatus();
               }
          });
     }

     /**
      * Mirrors followUser with the opposite state. The relation event it posts carries nulls where
      * followUser passes true and false.
      */
     private void unfollowUser() {
          ImUserEntity user = this.chatUserEntity;
          CommonUserViewModel viewModel = ViewModelProviders.of(this).get(CommonUserViewModel.class);
          viewModel.unfollowUser(true, user.getId(), SingleChatDetailAndSettingActivity.this, new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>>(){
               @Override
               public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException> r) {
                    viewModel.removeObserver(this);
                    if(r.second) {
                         user.setFollowNullable(false);
                         ImUserCacheHelper.saveImUser(user);
                         UserFollowEventHelper.postUserFollowEvent(user.getId(), user.getRongYunId(), false);
                         UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(user.getId(), user.getRongYunId(),
                                 null, null, null);
                    }

                    refreshFollowStatus();
               }
          });
     }

     @Override
     protected void onPause() {
          super.onPause();
          // The loader is cancelled only when the activity is finishing for good; a plain pause
          // leaves it running.
          if(isFinishing() && mImUserLoaderHelper != null) {
               mImUserLoaderHelper.cancelAll();
               mImUserLoaderHelper = null;
          }
     }


     @Override
     protected void onDestroy() {
          super.onDestroy();
     }

     private void initializeForSingleChat() {
          // The loader is keyed by the conversation id and takes the caller's tri-state flag as a
          // hint.
          mImUserLoaderHelper  = new ImUserLoaderHelper(conversationId, null, isNormalUser);
          mImUserLoaderHelper.setCallback(new ImUserLoaderHelper.Callback() {
               @Override
               public void onImUserUpdated(int userType, ImUserEntity v) {
                    // Drops results that arrive after the activity is destroyed, because the views
                    // can no longer be updated.
                    if (isDestroyed()) {
                         return;
                    }

                    // A type of 0 means the loader did not report one, so it is read from the
                    // entity instead; for example 14 gives normal, and any other value such as 5
                    // hides the follow switch.
                    if(userType == 0) {
                         userType = ImSharedPrefHelper.extractImUserType(v);
                    }

                    // user types 2 and 14 count as normal users
                    isNormalUser = userType == 2 || userType == 14;
                    chatUserEntity = v;
                    onUserLoadedOrUpdated();
               }
          });
          // Starts the load; the callback above may run more than once as updated data arrives.
          mImUserLoaderHelper.checkIsTargetCustomServiceAndLoadUser();
     }


     /**
      * Raised only while a refresh method sets its switch in code, so the checked-change listeners
      * can skip those changes.
      */
     private boolean isRefreshFollowStatus = false;
     private boolean isRefreshBlackStatus = false;

     /**
      * Sets both follow controls from isFollowByMe: the title text of the arrow row and the switch
      * state.
      */
     private void refreshFollowStatus() {
          isRefreshFollowStatus = true;

          if(chatUserEntity.isFollowByMe()) {
               itemViewFollow.getTvTitle().setText("取消关注");
               itemUserFollow.getSwitch().setChecked(true);
          } else {
               itemViewFollow.getTvTitle().setText("关注");
               itemUserFollow.getSwitch().setChecked(false);
          }

          isRefreshFollowStatus = false;
     }

     /**
      * Same pattern as refreshFollowStatus for the blacklist row and switch, driven by
      * isBlacklist.
      */
     private void refreshBlackStatus() {
          isRefreshBlackStatus = true;

          if(chatUserEntity.isBlacklist()) {
               itemViewAddToBlack.getTvTitle().setText("取消拉黑");
               itemUserBlack.getSwitch().setChecked(true);
          } else {
               itemViewAddToBlack.getTvTitle().setText("拉黑");
               itemUserBlack.getSwitch().setChecked(false);
          }

          isRefreshBlackStatus = false;
     }
}
