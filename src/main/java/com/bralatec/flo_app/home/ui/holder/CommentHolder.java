/*
 * Binds one top-level comment row in a comment list, showing the commenter's avatar, name, author
 * badge, content with its timestamp, like icon and count, and a nested list of that comment's
 * replies. setData fills every view from a CommentBean and stores it in mData, then wires the like
 * icon to send a like or unlike request for that bean. The request runs on an IO thread and its
 * result is delivered on the main thread. The handlers update the bean itself, but touch the views
 * only while mData still refers to the bean the request was sent for, because RecyclerView may
 * have rebound this holder to another comment in the meantime.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bralatec.flo_app.home.ui.adapter.CommentReplyAdapter;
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

public class CommentHolder extends BaseHolder<CommentBean> {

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
    @BindView(R.id.rv_comment_reply)
    RecyclerView mCommentReplyRv;
    /**
     * Account id of the video's owner, passed in at construction and compared with each
     * commenter's member id to decide whether the author badge shows; it is also handed to the
     * reply adapter so replies follow the same rule.
     */
    private String mVideoAccountId;
    /**
     * The comment this row currently shows. A like response updates the row only while it still
     * shows the comment the request was sent for.
     */
    private CommentBean mData;
    /**
     * Shared Glide options for every avatar load from this holder: crop to a circle, and show the
     * default header drawable both while loading and when the load fails.
     */
    private RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new CircleCrop())
            .placeholder(R.drawable.myset_default_header)
            .error(R.drawable.myset_default_header);

    public CommentHolder(View itemView, String videoAccountId) {
        super(itemView);
        mVideoAccountId = videoAccountId;
    }

    /**
     * Runs on each (re)bind, so every view and listener is reset from the new bean rather than
     * left over from the previous comment.
     */
    @Override
    public void setData(@NonNull final CommentBean data, int position) {
        // Must be set before any request is started from this bind, since the response handlers
        // compare against it to detect that the row now shows a different comment.
        mData = data;
        // Re-enables the like icon on rebind: a request started for the previous comment may have
        // disabled it and its handlers will skip this row once mData changes.
        mCommentLikeIv.setClickable(true);
        Glide.with(itemView.getContext()).load(data.getIamgeurl())
                .apply(mRequestOptions).into(mPortraitIv);
        mUserName.setText(data.getUsername());
        // The badge is visible only when the commenter's member id equals the video owner's
        // account id; GONE, not INVISIBLE, so it takes no space otherwise.
        if (data.getMemberId().equals(mVideoAccountId)) {
            mIsAuthorTv.setVisibility(View.VISIBLE);
        } else {
            mIsAuthorTv.setVisibility(View.GONE);
        }
        // Formats the creation time, read as milliseconds since the epoch, in the device's default
        // time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = format.format(Long.valueOf(data.getCreateTime()));
        // Two spaces separate the content from the time; they fall inside the time span set below.
        String content = data.getContent() + "  " + time;
        SpannableString spannableString = new SpannableString(content);
        AbsoluteSizeSpan bigCommentSizeSpan = new AbsoluteSizeSpan(DisplayUtils.sp2px(itemView.getContext(), 16.0f));
        AbsoluteSizeSpan smallTimeSizeSpan = new AbsoluteSizeSpan(DisplayUtils.sp2px(itemView.getContext(), 12.0f));
        ForegroundColorSpan bigCommentColorSpan = new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_white));
        ForegroundColorSpan smallTimeColorSpan = new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_66FFFFFF));
        // Spans split at the content length: for content of 4 characters and a 16-character time,
        // the white 16sp spans cover [0,4) and the dimmer 12sp spans cover [4,22), including the
        // two spaces.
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
        // The count is concatenated to a String so setText takes text rather than treating the int
        // as a string resource id.
        mCommentLikeNumTv.setText(data.getLikenum()+"");

        // A fresh layout manager and adapter are created on every bind, so the nested list always
        // shows the current bean's getClient() items and never those of a previously bound
        // comment.
        mCommentReplyRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        mCommentReplyRv.setAdapter(new CommentReplyAdapter(data.getClient(), mVideoAccountId));
        mCommentLikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both stored ids must be non-empty to send a request; if either is missing, the
                // login screen opens and nothing else happens.
                String accountId = PreferenceUtil.getInstance().getString("account_id");
                String uid = PreferenceUtil.getInstance().getString("uid");
                if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uid)) {
                    Intent intent = new Intent(itemView.getContext(), LoginActivity.class);
                    itemView.getContext().startActivity(intent);
                    return;
                }
                // Disabled until a handler below restores it, so repeated taps cannot send
                // overlapping requests for the same comment.
                mCommentLikeIv.setClickable(false);
                // The bean's current status picks the call: a liked comment sends unlike,
                // otherwise like.
                if (data.isLikestatus()) {
                    // RetryWithDelay resubscribes after an error, up to 3 retries with a 2-second
                    // delay, before onError is reached.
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
                                    // The bean is changed only when the server reports success; on
                                    // failure icon and count stay as they were.
                                    if (baseResponse.isSuccess()) {
                                        data.setLikestatus(false);
                                        // Identity comparison, not equals: only the exact bean
                                        // this request was sent for may update the views.
                                        if (mData == data) {
                                            mCommentLikeIv.setImageResource(R.mipmap.icon_comment_unlike);
                                        }
                                        // The count never goes below zero: at 0 it stays 0 and the
                                        // text is left unchanged, while 5 becomes 5 - 1 = 4.
                                        if (data.getLikenum() > 0) {
                                            data.setLikenum(data.getLikenum() - 1);
                                            if (mData == data) {
                                                mCommentLikeNumTv.setText(data.getLikenum() + "");
                                            }
                                        }
                                    }
                                    // Clickability is restored on success, failure and completion
                                    // alike, while the row still shows this comment.
                                    if (mData == data) {
                                        mCommentLikeIv.setClickable(true);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors after the retries only re-enable the icon; status and
                                    // count are unchanged.
                                    if (mData == data) {
                                        mCommentLikeIv.setClickable(true);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    if (mData == data) {
                                        mCommentLikeIv.setClickable(true);
                                    }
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
                                    // A successful like sets the status and raises the count by
                                    // one, e.g. 5 becomes 6, with no upper bound check.
                                    if (baseResponse.isSuccess()) {
                                        data.setLikestatus(true);
                                        data.setLikenum(data.getLikenum() + 1);
                                        if (mData == data) {
                                            mCommentLikeIv.setImageResource(R.mipmap.icon_comment_like);
                                            mCommentLikeNumTv.setText(data.getLikenum() + "");
                                        }
                                    }
                                    if (mData == data) {
                                        mCommentLikeIv.setClickable(true);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (mData == data) {
                                        mCommentLikeIv.setClickable(true);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    if (mData == data) {
                                        mCommentLikeIv.setClickable(true);
                                    }
                                }
                            });
                }

            }
        });
    }
}
