/*
 * Runs the sign-in screen. It offers phone-and-password login, checked on the device before it
 * goes to the presenter, and WeChat or QQ login through the Umeng share API. initData builds the
 * presenter and sets text watchers that show each clear icon only while its field has text. It
 * sends every click to onClick and creates one auth listener that both social buttons share. A
 * social button calls getPlatformInfo with that listener, and onActivityResult hands the API its
 * activity results. onComplete then turns the returned profile into presenter arguments. The
 * presenter answers through loginSuccess, which closes the screen, or loginFailure, which only
 * shows the message.
 */
package com.bralatec.flo_app.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.mine.ui.activity.UserAgreementActivity;
import com.bralatec.flo_app.home.contract.LoginContract;
import com.bralatec.flo_app.home.model.LoginModel;
import com.bralatec.flo_app.home.presenter.LoginPresenter;
import com.bralatec.flo_app.utils.AppInstalledUtil;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StatusBarUtil;

import java.util.Map;
import java.util.Set;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.iv_clear_phone)
    ImageView mClearPhoneIv;
    @BindView(R.id.et_password)
    EditText mPasswordEt;
    @BindView(R.id.iv_clear_psw)
    ImageView mClearPswIv;
    @BindView(R.id.tv_register_immediately)
    TextView mRegisterImmediatelyTv;
    @BindView(R.id.tv_forget_psw)
    TextView mForgetPswTv;
    @BindView(R.id.tv_login)
    TextView mLoginTv;
    @BindView(R.id.tv_user_agreement)
    TextView mUserAgreementTv;
    @BindView(R.id.tv_private_agreement)
    TextView mPrivateAgreementTv;
    @BindView(R.id.iv_wechat)
    ImageView mWechatIv;
    @BindView(R.id.iv_qq)
    ImageView mQqIv;

    /**
     * Obtained in initData for this activity and used by the two social-login branches of onClick.
     */
    private UMShareAPI umShareAPI;
    /**
     * One listener serves both the WeChat and the QQ request; onComplete tells them apart by the
     * platform argument it receives.
     */
    private UMAuthListener umAuthListener;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created before any listener is attached, because the login and social-login paths of
        // onClick and of the auth listener call into mPresenter.
        mPresenter = new LoginPresenter(new LoginModel(), this);

        StatusBarUtil.setTransparentForWindow(this);

        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit, including setText(""), so the icon follows the field:
                // empty text hides it, any character shows it.
                if (TextUtils.isEmpty(s)) {
                    mClearPhoneIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearPhoneIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mClearPswIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearPswIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Every view here goes to the same onClick, which tells them apart only by view id.
        mClearPhoneIv.setOnClickListener(this);
        mClearPswIv.setOnClickListener(this);
        mRegisterImmediatelyTv.setOnClickListener(this);
        mForgetPswTv.setOnClickListener(this);
        mLoginTv.setOnClickListener(this);
        mUserAgreementTv.setOnClickListener(this);
        mPrivateAgreementTv.setOnClickListener(this);
        mWechatIv.setOnClickListener(this);
        mQqIv.setOnClickListener(this);

        umShareAPI = UMShareAPI.get(this);

        // 初始化(友盟三方登录)
        umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
                Log.d(TAG, "onStart");
            }

            // platform names the request that finished; map holds the profile fields the library
            // returned, keyed by string.
            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                // Dumps every key the platform returned, which shows which key names are
                // actually present.
                StringBuilder sb = new StringBuilder();
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    sb.append(key).append("\n");
                }
                Log.d(TAG, sb.toString());

                String openId;//用户唯一标识
                String headUrl;//头像
                String nickName;//昵称
                String sex = "1";//性别 (1:男；0:女；2:保密)
                String province;//省份
                String city;//城市

                // Only WEIXIN and QQ are handled; any other platform value ends the switch without
                // a request.
                switch (platform) {
                    case WEIXIN:
                        openId = map.get("openid");
                        headUrl = map.get("iconurl");
                        nickName = map.get("name");
                        // Worked mapping: "女" gives "0", "男" keeps the default "1", and any other
                        // value gives "2", including null when the key is absent.
                        String gender = map.get("gender");
                        if ("女".equals(gender)) {
                            sex = "0";
                        } else if (!"男".equals(gender)) {
                            sex = "2";
                        }
                        province = map.get("province");
                        city = map.get("city");
                        // unionid is read only on the WeChat path and is passed as the last
                        // presenter argument.
                        String unionId = map.get("unionid");
                        Log.d(TAG, "openid:" + openId + " headUrl:" + headUrl + " nickname:" + nickName + " sex:" + sex + " province:" + province + " city:" + city + " unionid:" + unionId);

                        // The appid comes first here but last in the QQ call, so the two presenter
                        // methods take their arguments in different orders.
                        mPresenter.requestWechatLogin(PreferenceUtil.getInstance().getString("appid"), openId, headUrl, nickName, sex, province, city, unionId);
                        break;
                    case QQ:
                        openId = map.get("openid");
                        nickName = map.get("name");
                        headUrl = map.get("iconurl");
                        // sex briefly holds the raw gender text, and the chain below always
                        // replaces it with one of the three codes, so null ends as "2".
                        sex = map.get("gender");
                        if ("女".equals(sex)) {
                            sex = "0";
                        } else if ("男".equals(sex)) {
                            sex = "1";
                        } else {
                            sex = "2";
                        }
                        province = map.get("province");
                        city = map.get("city");

                        mPresenter.requestQQLogin(openId, nickName, headUrl, sex, province, city, PreferenceUtil.getInstance().getString("appid"));
                        break;
                }
            }

            // Errors and cancels are only logged; the user sees no toast, and both social buttons
            // can be pressed again.
            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                Log.d(TAG, "onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                Log.d(TAG, "onCancel");
            }
        };
    }

    @Override
    public void loginSuccess() {
        // Called by the presenter once login succeeds; finish() then closes the sign-in screen.
        Toast.makeText(this, getString(R.string.login_successfully), Toast.LENGTH_SHORT).show();

        finish();
    }

    @Override
    public void loginFailure(String msg) {
        // msg comes from the presenter and is shown as it is; the screen stays open with the
        // entered values.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_phone:
                mPhoneEt.setText("");
                mClearPhoneIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_psw:
                mPasswordEt.setText("");
                mClearPswIv.setVisibility(View.INVISIBLE);
                break;
            // Register and forgot-password replace this screen: finish() runs right after the
            // launch, so Back from there does not come back here.
            case R.id.tv_register_immediately:
                openActivity(RegisterActivity.class, null);
                finish();
                break;
            case R.id.tv_forget_psw:
                openActivity(ForgetPswActivity.class, null);
                finish();
                break;
            case R.id.tv_login:
                // The checks run in order and stop at the first failure: empty phone, then empty
                // password, then a password shorter than the psw_min_length resource. If that
                // integer is 6, a five-character password gets the min-length toast and sends no
                // request.
                if (TextUtils.isEmpty(mPhoneEt.getText())) {
                    Toast.makeText(this, getString(R.string.please_enter_mobile_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mPasswordEt.getText())) {
                    Toast.makeText(this, getString(R.string.please_enter_mobile_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPasswordEt.getText().toString().length() < getResources().getInteger(R.integer.psw_min_length)) {
                    Toast.makeText(this, getString(R.string.hint_psw_min_length), Toast.LENGTH_SHORT).show();
                    return;
                }

                String phone = mPhoneEt.getText().toString();
                String psw = mPasswordEt.getText().toString();
                // The appid is read from preferences at the moment of the click, not cached.
                mPresenter.requestLogin(phone, psw, PreferenceUtil.getInstance().getString("appid"));
                break;
            case R.id.tv_user_agreement:
                Intent userAgreementIntent = new Intent(this, UserAgreementActivity.class);
                // Both agreement links open the same activity; the action string, "user" or
                // "private", is the only difference between the two intents.
                userAgreementIntent.setAction("user");
                startActivity(userAgreementIntent);
                break;
            case R.id.tv_private_agreement:
                Intent privateAgreementIntent = new Intent(this, UserAgreementActivity.class);
                privateAgreementIntent.setAction("private");
                startActivity(privateAgreementIntent);
                break;
            case R.id.iv_wechat:
                // Without the client app, only a toast is shown and no auth request starts.
                if (!AppInstalledUtil.isWeixinAvilible(LoginActivity.this)) {
                    Toast.makeText(LoginActivity.this, getString(R.string.please_check_wechat_is_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The outcome arrives later in umAuthListener, not as a return value.
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.iv_qq:
                if (!AppInstalledUtil.isQQClientAvailable(LoginActivity.this)) {
                    Toast.makeText(LoginActivity.this, getString(R.string.please_check_qq_is_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the share API whatever its request code, so results of the
        // platform auth started in onClick reach it too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
