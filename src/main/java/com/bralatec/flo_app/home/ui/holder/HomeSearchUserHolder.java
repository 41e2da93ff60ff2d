/*
 * Binds one user search result into a list row and lets the row's button follow or unfollow that
 * user. setData fills the portrait, name and signature and styles the button from the bean's
 * follow flag. It then attaches a click listener that checks the stored login ids and sends a
 * follow or unfollow request off the main thread. On success the listener posts a UserFollowEvent
 * on the default EventBus, flips the bean's flag and restyles the button.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.diptok.arms.base.BaseHolder;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.UserFollowEvent;
import com.bralatec.flo_app.home.model.api.UserFollowService;
import com.bralatec.flo_app.home.model.entity.UserFollowBean;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.ui.activity.LoginActivity;
import com.bralatec.flo_app.http.RetrofitHelper;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

public class HomeSearchUserHolder extends BaseHolder<UserInfoBean> {

    private static final String TAG = "HomeSearchUserHolder";

    @BindView(R.id.iv_portrait)
    ImageView mPortraitIv;
    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_sign)
    TextView mSignTv;
    @BindView(R.id.tv_focus)
    TextView mFocusTv;

    /**
     * Built once per holder and reused by every bind: crops the portrait to a circle and shows the
     * default header image while loading and when the load fails.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
            .placeholder(R.drawable.myset_default_header)
            .error(R.drawable.myset_default_header);

    public HomeSearchUserHolder(View itemView) {
        super(itemView);
    }

    /**
     * Runs on every bind, so both branches below set background, text colour and label together,
     * and a recycled row keeps no button style from its previous user.
     */
    @Override
    public void setData(@NonNull UserInfoBean data, int position) {
        Glide.with(itemView.getContext()).load(data.getHeadUrl()).apply(options).into(mPortraitIv);
        mUserNameTv.setText(data.getName());
        // An empty signature falls back to the account text, so the second line still shows
        // something.
        if (!StringUtil.isEmpty(data.getSign())) {
            mSignTv.setText(data.getSign());
        } else {
            mSignTv.setText(data.getAccount());
        }
        // Followed users get the unfocus background, white text and the focused label; others get
        // the focus background, black text and the focus label. The success handlers below apply
        // the same pairs, so a change here must be mirrored there.
        if (data.isFollow()) {
            mFocusTv.setBackgroundResource(R.drawable.shape_search_user_unfocus);
            mFocusTv.setTextColor(itemView.getResources().getColor(R.color.color_white));
            mFocusTv.setText(itemView.getContext().getString(R.string.focused));
        } else {
            mFocusTv.setBackgroundResource(R.drawable.shape_search_user_focus);
            mFocusTv.setTextColor(itemView.getResources().getColor(R.color.color_black));
            mFocusTv.setText(itemView.getContext().getString(R.string.focus));
        }
        mFocusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Replaces any listener from an earlier bind. The captured bean is the one bound now, and
        // its follow flag is read at click time, so once a successful request updates it the next
        // click sends the opposite request.
        mFocusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids come from stored preferences; if either is empty the user is treated as
                // logged out, sent to LoginActivity, and no request is made.
                String accountId = PreferenceUtil.getInstance().getString("account_id");
                String uid = PreferenceUtil.getInstance().getString("uid");
                if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uid)) {
                    Intent intent = new Intent(itemView.getContext(),LoginActivity.class);
                    itemView.getContext().startActivity(intent);
                    return;
                }
                // A new service proxy is created on each click from the Retrofit returned by
                // RetrofitHelper.
                UserFollowService userFollowService = RetrofitHelper.getRetrofit().create(UserFollowService.class);
                if (data.isFollow()) {
                    // Unfollow sends the two stored ids plus the shown user's id.
                    Observable<BaseResponse<UserFollowBean>>  observable = userFollowService.unuserFollow(accountId,uid,data.getId());
                    // The request runs on the IO scheduler and is retried up to three times, two
                    // seconds apart, before onError fires. Results arrive on the main thread,
                    // which the view updates and toasts below need.
                    observable.subscribeOn(Schedulers.io()) //订阅新的线程
                            .retryWhen(new RetryWithDelay(3, 2))//出错重试
                            .observeOn(AndroidSchedulers.mainThread()) // 指定 subscriber 的回调发生在主线程
                            .subscribe(new Observer<BaseResponse<UserFollowBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResponse<UserFollowBean> userFollowBeanBaseResponse) {
                                     // Only a successful response changes state: the event is
                                     // posted with false, the bean's flag is cleared and the
                                     // button takes the not-followed style; otherwise the server's
                                     // message is shown and nothing changes.
                                     if (userFollowBeanBaseResponse.isSuccess()) {
                                         //取关
                                         EventBus.getDefault().post(new UserFollowEvent(data.getId(),false));
                                         data.setFollow(false);
                                         mFocusTv.setBackgroundResource(R.drawable.shape_search_user_focus);
                                         mFocusTv.setTextColor(itemView.getResources().getColor(R.color.color_black));
                                         mFocusTv.setText(itemView.getContext().getString(R.string.focus));
                                     } else {
                                         Toast.makeText(itemView.getContext(),userFollowBeanBaseResponse.getMsg(),Toast.LENGTH_SHORT).show();
                                     }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Falls back to toString when the exception has no message, so
                                    // the toast never shows the text null.
                                    String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                                    Toast.makeText(itemView.getContext(),msg,Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    // Follow uses the same ids and pipeline as the unfollow branch and differs
                    // only in the endpoint and the state applied on success.
                    Observable<BaseResponse<UserFollowBean>>  observable = userFollowService.userFollow(accountId,uid,data.getId());
                    observable.subscribeOn(Schedulers.io()) //订阅新的线程
                            .retryWhen(new RetryWithDelay(3, 2))//出错重试
                            .observeOn(AndroidSchedulers.mainThread()) // 指定 subscriber 的回调发生在主线程
                            .subscribe(new Observer<BaseResponse<UserFollowBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResponse<UserFollowBean> userFollowBeanBaseResponse) {
                                    // On success the event carries true, the flag is set and the
                                    // button takes the followed style.
                                    if (userFollowBeanBaseResponse.isSuccess()) {
                                        //关注
                                        EventBus.getDefault().post(new UserFollowEvent(data.getId(),true));
                                        data.setFollow(true);
                                        mFocusTv.setBackgroundResource(R.drawable.shape_search_user_unfocus);
                                        mFocusTv.setTextColor(itemView.getResources().getColor(R.color.color_white));
                                        mFocusTv.setText(itemView.getContext().getString(R.string.focused));
                                    } else {
                                        Toast.makeText(itemView.getContext(),userFollowBeanBaseResponse.getMsg(),Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                                    Toast.makeText(itemView.getContext(),msg,Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        });
    }
}
