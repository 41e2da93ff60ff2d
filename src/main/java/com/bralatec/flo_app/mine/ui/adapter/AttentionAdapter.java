/*
 * Shows a list of users, each row with a round avatar, name, account and a follow button. Tapping
 * a row opens OtherUserInfoActivity with the user's id. Tapping the button builds a new
 * UserFollowPresenter and sends a follow or unfollow request, chosen by the row's current flag.
 * Only a 200 response changes the bean's flag, adjusts the host screen's count through
 * PopularityActivity.updateTitles and repaints the row. Every presenter is kept in mPresenters
 * until onDestroy cancels them, and both constructors cast the host to PopularityActivity, so any
 * other activity throws ClassCastException.
 */
package com.bralatec.flo_app.mine.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.UserFollowContract;
import com.bralatec.flo_app.home.model.UserFollowModel;
import com.bralatec.flo_app.home.model.entity.UserFollowBean;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;
import com.bralatec.flo_app.home.presenter.UserFollowPresenter;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.mine.ui.activity.OtherUserInfoActivity;
import com.bralatec.flo_app.mine.ui.activity.PopularityActivity;
import com.bralatec.flo_app.utils.GlideCircleTransform;
import com.bralatec.flo_app.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.MyViewHolder> {

    /**
     * Backing rows; setDatas and the list constructor store the caller's list itself, so the
     * insert methods below also change that caller's list.
     */
    private List<UserSearchBean> mDatas = new ArrayList<>();
    protected int mItemLayout;
    private PopularityActivity activity;
    /**
     * Holds only the presenter from the latest click, since each click overwrites it; mPresenters
     * is what keeps every one reachable for cancelling.
     */
    private UserFollowPresenter mPresenter;
    /** Every presenter a click made, so onDestroy can cancel the requests they still have open. */
    private final List<UserFollowPresenter> mPresenters = new ArrayList<>();

    public AttentionAdapter(Activity activity, int mItemLayout) {
        this.activity = (PopularityActivity) activity;
        this.mItemLayout = mItemLayout;
    }

    /**
     * This constructor keeps the given list itself as the backing list, and rows use
     * fragment_attention_item, the layout the follow and fans lists pass.
     */
    public AttentionAdapter(Activity activity, List<UserSearchBean> mDatas) {
        this.activity = (PopularityActivity) activity;
        this.mItemLayout = R.layout.fragment_attention_item;
        this.mDatas = mDatas;
    }

    /**
     * A non-null list replaces the backing list by reference; null empties the current list
     * instead, and either way every row is redrawn.
     */
    public void setDatas(List<UserSearchBean> list) {
        if (list != null) {
            mDatas = list;
        } else {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Prepends and announces only the inserted range: with 3 rows and 2 new items, the new ones
     * become positions 0 and 1 and the old ones move to 2 through 4.
     */
    public void addNewDatas(List<UserSearchBean> list) {
        if (list != null) {
            mDatas.addAll(0, list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    public void addMoreDatas(List<UserSearchBean> list) {
        if (list != null) {
            // Appends after the current last row, so the insert notice starts at the old size.
            int start = mDatas.size();
            mDatas.addAll(start, list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(mItemLayout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Set once per holder; the position is read at click time, so a recycled holder opens the
        // user it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the holder has been removed or its position is not yet known,
                // so there is no row to open.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                UserSearchBean bean = mDatas.get(position);
                Intent intent = new Intent(activity, OtherUserInfoActivity.class);
                intent.putExtra("id", bean.getId());
                activity.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UserSearchBean bean = mDatas.get(position);
        Glide.with(activity)
                .asBitmap()
                .load(bean.getHeadUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transform(new GlideCircleTransform(activity, 0, Color.parseColor("#333333")))
                .into(holder.headUrl);
        // String.valueOf turns a null name or account into the text "null" instead of throwing.
        holder.name.setText(String.valueOf(bean.getName()));
        holder.account.setText(String.valueOf(bean.getAccount()));
        // Runs on every bind, so a recycled holder always drops the button state of the row it
        // showed before.
        if (bean.isFollow()) {
            holder.follow.setText("已关注");
            holder.follow.setTextColor(activity.getResources().getColor(R.color.white));
            holder.follow.setBackgroundColor(activity.getResources().getColor(R.color.color_99FFFFFF));
        } else {
            holder.follow.setText("关注");
            holder.follow.setTextColor(activity.getResources().getColor(R.color.color_black));
            holder.follow.setBackgroundColor(activity.getResources().getColor(R.color.color_22CBE6));
        }
        // Replaced on every bind; it captures this bind's bean and holder, which the response
        // callbacks use later.
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag at the moment of the click decides between a follow and an unfollow
                // request.
                if (!bean.isFollow()) {
                    mPresenter = new UserFollowPresenter(new UserFollowModel(),
                            new UserFollowContract.View() {
                                @Override
                                public void onSuccess(BaseResponse<UserFollowBean> response) {
                                    if (Integer.valueOf(response.getCode()) == 200) {
                                        // Checked before the flag is set, so the count moves once
                                        // per change: if two fast taps send two follows, the first
                                        // success sets the flag and the second skips updateTitles.
                                        if (!bean.isFollow()) {
                                            activity.updateTitles(1);
                                        }
                                        // Sets the flag only after a successful response, so the
                                        // row stays unchanged while the request is pending or has
                                        // failed.
                                        bean.setFollow(true);
                                        // The response may arrive after the holder was recycled to
                                        // another user; repainting then would mark the wrong row,
                                        // so only the bean is updated.
                                        if (isBoundTo(holder, bean)) {
                                            holder.follow.setText("已关注");
                                            holder.follow.setTextColor(activity.getResources().getColor(R.color.white));
                                            holder.follow.setBackgroundColor(activity.getResources().getColor(R.color.color_99FFFFFF));
                                        }
                                    } else {
                                        // A non-200 code leaves the row and the flag as they were
                                        // and only shows the server's message.
                                        ToastHelper.showToast(response.getMsg());
                                    }

                                }

                                @Override
                                public void onFailure(BaseResponse<UserFollowBean> response) {
                                    // Failure may come with no response object, in which case
                                    // nothing is shown.
                                    if (response != null) {
                                        ToastHelper.showToast(response.getMsg());
                                    }
                                }
                            });
                    mPresenters.add(mPresenter);
                    // Sends the account id from App, the "uid" preference and the target user's
                    // id, in that order.
                    mPresenter.userFollow(App.context().getAccountId(),
                            PreferenceUtil.getInstance().getString("uid"),
                            bean.getId());
                } else {
                    mPresenter = new UserFollowPresenter(new UserFollowModel(),
                            new UserFollowContract.View() {
                                @Override
                                public void onSuccess(BaseResponse<UserFollowBean> response) {

                                    if (Integer.valueOf(response.getCode()) == 200) {
                                        // Mirrors the follow case: only a bean still marked
                                        // followed lowers the count, so repeated successes
                                        // subtract once.
                                        if (bean.isFollow()) {
                                            activity.updateTitles(-1);
                                        }
                                        bean.setFollow(false);
                                        if (isBoundTo(holder, bean)) {
                                            holder.follow.setText("关注");
                                            holder.follow.setTextColor(activity.getResources().getColor(R.color.color_black));
                                            holder.follow.setBackgroundColor(activity.getResources().getColor(R.color.color_22CBE6));
                                        }

                                    } else {
                                        ToastHelper.showToast(response.getMsg());
                                    }

                                }

                                @Override
                                public void onFailure(BaseResponse<UserFollowBean> response) {
                                    if (response != null) {
                                        ToastHelper.showToast(response.getMsg());
                                    }
                                }
                            });
                    mPresenters.add(mPresenter);
                    mPresenter.unuserFollow(App.context().getAccountId(),
                            PreferenceUtil.getInstance().getString("uid"),
                            bean.getId());
                }
            }
        });
    }

    /**
     * Cancels the follow and unfollow requests still pending, so none reports to the closed
     * screen. The host fragment calls it when it is destroyed.
     */
    public void onDestroy() {
        // Cancels every presenter ever created here, including those whose requests already
        // finished, then empties the list so a second call does nothing.
        for (UserFollowPresenter presenter : mPresenters) {
            presenter.onDestroy();
        }
        mPresenters.clear();
    }

    /**
     * True only while the holder's current position holds this very bean object; identity, not
     * equals, is compared. For example, if rows were prepended so the holder now sits on another
     * bean, this returns false.
     */
    private boolean isBoundTo(MyViewHolder holder, UserSearchBean bean) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < mDatas.size() && mDatas.get(pos) == bean;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the four child views looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView headUrl;
        TextView name;
        TextView account;
        TextView follow;

        public MyViewHolder(View view) {
            super(view);
            headUrl = (ImageView) view.findViewById(R.id.img_headurl);
            name = (TextView) view.findViewById(R.id.tv_name);
            account = (TextView) view.findViewById(R.id.tv_account);
            follow = (TextView) view.findViewById(R.id.tv_follow);
        }
    }

}
