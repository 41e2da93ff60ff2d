/*
 * Turns a mixed list of search results into rows: video snippets, text, image and video moments,
 * films, watch rooms, and horizontal strips of users and groups. The constructor gives each item
 * type its own layout. The full convert casts each item to the class its type implies and fills
 * counters, like and follow state, labels, covers and avatars. It then attaches click wrappers
 * that pass the adapter, view, type, position and item to a RecommendChildClickListener. The
 * keyword and the group-join listener are read while a row is bound, but the child and follow
 * listeners are read only when a tap happens. The payload overload refreshes just the counters and
 * like icon of snippet and moment rows.
 */
package com.bralatec.lib_search_chatmate.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.media.FilmActorEntity;
import com.bralatec.lib_base.bean.media.FilmEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.DramaUser;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.Room;
import com.bralatec.lib_base.data.pojo.User;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_base.util.TimeUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.common.adapter.UserAboutAdapter;
import com.bralatec.lib_common.utils.GlideRoundTransform;
import com.bralatec.lib_common.widget.DynamicLabelCreator;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.lib_common.widget.MomentAdapterView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.lib_search_chatmate.bean.SearchHorizontalGroup;
import com.bralatec.lib_search_chatmate.bean.SearchHorizontalUser;
import com.bralatec.lib_search_chatmate.listener.GroupJoinClickListener;
import com.bralatec.lib_search_chatmate.listener.UserFollowClickListener;

import java.util.List;

/**
 * Multi-type adapter: the view type of each item selects both the layout registered in the
 * constructor and the branch of convert that fills it.
 */
