package com.bralatec.flo_app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.bralatec.flo_app.event.LoginSuccessEvent;
import com.bralatec.flo_app.home.contract.MainContract;
import com.bralatec.flo_app.home.model.MainModel;
import com.bralatec.flo_app.home.model.api.OtherUserInfoService;
import com.bralatec.flo_app.home.model.api.UserInfoService;
import com.bralatec.flo_app.home.model.entity.OtheruserInfoBean;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.presenter.MainPresenter;
import com.bralatec.flo_app.home.ui.activity.LoginActivity;
import com.bralatec.flo_app.home.ui.dialog.LogoutHintFragmengDialog;
import com.bralatec.flo_app.home.ui.fragment.HomeFragment;
import com.bralatec.flo_app.http.RetrofitHelper;
import com.bralatec.flo_app.message.ui.fragment.MessageFragment;
import com.bralatec.flo_app.find.ui.fragment.NewFindFragment;
import com.bralatec.flo_app.mine.ui.fragment.MineFragment;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StatusBarUtil;
import com.bralatec.flo_app.utils.StringUtil;
import com.bralatec.flo_app.videorecorder.GLCameraActivity;
import com.bralatec.flo_app.view.DragPointView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    private static final String TAG = "MainActivity";

    private static final int HOME_TAB_POSITION = 0;
    private static final int FIND_TAB_POSITION = 1;
    private static final int MESSAGE_TAB_POSITION = 2;
    private static final int MINE_TAB_POSITION = 3;
    private Conversation.ConversationType[] conversationTypes;

    @BindView(R.id.tv_home)
    TextView mHomeTv;
    @BindView(R.id.tv_find)
    TextView mFindTv;
    @BindView(R.id.tv_message)
    TextView mMessageTv;
    @BindView(R.id.tv_mine)
    TextView mMineTv;
    @BindView(R.id.view_statusbar)
    View statusbarView;
    @BindView(R.id.dpv_num)
    DragPointView mDpvNum;
    @BindView(R.id.rl_home)
    RelativeLayout mHomeRl;

    @OnClick(R.id.rl_home)
    void onHomeRlClick() {
        resetTabColor();
        changeSelectedTabState(HOME_TAB_POSITION);
        changeStatusBarSpace(HOME_TAB_POSITION);
    }

    @OnClick(R.id.rl_find)
    void onFindRlClick() {
        if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))) {
            openActivity(LoginActivity.class, null);
        } else {
            resetTabColor();
            changeSelectedTabState(FIND_TAB_POSITION);
            changeStatusBarSpace(FIND_TAB_POSITION);
        }
    }

    @OnClick(R.id.rl_issue)
    void OnIssueClick() {
        String uid = PreferenceUtil.getInstance().getString("account_id");
        if (StringUtil.isEmpty(uid)) {
            openActivity(LoginActivity.class, null);
        } else {
            if (hasPermission()) {
                startActivity(new Intent(this, GLCameraActivity.class));
            }
        }
    }

    @OnClick(R.id.rl_message)
    void onMessageRlClick() {
        if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))) {
            openActivity(LoginActivity.class, null);
        } else {
            resetTabColor();
            changeSelectedTabState(MESSAGE_TAB_POSITION);
            changeStatusBarSpace(MESSAGE_TAB_POSITION);
        }
    }

    @OnClick(R.id.rl_mine)
    void onMineRlClick() {
        if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))) {
            openActivity(LoginActivity.class, null);
        } else {
            resetTabColor();
            changeSelectedTabState(MINE_TAB_POSITION);
            changeStatusBarSpace(MINE_TAB_POSITION);
        }
    }

    private void resetTabColor() {
        mHomeTv.setTextColor(getResources().getColor(R.color.color_66FFFFFF));
        mFindTv.setTextColor(getResources().getColor(R.color.color_66FFFFFF));
        mMessageTv.setTextColor(getResources().getColor(R.color.color_66FFFFFF));
        mMineTv.setTextColor(getResources().getColor(R.color.color_66FFFFFF));
    }

    private void changeSelectedTabState(int position) {
        switch (position) {
            case HOME_TAB_POSITION:
                mHomeTv.setTextColor(getResources().getColor(R.color.color_white));
                replaceFragment(R.id.fragment_container, "home", new HomeFragment());
                break;
            case FIND_TAB_POSITION:
                mFindTv.setTextColor(getResources().getColor(R.color.color_white));
                replaceFragment(R.id.fragment_container, "find", new NewFindFragment());
                break;
            case MESSAGE_TAB_POSITION:
                mMessageTv.setTextColor(getResources().getColor(R.color.color_white));
                replaceFragment(R.id.fragment_container, "message", new MessageFragment());
                break;
            case MINE_TAB_POSITION:
                mMineTv.setTextColor(getResources().getColor(R.color.color_white));
                mineFragment = new MineFragment();
                replaceFragment(R.id.fragment_container, "mine", mineFragment);
                break;
            default:
                break;
        }
    }

    private void changeStatusBarSpace(int position) {
        int height = 0;
        switch (position) {
            case HOME_TAB_POSITION:
                height = getStatusBarHeight();
                break;
            case FIND_TAB_POSITION:
                height = getStatusBarHeight();
                break;
            case MESSAGE_TAB_POSITION:
                height = getStatusBarHeight();
                break;
            case MINE_TAB_POSITION:
                height = getStatusBarHeight();
                break;
        }
        ViewGroup.LayoutParams layoutParams = statusbarView.getLayoutParams();
        layoutParams.height = height;
        statusbarView.setLayoutParams(layoutParams);
    }

    protected void replaceFragment(int layoutId, String tag, Fragment fragment) {
        boolean isExists = true;
        tempFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (tempFragment == null) {
            isExists = false;
            tempFragment = fragment;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(layoutId, tempFragment, tag);
        if (!isExists) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new MainPresenter(new MainModel(), this);
        resetTabColor();
        changeSelectedTabState(HOME_TAB_POSITION);
        StatusBarUtil.setTransparentForWindow(this);
        changeStatusBarSpace(HOME_TAB_POSITION);

        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissionArray = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissionArray, 123);
        }

        initRongYun();
    }

    private void initRongYun() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
                final String accountId = PreferenceUtil.getInstance().getString("account_id");
                String uid = PreferenceUtil.getInstance().getString("uid");
                if (!StringUtil.isEmpty(accountId) && !StringUtil.isEmpty(uid)) {
                    String rongPro_id = PreferenceUtil.getInstance().getString("account_id");
                    if (userId.equalsIgnoreCase(rongPro_id)) {
                        RetrofitHelper.getRetrofit().create(UserInfoService.class).getUserInfo(accountId, uid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(BaseResponse<UserInfoBean> body) {
                                        if (body.isSuccess()) {
                                            UserInfoBean userInfoBean = body.getData();
                                            UserInfo info = new UserInfo(userId, userInfoBean.getName(), Uri.parse(userInfoBean.getHeadUrl()));
                                            RongIM.getInstance().refreshUserInfoCache(info);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } else {
                        RetrofitHelper.getRetrofit().create(OtherUserInfoService.class).otheruserInfo(accountId, uid, userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseResponse<OtheruserInfoBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(BaseResponse<OtheruserInfoBean> body) {
                                        if (body.isSuccess()) {
                                            OtheruserInfoBean userInfoBean = body.getData();
                                            UserInfo info = new UserInfo(userId, userInfoBean.getName(), Uri.parse(userInfoBean.getHeadUrl()));
                                            RongIM.getInstance().refreshUserInfoCache(info);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }
                return null;
            }
        }, true);

        conversationTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int unreadNum) {
                Log.d(TAG, "unreadNum:" + unreadNum);
                if (unreadNum > 0 && !StringUtil.isEmpty(PreferenceUtil.getInstance().getString("rong_token"))) {
                    mDpvNum.setVisibility(View.VISIBLE);
                    mDpvNum.setText(unreadNum + "");
                } else {
                    mDpvNum.setVisibility(View.GONE);
                    mDpvNum.setText(unreadNum + "");
                }
            }
        }, conversationTypes);

        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                Log.d(TAG, "ConnectionStatus onChanged = " + connectionStatus.getMessage());
                if (connectionStatus.equals(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
                    BaseActivity.closeAll();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogoutHintFragmengDialog logoutHintFragment = new LogoutHintFragmengDialog();
                            logoutHintFragment.show(getSupportFragmentManager(), "LogoutHintFragmengDialog");
                        }
                    }, 1000);
                    PreferenceUtil.getInstance().remove("uid");
                    PreferenceUtil.getInstance().remove("account_id");
                    PreferenceUtil.getInstance().remove("account");
                    PreferenceUtil.getInstance().remove("rong_token");
                    RongIM.getInstance().logout();
                    mHomeRl.performClick();
                    mDpvNum.setVisibility(View.GONE);
                    mDpvNum.setText("0");
                } else if (connectionStatus.equals(ConnectionStatus.TOKEN_INCORRECT)) {
                }
            }
        });
    }

    protected Fragment tempFragment;
    private long exitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the main screen out of the list that closeAll() finishes
        activities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            String clickPage = intent.getStringExtra("default_click_page");
            if (!Check.isEmpty(clickPage)) {
                if ("main_activity_mine".equals(clickPage)) {
                    mMineTv.performClick();
                }
            }
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exit()) {
                return true;
            } else {
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean exit() {
        if (mineFragment != null && mineFragment.isDrawerLayoutOpen()) {
            mineFragment.closeDrawerLayout();
            return true;
        }
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.press_again_to_exit_the_app),
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    private boolean hasPermission() {
        int versionCode = Build.VERSION.SDK_INT;
        if (versionCode >= 23) {
            List<String> reqPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (reqPermissions.size() != 0) {
                ActivityCompat.requestPermissions(this, reqPermissions.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            int i = 0;
            for (; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            startActivity(new Intent(this, GLCameraActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private MineFragment mineFragment;

    @Override
    public void refreshRongTokenSuccess(String rongToken) {
        connectIM(rongToken);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        String rongToken = PreferenceUtil.getInstance().getString("rong_token");
        Log.d(TAG, "loginSuccess rongToken" + (StringUtil.isEmpty(rongToken) ? " empty" : " present"));
        if (!StringUtil.isEmpty(rongToken)) {
            connectIM(rongToken);
        }
    }

    private void connectIM(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d(TAG, "onTokenIncorrect");
                mPresenter.refreshRongToken(PreferenceUtil.getInstance().getString("account_id"));
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "connectIM onSuccess:" + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "connectIM onError:" + errorCode);
            }
        });
    }
}
