/*
 * Shows the signed-in account's profile page and keeps it in step with the server and app events.
 * initData draws a default round avatar, creates the presenter and requests the profile, then
 * builds two paged child fragments that share one SmartRefreshLayout for load-more. onSuccess
 * fills the header, the tag chips (via changeYIBi), the foldable list and the tab titles, and
 * stores the totals that onPageSelected compares with each tab's loaded size to enable load-more.
 * EventBus string messages re-request the profile or refresh one tab, and the like, attention and
 * fans clicks read the stored profile.
 */
package com.bralatec.flo_app.mine.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.diptok.arms.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.EventBusCommon;
import com.bralatec.flo_app.home.contract.UserInfoContract;
import com.bralatec.flo_app.home.model.UserInfoModel;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.presenter.UserInfoPresenter;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.foldableList.Directory;
import com.bralatec.flo_app.home.view.foldableList.DirsAdapter;
import com.bralatec.flo_app.home.view.foldableList.File;
import com.bralatec.flo_app.home.view.foldableList.FoladblelistData;
import com.bralatec.flo_app.home.view.foldableList.FoldableRecyclerViewAdapter;
import com.bralatec.flo_app.home.view.foldableList.QuickItemDecoration;
import com.bralatec.flo_app.mine.ui.activity.PopularityActivity;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.flo_app.utils.GlideCircleTransform;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.dialog.DialogBuilder;
import com.bralatec.flo_app.utils.dialog.DialogViewHolder;
import com.bralatec.flo_app.utils.dialog.LoadingDialogHelper;
import com.bralatec.flo_app.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<UserInfoPresenter> implements UserInfoContract.View, FoldableRecyclerViewAdapter.OnItemClickLitener, OnTabSelectListener, OnRefreshLoadMoreListener {


    @BindView(R.id.mysetting_drawer)
    DrawerLayout mysetting_drawer;
    @BindView(R.id.mysetting_drawer_right)
    ImageView mysetting_drawer_right;
    @BindView(R.id.setting_user_name)
    TextView setting_user_name;
    @BindView(R.id.setting_user_id)
    TextView setting_user_id;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;
    @BindView(R.id.setting_user_abstract)
    TextView setting_user_abstract;
    @BindView(R.id.setting_frag_user_icon)
    ImageView setting_frag_user_icon;
    @BindView(R.id.rv_folder)
    RecyclerView rv_folder;
    @BindView(R.id.myset_like_num)
    TextView myset_like_num;
    @BindView(R.id.myset_attention_num)
    TextView myset_attention_num;
    @BindView(R.id.myset_fans_num)
    TextView myset_fans_num;
    @BindView(R.id.myset_visitor_num)
    TextView myset_visitor_num;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last profile from onSuccess; null until a response carries data, so the click handlers
     * return early or leave dialog text unset before then.
     */
    private UserInfoBean bean;

    private DirsAdapter adapter;

    private VideoqueryFragment videoqueryFragment;
    private LikequeryFragment likequeryFragment;

    /**
     * Tab titles, read by both the tab layout and getPageTitle; onSuccess rewrites them with
     * counts. Index 0 and 1 must stay aligned with mFragments.
     */
    private final String[] mTitles = {"作品", "喜欢"};
    /**
     * Order matters: index 0 is the video tab and 1 the like tab, matching the switch cases in
     * onPageSelected and onLoadMore.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Reset to 0 for every chip in changeYIBi, so it only ever holds one chip's width plus its
     * right margin.
     */
    int calculateWidthHot = 0;

    /**
     * Server totals set in onSuccess and 0 before it, so load-more stays off on page select until
     * the profile arrives.
     */
    private int likeNum;
    private int videoCount;
    /**
     * Values stored under POPULARITY_TYPE to tell PopularityActivity which list was tapped.
     */
    private static final int ATTENTION = 0;
    private static final int FANS = 1;
    /**
     * Keys of the Bundle sent to PopularityActivity by attentionClick and fansClick.
     */
    public static final String POPULARITY_TYPE = "popularity_type";
    public static final String LIKE_COUNT = "likecount";
    public static final String FANS_COUNT = "fanscount";

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Placeholder avatar shown before the profile loads, using the same CircleCrop plus
        // GlideCircleTransform chain as the real avatar in onSuccess.
        Glide.with(mContext).asBitmap().load(getActivity().getResources().getDrawable(R.drawable.myset_default_header)).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transform(new GlideCircleTransform(mContext, 4, Color.parseColor("#333333"))).into(setting_frag_user_icon);
        rv_folder.addItemDecoration(new QuickItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        rv_folder.setLayoutManager(new LinearLayoutManager(mContext));
        // The presenter must exist before requestData; its result returns through onSuccess or
        // onFailure.
        mPresenter = new UserInfoPresenter(new UserInfoModel(), this);
        mPresenter.requestData(App.context().getAccountId(), App.context().getUuid());

        // Builds the pager after the request starts; the child fragment fields it sets are used by
        // onPageSelected, onLoadMore and the EventBus handler.
        setViewPage();
    }

    private void setViewPage() {
        // Only load-more is used; pull-to-refresh stays off, which is why onRefresh is empty.
        refreshLayout.setEnableRefresh(false);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called with the current page on every scroll step; onTabSelect makes the same
                // call so both paths resize the pager.
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Load-more is on only while the server total exceeds what the tab has loaded:
                // with videoCount 25 and 20 loaded it is enabled, with 20 loaded it is disabled.
                switch (position) {
                    case 0:
                        if (videoCount > videoqueryFragment.getDataSize()) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        break;
                    case 1:
                        if (likeNum > likequeryFragment.getDataSize()) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each child gets the account id and the pager itself.
        videoqueryFragment = new VideoqueryFragment(App.context().getAccountId(), mViewPager);
        mFragments.add(videoqueryFragment);
        likequeryFragment = new LikequeryFragment(App.context().getAccountId(), mViewPager);
        mFragments.add(likequeryFragment);

        // This fragment receives load-more and forwards it to the visible tab in onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        // Binds titles to the pager; onSuccess calls this again with counted titles.
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);
        mViewPager.setCurrentItem(0);
        mSlidingTabLayout.setOnTabSelectListener(this);
        // Adds a black text shadow to each tab title; the same loop follows the setViewPager call
        // in onSuccess.
        for (int i = 0; i < mTitles.length; i++) {
            mSlidingTabLayout.getTitleView(i).setShadowLayer(5, 5, 5, getResources().getColor(R.color.color_black));
        }
    }

    @OnClick(R.id.mysetting_drawer_right)
    void mySeettingDarawerRight() {
        // Opens the right-hand drawer, the same side isDrawerLayoutOpen checks and
        // closeDrawerLayout closes.
        mysetting_drawer.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onSuccess(BaseResponse<UserInfoBean> data) {
        // A response with null data leaves every view and count unchanged.
        bean = data.getData();
        if (bean != null) {
            setting_user_name.setText(bean.getName());
            setting_user_id.setText("ID：" + bean.getAccount());
            // The sign line is shown, prefixed, only when non-empty, and hidden otherwise.
            if (!Check.isEmpty(bean.getSign())) {
                setting_user_abstract.setVisibility(View.VISIBLE);
                setting_user_abstract.setText("个人简介：" + bean.getSign());
            } else {
                setting_user_abstract.setVisibility(View.GONE);
            }


            Glide.with(mContext).asBitmap().load(bean.getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transform(new GlideCircleTransform(mContext, 4, Color.parseColor("#333333"))).into(setting_frag_user_icon);

            myset_like_num.setText(String.valueOf(bean.getLikecount()));
            myset_attention_num.setText(String.valueOf(bean.getFollowcount()));
            myset_fans_num.setText(String.valueOf(bean.getFanscount()));

            // Chip texts in order: sex with optional age, city, language level, school. With sex
            // "男" and age 25 the first entry is "男,25岁"; with age 0 it is just "男", which has no
            // comma and so is shown as plain text by changeYIBi.
            List<String> listText = new ArrayList<>();
            if (bean.getAge() != 0) {
                String age = "," + bean.getAge() + "岁";
                listText.add(bean.getSexChange(bean.getSex()) + age);
            } else {
                listText.add(bean.getSexChange(bean.getSex()) + "");
            }
            try {
                // Takes the part after the first '-' when there is one, so "A-B" gives "B" and "A"
                // stays "A". Any exception here is swallowed and the city chip is skipped.
                if (!Check.isEmpty(bean.getCity())) {
                    String[] split1 = bean.getCity().split("-");
                    if (split1.length > 1) {
                        listText.add(split1[1]);
                    } else {
                        listText.add(split1[0]);
                    }
                }
            } catch (Exception e) {

            }

            if (!Check.isEmpty(bean.getLanguageLevelChange(bean.getLanguageLevel()))) {
                listText.add(bean.getLanguageLevelChange(bean.getLanguageLevel()));
            }
            if (!Check.isEmpty(bean.getSchool())) {
                listText.add(bean.getSchool());
            }
            changeYIBi(listText);
            // A new adapter is built on each success, so the foldable list always reflects the
            // latest profile.
            List<FoldableRecyclerViewAdapter.Unit<Directory, File>> data1 = FoladblelistData.getData(bean);
            adapter = new DirsAdapter(mContext, R.layout.item_group, R.layout.item_child, data1);
            adapter.setUserInfoBean(bean);
            rv_folder.setAdapter(adapter);
            adapter.setOnItemClickLitener(this);

            // Read by onPageSelected; the load-more switch is re-evaluated only when a page is
            // selected.
            videoCount = bean.getVideoCount();
            likeNum = bean.getLikecount();

            // E.g. 12 videos gives "作品 12"; calling setViewPager again pushes the new titles to
            // the tabs.
            mTitles[0] = "作品 " + videoCount;
            mTitles[1] = "喜欢 " + likeNum;
            mSlidingTabLayout.setViewPager(mViewPager, mTitles);
            for (int i = 0; i < mTitles.length; i++) {
                mSlidingTabLayout.getTitleView(i).setShadowLayer(5, 5, 5, getResources().getColor(R.color.color_black));
            }
        }
    }

    @Override
    public void onFailure(BaseResponse<UserInfoBean> data) {

    }

    public void changeYIBi(List<String> listText) {
        // Clears old chips so repeated calls after each profile load do not stack.
        flexbox_layout.removeAllViews();

        for (int i = 0; i < listText.size(); i++) {
            calculateWidthHot = 0;
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.search_history_record_item, null);
            TextView tv_history_item = inflate.findViewById(R.id.tv_history_item);

            // The first entry is "sex,age": show the age with a sex icon
            if (i == 0 && listText.get(i).contains(",")) {
                // "男,25岁" splits to "男" and "25岁": the chip shows "25岁" with the boy icon. A sex
                // other than "男" or "女" gives no icon, and a missing part after the comma makes
                // the exception toast appear.
                String[] split = listText.get(i).split(",");
                try {
                    Drawable drawable = null;
                    if ("男".equals(split[0])) {
                        drawable = getResources().getDrawable(R.drawable.boy);
                    } else if ("女".equals(split[0])) {
                        drawable = getResources().getDrawable(R.drawable.girl);
                    }
                    if (!Check.isEmpty(split[1])) {
                        tv_history_item.setText(split[1]);
                    }
                    if (drawable != null) {
                        // setCompoundDrawables needs explicit bounds; this draws the icon at 40 by
                        // 40 pixels.
                        drawable.setBounds(0, 0, 40, 40);
                        tv_history_item.setCompoundDrawables(drawable, null, null, null);
                    }


                } catch (Exception e) {
                    ToastHelper.showToast(e.getMessage());
                }

            } else {
                tv_history_item.setText(listText.get(i));
            }

            // The cast assumes the item TextView's parent in search_history_record_item is a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_history_item.getLayoutParams();
            int margain = DisplayUtils.dp2px(getActivity(), 10);
            layoutParams.rightMargin = margain;
            tv_history_item.setLayoutParams(layoutParams);

            flexbox_layout.addView(inflate);

            // Both specs 0 mean unspecified, giving the chip's natural width before layout.
            inflate.measure(0, 0);
            calculateWidthHot += inflate.getMeasuredWidth() + margain;
            LinearLayout.LayoutParams layoutParams_tv = (LinearLayout.LayoutParams) tv_history_item.getLayoutParams();
            int margain_ = DisplayUtils.dp2px(getActivity(), 20);
            // Threshold is screen width minus 40dp plus 40dp, about the screen width. At 1080px
            // and density 3: margins 30 and 60, threshold 1080-120+120=1080; a chip of 1060 gives
            // 1090, which exceeds it and gets a 30px top margin.
            if (calculateWidthHot > (DisplayUtils.getScreenWidthPixels(getActivity()) - margain_ * 2) + margain * 4) {
                layoutParams_tv.topMargin = margain;
                tv_history_item.setLayoutParams(layoutParams_tv);
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Runs on the main thread. REFRESH_MINE_FRAGMENT re-requests with the stored uuid, LIKE_VIDEO
     * and VIDEO_INSSUE refresh one tab, and ATTENTION_USER re-requests using the "uid" preference
     * as the second argument; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editInformationActivity(String msg) {
        if (!Check.isEmpty(msg)) {
            if (msg.equals(EventBusCommon.REFRESH_MINE_FRAGMENT)) {
                mPresenter.requestData(App.context().getAccountId(), App.context().getUuid());
            } else if (msg.equals(EventBusCommon.LIKE_VIDEO)) {
                likequeryFragment.onRefrash(refreshLayout);
            } else if (msg.equals(EventBusCommon.VIDEO_INSSUE)) {
                videoqueryFragment.onRefrash(refreshLayout);
            } else if (msg.equals(EventBusCommon.ATTENTION_USER)) {
                mPresenter.requestData(App.context().getAccountId(), PreferenceUtil.getInstance().getString("uid"));
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Serves the prebuilt instances in mFragments instead of creating new ones; titles come from
     * mTitles at the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Returns false when the drawer field is null, as it is before binding or after unbind.
     */
    public Boolean isDrawerLayoutOpen() {
        if (mysetting_drawer == null) return false;
        return mysetting_drawer.isDrawerOpen(Gravity.RIGHT);
    }

    public void closeDrawerLayout() {
        if (mysetting_drawer != null) {
            mysetting_drawer.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.resetHeight(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Dispatches to the visible tab, passing the bound SmartRefreshLayout field instead of the
     * parameter.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        switch (mViewPager.getCurrentItem()) {
            case 0:
                videoqueryFragment.onLoadMore(this.refreshLayout);
                break;
            case 1:
                likequeryFragment.onLoadMore(this.refreshLayout);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ll_like)
    void likeClick() {
        // The dialog text uses the stored profile; with no profile the layout's own text stays.
        // Confirm closes it through LoadingDialogHelper.
        DialogBuilder.LayoutDialog layoutDialog = new DialogBuilder.LayoutDialog() {
            @Override
            public void convert(DialogViewHolder holder, final Dialog baseDialog) {
                TextView tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
                TextView tv_like_num = (TextView) holder.getView(R.id.tv_like_num);

                if (bean != null) {
                    tv_like_num.setText("\"" + bean.getName() + "\"共获得" + bean.getLikecount() + "个赞");
                }
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingDialogHelper.closeLoadingDialog();
                    }
                });

            }
        };
        LoadingDialogHelper.showLikeDialog(getActivity(), true, layoutDialog);
    }

    @OnClick(R.id.ll_attention)
    void attentionClick() {
        // Nothing opens until a profile has loaded.
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(POPULARITY_TYPE, ATTENTION);
        // LIKE_COUNT carries the follow count here and in fansClick; only POPULARITY_TYPE differs
        // between the two handlers.
        bundle.putInt(LIKE_COUNT, bean.getFollowcount());
        bundle.putInt(FANS_COUNT, bean.getFanscount());
        bundle.putString("account_id", bean.getId());
        openActivity(PopularityActivity.class, bundle);
    }

    @OnClick(R.id.ll_fans)
    void fansClick() {
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(POPULARITY_TYPE, FANS);
        bundle.putInt(LIKE_COUNT, bean.getFollowcount());
        bundle.putInt(FANS_COUNT, bean.getFanscount());
        bundle.putString("account_id", bean.getId());
        openActivity(PopularityActivity.class, bundle);
    }
}
