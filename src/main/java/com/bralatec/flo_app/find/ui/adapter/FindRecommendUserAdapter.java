/*
 * Shows recommended users in a RecyclerView and lets each row be followed. Rows are bound from
 * mDatas, which setDatas replaces and addNewDatas or addMoreDatas extend at either end, each with
 * the matching notify call. Tapping a row opens OtherUserInfoActivity with that user's id. Tapping
 * the follow icon builds a UserFollowPresenter and sends a follow request, unless the user is
 * already marked as followed or appears in mFollowedDatas, which records follows that succeeded
 * through this adapter.
 */
package com.bralatec.flo_app.find.ui.adapter;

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
import com.bralatec.flo_app.utils.GlideCircleTransform;
import com.bralatec.flo_app.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class FindRecommendUserAdapter extends RecyclerView.Adapter<FindRecommendUserAdapter.MyViewHolder> {

    /**
     * Replaced by a new presenter on every qualifying follow tap, so it refers only to the most
     * recent request.
     */
    private UserFollowPresenter mPresenter;

    /**
     * Starts as an empty list; the second constructor and setDatas store the caller's list by
     * reference instead, so later edits here also change that list.
     */
    private List<UserSearchBean> mDatas = new ArrayList<>();
    /**
     * Users whose follow request succeeded here, checked with List.contains so repeat taps on them
     * send nothing; setDatas does not clear it.
     */
    private final List<UserSearchBean> mFollowedDatas = new ArrayList<>();
    private Activity activity;
    protected int mItemLayout;

    /**
     * Leaves mDatas empty until setDatas or an add method supplies items.
     */
    public FindRecommendUserAdapter(Activity activity, int mItemLayout) {
        this.activity = activity;
        this.mItemLayout = mItemLayout;
    }

    /**
     * Fixes the row layout to item_find_recommend_user and uses datas directly as the backing
     * list.
     */
    public FindRecommendUserAdapter(Activity activity, List<UserSearchBean> datas) {
        this.activity = activity;
        this.mItemLayout = R.layout.item_find_recommend_user;
        this.mDatas = datas;
    }

    /**
     * 更新数据
     */
    public void setDatas(List<UserSearchBean> datas) {
        // A non-null list replaces the reference; null empties the current list in place, which
        // also empties a list shared with a caller.
        if (datas != null) {
            this.mDatas = datas;
        } else {
            this.mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 增加新数据
     */
    public void addNewDatas(List<UserSearchBean> datas) {
        if (datas != null) {
            // Prepends, so existing rows shift down: 3 new users take positions 0 to 2 and the old
            // first row moves to 3.
            mDatas.addAll(0, datas);
            notifyItemRangeInserted(0, datas.size());
        }
    }

    /***
     * 增加更多数据
     */
    public void addMoreDatas(List<UserSearchBean> datas) {
        if (datas != null) {
            // Appends after the current last row: with 10 rows and 4 new users, the range (10, 4)
            // is announced.
            int start = mDatas.size();
            mDatas.addAll(start, datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(mItemLayout,parent,false);
        final MyViewHolder holder = new MyViewHolder(view);
        // Set once per holder and reads getAdapterPosition at click time, so a recycled holder
        // opens whichever user it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSearchBean bean = mDatas.get(holder.getAdapterPosition());
                Intent intent = new Intent(activity, OtherUserInfoActivity.class);
                intent.putExtra("id", bean.getId());
                activity.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final UserSearchBean bean = mDatas.get(position);

        // The avatar is loaded as a bitmap, circle-cropped through CircleCrop, then passed through
        // GlideCircleTransform with 0 and the colour #333333.
        Glide.with(activity)
                .asBitmap()
                .load(bean.getHeadUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transform(new GlideCircleTransform(activity, 0, Color.parseColor("#333333")))
                .into(holder.headUrl);
        holder.name.setText(String.valueOf(bean.getName()));
        holder.account.setText(String.valueOf(bean.getAccount()));
        boolean isFollow = bean.isFollow();
        //设置关注监听事件
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed. isFollow reflects the loaded data, while mFollowedDatas
                // covers follows made since, because a successful follow does not change the
                // bean's own flag.
                if (bean.isFollow() == false && !mFollowedDatas.contains(bean)) {

                    mPresenter = new UserFollowPresenter(new UserFollowModel(), new UserFollowContract.View() {
                        @Override
                        public void onSuccess(BaseResponse<UserFollowBean> userFollowBean) {
                            mFollowedDatas.add(bean);
                        }

                        @Override
                        public void onFailure(BaseResponse<UserFollowBean> baseEntityResponse) {
                            // A null failure response shows no toast.
                            if (baseEntityResponse != null) {
                                ToastHelper.showToast(baseEntityResponse.getMsg());
                            }
                        }
                    });

                    // Sends the current account id from App, the stored "uid" preference and the
                    // target user's id.
                    mPresenter.userFollow(App.context().getAccountId(), PreferenceUtil.getInstance().getString("uid"), bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows mDatas, so any change to that list must be followed by a notify
        // call.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView headUrl;
        TextView name;
        TextView account;
        ImageView follow;

        public MyViewHolder(View view) {

            super(view);
            headUrl = (ImageView) view.findViewById(R.id.img_headurl);
            name = (TextView) view.findViewById(R.id.tv_name);
            account = (TextView) view.findViewById(R.id.tv_account);
            follow = (ImageView) view.findViewById(R.id.tv_follow);
        }
    }
}
