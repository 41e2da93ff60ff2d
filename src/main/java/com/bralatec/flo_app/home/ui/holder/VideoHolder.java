/*
 * Binds one feed item, a VideoBean, to its row's views and attaches the row's tap handlers.
 * setData fills the cover, avatar, author and video names, counts, follow icon and subtitle-toggle
 * icon, and records the holder-to-bean pair in the adapter's holderMap. It then sets listeners
 * that toggle playback, cycle the saved subtitle mode across all holders in that map, send follow
 * and like/unlike requests, and open the profile, comment and share screens. The follow, like and
 * profile taps need stored account_id and uid values; if either is empty they open the login
 * screen instead.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.diptok.arms.base.BaseHolder;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.UserFollowEvent;
import com.bralatec.flo_app.home.model.api.UserCollectionService;
import com.bralatec.flo_app.home.model.api.UserFollowService;
import com.bralatec.flo_app.home.model.entity.UserFollowBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.ui.activity.LoginActivity;
import com.bralatec.flo_app.home.ui.adapter.VideoAdapter;
import com.bralatec.flo_app.home.ui.dialog.CommentFragmentDialog;
import com.bralatec.flo_app.home.ui.dialog.ShareFragmentDialog;
import com.bralatec.flo_app.http.RetrofitHelper;
import com.bralatec.flo_app.ijkplayer.VideoView;
import com.bralatec.flo_app.mine.ui.activity.OtherUserInfoActivity;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

/**
 * VideoHolder_ViewBinding assigns the view fields from the row layout. Several are public, so code
 * holding a holder can reach the player, cover, play icon, progress bar, follow icon, comment
 * count and subtitle views directly.
 */
public class VideoHolder extends BaseHolder<VideoBean> {

    @BindView(R.id.video_view)
    public VideoView videoView;

    @BindView(R.id.iv_cover)
    public ImageView mCoverIv;

    @BindView(R.id.iv_portrait)
    ImageView mPortraitIv;

