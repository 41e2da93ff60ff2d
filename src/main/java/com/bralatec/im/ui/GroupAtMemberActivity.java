/*
 * A picker for an @-mention target in a group chat (type 2) or a film room (type 3); it returns
 * the choice to the caller through setResult. The launch intent carries the members as JSON.
 * extractArgs parses them and removes the current user, populateDefaultData shows them at once,
 * and a network request then replaces both the shown list and adapterUsers with fresh data. A
 * search box filters adapterUsers by a substring of the IM id or nickname. Only the group admin
 * sees the "@all" row. The pending request is kept in mRequestDisposable and disposed in onPause
 * when the activity is finishing.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.group.adapter.GroupAtMemberAdapter;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.im.AtUserEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.interf.BaseImUser;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.LoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

public class GroupAtMemberActivity extends BaseActivity<ViewDataBinding, BaseViewModel> {
        public static final String KEY_IS_AT_ALL = "isAll";
        private GroupAtMemberAdapter adapter;
        /**
         * argUsers holds the members parsed from the intent; adapterUsers is the full list that
         * the search filters, starting as argUsers and later replaced by the fetched list.
         */
        private List<BaseImUser> argUsers;
        private List<BaseImUser> adapterUsers;
        private List<BaseImUser> newUsers;
        private int chatType;
        private String groupOrRoomId;
        private String conversationId;
        //群主id
        private String adminUserId;
        /**
         * Holds the in-flight member request; the request observers clear it on completion and
         * onPause disposes it.
         */
        private Disposable mRequestDisposable;

        /**
         * 根据群聊类型以及记录群聊数据
         *
         * @param context the {@link Context}
         * @param groups  the {@link ImGroupUserEntity}
         * @return intent 数据
         */
        public static Intent getLaunchIntentForGroup(Context context, String adminUserId, String groupId, String conversationId, List<ImGroupUserEntity> groups) {
            Intent intent = new Intent(context, GroupAtMemberActivity.class);
            intent.putExtra("adminUserId", adminUserId);
            intent.putExtra("id", groupId);
            intent.putExtra("conversationId", conversationId);
            // Type 2 marks a group; extractArgs uses it to choose how to parse "users" and to
            // register the group event helper.
            intent.putExtra("type", 2);
            // Members travel as JSON text under "users" and are parsed back in extractArgs.
            intent.putExtra("users", GsonUtil.toJson(groups));
            return intent;
        }

        /**
         * 根据群聊类型以及记录影视房数据
         *
         * @param context the {@link Context}
         * @param rooms   the {@link ImGroupUserWrapperEntity}
         * @return intent 数据
         */
        public static Intent getLaunchIntentForRoom(Context context, String adminUserId, String roomId, List<ImGroupUserWrapperEntity> rooms) {

            // The room intent has no conversationId extra, and the type 3 branch of extractArgs
            // never reads one.
            Intent intent = new Intent(context, GroupAtMemberActivity.class);
            intent.putExtra("users", GsonUtils.toJson(rooms));
            intent.putExtra("adminUserId", adminUserId);
            intent.putExtra("id", roomId);
            intent.putExtra("type", 3);
            return intent;

        }

        @Override
        public int layoutId() {
            if (AppConfigLocal.IM_DARK_MODE) {
                return R.layout.im_group_at_member_activity_dark;
            } else {
                return R.layout.im_group_at_member_activity;
            }
        }

        @Override
        public void initView(Bundle savedInstanceState) {

            StatusBarUtil.setStatusBarTransparentAndWhiteText(this);

            // The order matters: extractArgs sets chatType and argUsers before setupRecyclerView
            // creates the adapter that populateDefaultData fills.
            extractArgs();
            setupRecyclerView();
            populateDefaultData();


            EditText search = findViewById(R.id.imEt);
            LinearLayout linAll = findViewById(R.id.imLinAll);
            View tvAtAllDivider = findViewById(R.id.imTvAtAllDivider);

            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Search does nothing until a source list exists.
                    if (adapterUsers == null) {
                        return;
                    }
                    String string = s.toString();
                    // An empty query restores the full list.
                    if (TextUtils.isEmpty(string)) {
                        adapter.getData().clear();
                        adapter.addData(adapterUsers);
                    } else {
                        List<BaseImUser> imUserEntities = new ArrayList<>();
                        for (BaseImUser userEntity : adapterUsers) {
                            if (userEntity != null) {
                                // Matching is a case-sensitive substring test, first on
                                // getBaseImId and then on getBaseNickname. The continue stops a
                                // member from being added twice; for example, with the query "ab",
                                // a member whose id is "xab1" and whose nickname is "abc" is added
                                // once.
                                String nickName = userEntity.getBaseImId();
                                if (nickName != null) {
                                    if (nickName.contains(string)) {
                                        imUserEntities.add(userEntity);
                                        continue;
                                    }
                                }
                                String remark = userEntity.getBaseNickname();
                                if (remark != null) {
                                    if (remark.contains(string)) {
                                        imUserEntities.add(userEntity);
                                    }
                                }
                            }
                        }
                        adapter.getData().clear();
                        adapter.addData(imUserEntities);
                    }

                }
            });

            // The "@all" row and its divider are shown only when the current user's id equals
            // adminUserId; a null adminUserId hides them.
            if (adminUserId != null && adminUserId.equals(UserProfileUtils.getUserIdString())) {
                linAll.setVisibility(View.VISIBLE);
                tvAtAllDivider.setVisibility(View.VISIBLE);
            } else {
                linAll.setVisibility(View.GONE);
                tvAtAllDivider.setVisibility(View.GONE);
            }

            // Returns RESULT_OK with KEY_IS_AT_ALL set to true and no "arg_entity" extra.
            linAll.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra(KEY_IS_AT_ALL, true);
                setResult(RESULT_OK, intent);
                finish();
            });

            // Without an id no fetch is made, and the list keeps the intent data.
            if (groupOrRoomId != null) {

                switch (chatType) {

                    case 2:
                        // On success the fetched list becomes both the search source and the shown
                        // list. On failure the callback receives null, adapterUsers falls back to
                        // argUsers, and the shown list stays as it was.
                        loadChatGroupMembers(groupOrRoomId, data -> {
                            if (data != null) {
                                // The double cast through Object reuses the same list object
                                // without copying, so when populateLatestData removes the current
                                // user from it, adapterUsers loses that entry too.
                                adapterUsers = (List<BaseImUser>) (Object) data;
                                newUsers = adapterUsers;

                                populateLatestData((List<BaseImUser>) (Object) data);
                            } else {
                                adapterUsers = argUsers;
                            }

                            return true;
                        });
                        break;

                    case 3:

                        // Film-room version of the group branch above, with the same success and
                        // failure handling.
                        loadFilmRoomMembers(groupOrRoomId, data -> {
                            if (data != null) {
                                adapterUsers = (List<BaseImUser>) (Object) data;
                                newUsers = adapterUsers;

                                populateLatestData((List<BaseImUser>) (Object) data);
                            } else {
                                adapterUsers = argUsers;
                            }

                            return true;
                        });

                        break;
                }

            }
        }

        @Override
        protected void onPause() {
            super.onPause();
            // The request is disposed only when the activity is finishing, so a pause for any
            // other reason leaves it running.
            if (isFinishing()) {
                if (mRequestDisposable != null) {
                    mRequestDisposable.dispose();
                    mRequestDisposable = null;
                }
            }
        }

        private void setupRecyclerView() {

            RecyclerView rv = findViewById(R.id.rv);
            adapter = new GroupAtMemberAdapter(new ArrayList<>(), AppConfigLocal.IM_DARK_MODE);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setAdapter(adapter);

            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // Taps are ignored while the UI is not active.
                if (!isUiActive()) {
                    return;
                }

                // Guards against a negative adapter position, such as -1 for an item with no
                // position.
                if (position < 0) {
                    return;
                }
                BaseImUser entity = (BaseImUser) baseQuickAdapter.getData().get(position);

                Intent intent = new Intent();
                // The tapped member is converted to an AtUserEntity and returned as JSON under
                // "arg_entity".
                intent.putExtra("arg_entity", GsonUtil.toJson(AtUserEntity.createFrom(entity)));
                intent.putExtra(KEY_IS_AT_ALL, false);
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        private void populateDefaultData() {
            if (argUsers != null) {
                adapter.getData().clear();
                adapter.addData(argUsers);
            }
        }

        private void populateLatestData(List<BaseImUser> data) {
            if (data != null) {
                // Removes the current user from the list in place before it replaces the adapter
                // contents.
                filterMySelf(data);
            }
            adapter.getData().clear();
            adapter.addData(data);
        }

        private void extractArgs() {
            String users = getIntent().getStringExtra("users");
            // A missing "type" extra gives -1, which takes the invalid-argument branch below.
            chatType = getIntent().getIntExtra("type", -1);
            groupOrRoomId = getIntent().getStringExtra("id");
            conversationId = getIntent().getStringExtra("conversationId");
            adminUserId = getIntent().getStringExtra("adminUserId");
            // Both types parse "users" as a list of ImGroupUserWrapperEntity; only the group type
            // also registers the event helper, filtered by conversationId.
            if (3 == chatType) {
                argUsers = GsonUtil.fromJson(users, new TypeToken<List<ImGroupUserWrapperEntity>>() {
                }.getType());
            } else if (2 == chatType) {
                argUsers = GsonUtil.fromJson(users, new TypeToken<List<ImGroupUserWrapperEntity>>() {
                }.getType());

                IMGroupChatEventHelper imGroupChatEventHelper = new IMGroupChatEventHelper(this,
                        imId -> {
                            return conversationId != null && conversationId.equals(imId);
                        }, false);
                imGroupChatEventHelper.register();

            } else {
                // An unknown type shows a toast and finishes; the return skips the self-filtering
                // step.
                ToastUtil.showCenter("非法参数！！！");
                finish();
                return;
            }

            // argUsers and adapterUsers become the same list object, with the current user already
            // removed.
            if (argUsers != null) {
                filterMySelf(argUsers);
                adapterUsers = argUsers;
            }
        }

        /**
         * Removes at most one entry: the first whose IM id equals the current user's id from
         * getRongYunId. The loop breaks after that removal, so [A, me, me] becomes [A, me]. The
         * list passed in is modified in place.
         */
        private void filterMySelf(List<BaseImUser> data) {
            String myRongyunId = UserProfileUtils.getRongYunId();
            for (int i = 0; i < data.size(); i++) {
                BaseImUser entity = data.get(i);
                if (entity != null) {
                    if (myRongyunId.equals(entity.getBaseImId())) {
                        data.remove(i);
                        break;
                    }
                }
            }
        }

        /**
         * Shows a loading dialog, fetches the group members and delivers the result on the main
         * thread. The callback receives the list on success or null on error, and is skipped along
         * with the dialog dismissal if the UI is no longer active.
         */
        private void loadChatGroupMembers(String chatGroupId, RxJavas.RunnableEx<List<ImGroupUserWrapperEntity>> runnableEx) {

            LoadingDialog dialog = LoadingDialog.newInstance("正在加载中");
            dialog.showNow(getSupportFragmentManager(), "loading");

            mRequestDisposable = Injection.INSTANCE.getDataRepository()
                    .getChatGroupMembers(chatGroupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new RxJavas.ObserverAdapter<List<ImGroupUserWrapperEntity>>() {
                        @Override
                        public void onNext(List<ImGroupUserWrapperEntity> data) {
                            super.onNext(data);
                            // subscribeWith returns this observer, so the field holds it. It is
                            // cleared only if it still points at this observer, which leaves a
                            // newer request's observer in place.
                            if (mRequestDisposable == this) {
                                mRequestDisposable = null;
                            }

                            // Once the UI is gone, neither the dialog nor the callback is touched.
                            if (!isUiActive(true)) {
                                return;
                            }

                            // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                            // after the activity's state has been saved.
                            dialog.dismissAllowingStateLoss();

                            if (runnableEx != null) {
                                runnableEx.run(data);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            if (mRequestDisposable == this) {
                                mRequestDisposable = null;
                            }

                            if (!isUiActive(true)) {
                                return;
                            }

                            dialog.dismissAllowingStateLoss();

                            if (runnableEx != null) {
                                // null tells the callback that the fetch failed, so it falls back
                                // to the intent data.
                                runnableEx.run(null);
                            }
                        }
                    });
        }

        /**
         * Same flow as loadChatGroupMembers, but it fetches with getFilmRoomsMembers.
         */
        private void loadFilmRoomMembers(String filmRoomId, RxJavas.RunnableEx<List<ImGroupUserWrapperEntity>> runnableEx) {
            LoadingDialog dialog = LoadingDialog.newInstance("正在加载中");
            dialog.showNow(getSupportFragmentManager(), "loading");

            // This subscription is stored in mRequestDisposable, so onPause disposes it when the
            // activity is finishing.
            mRequestDisposable = Injection.INSTANCE.getDataRepository()
                    .getFilmRoomsMembers(filmRoomId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new RxJavas.ObserverAdapter<List<ImGroupUserWrapperEntity>>() {
                        @Override
                        public void onNext(List<ImGroupUserWrapperEntity> data) {
                            super.onNext(data);
                            // Same identity check as in the group request: only this observer's
                            // own entry is cleared.
                            if (mRequestDisposable == this) {
                                mRequestDisposable = null;
                            }

                            if (!isUiActive(true)) {
                                return;
                            }

                            dialog.dismissAllowingStateLoss();

                            if (runnableEx != null) {
                                runnableEx.run(data);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            if (mRequestDisposable == this) {
                                mRequestDisposable = null;
                            }

                            if (!isUiActive(true)) {
                                return;
                            }

                            dialog.dismissAllowingStateLoss();

                            if (runnableEx != null) {
                                // null marks the failure for the film-room callback, which then
                                // falls back to argUsers.
                                runnableEx.run(null);
                            }
                        }
                    });
        }


    }
