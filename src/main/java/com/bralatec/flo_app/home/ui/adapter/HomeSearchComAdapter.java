/*
 * Turns each VideoBean in the list into a search result card: author, date, title, a cover sized
 * from the screen width, collection, comment and share counts, and a preview of the video's last
 * comment. Collection and comment like taps need a stored account id and uid. They then send a
 * Retrofit request via RxJava, keep the view unclickable until a callback answers, update the bean
 * on success and redraw only if the holder still shows that video. Comment and share taps open
 * dialogs from a FragmentActivity, and cover taps go to an optional OnItemClickListener. Glide
 * options, display metrics and icons are prepared once in the constructor.
 */
package com.bralatec.flo_app.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.api.CommentService;
import com.bralatec.flo_app.home.model.api.UserCollectionService;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.ui.activity.LoginActivity;
import com.bralatec.flo_app.home.ui.dialog.CommentFragmentDialog;
import com.bralatec.flo_app.home.ui.dialog.ShareFragmentDialog;
import com.bralatec.flo_app.http.RetrofitHelper;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class HomeSearchComAdapter extends RecyclerView.Adapter<HomeSearchComAdapter.HomeSearchComHolder> {
    /**
     * Used for inflating, Glide loads and starting LoginActivity, and, when it is a
     * FragmentActivity, for showing the comment and share dialogs.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list reference is kept as is, so binding and counting read whatever that list
     * holds, and callbacks look items up in it by adapter position.
     */
    private List<VideoBean> mDatas;
    private RequestOptions options1;
    private RequestOptions options2;
    private Drawable unlikeDrawable;
    private Drawable likeDrawable;
    /**
     * Filled in the constructor only when the context is an Activity; otherwise it keeps the
     * values a new DisplayMetrics starts with. Its width sizes every cover.
     */
    private DisplayMetrics mDm = new DisplayMetrics();
    /**
     * Optional; cover taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public HomeSearchComAdapter(Context mContext, List<VideoBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        if (mContext instanceof Activity) {
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(mDm);
        }
        // options1 is for covers: center crop and then 8 dp rounded corners, in that order so the
        // corners are cut from the cropped image. options2 is for avatars: a circular crop, with
        // the default header image shown while loading and on failure.
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(mContext, 8)));
        options1 = RequestOptions.bitmapTransform(multi);
        options2 = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.myset_default_header)
                .error(R.drawable.myset_default_header);

        // Both icons are loaded once here and shared by every row and every collection callback,
        // instead of being fetched on each bind.
        unlikeDrawable = mContext.getResources().getDrawable(R.mipmap.icon_home_search_unlike);
        // 这一步必须要做,否则不会显示.
        unlikeDrawable.setBounds(0, 0, unlikeDrawable.getMinimumWidth(), unlikeDrawable.getMinimumHeight());
        likeDrawable = mContext.getResources().getDrawable(R.mipmap.icon_home_search_like);
        // 这一步必须要做,否则不会显示.
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
    }

    @NonNull
    @Override
    public HomeSearchComHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added to it, which RecyclerView requires of its item views.
        View view = mInflater.inflate(R.layout.item_home_search_com, parent, false);
        return new HomeSearchComHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSearchComHolder holder, int position) {
        // data, appUser and statis are final so the click listeners and network callbacks below
        // capture them; those callbacks change these same objects, so a later rebind of this
        // position shows the updated state.
        final VideoBean data = mDatas.get(position);
        final VideoBean.AppUserBean appUser = data.getAppUser();
        final VideoBean.StatisBean statis = data.getStatis();
        Glide.with(mContext).load(appUser.getHeadUrl()).apply(options2).into(holder.mPortraitIv);
        holder.mUserName.setText(appUser.getName());
        long createTime = data.getCreateTime();
        Date date = new Date(createTime);
        // createTime is read as epoch milliseconds and shown as year.month.day, in the device's
        // default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String createTimeStr = sdf.format(date);
        holder.mCreateTime.setText(createTimeStr);
        holder.mTitleTv.setText(data.getName());

        double mTempDate1 = 0d;
        double mTempDate2 = 0d;
        mTempDate1 = mDm.widthPixels;
        mTempDate2 = mDm.widthPixels;
        // The cover box is 0.75 of the screen width wide and one full screen width tall; on a 1080
        // px wide screen that is 810 by 1080 px. The casts truncate, so a 1081 px screen still
        // gives 810 px wide.
        holder.mCoverRl.setLayoutParams(new RelativeLayout.LayoutParams((int)(mTempDate1*0.75),(int)(mTempDate2*1)));
        Glide.with(mContext).load(data.getImageUrl()).apply(options1).into(holder.mCoverIv);
        // Counts are concatenated into strings because TextView.setText(int) would read the number
        // as a string resource id.
        holder.mLikeNumTv.setText("" + statis.getCollectionNum());
        // The filled or outline icon reflects whether the user has collected the video; the
        // collection callbacks switch it after a successful request.
        if (data.isCollectionstatus()){
            holder.mLikeNumTv.setCompoundDrawables(likeDrawable, null, null, null);
        } else {
            holder.mLikeNumTv.setCompoundDrawables(unlikeDrawable, null, null, null);
        }
        holder.mCommentNumTv.setText("" + statis.getCommentNum());
        holder.mShareNumTv.setText("" + statis.getShareNum());
        List<VideoBean.CommentsBean> comments = data.getComments();
        // A null or empty comment list hides the whole comment block, and no comment like listener
        // is set on this bind.
        if (null != comments && comments.size() > 0) {
            holder.mCommentLl.setVisibility(View.VISIBLE);
            // Only the last element of the list is previewed.
            final VideoBean.CommentsBean commentsBean = comments.get(comments.size() - 1);
            Glide.with(mContext).load(commentsBean.getIamgeurl()).apply(options2).into(holder.mCommentPortraitIv);
            holder.mCommentUserName.setText(commentsBean.getUsername());
            // The badge appears when the comment's member id equals the account id saved in
            // preferences and is hidden otherwise, so a recycled row never keeps a badge from an
            // earlier item.
            if (commentsBean.getMemberId().equals(PreferenceUtil.getInstance().getString("account_id"))) {
                holder.mIsAuthorTv.setVisibility(View.VISIBLE);
            } else {
                holder.mIsAuthorTv.setVisibility(View.GONE);
            }
            holder.mCommentContentTv.setText(commentsBean.getContent());
            if (commentsBean.isLikestatus()) {
                holder.mCommentLikeIv.setImageResource(R.mipmap.icon_comment_like);
            } else {
                holder.mCommentLikeIv.setImageResource(R.mipmap.icon_comment_unlike);
            }
            holder.mCommentLikeNumTv.setText("" + commentsBean.getLikenum());
            // A fresh listener is set on every bind, replacing the one from the item this holder
            // showed before, so taps act on this row's comment.
            holder.mCommentLikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String accountId = PreferenceUtil.getInstance().getString("account_id");
                    String uid = PreferenceUtil.getInstance().getString("uid");
                    // Without both a stored account id and a uid, the tap opens LoginActivity and
                    // sends nothing.
                    if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uid)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }
                    // The icon stays unclickable until a callback turns it back on, so a second
                    // tap cannot send a duplicate request while one is pending.
                    holder.mCommentLikeIv.setClickable(false);
                    // The comment's current like state picks the request: a liked comment sends
                    // commentUnLike, any other sends commentLike. Here uid comes before accountId,
                    // the reverse of the collection calls below.
                    if (commentsBean.isLikestatus()) {
                        // The request runs on the io scheduler and its results arrive on the main
                        // thread. RetryWithDelay resubscribes after a failure up to 3 times, 2
                        // seconds apart, so onError is reached only once those retries run out.
                        RetrofitHelper.getRetrofit().create(CommentService.class).commentUnLike(uid, accountId, commentsBean.getId())
                                .subscribeOn(Schedulers.io())
                                .retryWhen(new RetryWithDelay(3, 2))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseResponse>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(BaseResponse response) {
                                        Log.d("onNext", new Gson().toJson(response));
                                        // Views are touched only while the holder still shows this video.
                                        int pos = holder.getAdapterPosition();
                                        // getAdapterPosition returns NO_POSITION once the holder
                                        // is no longer tied to the data, and the identity check
                                        // against mDatas catches a holder rebound to a different
                                        // video. The bean itself is updated either way.
                                        boolean bound = pos != RecyclerView.NO_POSITION && mDatas.get(pos) == data;
                                        if (response.isSuccess()) {
                                            commentsBean.setLikestatus(false);
                                            if (bound) holder.mCommentLikeIv.setImageResource(R.mipmap.icon_comment_unlike);
                                            // Likes never go below zero: 5 becomes 4, while 0
                                            // stays 0 and the label is left as it is.
                                            if (commentsBean.getLikenum() > 0) {
                                                commentsBean.setLikenum(commentsBean.getLikenum() - 1);
                                                if (bound) holder.mCommentLikeNumTv.setText("" + commentsBean.getLikenum());
                                            }
                                        }
                                        // Here the icon is re-enabled only when the holder still
                                        // shows this video; onError and onComplete re-enable it
                                        // unconditionally.
                                        if (bound) holder.mCommentLikeIv.setClickable(true);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Once the retries are used up, the icon becomes clickable
                                        // again and the like state is left unchanged.
                                        holder.mCommentLikeIv.setClickable(true);
                                    }

                                    @Override
                                    public void onComplete() {
                                        holder.mCommentLikeIv.setClickable(true);
                                    }
                                });
                    } else {
                        RetrofitHelper.getRetrofit().create(CommentService.class).commentLike(uid, accountId, commentsBean.getId())
                                .subscribeOn(Schedulers.io())
                                .retryWhen(new RetryWithDelay(3, 2))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseResponse>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(BaseResponse response) {
                                        int pos = holder.getAdapterPosition();
                                        boolean bound = pos != RecyclerView.NO_POSITION && mDatas.get(pos) == data;
                                        if (response.isSuccess()) {
                                            commentsBean.setLikestatus(true);
                                            if (bound) holder.mCommentLikeIv.setImageResource(R.mipmap.icon_comment_like);
                                            // A successful like adds one to the count with no
                                            // upper check; 4 becomes 5.
                                            commentsBean.setLikenum(commentsBean.getLikenum() + 1);
                                            if (bound) holder.mCommentLikeNumTv.setText("" + commentsBean.getLikenum());
                                        }
                                        // In this path the icon is re-enabled whether or not the
                                        // holder still shows this video.
                                        holder.mCommentLikeIv.setClickable(true);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        holder.mCommentLikeIv.setClickable(true);
                                    }

                                    @Override
                                    public void onComplete() {
                                        holder.mCommentLikeIv.setClickable(true);
                                    }
                                });
                    }
                }
            });
        } else {
            holder.mCommentLl.setVisibility(View.GONE);
        }
        // Tapping the collection count toggles whether the current user has collected this video.
        holder.mLikeNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountId = PreferenceUtil.getInstance().getString("account_id");
                String uid = PreferenceUtil.getInstance().getString("uid");
                // A missing account id or uid sends the user to LoginActivity instead, started
                // from the row view's own context.
                if (StringUtil.isEmpty(accountId) || StringUtil.isEmpty(uid)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    holder.itemView.getContext().startActivity(intent);
                    return;
                }
                // Disabled until a callback answers, which blocks repeated toggles while a request
                // is in flight.
                holder.mLikeNumTv.setClickable(false);
                if (data.isCollectionstatus()){
                    // The argument order here is accountId, then uid, the reverse of the comment
                    // like calls; threading and retries match them.
                    RetrofitHelper.getRetrofit().create(UserCollectionService.class).userUnCollection(accountId, uid, data.getId())
                            .subscribeOn(Schedulers.io())
                            .retryWhen(new RetryWithDelay(3, 2))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResponse response) {
                                    int pos = holder.getAdapterPosition();
                                    boolean bound = pos != RecyclerView.NO_POSITION && mDatas.get(pos) == data;
                                    // The model changes only on a successful response; a failed
                                    // one just re-enables the view.
                                    if (response.isSuccess()){
                                        if (bound) holder.mLikeNumTv.setCompoundDrawables(unlikeDrawable, null, null, null);
                                        holder.mLikeNumTv.setClickable(true);
                                        data.setCollectionstatus(false);
                                        // The collection count is floored at zero: a count of 0 is
                                        // written back unchanged, while 3 becomes 2.
                                        if(statis.getCollectionNum()<=0){
                                            statis.setCollectionNum(statis.getCollectionNum());
                                        }else{
                                            statis.setCollectionNum(statis.getCollectionNum() - 1);
                                        }
                                        if (bound) holder.mLikeNumTv.setText("" + statis.getCollectionNum());
                                    }else{
                                        holder.mLikeNumTv.setClickable(true);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A request that still fails after its retries leaves the
                                    // state as it was and only re-enables the view; onComplete
                                    // does nothing in this pair.
                                    holder.mLikeNumTv.setClickable(true);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }else{
                    RetrofitHelper.getRetrofit().create(UserCollectionService.class).userCollection(accountId, uid, data.getId())
                            .subscribeOn(Schedulers.io())
                            .retryWhen(new RetryWithDelay(3, 2))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResponse response) {
                                    int pos = holder.getAdapterPosition();
                                    boolean bound = pos != RecyclerView.NO_POSITION && mDatas.get(pos) == data;
                                    if (response.isSuccess()){
                                        if (bound) holder.mLikeNumTv.setCompoundDrawables(likeDrawable, null, null, null);
                                        holder.mLikeNumTv.setClickable(true);
                                        data.setCollectionstatus(true);
                                        // Adds one collection, so 7 becomes 8.
                                        statis.setCollectionNum(statis.getCollectionNum() + 1);
                                        if (bound) holder.mLikeNumTv.setText("" + statis.getCollectionNum());
                                    }else{
                                        holder.mLikeNumTv.setClickable(true);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    holder.mLikeNumTv.setClickable(true);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        });
        // The comment count and the comment preview block open the same comment dialog. It is
        // given the stored uid and account id, the video id twice, the author's id and an empty
        // string.
        holder.mCommentNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog needs a FragmentActivity's fragment manager; with any other context
                // the tap does nothing.
                if (mContext instanceof FragmentActivity) {
                    FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                    CommentFragmentDialog.newInstance(PreferenceUtil.getInstance().getString("uid"), PreferenceUtil.getInstance().getString("account_id"), data.getId(), appUser.getId(), data.getId(), "").show(transaction, "CommentFragment");
                }
            }
        });
        // Opens the same dialog as the comment count tap.
        holder.mCommentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof FragmentActivity) {
                    FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                    CommentFragmentDialog.newInstance(PreferenceUtil.getInstance().getString("uid"), PreferenceUtil.getInstance().getString("account_id"), data.getId(), appUser.getId(), data.getId(), "").show(transaction, "CommentFragment");
                }
            }
        });
        holder.mShareNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mContext instanceof FragmentActivity){
                    FragmentActivity activity=(FragmentActivity)mContext;
                    // The share dialog receives the video's url, name and id, and is shown through
                    // the fragment manager directly rather than through a transaction.
                    ShareFragmentDialog.newInstance(data.getUrl(),data.getName(),data.getId())
                            .show(activity.getSupportFragmentManager(),"ShareFragmentDialog");
                }
            }
        });
        holder.mCoverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=mOnItemClickListener){
                    // Reports the position captured when this row was bound, not a fresh adapter
                    // position.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // Follows the caller's list directly, so the RecyclerView sees changes to that list only
        // after a notify call.
        return mDatas.size();
    }

    /**
     * The fields are package-private because the generated
     * HomeSearchComAdapter$HomeSearchComHolder_ViewBinding class assigns them directly. Every id
     * here must exist in item_home_search_com, or binding throws.
     */
    static class HomeSearchComHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView mPortraitIv;
        @BindView(R.id.tv_user_name)
        TextView mUserName;
        @BindView(R.id.tv_create_time)
        TextView mCreateTime;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.rl_cover)
        RelativeLayout mCoverRl;
        @BindView(R.id.iv_cover)
        ImageView mCoverIv;
        @BindView(R.id.tv_like_num)
        TextView mLikeNumTv;
        @BindView(R.id.tv_comment_num)
        TextView mCommentNumTv;
        @BindView(R.id.tv_share_num)
        TextView mShareNumTv;
        @BindView(R.id.ll_comment)
        LinearLayout mCommentLl;
        @BindView(R.id.iv_comment_portrait)
        ImageView mCommentPortraitIv;
        @BindView(R.id.tv_comment_user_name)
        TextView mCommentUserName;
        @BindView(R.id.tv_is_author)
        TextView mIsAuthorTv;
        @BindView(R.id.tv_comment_content)
        TextView mCommentContentTv;
        @BindView(R.id.iv_comment_like)
        ImageView mCommentLikeIv;
        @BindView(R.id.tv_comment_like_num)
        TextView mCommentLikeNumTv;

        public HomeSearchComHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs once per holder, so the fields are set before onBindViewHolder first
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Implemented by the host to react to cover taps; pos is the position the row was bound at.
     */
    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    /**
     * Replaces any earlier listener; passing null turns cover taps off.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
