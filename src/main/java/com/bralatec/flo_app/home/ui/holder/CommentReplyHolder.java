/*
 * Binds one reply row nested under a comment: avatar, name, author badge, content with its
 * timestamp, and a like icon with its count. setData fills the views from a CommentBean and wires
 * the like icon to a like or unlike request that runs on an IO thread and is delivered on the main
 * thread. A successful response updates the captured bean and then the views of this holder, and
 * every handler outcome re-enables the icon. Unlike CommentHolder, it keeps no record of the bound
 * bean and has no nested list.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.diptok.arms.base.BaseHolder;
import com.google.gson.Gson;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.api.CommentService;
import com.bralatec.flo_app.home.model.entity.CommentBean;
import com.bralatec.flo_app.home.ui.activity.LoginActivity;
import com.bralatec.flo_app.http.RetrofitHelper;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class CommentReplyHolder extends BaseHolder<CommentBean> {

    @BindView(R.id.iv_portrait)
    ImageView mPortraitIv;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.tv_is_author)
    TextView mIsAuthorTv;
    @BindView(R.id.tv_comment_content)
    TextView mCommentContentTv;
    @BindView(R.id.iv_comment_like)
    ImageView mCommentLikeIv;
    @BindView(R.id.tv_comment_like_num)
    TextView mCommentLikeNumTv;
    /**
     * Video owner's account id, supplied by the creator of this holder and compared with the reply
     * author's member id to show the author badge.
     */
    private String mVideoAccountId;
    /**
     * Glide options: circle-cropped avatar, with the default header drawable as both placeholder
     * and error image.
     */
    private RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new CircleCrop())
            .placeholder(R.drawable.myset_default_header)
            .error(R.drawable.myset_default_header);

    public CommentReplyHolder(View itemView, String videoAccountId) {
        super(itemView);
        mVideoAccountId = videoAccountId;
    }

    /**
     * Called on each bind; all views and both click listeners are replaced from the given bean.
     */
    @Override
    public void setData(@NonNull final CommentBean data, int position) {
        Glide.with(itemView.getContext()).load(data.getIamgeurl())
                .apply(mRequestOptions).into(mPortraitIv);
        mUserName.setText(data.getUsername());
        // Shows the badge only when the reply's member id equals the video owner's id; GONE
        // removes it from layout otherwise.
        if (data.getMemberId().equals(mVideoAccountId)) {
            mIsAuthorTv.setVisibility(View.VISIBLE);
        } else {
            mIsAuthorTv.setVisibility(View.GONE);
        }
        // The creation time is read as epoch milliseconds and formatted in the device's default
        // time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = format.format(Long.valueOf(data.getCreateTime()));
        String content = data.getContent() + "  " + time;
        SpannableString spannableString = new SpannableString(content);
        AbsoluteSizeSpan bigCommentSizeSpan = new AbsoluteSizeSpan(DisplayUtils.sp2px(itemView.getContext(), 16.0f));
        AbsoluteSizeSpan smallTimeSizeSpan = new AbsoluteSizeSpan(DisplayUtils.sp2px(itemView.getContext(), 12.0f));
        ForegroundColorSpan bigCommentColorSpan = new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_white));
        ForegroundColorSpan smallTimeColorSpan = new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_66FFFFFF));
        // The content range [0, content length) gets white 16sp text; the rest, the two spaces
        // plus the time, gets the dimmer 12sp style. For a 10-character reply and a 16-character
        // time, the ranges are [0,10) and [10,28).
        spannableString.setSpan(bigCommentColorSpan, 0, data.getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(bigCommentSizeSpan, 0, data.getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(smallTimeColorSpan, data.getContent().length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(smallTimeSizeSpan, data.getContent().length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCommentContentTv.setText(spannableString);
        if (data.isLikestatus()) {
            mCommentLikeIv.setImageResource(R.mipmap.icon_comment_like);
        } else {
            mCommentLikeIv.setImageResource(R.mipmap.icon_comment_unlike);
        }
        // Appending an empty String turns the count into text so setText does not read it as a
        // resource id.
        mCommentLikeNumTv.setText(data.getLikenum() + "");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mCommentLikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored account id and uid the tap opens the login screen and sends no
                // request.
                String accountId = PreferenceUtil.getInstance().getString("account_id");
                String uid = PreferenceUtil.getInstance().getString("uid");
                if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uid)) {
                    Intent intent = new Intent(itemView.getContext(), LoginActivity.class);
                    itemView.getContext().startActivity(intent);
                    return;
                }
                // The icon stays disabled until onNext, onError or onComplete re-enables it, which
                // blocks duplicate requests from rapid taps.
                mCommentLikeIv.setClickable(false);
                // The bean's like status chooses between the unlike and the like call.
                if (data.isLikestatus()) {
                    // Errors are retried up to 3 times, 2 seconds apart, via RetryWithDelay before
                    // onError is called.
                    RetrofitHelper.getRetrofit().create(CommentService.class)
                            .commentUnLike(uid, accountId, data.getId())
                            .subscribeOn(Schedulers.io())
                            .retryWhen(new RetryWithDelay(3, 2))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResponse baseResponse) {
                                    Log.d("onNext", new Gson().toJson(baseResponse));
                                    // Only a successful response changes the bean and the icon; a
                                    // failed one leaves both as they were.
                                    if (baseResponse.isSuccess()) {
                                        data.setLikestatus(false);
                                        mCommentLikeIv.setImageResource(R.mipmap.icon_comment_unlike);
                                        // The count is decreased only while above zero, so 0 stays
                                        // 0 and the text is not rewritten, while 3 becomes 2.
                                        if (data.getLikenum() > 0) {
                                            data.setLikenum(data.getLikenum() - 1);
                                            mCommentLikeNumTv.setText(data.getLikenum() + "");
                                        }
                                    }
                                    // Re-enabled whether or not the server reported success.
                                    mCommentLikeIv.setClickable(true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A final error only re-enables the icon; like status and
                                    // count are unchanged.
                                    mCommentLikeIv.setClickable(true);
                                }

                                @Override
                                public void onComplete() {
                                    mCommentLikeIv.setClickable(true);
                                }
                            });

                } else {
                    RetrofitHelper.getRetrofit().create(CommentService.class)
                            .commentLike(uid, accountId, data.getId())
                            .subscribeOn(Schedulers.io())
                            .retryWhen(new RetryWithDelay(3, 2))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResponse baseResponse) {
                                    Log.d("onNext", new Gson().toJson(baseResponse));
                                    if (baseResponse.isSuccess()) {
                                        // On success the status becomes liked and the count grows
                                        // by one, e.g. 7 becomes 8, shown right away.
                                        data.setLikestatus(true);
                                        mCommentLikeIv.setImageResource(R.mipmap.icon_comment_like);
                                        data.setLikenum(data.getLikenum() + 1);
                                        mCommentLikeNumTv.setText(data.getLikenum() + "");
                                    }
                                    // Clickability returns after every response, successful or
                                    // not.
                                    mCommentLikeIv.setClickable(true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mCommentLikeIv.setClickable(true);
                                }

                                @Override
                                public void onComplete() {
                                    mCommentLikeIv.setClickable(true);
                                }
                            });
                }

            }
        });
    }
}
