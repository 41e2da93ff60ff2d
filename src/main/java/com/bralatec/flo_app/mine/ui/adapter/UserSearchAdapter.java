/*
 * Shows user search results as rows with a round avatar, name, account and a follow button. Data
 * arrives through a constructor or setDatas and grows through addNewDatas and addMoreDatas, each
 * of which notifies the RecyclerView. Tapping a row opens OtherUserInfoActivity with that user's
 * id. Tapping the button on a user who is not yet followed sends a follow request through a
 * UserFollowPresenter; on success the bean is marked followed and the button is restyled in place.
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
import com.bralatec.flo_app.utils.GlideCircleTransform;
import com.bralatec.flo_app.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :用户查询适配器
 */

public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.MyViewHolder> {
    /**
     * Replaced outright by the list constructor and by setDatas with a non-null list. After either
     * one, it is the caller's own list.
     */
    private List<UserSearchBean> mDatas = new ArrayList<>();

    /**
     * Holds the four views of one row, so the layout in use must supply all four ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView headUrl;
        TextView name,account,follow;
        public MyViewHolder(View view) {
            super(view);
            headUrl = view.findViewById(R.id.img_headurl);
            name = view.findViewById(R.id.tv_name);
            account = view.findViewById(R.id.tv_account);
            follow = view.findViewById(R.id.tv_follow);
        }
    }

    private Activity activity;
    protected int mItemLayout;
    private UserFollowPresenter mPresenter;

    /**
     * This constructor takes the row layout from the caller; onCreateViewHolder inflates
     * mItemLayout.
     */
    public UserSearchAdapter(Activity activity, int mItemLayout) {
        this.activity = activity;
        this.mItemLayout = mItemLayout;
    }

    /**
     * Keeps the caller's list itself, so the add methods below also modify that list. Rows use
     * fragment_attention_item.
     */
    public UserSearchAdapter(Activity activity,List<UserSearchBean> mDatas) {
        this.activity = activity;
        this.mItemLayout = R.layout.fragment_attention_item;
        this.mDatas = mDatas;
    }

    /**
     * A non-null list replaces the current one by reference and all rows are redrawn. Null clears
     * whatever list is current, and that may be a list the caller still holds.
     */
    public void setDatas(List<UserSearchBean> mDatas) {
        if (mDatas != null) {
            this.mDatas = mDatas;
        } else {
            this.mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * New results go to the top. For example, 3 items placed before 8 old rows become rows 0 to 2,
     * and only that range is reported.
     */
    public void addNewDatas(List<UserSearchBean> data){
        if (data != null){
            mDatas.addAll(0,data);
            notifyItemRangeInserted(0,data.size());
        }
    }

    public void addMoreDatas(List<UserSearchBean> data){
        if (data != null){
            // Inserting at the current size appends. For the start index, 8 old rows plus 4 new
            // ones gives 12 - 4 = 8, so rows 8 to 11 are reported.
            mDatas.addAll(mDatas.size(),data);
            notifyItemRangeInserted(mDatas.size()-data.size(),data.size());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(mItemLayout, parentView, false);
        final MyViewHolder holder = new MyViewHolder(itemView);
        // The listener is attached once per holder, not on every bind, and it reads the adapter
        // position at click time so it stays correct after inserts. NO_POSITION means the row is
        // being removed or is not laid out yet, so the tap is dropped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                UserSearchBean searchUserBean = mDatas.get(position);
                Intent intent = new Intent(activity, OtherUserInfoActivity.class);
                intent.putExtra("id",searchUserBean.getId());
                activity.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final UserSearchBean searchUserBean = mDatas.get(position);

        Glide.with(activity).asBitmap().load(searchUserBean.getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transform(new GlideCircleTransform(activity,0,Color.parseColor("#333333"))).into(holder.headUrl);
        // String.valueOf turns a null name or account into the text null instead of throwing.
        holder.name.setText(String.valueOf(searchUserBean.getName()));
        holder.account.setText(String.valueOf(searchUserBean.getAccount()));

        // Both branches set the text, the text colour and the background, so a recycled holder
        // never keeps the other state's style.
        if (searchUserBean.isFollow()){
            holder.follow.setText("已关注");
            holder.follow.setTextColor(activity.getResources().getColor(R.color.white));
            holder.follow.setBackgroundColor(activity.getResources().getColor(R.color.color_99FFFFFF));
        }else {
            holder.follow.setText("关注");
            holder.follow.setTextColor(activity.getResources().getColor(R.color.color_black));
            holder.follow.setBackgroundColor(activity.getResources().getColor(R.color.color_22CBE6));
        }
        // A new listener is set on every bind and captures this row's bean and holder. A tap on a
        // user who is already followed does nothing.
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!searchUserBean.isFollow()){
                    // A new presenter is built for each tap and stored in mPresenter, replacing
                    // any earlier one. Its View callbacks act on the bean and holder captured at
                    // bind time.
                    mPresenter = new UserFollowPresenter(new UserFollowModel(), new UserFollowContract.View() {
                        @Override
                        public void onSuccess(BaseResponse<UserFollowBean> model) {
                            // The bean is marked followed too, so a rebind or a second tap sees
                            // the follow.
                            searchUserBean.setFollow(true);
                            holder.follow.setText("已关注");
                            holder.follow.setTextColor(activity.getResources().getColor(R.color.white));
                            holder.follow.setBackgroundColor(activity.getResources().getColor(R.color.color_99FFFFFF));
                        }
                        @Override
                        public void onFailure(BaseResponse<UserFollowBean> model) {
                            // Failures show the server's message, when one came, and leave the
                            // button as it was.
                            if (model != null) {
                                ToastHelper.showToast(model.getMsg());
                            }
                        }
                    });
                    // The request passes the signed-in account id from App, the uid string saved
                    // in preferences, and the searched user's id. Until onSuccess runs, the bean
                    // still reads as not followed, so a second tap sends a second request.
                    mPresenter.userFollow(App.context().getAccountId(), PreferenceUtil.getInstance().getString("uid"), searchUserBean.getId());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