public class SearchMultipleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Log tag for the LogUtils.e calls in the moment branches and in the payload path.
     */
    String TAG="SearchMultipleAdapter";
    /**
     * Read inside each click wrapper at tap time, not at bind time, so setting it after rows are
     * bound still takes effect; while it is null, taps on row views do nothing.
     */
    RecommendChildClickListener listener;
    /**
     * Starts empty and is read during binding, where it goes to DynamicLabelCreator,
     * TextSpanUtil.markColorV2, UserAboutAdapter and SearchGroupAdapter; rows bound before a
     * change keep the keyword they were bound with.
     */
    String keyword = "";
    /**
     * Copied into each newly created SearchGroupAdapter while a group strip is bound, so a value
     * set later reaches only strips bound afterwards.
     */
    GroupJoinClickListener groupJoinClickListener;
    /**
     * Read inside the user strip's child lambda when a follow button is tapped; if null, a
     * signed-in user's follow tap does nothing.
     */
    UserFollowClickListener userFollowClickListener;


    /**
     * Pairs each item-type constant with a layout. convert looks views up by id in these layouts,
     * so a changed layout must keep the ids its branch reads. The three moment layouts and the
     * snippet layout must also share the counter and like-icon ids that the payload overload uses.
     */
    public SearchMultipleAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET, R.layout.common_item_video_spinnet_layout);
        addItemType(CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT, R.layout.common_item_text_layout);
        addItemType(CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO, R.layout.common_item_video_layout);
        addItemType(CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE, R.layout.common_item_image_layout);
        addItemType(CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_FILM, R.layout.common_film_result_item);
        addItemType(CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_ROOM, R.layout.common_film_item_now_watching);
        addItemType(CommonSearchResultWrapperEntity.SEARCH_ITEM_TYPE_USER_HORIZONTAL, R.layout.common_item_user_layout);
        addItemType(CommonSearchResultWrapperEntity.SEARCH_ITEM_TYPE_GROUP_HORIZONTAL, R.layout.common_item_group_horizontal);
    }

    /**
     * Only assigns the field and does not refresh anything; rows on screen keep their old
     * highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    /**
     * Only stored here; it is handed to a SearchGroupAdapter the next time a group strip row is
     * bound.
     */
    public void setGroupJoinClickListener(GroupJoinClickListener groupJoinClickListener){
        this.groupJoinClickListener = groupJoinClickListener;
    }

    /**
     * Stored for the click wrappers, which check it for null on every tap.
     */
    public void setChildClickListener(RecommendChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stored for the user strip's follow-button handler, which reads it at tap time.
     */
    public void setUserFollowClickListener(UserFollowClickListener userFollowClickListener) {
        this.userFollowClickListener = userFollowClickListener;
    }

    /**
     * Full bind. The item's position is looked up first, and the view type at that position picks
     * the branch. Each branch casts the item to one class: snippet to DramaItemEntity, the three
     * moment types to VlogVideoItemEntity, film to UserRelatedFilmDetailEntity, room to Room, and
     * the two strips to SearchHorizontalUser and SearchHorizontalGroup. An item whose class does
     * not match its type fails the cast with ClassCastException.
     */
    @SuppressLint("CheckResult")
    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Looked up once per bind. Every branch except the room branch captures this value in its
        // click wrapper, so taps report the position the item had when it was bound.
        int position = getItemPosition(item);
        int type = getItemViewType(position);
        // Snippet row: video cover, author, counters, like and follow state, labels and summary,
        // all taken from DramaItemEntity.
        if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET) {
            DramaItemEntity data = (DramaItemEntity) item;
            PendantAvatarWrapperLayout search_item_avatar = helper.getView(R.id.common_search_item_avatar);
            TextView common_item_user_name = helper.getView(R.id.common_item_user_name);
            TextView common_search_tv_summary = helper.getView(R.id.common_search_tv_summary);
            ViewGroup common_ll_video_drama_share = helper.getView(R.id.common_ll_video_drama_share);
            ViewGroup common_ll_video_drama_like = helper.getView(R.id.common_ll_video_drama_like);
            ViewGroup common_ll_video_drama_comment = helper.getView(R.id.common_ll_video_drama_comment);

            TextView common_item_drama_time = helper.getView(R.id.common_item_drama_time);
            TextView common_tv_video_drama_share_num = helper.getView(R.id.common_tv_video_drama_share_num);//分享数
            TextView common_tv_video_drama_comment_num = helper.getView(R.id.common_tv_video_drama_comment_num);//评论数
            TextView common_tv_video_drama_like_num = helper.getView(R.id.common_tv_video_drama_like_num);//点赞数
            TextView common_item_follow = helper.getView(R.id.common_item_follow);//关注按钮
            TextView common_iv_video_drama_series_hi = helper.getView(R.id.common_iv_video_drama_series_hi);
            ImageView common_iv_video_drama_like_icon = helper.getView(R.id.common_iv_video_drama_like_icon);//点赞图标
            ImageView common_prepare_view_corver = helper.getView(R.id.common_prepare_view_corver);//封面图片
            ImageView common_prepare_view_player = helper.getView(R.id.common_prepare_view_player);//播放图片
            FlexBoxLayoutMaxLines fbl_dynamic_tag = helper.getView(R.id.fbl_dynamic_tag);
            // Only the snippet branch links the label box to the summary view before the label
            // creator runs.
            fbl_dynamic_tag.setSummaryTextView(common_search_tv_summary);
            // One wrapper is shared by every tappable view below, so all of them produce the same
            // onItemClick call. The receiver tells them apart by the view argument.
            OnSingleClickListener onSingleClickListener = new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(SearchMultipleAdapter.this,v,type,position,item);
                    }
                }
            },1000);
            common_item_follow.setOnClickListener(onSingleClickListener);
            search_item_avatar.setOnClickListener(onSingleClickListener);
            common_item_user_name.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_share.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_comment.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_like.setOnClickListener(onSingleClickListener);
            common_iv_video_drama_series_hi.setOnClickListener(onSingleClickListener);
            common_prepare_view_corver.setOnClickListener(onSingleClickListener);
            common_prepare_view_player.setOnClickListener(onSingleClickListener);
            common_search_tv_summary.setOnClickListener(onSingleClickListener);
            fbl_dynamic_tag.setOnClickListener(onSingleClickListener);

            //****************** 数据加载
            if (data != null) {
                // Unlike the moment branches, the snippet branch sets the time text without
                // checking for an empty creation time.
                common_item_drama_time.setText(TimeUtil.INSTANCE.getTimeSpanByNow(data.getCreateTime()));
                DramaUser user = data.getUser();
                // Each count goes through StringUtil.getCommentNum before display; the like icon
                // is chosen separately from getLike.
                CommonStatisticsEntity summary = data.getSnippetStatistic();

                common_tv_video_drama_share_num.setText(StringUtil.getCommentNum(summary.getShareCount()));//分享数
                common_tv_video_drama_like_num.setText(StringUtil.getCommentNum(summary.getLikeCount()));//点赞数
                common_tv_video_drama_comment_num.setText(StringUtil.getCommentNum(summary.getCommentCount()));//评论数

                // Both icon states are set explicitly because rows are reused, so the previous
                // item's icon must be overwritten.
                if (data.getLike()) {
                    common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like_success);
                } else {
                    common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like);
                }

                // The line limit is set on the label box before the creator runs. The snippet
                // branch always passes the literal type "SNIPPET", with the description as the
                // summary text and the current keyword.
                fbl_dynamic_tag.setMaxLine(2);
                DynamicLabelCreator dynamicLabelCreator = new DynamicLabelCreator(getContext(), "SNIPPET",fbl_dynamic_tag, DynamicLabelCreator.toSimpleLabels(data.getLabels()),common_search_tv_summary, data.getDescription() , keyword,true);
                dynamicLabelCreator.create();

                // Followed authors get the hi view and no follow button; others get the reverse.
                // Both visibilities are set on every bind so a reused row never shows both or
                // neither.
                if (data.getFollow()) {
                    common_item_follow.setVisibility(View.GONE);
                    common_iv_video_drama_series_hi.setVisibility(View.VISIBLE);
                } else {
                    common_item_follow.setVisibility(View.VISIBLE);
                    common_iv_video_drama_series_hi.setVisibility(View.GONE);
                }
                // The avatar URL is normalised by UrlUtils.fixUrl. An empty name is written as ""
                // so a reused row does not keep the previous author's name.
                search_item_avatar.displayAvatar(UrlUtils.fixUrl(user.getAvatar()));
                if (!TextUtils.isEmpty(user.getName())) {
                    common_item_user_name.setText(user.getName());
                }else {
                    common_item_user_name.setText("");
                }
                // The cover URL is normalised first. A non-empty URL loads with a placeholder; an
                // empty one loads the placeholder itself. Both paths apply centerCrop and a
                // GlideRoundTransform with 12.
                String coverUrl = UrlUtils.fixUrl(data.getVideo().getCover()) ;
                if (!TextUtils.isEmpty(coverUrl)){
                    Glide.with(common_prepare_view_corver)
                            .load(coverUrl)
                            .placeholder(R.mipmap.common_video_placeholder)
                            .centerCrop()
                            .apply(new RequestOptions().transform(new GlideRoundTransform(getContext(), 12)))
                            .into(common_prepare_view_corver);
                }else {
                    Glide.with(common_prepare_view_corver)
                            .load(R.mipmap.common_video_placeholder)
                            .centerCrop()
                            .apply(new RequestOptions().transform(new GlideRoundTransform(getContext(), 12)))
                            .into(common_prepare_view_corver);

                }

            }
        } else if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT) {
            // Text moment row: same author, counter, follow and label handling as the other
            // moments, plus a location line, but no cover or media views.
            VlogVideoItemEntity data = (VlogVideoItemEntity) item;
            PendantAvatarWrapperLayout search_item_avatar = helper.getView(R.id.common_search_item_avatar);
            TextView common_item_user_name = helper.getView(R.id.common_item_user_name);
            TextView common_search_tv_summary = helper.getView(R.id.common_search_tv_summary);
            TextView common_item_drama_time = helper.getView(R.id.common_item_drama_time);
            TextView common_tv_video_drama_share_num = helper.getView(R.id.common_tv_video_drama_share_num);
            ViewGroup common_ll_video_drama_share = helper.getView(R.id.common_ll_video_drama_share);
            TextView common_tv_video_drama_comment_num = helper.getView(R.id.common_tv_video_drama_comment_num);
            ViewGroup common_ll_video_drama_comment = helper.getView(R.id.common_ll_video_drama_comment);
            TextView common_tv_video_drama_like_num = helper.getView(R.id.common_tv_video_drama_like_num);
            ViewGroup common_ll_video_drama_like = helper.getView(R.id.common_ll_video_drama_like);
            TextView common_item_follow = helper.getView(R.id.common_item_follow);
            TextView common_iv_video_drama_series_hi = helper.getView(R.id.common_iv_video_drama_series_hi);
            TextView location_text = helper.getView(R.id.location_text);
            ViewGroup location_container = helper.getView(R.id.location_container);
            ImageView common_iv_video_drama_like_icon = helper.getView(R.id.common_iv_video_drama_like_icon);
            FlexBoxLayoutMaxLines fbl_dynamic_tag = helper.getView(R.id.fbl_dynamic_tag);
            OnSingleClickListener onSingleClickListener = new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(SearchMultipleAdapter.this,v,type,position,item);
                    }
                }
            },1000);
            common_item_follow.setOnClickListener(onSingleClickListener);
            search_item_avatar.setOnClickListener(onSingleClickListener);
            common_item_user_name.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_share.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_comment.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_like.setOnClickListener(onSingleClickListener);
            common_iv_video_drama_series_hi.setOnClickListener(onSingleClickListener);
            common_search_tv_summary.setOnClickListener(onSingleClickListener);
            fbl_dynamic_tag.setOnClickListener(onSingleClickListener);

            // The location line is also wired to the shared wrapper, so tapping it reports that
            // container as the view.
            location_container.setOnClickListener(onSingleClickListener);

            //****************** 数据加载
            Moment moment = data.getMoment();
            if (moment != null) {
                // An empty creation time clears the time text for text moments.
                if (!TextUtils.isEmpty(moment.getCreateTime())) {
                    common_item_drama_time.setText(TimeUtil.INSTANCE.getTimeSpanByNow(moment.getCreateTime()));
                } else {
                    common_item_drama_time.setText("");
                }
                // With no statistic object, all three counters show "0" rather than being left as
                // the reused row had them.
                if (moment.getMomentStatistic() != null) {
                    CommonStatisticsEntity summary = moment.getMomentStatistic();
                    common_tv_video_drama_share_num.setText(StringUtil.getCommentNum(summary.getShareCount()));//分享次数
                    common_tv_video_drama_like_num.setText(StringUtil.getCommentNum(summary.getLikeCount()));//点赞次数
                    common_tv_video_drama_comment_num.setText(StringUtil.getCommentNum(summary.getCommentCount()));//评论次数
                } else {
                    common_tv_video_drama_share_num.setText("0");//分享数
                    common_tv_video_drama_like_num.setText("0");//点赞数
                    common_tv_video_drama_comment_num.setText("0");//评论数
                }
                if (moment.getLike()) {
                    common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like_success);
                } else {
                    common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like);
                }

                // Hidden first and shown only for a non-empty location name, so a reused row never
                // keeps the previous moment's location.
                location_container.setVisibility(View.GONE);
                if (moment.getLocation() != null && !TextUtils.isEmpty(moment.getLocation().getName())) {
                    location_container.setVisibility(View.VISIBLE);
                    location_text.setText(moment.getLocation().getName());
                }
                // getFollow returns a Boolean that may be null; null is treated as not followed,
                // which shows the follow button and hides hi.
                if (moment.getFollow() != null && moment.getFollow() ) {
                    LogUtils.e(TAG,"设置follow不可见，显示hi  momentBean的follow: "+(moment.getFollow() != null && moment.getFollow()));
                    common_item_follow.setVisibility(View.GONE);//隐藏
                    common_iv_video_drama_series_hi.setVisibility(View.VISIBLE);//显示
                } else {
                    LogUtils.e(TAG,"设置hi不可见，显示follow "+(moment.getFollow() != null && moment.getFollow()));
                    common_item_follow.setVisibility(View.VISIBLE);//显示
                    common_iv_video_drama_series_hi.setVisibility(View.GONE);//隐藏
                }
                // With no user, the avatar is given null and the name is cleared, so nothing from
                // a previous row stays visible.
                User user = moment.getUser();
                if (user != null) {
                    search_item_avatar.displayAvatar(UrlUtils.fixUrl(user.getAvatar()));
                    if (!TextUtils.isEmpty(user.getName())) {
                        common_item_user_name.setText(user.getName());
                    }else {
                        common_item_user_name.setText("");
                    }
                }else {
                    search_item_avatar.displayAvatar(null);
                    common_item_user_name.setText("");
                }
                String summary = moment.getSummary();
                // The moment's dynamic type name is used as the label type; without one, this
                // branch falls back to "TEXT".
                String tagType = moment.getDynamicType() != null ? moment.getDynamicType().name() : "TEXT";
                fbl_dynamic_tag.setMaxLine(2);
                DynamicLabelCreator dynamicLabelCreator = new DynamicLabelCreator(getContext(), tagType,fbl_dynamic_tag, DynamicLabelCreator.toSimpleLabels(moment.getLabels()),common_search_tv_summary, summary , keyword,true);
                dynamicLabelCreator.create();
            }

        } else if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE) {
            // Image moment row: same as the text moment, plus the media grid filled from the
            // moment. Its click wrapper is built with 1200 instead of 1000.
            VlogVideoItemEntity data = (VlogVideoItemEntity) item;
            PendantAvatarWrapperLayout search_item_avatar = helper.getView(R.id.common_search_item_avatar);
            TextView common_item_user_name = helper.getView(R.id.common_item_user_name);
            TextView common_search_tv_summary = helper.getView(R.id.common_search_tv_summary);
            TextView common_item_drama_time = helper.getView(R.id.common_item_drama_time);
            TextView common_tv_video_drama_share_num = helper.getView(R.id.common_tv_video_drama_share_num);
            ViewGroup common_ll_video_drama_share = helper.getView(R.id.common_ll_video_drama_share);
            TextView common_tv_video_drama_comment_num = helper.getView(R.id.common_tv_video_drama_comment_num);
            ViewGroup common_ll_video_drama_comment = helper.getView(R.id.common_ll_video_drama_comment);
            TextView common_tv_video_drama_like_num = helper.getView(R.id.common_tv_video_drama_like_num);
            ViewGroup common_ll_video_drama_like = helper.getView(R.id.common_ll_video_drama_like);
            TextView common_item_follow = helper.getView(R.id.common_item_follow);
            TextView common_iv_video_drama_series_hi = helper.getView(R.id.common_iv_video_drama_series_hi);
            ImageView common_iv_video_drama_like_icon = helper.getView(R.id.common_iv_video_drama_like_icon);
            FlexBoxLayoutMaxLines fbl_dynamic_tag = helper.getView(R.id.fbl_dynamic_tag);
            TextView location_text = helper.getView(R.id.location_text);
            ViewGroup location_container = helper.getView(R.id.location_container);
            OnSingleClickListener onSingleClickListener = new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(SearchMultipleAdapter.this,v,type,position,item);
                    }
                }
            },1200);
            common_item_follow.setOnClickListener(onSingleClickListener);
            search_item_avatar.setOnClickListener(onSingleClickListener);
            common_item_user_name.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_share.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_comment.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_like.setOnClickListener(onSingleClickListener);
            common_iv_video_drama_series_hi.setOnClickListener(onSingleClickListener);
            common_search_tv_summary.setOnClickListener(onSingleClickListener);
            fbl_dynamic_tag.setOnClickListener(onSingleClickListener);

            location_container.setOnClickListener(onSingleClickListener);

            //****************** 数据加载
            Moment moment = data.getMoment();
            if (moment != null) {
                if (!TextUtils.isEmpty(moment.getCreateTime())) {
                    common_item_drama_time.setText(TimeUtil.INSTANCE.getTimeSpanByNow(moment.getCreateTime()));
                } else {
                    common_item_drama_time.setText("");
                }
                if (moment.getMomentStatistic() != null) {
                    CommonStatisticsEntity summary = moment.getMomentStatistic();
                    common_tv_video_drama_share_num.setText(StringUtil.getCommentNum(summary.getShareCount()));//分享数
                    common_tv_video_drama_like_num.setText(StringUtil.getCommentNum(summary.getLikeCount()));//点赞数
                    common_tv_video_drama_comment_num.setText(StringUtil.getCommentNum(summary.getCommentCount()));//评论数
                } else {
                    // Logged before zeroing the counters; the visible result is the same as in the
                    // text branch.
                    LogUtils.e(TAG,"获取的 动态点赞数量实体 null");
                    common_tv_video_drama_share_num.setText("0");//分享数
                    common_tv_video_drama_like_num.setText("0");//点赞数
                    common_tv_video_drama_comment_num.setText("0");//评论数
                }
                if (moment.getLike()) {
                    common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like_success);
                } else {
                    common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like);
                }

                location_container.setVisibility(View.GONE);
                if (moment.getLocation() != null && !TextUtils.isEmpty(moment.getLocation().getName())) {
                    location_container.setVisibility(View.VISIBLE);
                    location_text.setText(moment.getLocation().getName());
                }

                String summary = moment.getSummary();
                // The fallback label type here is "IMAGE"; the video branch uses "VIDEO".
                String tagType = moment.getDynamicType() != null ? moment.getDynamicType().name() : "IMAGE";

                fbl_dynamic_tag.setMaxLine(2);
                DynamicLabelCreator dynamicLabelCreator = new DynamicLabelCreator(getContext(), tagType,fbl_dynamic_tag, DynamicLabelCreator.toSimpleLabels(moment.getLabels()),common_search_tv_summary, summary , keyword,true);
                dynamicLabelCreator.create();

                if (moment.getFollow() != null && moment.getFollow()) {
                    common_item_follow.setVisibility(View.GONE);//隐藏
                    common_iv_video_drama_series_hi.setVisibility(View.VISIBLE);//显示
                } else {
                    common_item_follow.setVisibility(View.VISIBLE);//显示
                    common_iv_video_drama_series_hi.setVisibility(View.GONE);//隐藏
                }
                User user = moment.getUser();
                if (user != null) {
                    search_item_avatar.displayAvatar(UrlUtils.fixUrl(user.getAvatar()));
                    if (!TextUtils.isEmpty(user.getName())) {
                        common_item_user_name.setText(user.getName());
                    }else {
                        common_item_user_name.setText("");
                    }
                }else {
                    search_item_avatar.displayAvatar(null);
                    common_item_user_name.setText("");
                }
                // The media view is updated only when the moment has at least one medium. With a
                // null or empty list, setDataAndUpdate is not called.
                MomentAdapterView nine_view_image = helper.getView(R.id.nine_view_image);
                if (moment.getMedium() != null && moment.getMedium().size() > 0) {
                    nine_view_image.setDataAndUpdate(moment, null);
                }


            }


        } else if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
            // Video moment row: same as the image moment, but with a cover and play button in
            // place of the media grid.
            VlogVideoItemEntity data = (VlogVideoItemEntity) item;
            PendantAvatarWrapperLayout search_item_avatar = helper.getView(R.id.common_search_item_avatar);
            TextView common_item_user_name = helper.getView(R.id.common_item_user_name);
            TextView common_search_tv_summary = helper.getView(R.id.common_search_tv_summary);
            TextView common_item_drama_time = helper.getView(R.id.common_item_drama_time);
            TextView common_tv_video_drama_share_num = helper.getView(R.id.common_tv_video_drama_share_num);
            ViewGroup common_ll_video_drama_share = helper.getView(R.id.common_ll_video_drama_share);
            TextView common_tv_video_drama_comment_num = helper.getView(R.id.common_tv_video_drama_comment_num);
            ViewGroup common_ll_video_drama_comment = helper.getView(R.id.common_ll_video_drama_comment);
            TextView common_tv_video_drama_like_num = helper.getView(R.id.common_tv_video_drama_like_num);
            ViewGroup common_ll_video_drama_like = helper.getView(R.id.common_ll_video_drama_like);
            TextView common_item_follow = helper.getView(R.id.common_item_follow);
            TextView common_iv_video_drama_series_hi = helper.getView(R.id.common_iv_video_drama_series_hi);
            ImageView common_iv_video_drama_like_icon = helper.getView(R.id.common_iv_video_drama_like_icon);
            FlexBoxLayoutMaxLines fbl_dynamic_tag = helper.getView(R.id.fbl_dynamic_tag);
            TextView location_text = helper.getView(R.id.location_text);
            ViewGroup location_container = helper.getView(R.id.location_container);
            OnSingleClickListener onSingleClickListener = new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(SearchMultipleAdapter.this,v,type,position,item);
                    }
                }
            },1200);
            common_item_follow.setOnClickListener(onSingleClickListener);
            search_item_avatar.setOnClickListener(onSingleClickListener);
            common_item_user_name.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_share.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_comment.setOnClickListener(onSingleClickListener);
            common_ll_video_drama_like.setOnClickListener(onSingleClickListener);
            common_iv_video_drama_series_hi.setOnClickListener(onSingleClickListener);
            common_search_tv_summary.setOnClickListener(onSingleClickListener);
            fbl_dynamic_tag.setOnClickListener(onSingleClickListener);

            location_container.setOnClickListener(onSingleClickListener);

            //****************** 数据加载
            Moment moment = data.getMoment();
            if (moment != null) {
                if (!TextUtils.isEmpty(moment.getCreateTime())) {
                    common_item_drama_time.setText(TimeUtil.INSTANCE.getTimeSpanByNow(moment.getCreateTime()));
                } else {
                    common_item_drama_time.setText("");
                }
                if (moment.getMomentStatistic() != null) {
                    CommonStatisticsEntity summary = moment.getMomentStatistic();
                    common_tv_video_drama_share_num.setText(StringUtil.getCommentNum(summary.getShareCount()));//分享次数
                    common_tv_video_drama_like_num.setText(StringUtil.getCommentNum(summary.getLikeCount()));//点赞次数
                    common_tv_video_drama_comment_num.setText(StringUtil.getCommentNum(summary.getCommentCount()));//评论次数
                } else {
                    LogUtils.e(TAG,"summaryTextView 获取的动态视频类型的 动态点赞数量实体 null");
                    common_tv_video_drama_share_num.setText("0");//分享数
                    common_tv_video_drama_like_num.setText("0");//点赞数
                    common_tv_video_drama_comment_num.setText("0");//评论数
                }
                if (moment.getLike()) {
                    common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like_success);
                } else {
                    common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like);
                }
                location_container.setVisibility(View.GONE);
                if (moment.getLocation() != null && !TextUtils.isEmpty(moment.getLocation().getName())) {
                    location_container.setVisibility(View.VISIBLE);
                    location_text.setText(moment.getLocation().getName());
                }

                String summary = moment.getSummary();
                // Falls back to "VIDEO" when the moment has no dynamic type.
                String tagType = moment.getDynamicType() != null ? moment.getDynamicType().name() : "VIDEO";
                fbl_dynamic_tag.setMaxLine(2);
                DynamicLabelCreator dynamicLabelCreator = new DynamicLabelCreator(getContext(), tagType,fbl_dynamic_tag, DynamicLabelCreator.toSimpleLabels(moment.getLabels()),common_search_tv_summary, summary , keyword,true);
                dynamicLabelCreator.create();

                if (moment.getFollow() != null && moment.getFollow()) {
                    common_item_follow.setVisibility(View.GONE);//隐藏
                    common_iv_video_drama_series_hi.setVisibility(View.VISIBLE);//显示
                } else {
                    common_item_follow.setVisibility(View.VISIBLE);//显示
                    common_iv_video_drama_series_hi.setVisibility(View.GONE);//隐藏
                }
                User user = moment.getUser();
                if (user != null) {
                    search_item_avatar.displayAvatar(UrlUtils.fixUrl(user.getAvatar()));
                    if (!TextUtils.isEmpty(user.getName())) {
                        common_item_user_name.setText(user.getName());
                    }else {
                        common_item_user_name.setText("");
                    }
                }else {
                    search_item_avatar.displayAvatar(null);
                    common_item_user_name.setText("");
                }
                // The cover and play views are looked up and given the shared wrapper only inside
                // the moment-present block.
                RImageView common_prepare_view_corver = helper.getView(R.id.common_prepare_view_corver);
                ImageView common_prepare_view_player = helper.getView(R.id.common_prepare_view_player);

                common_prepare_view_corver.setOnClickListener(onSingleClickListener);
                common_prepare_view_player.setOnClickListener(onSingleClickListener);

                 // Cover choice: the moment's own cover, then the video's cover, then the
                 // placeholder. For example, if getCover normalises to "" and the video's cover is
                 // non-empty, the video cover URL is loaded.
                 String cover = UrlUtils.fixUrl(moment.getCover()) ;
                 if (TextUtils.isEmpty(cover) && moment.getVideo() != null && !TextUtils.isEmpty(moment.getVideo().getCover())){
                     cover = UrlUtils.fixUrl(moment.getVideo().getCover());
                 }
                    // The placeholder-only path keeps the rounded transform but does not apply
                    // centerCrop; the URL path applies both plus a placeholder.
                    if (TextUtils.isEmpty(cover)){
                        Glide.with(common_prepare_view_corver)
                                .load(R.mipmap.common_video_placeholder)
                                .apply(new RequestOptions().transform(new GlideRoundTransform(getContext(), 12)))
                                .into(common_prepare_view_corver);
                    }else {
                        Glide.with(common_prepare_view_corver)
                                .load(cover)
                                .placeholder(R.mipmap.common_video_placeholder)
                                .centerCrop()
                                .apply(new RequestOptions().transform(new GlideRoundTransform(getContext(), 12)))

                                .into(common_prepare_view_corver);
                    }
            }
        } else if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_FILM) {
            // Film row: cover, viewers who finished playing, watch count, title, director, cast,
            // description and rating from UserRelatedFilmDetailEntity. Only the cover and the
            // watch view forward taps.
            UserRelatedFilmDetailEntity data = (UserRelatedFilmDetailEntity) item;
            OnSingleClickListener onSingleClickListener = new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(SearchMultipleAdapter.this,v,type,position,item);
                    }
                }
            },1200);
            RImageView chatmate_iv_video_watch_film_item_bg = helper.getView(R.id.chatmate_iv_video_watch_film_item_bg);
            chatmate_iv_video_watch_film_item_bg.setOnClickListener(onSingleClickListener);
            View chatmate_tv_video_watch_film_item_watch = helper.getView(R.id.chatmate_tv_video_watch_film_item_watch);
            chatmate_tv_video_watch_film_item_watch.setOnClickListener(onSingleClickListener);
            // The cover is loaded only when a URL is present; otherwise the placeholder is shown.
            if (data.video() != null && !TextUtils.isEmpty(data.video().coverUrl)) {
                Glide.with(getContext()).asDrawable()
                        .load(data.video().coverUrl)
                        .centerCrop()
                        .placeholder(R.mipmap.common_video_placeholder)
                        .into(chatmate_iv_video_watch_film_item_bg);
            } else {
                Glide.with(getContext()).asDrawable()
                        .load(R.mipmap.common_video_placeholder)
                        .centerCrop()
                        .into(chatmate_iv_video_watch_film_item_bg);
            }
            //播放的人的头像
            ViewGroup chatmate_video_linearlayout = helper.getView(R.id.chatmate_video_linearlayout);// 头像 layout
            // The avatar row is shown whenever the list is non-empty, even if none of the first
            // three entries has an avatar. All three slots are hidden before the loop so earlier
            // rows' avatars do not remain.
            if (data.playFinishUsers != null && data.playFinishUsers.size() > 0) {
                chatmate_video_linearlayout.setVisibility(View.VISIBLE);
                PendantAvatarWrapperLayout person0 = helper.getView(R.id.chatmate_iv_watch_item_watch_user_0);
                PendantAvatarWrapperLayout person1 = helper.getView(R.id.chatmate_iv_watch_item_watch_user_1);
                PendantAvatarWrapperLayout person2 = helper.getView(R.id.chatmate_iv_watch_item_watch_user_2);
                person0.setVisibility(View.GONE);
                person1.setVisibility(View.GONE);
                person2.setVisibility(View.GONE);
                // Only indices 0 to 2 are visited. A slot becomes visible only when its user is
                // non-null with a non-empty avatar. For example, with five users where the second
                // has an empty avatar, slots 0 and 2 show and slot 1 stays hidden.
                for (int i = 0; i < data.playFinishUsers.size(); i++) {
                    if (i >= 3) {
                        break;
                    }
                    if (i == 0) {
                        UserEntity user = data.playFinishUsers.get(i);
                        if (user != null && !TextUtils.isEmpty(user.avatar)) {
                            person0.displayAvatar(UrlUtils.fixAvatarUrl(user.avatar));
                            person0.setVisibility(View.VISIBLE);
                        }

                    }
                    if (i == 1) {
                        UserEntity user = data.playFinishUsers.get(i);
                        if (user != null && !TextUtils.isEmpty(user.avatar)) {
                            person1.displayAvatar(UrlUtils.fixAvatarUrl(user.avatar));
                            person1.setVisibility(View.VISIBLE);
                        }

                    }
                    if (i == 2) {
                        UserEntity user = data.playFinishUsers.get(i);
                        if (user != null && !TextUtils.isEmpty(user.avatar)) {
                            person2.displayAvatar(UrlUtils.fixAvatarUrl(user.avatar));
                            person2.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else {
                chatmate_video_linearlayout.setVisibility(View.GONE);
            }
            TextView chatmate_tv_watch_item_watch_num = helper.getView(R.id.chatmate_tv_watch_item_watch_num);
            // The count is turned into a string and put into the chatmate_video_watch_number
            // resource through String.format.
            String format = String.format(getContext().getString(R.string.chatmate_video_watch_number), "" + data.playFinishUserCount);
            chatmate_tv_watch_item_watch_num.setText(format);

            TextView chatmate_tv_video_watch_film_item_name = helper.getView(R.id.chatmate_tv_video_watch_film_item_name);// 影片名
            // Titles of 12 or more characters are cut to their first 12 and given "...". A
            // 15-character title shows 12 characters plus "...", and a title of exactly 12 also
            // gets "..." appended.
            String videoTitle = data.getName();
            if (!TextUtils.isEmpty(videoTitle) && videoTitle.length() >= 12) {
                videoTitle = videoTitle.substring(0, 12) + "...";
            }
            // A null title becomes "" before highlighting, where occurrences of the keyword are
            // marked with the given color.
            chatmate_tv_video_watch_film_item_name.setText(TextSpanUtil.markColorV2(videoTitle==null?"":videoTitle, keyword, Color.parseColor("#FFFF7385")));

            TextView chatmate_tv_video_watch_film_item_director = helper.findView(R.id.chatmate_tv_video_watch_film_item_director);// 导演
            TextView chatmate_tv_video_watch_film_item_to_star = helper.findView(R.id.chatmate_tv_video_watch_film_item_to_star);// 主演
            TextView chatmate_tv_video_watch_film_item_video_info = helper.findView(R.id.chatmate_tv_video_watch_film_item_video_info);// 电影简介
            // The label prefix is always shown; a missing director leaves just the prefix.
            chatmate_tv_video_watch_film_item_director.setText("导演：" + (TextUtils.isEmpty(data.director) ? "" : data.director));
            // Star names are appended each followed by "/", starting from the cast prefix; with no
            // stars the text is the prefix alone.
            StringBuffer ruzhu = new StringBuffer("主演：");
            String mainCaster = "";//主演
            if (data.filmStars != null && data.filmStars.size() > 0) {

                for (FilmActorEntity filmStarBean : data.filmStars) {
                    ruzhu.append(filmStarBean.starName);
                    ruzhu.append("/");
                }
                // Removes the trailing "/" left by the loop.
                mainCaster = ruzhu.substring(0, ruzhu.length()-1);
                // The limit of 11 counts the 3-character prefix too. For stars "Actor1" and
                // "Actor2" the text is the prefix plus "Actor1/Actor2", 16 characters, which
                // becomes the prefix plus "Actor1/A" and then "...".
                if (mainCaster.length() > 11) {
                    mainCaster = mainCaster.substring(0,11).concat("...");
                }

            } else {
                mainCaster = ruzhu.toString();
            }
            chatmate_tv_video_watch_film_item_to_star.setText(mainCaster);
            chatmate_tv_video_watch_film_item_video_info.setText("电影简介：" + (TextUtils.isEmpty(data.getDescription()) ? "" : data.getDescription()));


            RatingBar common_rating_bar_watch_item = helper.getView(R.id.chatmate_rating_bar_watch_item);
            // The rating comes directly from the film entity's score.
            common_rating_bar_watch_item.setRating(data.score);
        } else if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_ROOM) {
            // Room row: the playing film's cover, name and star level, host avatar, room size
            // label, up to three member avatars, a member summary and a running play animation.
            // The whole root is one tap target.
            Room room = (Room) item;
            FilmEntity film = room.getPlayingFilm();

            RImageView common_iv_video_watch_film_item_bg = helper.getView(R.id.chatmate_iv_video_watch_film_item_bg);
            // With a film, its cover goes through ImageViewExtKt.load with the placeholder in all
            // three image slots.
            if (film != null) {
                ImageViewExtKt.load(common_iv_video_watch_film_item_bg, UrlUtils.fixUrl(film.getVideo().coverUrl), R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true, false);
                TextView common_tv_video_watch_film_item_name = helper.getView(R.id.chatmate_watch_item_name);
                String videoTitle = film.getName();
                if (!TextUtils.isEmpty(videoTitle) && videoTitle.length() >= 12) {
                    videoTitle = videoTitle.substring(0, 12) + "...";
                }
                SpannableStringBuilder nameContent = TextSpanUtil.markColorV2(videoTitle, keyword, Color.parseColor("#FFFF7385"));
                // For rooms of type "STUDY" the room's own name replaces the highlighted film
                // title.
                if (room.getType().equals("STUDY")){
                    common_tv_video_watch_film_item_name.setText(room.getName());
                }else {
                    common_tv_video_watch_film_item_name.setText(nameContent);
                }

                AppCompatRatingBar common_rating_bar_watch_now = helper.getView(R.id.chatmate_rating_bar_watch_now);
                common_rating_bar_watch_now.setRating(film.starLevel);
            } else {
                // Without a film, the cover shows the placeholder and the rating is 0. The name is
                // the room name for "STUDY" rooms and "" otherwise.
                Glide.with(common_iv_video_watch_film_item_bg).load(R.mipmap.common_video_placeholder).into(common_iv_video_watch_film_item_bg);
                TextView common_tv_video_watch_film_item_name = helper.getView(R.id.chatmate_watch_item_name);
                common_tv_video_watch_film_item_name.setText("STUDY".equals(room.getType()) ? room.getName() : "");
                AppCompatRatingBar common_rating_bar_watch_now = helper.getView(R.id.chatmate_rating_bar_watch_now);
                common_rating_bar_watch_now.setRating(0);
            }
            PendantAvatarWrapperLayout common_iv_video_watch_film_room_host = helper.getView(R.id.chatmate_iv_video_watch_film_room_host);
            // The host avatar is always taken from the room's user, whether or not a film is
            // playing.
            common_iv_video_watch_film_room_host.displayAvatar(UrlUtils.fixUrl(room.getUser().getAvatar()));

            //房间类型
            TextView chatmate_tv_watch_item_room_type = helper.getView(R.id.chatmate_tv_watch_item_room_type);
           // A room is labelled "Multi" only when it allows more than 2 members and its status is
           // not "COUPLE". A 4-seat room with status "COUPLE" and any 2-seat room are labelled
           // "Double".
           if (room.getMaxMemberNum() > 2 && !"COUPLE".equals(room.getStatus())){
               chatmate_tv_watch_item_room_type.setText("Multi");
           }else {
               chatmate_tv_watch_item_room_type.setText("Double");
           }
            //播放的人的头像
            PendantAvatarWrapperLayout person0 = helper.getView(R.id.chatmate_iv_watch_item_watch_user_0);
            PendantAvatarWrapperLayout person1 = helper.getView(R.id.chatmate_iv_watch_item_watch_user_1);
            PendantAvatarWrapperLayout person2 = helper.getView(R.id.chatmate_iv_watch_item_watch_user_2);
            // All three member slots are hidden before filling, since the loop may skip some.
            person0.setVisibility(View.GONE);
            person1.setVisibility(View.GONE);
            person2.setVisibility(View.GONE);

            // Each of the first three entries fills the slot with the same index, unless that
            // entry is the host. If the host is at index 0, slot 0 stays hidden and only entries 1
            // and 2 show; the fourth entry is never used.
            if (room.getRoomUsers().size() > 0) {
                for (int i = 0; i < room.getRoomUsers().size(); i++) {
                    if (i >= 3) {
                        break;
                    }
                    UserEntity bean = (UserEntity) room.getRoomUsers().get(i);
                   PendantAvatarWrapperLayout pendantAvatar = null;
                    // Compares the member's id with the host's id to leave the host out of the
                    // member slots.
                    if (bean.getUserIdLong() != room.getUser().getId()) {
                        if (i == 0) {
                            pendantAvatar = person0;
                            pendantAvatar.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            pendantAvatar = person1;
                            pendantAvatar.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            pendantAvatar = person2;
                            pendantAvatar.setVisibility(View.VISIBLE);
                        }
                        if (pendantAvatar != null){
                            pendantAvatar.displayAvatar(UrlUtils.fixUrl(bean.avatar));
                        }
                    }
                }
            }

            TextView chatmate_tv_watch_item_watch_desc = helper.getView(R.id.chatmate_tv_watch_item_watch_desc);
            // Builds "name(members/max)·Watch together", with the host name passed through
            // StringUtil.ellipsisText with 5. A host with 2 of 4 members gives "name(2/4)·Watch
            // together".
            String value = String.format("%s(%d/%d)·Watch together", room.getUser().getName() != null ? StringUtil.ellipsisText(room.getUser().getName(), 5,null) : "", room.getMemberNum(), room.getMaxMemberNum());
            chatmate_tv_watch_item_watch_desc.setText(value);

            //播放标识
            ImageView chatmate_watch_video_play_tag = helper.getView(R.id.chatmate_watch_video_play_tag);
            // The cast below requires common_video_animation to be an AnimationDrawable resource;
            // the animation is restarted on every bind.
            chatmate_watch_video_play_tag.setImageResource(R.drawable.common_video_animation);
            AnimationDrawable animation = (AnimationDrawable) chatmate_watch_video_play_tag.getDrawable();
            animation.start();

            // Unlike the other branches, this wrapper looks the item's position up again when
            // tapped, so it reports where the item is at that moment.
            OnSingleClickListener onSingleClickListener = new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        int p = getItemPosition(item);
                        listener.onItemClick(SearchMultipleAdapter.this,v,type,p,item);
                    }
                }
            },1200);
            // The room layout's root view is the only view given a click handler in this branch.
            helper.getView(R.id.common_film_room_root).setOnClickListener(onSingleClickListener);
        } else if (type == CommonSearchResultWrapperEntity.SEARCH_ITEM_TYPE_USER_HORIZONTAL) {
            // User strip: a nested horizontal list of users, with follow buttons and a more
            // button.
            SearchHorizontalUser data = (SearchHorizontalUser) item;
            RecyclerView chatmateUserList = helper.getView(R.id.chatmate_user_list);
            // A new layout manager and a new UserAboutAdapter are created and attached on every
            // bind of this row, using the strip's current user list and keyword.
            chatmateUserList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            UserAboutAdapter userAboutAdapter = new UserAboutAdapter(com.bralatec.lib_common.R.layout.common_search_user_item_horizontal, data.getHorizontalUserList());
            userAboutAdapter.setShowCommonFriendsAndGoneWhenNon(false);
            userAboutAdapter.setKeyword(keyword);
            chatmateUserList.setAdapter(userAboutAdapter);
            // Only taps whose view id is search_follow_btn are handled; other child taps are
            // ignored here.
            userAboutAdapter.setListener((baseRecyclerViewAdapter, childView, childPosition) -> {
                int childViewId = childView.getId();
                if (childViewId == R.id.search_follow_btn) {
                    // Visitors are sent to the "/login/login" route and the follow listener is not
                    // called. Signed-in users get the inner adapter, tapped view, user list and
                    // child position passed on.
                    if (UserProfileUtils.isVisitor()){
                        ARouter.getInstance().build("/login/login").navigation();
                    }else {
                        if (userFollowClickListener != null){
                            userFollowClickListener.onUserFollowClick(userAboutAdapter,childView,data.getHorizontalUserList(),childPosition);
                        }
                    }
                }
            });


            // The more button posts 6 on the "search_result_change_fragment" event channel instead
            // of calling any listener of this adapter.
            helper.getView(R.id.chatmate_user_more).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveEventBus.get("search_result_change_fragment", Integer.class).post(6);
                }
            },2000));
        } else if (type == CommonSearchResultWrapperEntity.SEARCH_ITEM_TYPE_GROUP_HORIZONTAL) {
            // Group strip: a nested horizontal list of groups built from SearchGroupAdapter, with
            // a more button.
            SearchHorizontalGroup data = (SearchHorizontalGroup) item;
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            SearchGroupAdapter groupAdapter = new SearchGroupAdapter(false);
            groupAdapter.setList(data.getHorizontalGroupList());

            RecyclerView recyclerView = helper.getView(R.id.chatmate_group_list);
            recyclerView.setLayoutManager(manager);
            groupAdapter.setKeyword(keyword);
            recyclerView.setAdapter(groupAdapter);

            helper.getView(R.id.chatmate_group_more).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts 7 on the same channel as the user strip's more button.
                    LiveEventBus.get("search_result_change_fragment", Integer.class).post(7);
                }
            },2000));
            // Set after the adapter is attached, using the field's value at bind time, so later
            // changes need a rebind to reach this strip.
            groupAdapter.setGroupJoinClickListener(groupJoinClickListener);
        }
    }
    /**
     * Partial bind. With no payloads it hands the call to the base class. With any non-empty
     * payload, whatever its contents, it only refreshes the counters and like icon of snippet and
     * moment rows, and everything else in the row stays as last bound. Film, room and strip rows
     * get no update on this path.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, List<?> payloads) {
        if (payloads.isEmpty()) {
            super.convert(helper, item, payloads);
        } else {
            LogUtils.e(TAG,"局部刷新convert");
            // The branch is chosen the same way as in the full bind, from the item's current
            // position.
            int type = getItemViewType(getItemPosition(item));
            // Snippet rows re-read the statistic and like flag from DramaItemEntity, the same
            // fields the full bind uses.
            if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET){//视频drama
                DramaItemEntity data = (DramaItemEntity) item;
                TextView common_tv_video_drama_share_num = helper.getView(R.id.common_tv_video_drama_share_num);//分享数
                TextView common_tv_video_drama_comment_num = helper.getView(R.id.common_tv_video_drama_comment_num);//评论数
                TextView common_tv_video_drama_like_num = helper.getView(R.id.common_tv_video_drama_like_num);//点赞数
                ImageView common_iv_video_drama_like_icon = helper.getView(R.id.common_iv_video_drama_like_icon);//点赞图标

                if (data != null) {
                    CommonStatisticsEntity summary = data.getSnippetStatistic();
                    common_tv_video_drama_share_num.setText(StringUtil.getCommentNum(summary.getShareCount()));//分享数
                    common_tv_video_drama_like_num.setText(StringUtil.getCommentNum(summary.getLikeCount()));//点赞数
                    common_tv_video_drama_comment_num.setText(StringUtil.getCommentNum(summary.getCommentCount()));//评论数

                    if (data.getLike()) {
                        common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like_success);
                   } else {
                        common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like);
                    }
                }
            }else if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT ||
                    type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE ||
                    type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO){
                // All three moment types are handled by one block because their layouts share the
                // counter and like-icon ids. As in the full bind, a missing statistic shows "0"
                // for each counter.
                VlogVideoItemEntity data = (VlogVideoItemEntity) item;
                //****************** 数据加载
                Moment moment = data.getMoment();
                ImageView  common_iv_video_drama_like_icon = helper.getView(R.id.common_iv_video_drama_like_icon);
                TextView common_tv_video_drama_share_num = helper.getView(R.id.common_tv_video_drama_share_num);
                TextView common_tv_video_drama_comment_num = helper.getView(R.id.common_tv_video_drama_comment_num);
                TextView common_tv_video_drama_like_num = helper.getView(R.id.common_tv_video_drama_like_num);




                if (moment != null) {
                    if (moment.getMomentStatistic() != null) {
                        CommonStatisticsEntity summary = moment.getMomentStatistic();
                        common_tv_video_drama_share_num.setText(StringUtil.getCommentNum(summary.getShareCount()));//分享数
                        common_tv_video_drama_like_num.setText(StringUtil.getCommentNum(summary.getLikeCount()));//点赞数
                        common_tv_video_drama_comment_num.setText(StringUtil.getCommentNum(summary.getCommentCount()));//评论数

                    } else {
                        LogUtils.e(TAG,"summaryTextView 获取的动态视频类型的 动态点赞数量实体 null");
                        common_tv_video_drama_share_num.setText("0");//分享数
                        common_tv_video_drama_like_num.setText("0");//点赞数
                        common_tv_video_drama_comment_num.setText("0");//评论数
                    }
                    if (moment.getLike()) {
                        common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like_success);
                    } else {
                        common_iv_video_drama_like_icon.setImageResource(R.drawable.common_svg_like);
                    }

                }


            }

        }
    }



    /**
     * Callback for taps inside ordinary result rows. Strip rows use the group-join and follow
     * listeners or the event channel instead.
     */
    public interface RecommendChildClickListener {
        /**
         * Gets the adapter, the tapped view, the row's view type, the position (captured at bind
         * time, except for room rows, which look it up when tapped) and the item itself.
         */
        void onItemClick(SearchMultipleAdapter adapter, View view, int type, int pos, MultiItemEntity item);
    }
}