    @BindView(R.id.iv_play)
    public ImageView mPlayIv;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.iv_attention)
    public ImageView mAttentionIv;

    @BindView(R.id.iv_like)
    ImageView mLikeIv;

    @BindView(R.id.tv_like_num)
    TextView mLikeNumTv;

    @BindView(R.id.iv_cn_en_shift)
    ImageView mCnEnShiftIv;

    @BindView(R.id.tv_blogger_name)
    TextView mBloggerNameTv;

    @BindView(R.id.tv_video_name)
    TextView mVideoNameTv;

    @BindView(R.id.tv_cn_subtitle)
    public TextView mCnSubtitleTv;

    @BindView(R.id.tv_en_subtitle)
    public TextView mEnSubtitleTv;

    @BindView(R.id.iv_comment)
    ImageView mCommentIv;

    @BindView(R.id.tv_comment)
    public TextView mCommentTv;

    @BindView(R.id.iv_share)
    ImageView mShareIv;

    @BindView(R.id.tv_share)
    TextView mShareTv;

    /**
     * Shared by every avatar load: it crops to a circle and shows the default header image both
     * while loading and when the load fails.
     */
    private RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new CircleCrop()).
            placeholder(R.drawable.myset_default_header).error(R.drawable.myset_default_header);

    /**
     * The adapter whose holderMap links each holder to the bean it currently shows. It is used to
     * update that map and to reach sibling holders when the subtitle mode changes.
     */
    private VideoAdapter mVideoAdapter;
    public VideoHolder(View itemView, VideoAdapter videoAdapter) {
        super(itemView);
        mVideoAdapter = videoAdapter;
    }

    /**
     * Resets the row's text, images and listeners on each call, so a holder reused for another
     * bean keeps none of the previous bean's content. The listeners capture data, appUser and
     * statis from this call, so they act on this bean even after the holder is rebound.
     */
    @Override
    public void setData(@NonNull VideoBean data, int position) {
        Log.d("VideoHolder1", "VideoHolder:" + this + " VideoBean:" + data);
        // Replaces this holder's entry, so the map names the bean bound most recently. The like
        // callbacks compare against it before touching views.
        mVideoAdapter.holderMap.put(this, data);
        Glide.with(itemView.getContext()).load(data.getImageUrl()).into(mCoverIv);

        VideoBean.AppUserBean appUser = data.getAppUser();
        VideoBean.StatisBean statis = data.getStatis();
        // appUser and statis are used without null checks, so a bean lacking either fails here or
        // at the counts below.
        Glide.with(itemView.getContext()).load(appUser.getHeadUrl()).apply(mRequestOptions).into(mPortraitIv);
        mBloggerNameTv.setText("@" + appUser.getName());
        mVideoNameTv.setText(data.getName());
        // INVISIBLE hides the follow icon for already-followed authors but keeps its space in the
        // layout.
        if (appUser.isFollow()) {
            mAttentionIv.setVisibility(View.INVISIBLE);
        } else {
            mAttentionIv.setVisibility(View.VISIBLE);
        }

        if (data.isCollectionstatus()) {
            mLikeIv.setImageResource(R.mipmap.icon_like);
        } else {
            mLikeIv.setImageResource(R.mipmap.icon_unlike);
        }

        // Concatenating with "" makes setText take the text overload rather than treat a number as
        // a string resource id.
        mLikeNumTv.setText("" + statis.getCollectionNum());
        mCommentTv.setText("" + statis.getCommentNum());
        mShareTv.setText("" + statis.getShareNum());

        // Each tap flips playback; mPlayIv is shown while paused and hidden once playback starts.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    mPlayIv.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    mPlayIv.setVisibility(View.GONE);
                }
            }
        });

        // Clears subtitle text left over from the bean this holder showed before.
        mCnSubtitleTv.setText("");
        mEnSubtitleTv.setText("");

        // Only a needsubtitle value of 1 shows the toggle; any other value hides it and keeps its
        // space.
        if (data.getNeedsubtitle() == 1) {
            mCnEnShiftIv.setVisibility(View.VISIBLE);
        } else {
            mCnEnShiftIv.setVisibility(View.INVISIBLE);
        }

        // cn_en_status is a shared preference that defaults to 1. Values 1 to 4 pick the toggle
        // icon; any other value leaves whatever icon the holder already had.
        int cnEnStatus = PreferenceUtil.getInstance().getInt("cn_en_status", 1);

        switch (cnEnStatus) {
            case 1:
                mCnEnShiftIv.setImageResource(R.mipmap.show_all);
                break;
            case 2:
                mCnEnShiftIv.setImageResource(R.mipmap.hide_all);
                break;
            case 3:
                mCnEnShiftIv.setImageResource(R.mipmap.show_ch);
                break;
            case 4:
                mCnEnShiftIv.setImageResource(R.mipmap.show_en);
                break;
        }

        mCnEnShiftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read again at tap time because a tap on another row may have changed
                // it since this bind. Each branch stores the next mode and sets the matching icon
                // on every holder in holderMap, so rows on screen stay in step. For example, mode
                // 4 stores 2 and shows hide_all everywhere.
                int cnEnStatus = PreferenceUtil.getInstance().getInt("cn_en_status", 1);

                // Cycles the subtitle mode: 1 (all) -> 3 (Chinese) -> 4 (English) -> 2 (none) -> 1
                switch (cnEnStatus) {
                    case 1:
                        PreferenceUtil.getInstance().putInt("cn_en_status", 3);
                        for (VideoHolder videoHolder : mVideoAdapter.holderMap.keySet()) {
                            videoHolder.mCnEnShiftIv.setImageResource(R.mipmap.show_ch);
                        }
                        break;
                    case 2:
                        PreferenceUtil.getInstance().putInt("cn_en_status", 1);
                        for (VideoHolder videoHolder : mVideoAdapter.holderMap.keySet()) {
                            videoHolder.mCnEnShiftIv.setImageResource(R.mipmap.show_all);
                        }
                        break;
                    case 3:
                        PreferenceUtil.getInstance().putInt("cn_en_status", 4);
                        for (VideoHolder videoHolder : mVideoAdapter.holderMap.keySet()) {
                            videoHolder.mCnEnShiftIv.setImageResource(R.mipmap.show_en);
                        }
                        break;
                    case 4:
                        PreferenceUtil.getInstance().putInt("cn_en_status", 2);
                        for (VideoHolder videoHolder : mVideoAdapter.holderMap.keySet()) {
                            videoHolder.mCnEnShiftIv.setImageResource(R.mipmap.hide_all);
                        }
                        break;
                }
            }
        });

        mAttentionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account_id or uid is treated as logged out, so the tap opens
                // LoginActivity instead of calling the service.
                String accountId = PreferenceUtil.getInstance().getString("account_id");
                String uid = PreferenceUtil.getInstance().getString("uid");

                if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uid)) {
                    Intent intent = new Intent(itemView.getContext(), LoginActivity.class);
                     itemView.getContext().startActivity(intent);
                } else {
                    // The request runs on the io scheduler and is retried up to 3 times with a
                    // 2-second delay. Results arrive on the main thread so Toasts can be shown.
                    RetrofitHelper.getRetrofit().create(UserFollowService.class)
                            .userFollow(accountId, uid, appUser.getId())
                            .subscribeOn(Schedulers.io())
                            .retryWhen(new RetryWithDelay(3,2))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseResponse<UserFollowBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResponse<UserFollowBean> result) {
                                    // Success only shows a Toast and posts a UserFollowEvent
                                    // carrying the author id; mAttentionIv is not hidden in this
                                    // handler.
                                    if (result.isSuccess()) {
                                        Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.focus_success), Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new UserFollowEvent(appUser.getId(), true));
                                    } else {
                                        // On a failed response, the server's message is shown as
                                        // it stands.
                                        Toast.makeText(itemView.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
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
        });

        // Opening another user's profile also requires login; the author's id goes to
        // OtherUserInfoActivity as the "id" extra.
        mPortraitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountId = PreferenceUtil.getInstance().getString("account_id");
                String uid = PreferenceUtil.getInstance().getString("uid");

                if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uid)) {
                    Intent intent = new Intent(itemView.getContext(), LoginActivity.class);
                    itemView.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(itemView.getContext(), OtherUserInfoActivity.class);
                    intent.putExtra("id", appUser.getId());
                    itemView.getContext().startActivity(intent);
                }
            }
        });

        mLikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountId = PreferenceUtil.getInstance().getString("account_id");
                String uid = PreferenceUtil.getInstance().getString("uid");

                if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uid)) {
                    Intent intent = new Intent(itemView.getContext(), LoginActivity.class);
                    itemView.getContext().startActivity(intent);
                } else {
                    // The icon stays unclickable until a response or an error arrives, so a second
                    // tap cannot send a duplicate request. Both branches of onNext and onError
                    // make it clickable again.
                    mLikeIv.setClickable(false);

                    // The bean's current flag picks the request: if the video is already liked the
                    // tap sends an unlike, otherwise a like.
                    if (data.isCollectionstatus()) {
                        RetrofitHelper.getRetrofit().create(UserCollectionService.class)
                                .userUnCollection(accountId, uid, data.getId())
                                .subscribeOn(Schedulers.io())
                                .retryWhen(new RetryWithDelay(3,2))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseResponse>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(BaseResponse result) {
                                        if (result.isSuccess()) {
                                            // Compares references. If the holder has since been
                                            // rebound to another bean, its icon and count views
                                            // now show that bean and are left alone. This bean's
                                            // flag and count are still updated, so a later bind
                                            // shows the new state.
                                            boolean bound = mVideoAdapter.holderMap.get(VideoHolder.this) == data;
                                            if (bound) {
                                                mLikeIv.setImageResource(R.mipmap.icon_unlike);
                                            }
                                            mLikeIv.setClickable(true);
                                            data.setCollectionstatus(false);
                                            // Keeps the count from going below zero: 5 becomes 4,
                                            // while 0 or a negative value is stored unchanged.
                                            if (statis.getCollectionNum() <= 0) {
                                                statis.setCollectionNum(statis.getCollectionNum());
                                            } else {
                                                statis.setCollectionNum(statis.getCollectionNum() - 1);
                                            }
                                            if (bound) {
                                                mLikeNumTv.setText("" + statis.getCollectionNum());
                                            }
                                        } else {
                                            // A failed unlike response changes neither the flag
                                            // nor the count.
                                            mLikeIv.setClickable(true);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Reached after the retries run out; the icon becomes
                                        // clickable again and no message is shown.
                                        mLikeIv.setClickable(true);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        RetrofitHelper.getRetrofit().create(UserCollectionService.class)
                                .userCollection(accountId, uid, data.getId())
                                .subscribeOn(Schedulers.io())
                                .retryWhen(new RetryWithDelay(3,2))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseResponse>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(BaseResponse result) {
                                        if (result.isSuccess()) {
                                            boolean bound = mVideoAdapter.holderMap.get(VideoHolder.this) == data;
                                            if (bound) {
                                                mLikeIv.setImageResource(R.mipmap.icon_like);
                                            }
                                            mLikeIv.setClickable(true);
                                            data.setCollectionstatus(true);
                                            // A like adds one with no upper check, so 4 becomes 5.
                                            statis.setCollectionNum(statis.getCollectionNum() + 1);
                                            if (bound) {
                                                mLikeNumTv.setText("" + statis.getCollectionNum());
                                            }
                                        } else {
                                            // A failed like response leaves the flag and the count
                                            // as they were.
                                            mLikeIv.setClickable(true);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // After the retries run out, the like button is usable
                                        // again; the flag and the count are unchanged.
                                        mLikeIv.setClickable(true);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }
            }
        });

        mCommentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = itemView.getContext();

                // The dialog needs a FragmentActivity's fragment manager; with any other context
                // the tap does nothing. There is no login check here, so empty uid or account_id
                // values are passed on as they are.
                if (context instanceof FragmentActivity) {
                    FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    CommentFragmentDialog commentFragmentDialog= CommentFragmentDialog.newInstance(PreferenceUtil.getInstance().getString("uid"),
                            PreferenceUtil.getInstance().getString("account_id"),
                            data.getId(), appUser.getId(), data.getId(), "");
                    // The dialog is shown through an explicit transaction under the tag
                    // "CommentFragment".
                    commentFragmentDialog.show(transaction, "CommentFragment");
                }
            }
        });

        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = itemView.getContext();
                // Like the comment tap, this does nothing unless the context is a
                // FragmentActivity. The share dialog gets the video's URL, name and id.
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    ShareFragmentDialog.newInstance(data.getUrl(), data.getName(), data.getId())
                            .show(activity.getSupportFragmentManager(), "ShareFragmentDialog");
                }
            }
        });
    }
}
