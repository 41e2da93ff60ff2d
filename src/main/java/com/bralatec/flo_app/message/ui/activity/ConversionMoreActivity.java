/*
 * Chat details screen for the other user in a conversation. initData reads that user's id from the
 * extras, builds the presenter, and asks it for the user's info using the account_id and uid
 * stored in preferences. The presenter reports back through onSuccess, which shows the portrait,
 * name, and signature or account. The user-detail row opens that user's profile, and the report
 * row opens ReportActivity.
 */
package com.bralatec.flo_app.message.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.OtherUserInfoContract;
import com.bralatec.flo_app.home.model.OtherUserInfoModel;
import com.bralatec.flo_app.home.model.entity.OtheruserInfoBean;
import com.bralatec.flo_app.home.presenter.OtherUserInfoPresenter;
import com.bralatec.flo_app.mine.ui.activity.OtherUserInfoActivity;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

/*
 * 会话菜单
 */
public class ConversionMoreActivity extends BaseActivity<OtherUserInfoPresenter> implements OtherUserInfoContract.View {

    /**
     * Extra key that ConversationActivity.rightClick uses to pass the target id.
     */
    public static final String TARGET_USER_ID = "target_user_id";
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_portrait)
    ImageView mPortraitIv;
    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_sign)
    TextView mSignTv;
    @BindView(R.id.tv_back)
    TextView mBackTv;

    /**
     * Built in initData and applied by onSuccess to every portrait load.
     */
    private RequestOptions mRequestOptions;
    private String mTargetUserId;


    @OnClick(R.id.tv_back)
    void backClick() {
        finish();
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_conversation_more;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Null when the extra is missing; the value is passed on unchanged.
        mTargetUserId = intent.getStringExtra(TARGET_USER_ID);
        mPresenter = new OtherUserInfoPresenter(new OtherUserInfoModel(), this);
        //显示返回按钮
        mBackTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.chat_details));
        // Arguments in order: the stored account_id, the stored uid, and the target user id.
        mPresenter.otheruserInfo(PreferenceUtil.getInstance().getString("account_id"), PreferenceUtil.getInstance().getString("uid"), mTargetUserId);

        // Crops the portrait to a circle and shows the default header image both while loading and
        // on error.
        mRequestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.myset_default_header)
                .error(R.drawable.myset_default_header);
    }

    @OnClick(R.id.ll_user_detail)
    void userDetailClick() {
        Bundle bundle = new Bundle();
        // OtherUserInfoActivity receives the target id under the key "id".
        bundle.putString("id", mTargetUserId);
        openActivity(OtherUserInfoActivity.class, bundle);
    }

    @OnClick(R.id.ll_report)
    void reportClick() {
        // Opens the report screen with no extras, so it is not told which user is being reported.
        openActivity(ReportActivity.class, null);
    }

    @Override
    public void onSuccess(BaseResponse<OtheruserInfoBean> baseResponse) {
        // A response that is not successful leaves every view as the layout set it.
        if (baseResponse.isSuccess()) {
            OtheruserInfoBean otheruserInfoBean = baseResponse.getData();
            Glide.with(this)
                    .load(otheruserInfoBean.getHeadUrl())
                    .apply(mRequestOptions)
                    .into(mPortraitIv);
            mUserNameTv.setText(otheruserInfoBean.getName());
            String sign = otheruserInfoBean.getSign();
            // Falls back to the account name when the signature is empty.
            if (!StringUtil.isEmpty(sign))
                mSignTv.setText(sign);
            else
                mSignTv.setText(otheruserInfoBean.getAccount());

        }
    }

    /**
     * Failures are ignored, so the views keep their layout defaults.
     */
    @Override
    public void onFailure(BaseResponse<OtheruserInfoBean> baseResponse) {

    }
}
