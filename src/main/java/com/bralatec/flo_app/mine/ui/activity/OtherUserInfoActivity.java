/*
 * Shows another user's profile, chosen by the "id" intent extra. initData sends the profile
 * request through the presenter and builds a two-tab pager (works, likes); both fragments share
 * the pager and the refresh layout's load-more. onSuccess fills the header, counts and wrapping
 * label chips from the returned bean, refreshes RongIM's user cache and puts the counts into the
 * tab titles. The stored bean, videoCount and likeNum are read later: page switching uses them to
 * toggle load-more, and the click handlers use them to open follower lists or the like dialog.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.diptok.arms.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.OtherUserInfoContract;
import com.bralatec.flo_app.home.model.OtherUserInfoModel;
import com.bralatec.flo_app.home.model.entity.OtheruserInfoBean;
import com.bralatec.flo_app.home.presenter.OtherUserInfoPresenter;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.mine.ui.fragment.LikequeryFragment;
import com.bralatec.flo_app.mine.ui.fragment.VideoqueryFragment;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.flo_app.utils.GlideCircleTransform;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;
import com.bralatec.flo_app.utils.dialog.DialogBuilder;
import com.bralatec.flo_app.utils.dialog.DialogViewHolder;
import com.bralatec.flo_app.utils.dialog.LoadingDialogHelper;
import com.bralatec.flo_app.view.MyViewPager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class OtherUserInfoActivity extends BaseActivity<OtherUserInfoPresenter> implements
        OtherUserInfoContract.View, OnTabSelectListener, OnRefreshLoadMoreListener {
    /**
     * Keys of the bundle passed to PopularityActivity by attentionClick and fansClick.
     */
    public static final String POPULARITY_TYPE = "popularity_type";
    public static final String LIKE_COUNT = "likecount";
    public static final String FANS_COUNT = "fanscount";
    /**
     * Values for POPULARITY_TYPE telling PopularityActivity which list to show.
     */
    private static final int ATTENTION = 0;
    private static final int FANS = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;
    @BindView(R.id.myset_attention_num)
    TextView myset_attention_num;
    @BindView(R.id.myset_fans_num)
    TextView myset_fans_num;
    @BindView(R.id.myset_like_num)
    TextView myset_like_num;
    @BindView(R.id.setting_frag_user_icon)
    ImageView setting_frag_user_icon;
    @BindView(R.id.setting_user_name)
    TextView setting_user_name;
    @BindView(R.id.setting_user_id)
    TextView setting_user_id;
    @BindView(R.id.setting_user_abstract)
    TextView setting_user_abstract;
    @BindView(R.id.top_bar_view)
    TopBarView topBarView;
    /**
     * The array is final but its entries are not: onSuccess overwrites both with counts appended,
     * and getPageTitle reads them. Its length must match mFragments.
     */
    private final String mTitles[] = {"作品", "喜欢"};
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    private VideoqueryFragment videoqueryFragment;
    private LikequeryFragment likequeryFragment;
    /**
     * Index 0 is the video fragment and index 1 the like fragment, matching mTitles and the
     * position switches in onPageSelected and onLoadMore.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private String id;
    /**
     * Starts empty, so a chat opened before onSuccess passes an empty name rather than null.
     */
    private String userName = "";
    /**
     * Stays null until onSuccess gets a non-null bean; the attention and fans handlers return
     * early while it is null.
     */
    OtheruserInfoBean bean;
    /**
     * Server totals, compared with each fragment's loaded size to decide whether load-more stays
     * on. They stay 0 if onSuccess cannot read them.
     */
    private int videoCount;
    private int likeNum;

    /**
     * Opens a RongIM private chat with the viewed user; does nothing while id is empty.
     */
    @OnClick(R.id.tv_chat)
    void privateChatClick() {
        if (!StringUtil.isEmpty(id)) {
            RongIM.getInstance().startPrivateChat(this, id, userName);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.config("详情");
        id = getIntent().getStringExtra("id");
        mPresenter = new OtherUserInfoPresenter(new OtherUserInfoModel(), this);
        // Sends the current account id, the stored "uid" preference and the viewed user's id; the
        // answer comes back through onSuccess or onFailure.
        mPresenter.otheruserInfo(App.context().getAccountId(),PreferenceUtil.getInstance().getString("uid"), id);
        setViewPage();
    }

    private void setViewPage() {
        // Pull-to-refresh is off, which is why onRefresh is empty; only load-more is used.
        refreshLayout.setEnableRefresh(false);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                //动态设置当前界面高度
                mViewPager.resetHeight(position);

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Load-more stays on only while the server total exceeds what the fragment
                        // holds, e.g. videoCount 25 with 20 loaded enables it, 20 of 20 disables
                        // it.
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
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Both fragments get the same user id and the pager, so they must be created after id is
        // read in initData.
        videoqueryFragment = new VideoqueryFragment(id, mViewPager);
        likequeryFragment = new LikequeryFragment(id, mViewPager);
        mFragments.add(videoqueryFragment);
        mFragments.add(likequeryFragment);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);

        // Tabs first show the bare titles; onSuccess sets them again with counts.
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);
        mViewPager.setCurrentItem(0);


        mSlidingTabLayout.setOnTabSelectListener(this);

        // Adds a black text shadow (radius 5, offset 5,5) to each tab title.
        for (int i = 0; i < mTitles.length; i++) {
            //设置文字阴影  参数Radius对阴影广度的大小
            mSlidingTabLayout.getTitleView(i).setShadowLayer(5, 5, 5, getResources().getColor(R.color.color_black));
        }
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_otheruser;
    }


    @Override
    public void onSuccess(BaseResponse<OtheruserInfoBean> data) {
        // A null bean skips the whole header block below.
        bean = data.getData();
        if (bean != null) {
            userName = bean.getName();
            setting_user_name.setText(bean.getName());
            // A missing or empty sign hides the intro line instead of showing an empty label.
            setting_user_id.setText("ID：" + bean.getAccount());
            if (!Check.isEmpty(bean.getSign())) {
                setting_user_abstract.setVisibility(View.VISIBLE);
                setting_user_abstract.setText("个人简介：" + bean.getSign());
            } else {
                setting_user_abstract.setVisibility(View.GONE);
            }
            // The avatar is circle-cropped, then GlideCircleTransform is applied with 4 and
            // #333333 on top.
            Glide.with(this).asBitmap().
                    load(bean.getHeadUrl()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    transform(new GlideCircleTransform(this, 4, Color.parseColor("#333333"))).into(setting_frag_user_icon);
            myset_like_num.setText(String.valueOf(bean.getLikecount()));
            myset_attention_num.setText(String.valueOf(bean.getFollowcount()));
            myset_fans_num.setText(String.valueOf(bean.getFanscount()));

            // The first label is the sex text, plus ",<age>岁" when age is non-zero; changeYIBi
            // depends on this first entry and its comma to pick the sex icon.
            List<String> lableList = new ArrayList<>();
            String yibi;
            if (bean.getAge() != 0) {
                yibi = "," + bean.getAge() + "岁";
                lableList.add(bean.getSexChange(bean.getSex()) + yibi);
            } else {
                lableList.add(String.valueOf(bean.getSexChange(bean.getSex())));
            }
            if (!Check.isEmpty(bean.getCity()))
                try {
                    // A city such as "A-B" yields "B"; a value without a dash is used whole. Any
                    // exception here drops the city label.
                    String[] cityname = bean.getCity().split("-");
                    if (cityname.length > 1) {
                        lableList.add(cityname[1]);
                    } else {
                        lableList.add(cityname[0]);
                    }
                } catch (Exception e) {

                }
            // The language level label is added only when its converted text is non-empty.
            if (!Check.isEmpty(bean.getLanguageLevelChange(bean.getLanguageLevel())))
                lableList.add(bean.getLanguageLevelChange(bean.getLanguageLevel()));

            if (!Check.isEmpty(bean.getSchool()))
                lableList.add(bean.getSchool());
            changeYIBi(lableList);
            // Refreshing RongIM's cache makes chats show this user's current name and avatar.
            RongIM.getInstance().
                    refreshUserInfoCache(new UserInfo(bean.getAccountId(), bean.getName(), Uri.parse(bean.getHeadUrl())));

        }

        // Runs even when bean is null; the exception is then caught and both counts keep their
        // earlier values. A non-numeric like count leaves likeNum unchanged while videoCount is
        // already set.
        try {
            videoCount = this.bean.getVideoCount();
            likeNum = Integer.valueOf(this.bean.getLikeNum());
        } catch (Exception e) {

        }

        // Titles become e.g. "作品 12"; setViewPager is called again so the tabs show them, and the
        // shadow loop is repeated for the title views.
        mTitles[0] = "作品 " + videoCount;
        mTitles[1] = "喜欢 " + likeNum;
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);
        for (int i = 0; i < mTitles.length; i++) {
            //设置文字阴影  参数Radius对阴影广度的大小
            mSlidingTabLayout.getTitleView(i).setShadowLayer(5, 5, 5, getResources().getColor(R.color.color_black));
        }
    }

    /**
     * On failure nothing changes: header and counts stay as initData left them.
     */
    @Override
    public void onFailure(BaseResponse<OtheruserInfoBean> data) {

    }

    /**
     * Serves pages and titles straight from mFragments and mTitles, so the two must stay the same
     * length.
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
     * Width of the current chip plus its margin, reset for each chip.
     */
    int calculateWidthHot = 0;

    /**
     * Rebuilds the label chips in flexbox_layout from the list, clearing old chips first so
     * repeated calls do not duplicate them.
     */
    public void changeYIBi(List<String> changeDou) {
        flexbox_layout.removeAllViews();
        for (int i = 0; i < changeDou.size(); i++) {
            calculateWidthHot = 0;
            View view = LayoutInflater.from(this).inflate(R.layout.search_history_record_item, null);
            TextView textview = view.findViewById(R.id.tv_history_item);
            // Only a first entry with a comma is split into sex and age: the age text is shown
            // with a 40x40 px boy or girl icon. For any other sex drawable stays null, setBounds
            // throws and is caught, so the chip keeps the age text without an icon.
            if (i == 0 && changeDou.get(i).contains(",")) {
                String[] split = changeDou.get(i).split(",");
                try {
                    Drawable drawable = null;
                    if ("男".equals(split[0])) {
                        drawable = getResources().getDrawable(R.drawable.boy);
                    } else if ("女".equals(split[0])) {
                        drawable = getResources().getDrawable(R.drawable.girl);
                    }
                    if (!Check.isEmpty(split[1]))
                        textview.setText(split[1]);

                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, 40, 40);
                    textview.setCompoundDrawables(drawable, null, null, null);

                } catch (Exception e) {
                }
            } else {
                textview.setText(changeDou.get(i));
            }


            // Casting to LinearLayout.LayoutParams requires the TextView's parent in the item
            // layout to be a LinearLayout; each chip gets a 10dp right margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textview.getLayoutParams();
            int margin = DisplayUtils.dp2px(this, 10);
            layoutParams.rightMargin = margin;
            textview.setLayoutParams(layoutParams);
            flexbox_layout.addView(view);
            calculateWidthHot += margin;
            // measure(0, 0) measures unconstrained, giving the chip's natural width.
            view.measure(0, 0);
            calculateWidthHot += view.getMeasuredWidth();
            layoutParams = (LinearLayout.LayoutParams) textview.getLayoutParams();
            // Threshold is screen width minus 40dp plus four margins; e.g. 1080px at density 3
            // gives 1080 - 120 + 120 = 1080, so only a chip wider than that gets a 10dp top
            // margin.
            if (calculateWidthHot > DisplayUtils.getScreenWidthPixels(OtherUserInfoActivity.this) - DisplayUtils.dp2px(OtherUserInfoActivity.this, 20) * 2 + 4 * margin) {
                layoutParams.topMargin = margin;
                textview.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Opens the following list; both counts and the account id are passed so PopularityActivity
     * can show either tab.
     */
    @OnClick(R.id.attention_num_layout)
    void attentionClick() {
        if (bean == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt(POPULARITY_TYPE, ATTENTION);
        bundle.putInt(LIKE_COUNT, bean.getFollowcount());
        bundle.putInt(FANS_COUNT, bean.getFanscount());
        bundle.putString("account_id", bean.getAccountId());
        openActivity(PopularityActivity.class, bundle);
    }

    /**
     * Same bundle as attentionClick, but POPULARITY_TYPE set to FANS.
     */
    @OnClick(R.id.fans_num_layout)
    void fansClick() {
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(POPULARITY_TYPE, FANS);
        bundle.putInt(LIKE_COUNT, bean.getFollowcount());
        bundle.putInt(FANS_COUNT, bean.getFanscount());
        bundle.putString("account_id", bean.getAccountId());
        openActivity(PopularityActivity.class, bundle);
    }

    @Override
    public void onTabSelect(int position) {
        // Matches the pager height to the chosen tab's page, as onPageScrolled does while swiping.
        mViewPager.resetHeight(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more goes to whichever fragment is showing, passing the activity's refresh layout.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                videoqueryFragment.onLoadMore(this.refreshLayout);
                break;
            case 1:
                likequeryFragment.onLoadMore(this.refreshLayout);
                break;
        }
    }

    @OnClick(R.id.like_num_layout)
    void likeClick() {
        // Shows the like dialog; its text needs bean, so before onSuccess it keeps the layout's
        // default text. Confirm closes it through LoadingDialogHelper.closeLoadingDialog.
        LoadingDialogHelper.showLikeDialog(OtherUserInfoActivity.this, true, new DialogBuilder.LayoutDialog() {
            @Override
            public void convert(DialogViewHolder holder, final Dialog dialog) {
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
        });
    }

}
