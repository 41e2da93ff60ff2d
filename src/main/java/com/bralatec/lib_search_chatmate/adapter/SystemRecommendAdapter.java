/*
 * Binds a mixed search-recommendation feed into a RecyclerView. Each CommonMomentWrapperEntity
 * becomes one of five rows: a text, image or video moment, a horizontal strip of related users, or
 * a course. getItemViewType picks the view type from the wrapped moment or, when there is none,
 * from userList and subject. onCreateViewHolder inflates the matching light or dark layout into a
 * MyHolder, and convert fills whichever views that layout contains. The followedUserIds list, kept
 * by addFollowUser and removeFollowUser, adds to the server follow flag when choosing between the
 * follow and say-hi buttons. The payload form of convert reapplies only the follow, like and count
 * state.
 */
package com.bralatec.lib_search_chatmate.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.data.pojo.DynamicType;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.User;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.TimeUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.common.adapter.UserAboutAdapter;
import com.bralatec.lib_common.utils.GlideRoundTransform;
import com.bralatec.lib_common.widget.DynamicLabelCreator;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.lib_common.widget.MomentAdapterView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.lib_search_chatmate.listener.UserFollowClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * convert branches on the entity's own getItemType() constants, not on the view type returned by
 * getItemViewType. So which branch runs depends on the entity, while which views exist depends on
 * the inflated layout.
 */
public class SystemRecommendAdapter extends BaseMultiItemQuickAdapter<CommonMomentWrapperEntity, BaseViewHolder> {

    private static final String TAG = "SystemRecommendAdapter";

    /**
     * Fixed at construction. It picks the dark layouts for view types 1 to 3 and is passed to
     * every DynamicLabelCreator; types 4 and 5 use one layout either way.
     */
    private boolean isDark;
    /**
     * Receives taps from the shared per-row listener built in convert; while it is null those taps
     * do nothing.
     */
    private RecommendChildClickListener childClickListener;
    /**
     * Ids in this list show say-hi instead of follow on the next bind, even when the moment's own
     * follow flag is null or false. The field is public and not final, so callers can read or
     * replace the list.
     */
    public List<Long> followedUserIds;
    /**
     * Passed unchanged to each DynamicLabelCreator together with the summary or course name; it
     * stays null until setKeyword is called.
     */
    private String keyword;
    /**
     * Overwritten with the adapter of whichever related-user row was bound last, so with several
     * such rows it refers only to the most recent one.
     */
    public UserAboutAdapter userAboutAdapter;

    /**
     * Gets follow-button taps from the related-user strip, and only after the visitor check has
     * passed.
     */
    private UserFollowClickListener userFollowClickListener;

    /**
     * Only rows bound afterwards see the new keyword; rows already on screen keep the old one
     * until they are rebound.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public void setUserFollowClickListener(UserFollowClickListener listener) {
        this.userFollowClickListener = listener;
    }

    public void setChildClickListener(RecommendChildClickListener listener){
        this.childClickListener = listener;
    }

    /**
     * Delegates with isDark false, so the light layouts are used.
     */
    public SystemRecommendAdapter(List<CommonMomentWrapperEntity> data) {
        this(data, false);
    }

    public SystemRecommendAdapter(List<CommonMomentWrapperEntity> data, boolean isDark) {
        super(data);
        this.followedUserIds = new ArrayList<>();
        this.isDark = isDark;
        // The same type-to-layout pairs are repeated in getLayoutId, which onCreateViewHolder uses
        // for inflation, so adding or changing a type needs both places.
        addItemType(1, isDark ?
                R.layout.common_dark_item_text_layout : R.layout.common_item_text_layout);//文字
        addItemType(2, isDark ?
                R.layout.common_dark_item_image_layout : R.layout.common_item_image_layout);//图片
        addItemType(3, isDark ?
                R.layout.common_dark_item_video_layout : R.layout.common_item_video_layout);//视频
        addItemType(4, R.layout.common_item_user_layout_gray);//相关用户
        addItemType(5, R.layout.common_item_course_layout_white);//课程
    }

    /**
     * Skips duplicates, so each id is held once; contains on a List scans the whole list.
     */
    public void addFollowUser(long userId){
        if(!followedUserIds.contains(userId)){
            followedUserIds.add(userId);
        }
    }

    /**
     * Returns 1 for text, 2 for image, 3 for video, 4 for related users and 5 for course. When a
     * moment is present, only its dynamic type decides, even if userList is also set. Without a
     * moment, a non-empty userList wins over subject "COURSE". Anything unmatched falls back to 1
     * and is drawn with the text layout, including a moment of another dynamic type or an entry
     * with nothing set. Example: moment null, userList of three users, subject "COURSE" gives 4.
     */
    @Override
    public int getItemViewType(int position) {
        CommonMomentWrapperEntity moment = getData().get(position);
        if (moment.getMoment() != null) {
            if (moment.getMoment().getDynamicType() == DynamicType.MOMENT_TEXT) {//文字
                return 1;
            } else if (moment.getMoment().getDynamicType() == DynamicType.MOMENT_IMAGE) {
                return 2;
            } else if (moment.getMoment().getDynamicType() == DynamicType.MOMENT_VIDEO) {
                return 3;
            }
        } else {
            if (moment.userList != null && moment.userList.size() > 0) {
                return 4;
            } else if (moment.subject != null && moment.subject.equals("COURSE")) {
                return 5;
            }
        }
        return 1;
    }

    /**
     * Same mapping as the constructor; any view type outside 1 to 5 throws
     * IllegalArgumentException instead of inflating.
     */
    private int getLayoutId(int viewType) {
        if (1 == viewType) {
            return isDark ?
                    R.layout.common_dark_item_text_layout : R.layout.common_item_text_layout;//文字
        } else if (2 == viewType) {
            return isDark ?
                    R.layout.common_dark_item_image_layout : R.layout.common_item_image_layout;//图片
        } else if (3 == viewType) {
            return isDark ?
                    R.layout.common_dark_item_video_layout : R.layout.common_item_video_layout;//视频
        } else if (4 == viewType) {
            return R.layout.common_item_user_layout_gray;//相关用户
        } else if (5 == viewType){
            return R.layout.common_item_course_layout_white;//课程
        }else {
            throw new IllegalArgumentException("类型参数有问题");
        }
    }

    /**
     * Overridden so every row is a MyHolder, which the cast at the start of convert relies on. The
     * view is inflated with attachToRoot false so the RecyclerView can attach it itself.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MyHolder(view);
    }

    /**
     * A long argument cannot narrow to int, so this call resolves to List.remove(Object) on the
     * boxed Long. It removes the id value rather than an index; an absent id leaves the list
     * unchanged.
     */
    public void removeFollowUser(long targetId) {
        followedUserIds.remove(targetId);
    }

    /**
     * Full bind in three stages. First comes the shared click wiring. Then either the moment
     * branch runs (follow or say-hi, like, counts, labels and summary, author, time) or the course
     * branch runs. Last come per-type extras: location for text, image and video, the image grid,
     * the video cover, or the related-user strip.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonMomentWrapperEntity coursesEntity) {
        MyHolder holder = (MyHolder) baseViewHolder;
        // The position is resolved once per bind and captured by the listener. A tap therefore
        // reports the position the item had when it was bound, until the row is bound again.
        int position = getItemPosition(coursesEntity);
        // One listener instance serves the follow, avatar, name, share, comment, like, summary,
        // location and cover views, and the receiver tells them apart by the view passed in. The
        // inner listener is wrapped in OnSingleClickListener with 1200.
        OnSingleClickListener listener = new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (childClickListener != null) {
                    childClickListener.onItemClick(SystemRecommendAdapter.this, view, position);
                }
            }
        }, 1200);

        // MyHolder looks up each view by id, and the field is null when the inflated layout lacks
        // that id, hence a null check before each use.
        if(holder.followTextView!=null){
            holder.followTextView.setOnClickListener(listener);
        }

        if(holder.avatarImageView!=null){
            holder.avatarImageView.setOnClickListener(listener);
        }

        if(holder.nameTextView!=null){
            holder.nameTextView.setOnClickListener(listener);
        }

        if(holder.shareParent!=null){
            holder.shareParent.setOnClickListener(listener);
        }

        if(holder.commentParent!=null){
            holder.commentParent.setOnClickListener(listener);
        }

        if(holder.likeParent!=null){
            holder.likeParent.setOnClickListener(listener);
        }

        if(holder.summaryTextView!=null){
            holder.summaryTextView.setOnClickListener(listener);
        }

        // Only VIDEO entries get the first label; every other item type, courses and users
        // included, gets the second.
        if(holder.typeTextView!=null){
            if (coursesEntity.getItemType() == CommonMomentWrapperEntity.VIDEO) {
                holder.typeTextView.setText("欧美在线");
            } else{
                holder.typeTextView.setText("语伴");
            }
        }


        Moment moment = coursesEntity.getMoment();
        if (moment != null) {

            if (holder.sayHiTextView != null) {
                // && binds tighter than ||, so this reads as (follow flag non-null and true) or
                // (author present and id in followedUserIds). A null follow flag counts as not
                // followed, and either test alone is enough to show say-hi.
                if (moment.getFollow() != null && moment.getFollow() || (moment.getUser() != null && followedUserIds.contains(moment.getUser().getId()))) {//关注了
                    holder.followTextView.setVisibility(View.GONE);
                    holder.sayHiTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.followTextView.setVisibility(View.VISIBLE);
                    holder.sayHiTextView.setVisibility(View.GONE);
                }
            }

            if(holder.likeIcon!=null){
                // Picks the filled or outline like icon from the moment's like flag.
                if(moment.getLike()){
                    holder.likeIcon.setImageResource(R.drawable.common_svg_like_success);
                }else{
                    holder.likeIcon.setImageResource(R.drawable.common_svg_like);
                }
            }

            // The counts are written only when statistics exist; otherwise the count views keep
            // whatever text they already hold.
            if (moment.getMomentStatistic() != null) {
                CommonStatisticsEntity statistic = moment.getMomentStatistic();
                if(holder.shareNumTextView!=null){
                    holder.shareNumTextView.setText(StringUtil.getCommentNum(statistic.getShareCount()));
                }

                if(holder.likeNumTextView!=null){
                    holder.likeNumTextView.setText(StringUtil.getCommentNum(statistic.getLikeCount()));
                }

                if(holder.commentNumTextView!=null){
                    holder.commentNumTextView.setText((StringUtil.getCommentNum(statistic.getCommentCount())));
                }
            }

            FlexBoxLayoutMaxLines tagLabelFBl = baseViewHolder.getView(R.id.fbl_dynamic_tag);
            // Labels and summary are rendered together by DynamicLabelCreator into the flex box
            // and the summary view, with labels capped at two lines. Layouts without both views
            // skip this step.
            if(tagLabelFBl!=null && holder.summaryTextView!=null){//标签处理和正文
                if(coursesEntity.getItemType() == CommonMomentWrapperEntity.IMG || coursesEntity.getItemType() ==CommonMomentWrapperEntity.VIDEO || coursesEntity.getItemType() ==CommonMomentWrapperEntity.TEXT) {
                    // Starts as "TEXT" and is replaced from the item type: an IMG entry gives
                    // "IMAGE" and a VIDEO entry gives "VIDEO". Any other item type is logged and
                    // not rendered.
                    String momentType = "TEXT";
                    if(coursesEntity.getItemType() !=CommonMomentWrapperEntity.TEXT ){
                        if(coursesEntity.getItemType() == CommonMomentWrapperEntity.IMG){
                            momentType = "IMAGE";
                        }else if(coursesEntity.getItemType() == CommonMomentWrapperEntity.VIDEO){
                            momentType = "VIDEO";
                        }
                    }
                    tagLabelFBl.setMaxLine(2);
                    // The labels come from the moment, converted with toSimpleLabels, and the
                    // summary text is the moment's summary.
                    DynamicLabelCreator creator = new DynamicLabelCreator(getContext(), momentType, tagLabelFBl, DynamicLabelCreator.toSimpleLabels(moment.getLabels()), holder.summaryTextView, moment.getSummary(), keyword, true);
                    creator.setDark(isDark);
                    creator.create();
                }else{
                    Log.e(TAG,"不是图片视频文字 bean.getItemType()="+coursesEntity.getItemType());
                }
            }

            User user = moment.getUser();
            if (user != null) {

                if(holder.sayHiTextView!=null) {
                    // Builds an ImUserEntity from the author, with the numeric id turned into a
                    // string. It then opens the chat page route with the rongYunId as conversation
                    // id, chat type 1 and that entity; this wrapper gets 2000.
                    holder.sayHiTextView.setOnClickListener(new OnSingleClickListener(view -> {
                        ImUserEntity ru = new ImUserEntity();
                        ru.setFollowNullable(user.getFollow());
                        ru.setAvatar(user.getAvatar());
                        ru.setName(user.getName());
                        ru.setRongYunId(user.getRongYunId());
                        ru.setId(String.valueOf(user.getId()));

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_conversation_id", user.getRongYunId());
                        bundle.putInt("key_chat_type", 1);
                        bundle.putSerializable("key_chat_object", ru);
                        ARouter.getInstance().build("/message/chat-page").with(bundle).navigation(getContext());
                    }, 2000));
                }

                if (holder.avatarImageView != null) {
                    // A non-empty avatar goes through fixUrl first. An empty or null one passes
                    // null to displayAvatar, so the view is always given a value.
                    if (!TextUtils.isEmpty(user.getAvatar())) {
                        String url = UrlUtils.fixUrl(user.getAvatar());
                        holder.avatarImageView.displayAvatar(url);
                    } else {
                        holder.avatarImageView.displayAvatar(null);
                    }
                }

                // An empty name skips setText, so the name view keeps its current text.
                if (!TextUtils.isEmpty(user.getName())) {
                    if(holder.nameTextView!=null){
                        holder.nameTextView.setText(user.getName());
                    }
                }
            }

            if(holder.timeTextView!=null){
                long timestamp;
                // createTime is parsed with Long.parseLong and compared with the same unit as
                // System.currentTimeMillis. An empty or null value falls back to now, so the label
                // reads as just posted. A non-numeric string throws NumberFormatException out of
                // the bind.
                if (TextUtils.isEmpty(moment.getCreateTime())) {
                    timestamp = System.currentTimeMillis();
                } else {
                    timestamp = Long.parseLong(moment.getCreateTime());
                }
                String timeStr = TimeUtil.INSTANCE.getTimeSpanByToday(timestamp);
                holder.timeTextView.setText(timeStr);
            }
        } else {
            // Every entry without a moment lands here. When course is null, as for a related-user
            // row, nothing in this block runs.
            LogUtils.e(TAG,"moment=null 可能是课程数据哦");
            //处理课程
            if (coursesEntity.course != null) {
                // Course rows reuse the follow button as a call to action with fixed text, and
                // say-hi is hidden.
                if (holder.followTextView != null) {
                    holder.followTextView.setVisibility(View.VISIBLE);
                    holder.sayHiTextView.setVisibility(View.GONE);
                    holder.followTextView.setText("立刻学习");
                }

                LogUtils.e(TAG,
                        "课程是否收藏 bean.course.isLike()="+coursesEntity.course.isLike()+ " likeCount="+
                                (coursesEntity.course.getCourseStatistic()==null?-1:coursesEntity.course.getCourseStatistic().getLikeCount()));

                // Courses use star icons in place of the heart-style like icons used for moments.
                if(holder.likeIcon!=null){
                    if(coursesEntity.course.isLike()){
                        holder.likeIcon.setImageResource(R.drawable.common_star_course_selected);
                    }else{
                        holder.likeIcon.setImageResource(R.drawable.common_star_course);
                    }
                }

                // The first teacher in the list supplies the avatar and name. With a null or empty
                // teacher list, both views are left untouched.
                if (holder.avatarImageView != null && coursesEntity.course.getTeachers() != null && coursesEntity.course.getTeachers().size() > 0) {
                    if (!TextUtils.isEmpty(coursesEntity.course.getTeachers().get(0).getAvatar())) {
                        String url = UrlUtils.fixUrl(coursesEntity.course.getTeachers().get(0).getAvatar());
                        holder.avatarImageView.displayAvatar(url);
                    } else {
                        holder.avatarImageView.displayAvatar(null);
                    }
                    if (!TextUtils.isEmpty(coursesEntity.course.getTeachers().get(0).getName())) {
                        if(holder.nameTextView!=null){
                            holder.nameTextView.setText(coursesEntity.course.getTeachers().get(0).getName());
                        }
                    }
                }

                if (coursesEntity.course.getCourseStatistic() != null) {
                    CommonStatisticsEntity statistic = coursesEntity.course.getCourseStatistic();
                    if(holder.shareNumTextView!=null){
                        holder.shareNumTextView.setText(StringUtil.getCommentNum(statistic.getShareCount()));
                    }

                    if(holder.likeNumTextView!=null){
                        holder.likeNumTextView.setText(StringUtil.getCommentNum(statistic.getLikeCount()));
                    }

                    if(holder.commentNumTextView!=null){
                        holder.commentNumTextView.setText((StringUtil.getCommentNum(statistic.getCommentCount())));
                    }
                }

                // A non-empty course name is rendered with its labels as type "COURSE". The label
                // box and summary are set visible again here, because an earlier bind with an
                // empty name may have hidden them.
                if(!TextUtils.isEmpty(coursesEntity.course.getName())){
                    holder.summaryTextView.setVisibility(View.VISIBLE);
                    FlexBoxLayoutMaxLines tagLabelFBl = baseViewHolder.getView(R.id.fbl_dynamic_tag);
                    tagLabelFBl.setVisibility(View.VISIBLE);
                    tagLabelFBl.setMaxLine(2);
                    DynamicLabelCreator creator = new DynamicLabelCreator(getContext(), "COURSE", tagLabelFBl,
                            DynamicLabelCreator.toSimpleLabels(coursesEntity.course.getLabels()), holder.summaryTextView, coursesEntity.course.getName(), keyword, true);
                    creator.setDark(isDark);
                    creator.create();
                }else{
                    // An empty or null name hides both the label box and the summary view.
                    FlexBoxLayoutMaxLines tagLabelFBl = baseViewHolder.getView(R.id.fbl_dynamic_tag);
                    tagLabelFBl.setVisibility(View.GONE);
                    holder.summaryTextView.setVisibility(View.GONE);
                }

                // Only a non-empty cover is loaded, after fixUrl. It is center-cropped and rounded
                // with GlideRoundTransform at 12, skips the memory cache and uses
                // DiskCacheStrategy.ALL; taps go to the shared listener.
                if (!TextUtils.isEmpty(coursesEntity.course.getCover())) {
                    ImageView coverImageView = baseViewHolder.itemView.findViewById(R.id.common_prepare_view_corver);
                    if (coverImageView != null) {
                        coverImageView.setOnClickListener(listener);
                        RequestBuilder<Drawable> thumbnail;
                        if(!TextUtils.isEmpty(coursesEntity.course.getCover())) {
                            thumbnail = Glide.with(coverImageView).asDrawable().load(UrlUtils.fixUrl(coursesEntity.course.getCover())).placeholder(R.mipmap.common_video_placeholder).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
                            thumbnail.apply(new RequestOptions().transform(new GlideRoundTransform(getContext(),12))).into(coverImageView);
                        }else{
                            thumbnail = Glide.with(coverImageView).asDrawable().load(coursesEntity.course.getCover()).placeholder(R.mipmap.common_video_placeholder);
                            thumbnail.into(coverImageView);
                        }

                    }
                }
            }
        }

        // Second pass keyed on the entity's item type; entries whose type matches none of the
        // cases get no extras.
        switch (coursesEntity.getItemType()){
            case CommonMomentWrapperEntity.TEXT:
                ViewGroup container = (ViewGroup) holder.findView(R.id.location_container);
                TextView textView = (TextView) holder.findView(R.id.location_text);

                // The location container is hidden first and shown only for a non-empty location
                // name, so a recycled row never keeps an earlier item's location.
                if (container != null) {
                    container.setVisibility(View.GONE);
                    if (moment != null && moment.getLocation() != null) {
                        if (!TextUtils.isEmpty(moment.getLocation().getName())) {
                            container.setVisibility(View.VISIBLE);
                            if (textView != null) {
                                textView.setText(moment.getLocation().getName());
                            }
                            container.setOnClickListener(listener);
                        }
                    }
                }
                break;
            case CommonMomentWrapperEntity.IMG:
                ViewGroup container2 = (ViewGroup) holder.findView(R.id.location_container);
                TextView textView2 = (TextView) holder.findView(R.id.location_text);

                if (container2 != null) {
                    container2.setVisibility(View.GONE);
                    if (moment != null && moment.getLocation() != null) {
                        if (!TextUtils.isEmpty(moment.getLocation().getName())) {
                            container2.setVisibility(View.VISIBLE);
                            if (textView2 != null) {
                                textView2.setText(moment.getLocation().getName());
                            }
                            container2.setOnClickListener(listener);
                        }
                    }
                }

                MomentAdapterView momentAdapterView2 = baseViewHolder.getView(R.id.nine_view_image);
                // The image grid is updated only when the moment has at least one medium;
                // otherwise setDataAndUpdate is not called for this bind.
                if (moment != null && moment.getMedium() != null && moment.getMedium().size() > 0) {
                    if (momentAdapterView2 != null) {
                        momentAdapterView2.setDataAndUpdate(moment,null);
                    }
                }
                break;
            case CommonMomentWrapperEntity.VIDEO:
                ViewGroup container3 = (ViewGroup) holder.findView(R.id.location_container);
                TextView textView3 = (TextView) holder.findView(R.id.location_text);

                if (container3 != null) {
                    container3.setVisibility(View.GONE);
                    if (moment != null && moment.getLocation() != null) {
                        if (!TextUtils.isEmpty(moment.getLocation().getName())) {
                            container3.setVisibility(View.VISIBLE);
                            if (textView3 != null) {
                                textView3.setText(moment.getLocation().getName());
                            }
                            container3.setOnClickListener(listener);
                        }
                    }
                }

                // Unlike course covers, the moment cover URL is used as is, without fixUrl.
                ImageView coverImageView = baseViewHolder.itemView.findViewById(R.id.common_prepare_view_corver);

                if (coverImageView != null && moment != null) {
                    coverImageView.setOnClickListener(listener);
                    RequestBuilder<Drawable> thumbnail;
                    // A non-empty cover is cropped, rounded at 12 and disk cached. An empty or
                    // null cover still goes through a plain request with only the placeholder and
                    // no transform.
                    if(!TextUtils.isEmpty(moment.getCover())) {
                        thumbnail = Glide.with(coverImageView).asDrawable().load(moment.getCover()).placeholder(R.mipmap.common_video_placeholder).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
                        thumbnail.apply(new RequestOptions().transform(new GlideRoundTransform(getContext(),12))).into(coverImageView);
                    }else{
                        thumbnail = Glide.with(coverImageView).asDrawable().load(moment.getCover()).placeholder(R.mipmap.common_video_placeholder);
                        thumbnail.into(coverImageView);
                    }
                }
                break;
            case CommonMomentWrapperEntity.USER:
                LogUtils.e(TAG, "相关用户");
                RecyclerView recyclerView = baseViewHolder.getView(R.id.chatmate_user_list);
                // Each bind creates a fresh horizontal layout manager and a new UserAboutAdapter
                // over this entry's userList, so the strip shows the list the entity holds at bind
                // time.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                UserAboutAdapter rowUserAdapter = new UserAboutAdapter(com.bralatec.lib_common.R.layout.common_search_user_item_horizontal, coursesEntity.userList);
                userAboutAdapter = rowUserAdapter;
                // Set before the adapter is attached to the RecyclerView.
                userAboutAdapter.setShowCommonFriendsAndGoneWhenNon(false);
                recyclerView.setAdapter(userAboutAdapter);

                userAboutAdapter.setListener(new UserAboutAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only taps on the follow button inside a user card are handled. Visitors
                        // are routed to login and the follow listener is not called. Others reach
                        // the listener with the row adapter, the entity's user list and the tapped
                        // position.
                        if (view.getId() == R.id.search_follow_btn) {//关注好友
                            if (UserProfileUtils.isVisitor()) {
                                RouteCenter.navigate("/login/login");
                                return;
                            }
                            if (userFollowClickListener != null) {
                                userFollowClickListener.onUserFollowClick(rowUserAdapter, view, coursesEntity.userList, position);
                            }
                        }
                    }
                });

                // The "more" entry sends visitors to login with a bundle prepared by
                // buildBundleForFinishCurrent(bundle, true). Everyone else opens the more-users
                // route. The wrapper gets 2000.
                baseViewHolder.getView(R.id.chatmate_user_more).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserProfileUtils.isVisitor()) {
                            Bundle bundle = new Bundle();
                            PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, true);
                            ARouter.getInstance()
                                    .build("/login/login")
                                    .with(bundle)
                                    .navigation();
                            return;
                        }

                        ARouter.getInstance()
                                .build("/message/chat-user/more")
                                .navigation();
                    }
                }, 2000));
                break;
        }

    }

    /**
     * Partial bind. An empty payload list delegates to the base class, which ends in the full
     * convert above. Any payload, whatever its content, reapplies only the follow, like and count
     * state chosen by subject. Subjects other than "MOMENT" and "SNIPPET", or a null subject,
     * change nothing.
     */
    @Override
    protected void convert(BaseViewHolder holder, CommonMomentWrapperEntity coursesEntity, List<?> payloads) {
        if(payloads.isEmpty()){
            super.convert(holder, coursesEntity, payloads);
        }else{
            LogUtils.e(TAG,"局部刷新convert");

            if(coursesEntity.subject!=null){
                MyHolder myHolder = (MyHolder) holder;
                switch (coursesEntity.subject){
                    case "MOMENT":
                        if (coursesEntity.moment != null) {
                            // Same outcome as the full bind, split into two tests. followedUserIds
                            // is checked only when the moment's own flag is not true, and only
                            // when the list is not null.
                            if (coursesEntity.moment.getFollow() != null && coursesEntity.moment.getFollow()) {//关注了
                                myHolder.followTextView.setVisibility(View.GONE);
                                myHolder.sayHiTextView.setVisibility(View.VISIBLE);
                            } else if (coursesEntity.moment.getUser() != null && followedUserIds!=null && followedUserIds.contains(coursesEntity.moment.getUser().getId())) {
                                myHolder.followTextView.setVisibility(View.GONE);
                                myHolder.sayHiTextView.setVisibility(View.VISIBLE);
                            } else {
                                myHolder.followTextView.setVisibility(View.VISIBLE);
                                myHolder.sayHiTextView.setVisibility(View.GONE);
                            }

                            if(myHolder.likeIcon!=null){
                                if(coursesEntity.moment.getLike()){
                                    myHolder.likeIcon.setImageResource(R.drawable.common_svg_like_success);
                                }else{
                                    myHolder.likeIcon.setImageResource(R.drawable.common_svg_like);
                                }
                            }

                            // As in the full bind, counts change only when statistics are present.
                            if(coursesEntity.moment.getMomentStatistic()!=null){
                                CommonStatisticsEntity momentStatistic = coursesEntity.moment.getMomentStatistic();

                                if(myHolder.shareNumTextView!=null){
                                    myHolder.shareNumTextView.setText(StringUtil.getCommentNum(momentStatistic.getShareCount()));
                                }

                                if(myHolder.likeNumTextView!=null){
                                    myHolder.likeNumTextView.setText(StringUtil.getCommentNum(momentStatistic.getLikeCount()));
                                }

                                if(myHolder.commentNumTextView!=null){
                                    myHolder.commentNumTextView.setText((StringUtil.getCommentNum(momentStatistic.getCommentCount())));
                                }
                            }

                        }
                        break;
                    case "SNIPPET":
                        if (coursesEntity.snippet != null) {
                            // Snippet follow state comes from snippet.isFollow() alone;
                            // followedUserIds is not consulted on this path.
                            if (coursesEntity.snippet.isFollow()) {//关注了
                                myHolder.followTextView.setVisibility(View.GONE);
                                myHolder.sayHiTextView.setVisibility(View.VISIBLE);
                            } else {
                                myHolder.followTextView.setVisibility(View.VISIBLE);
                                myHolder.sayHiTextView.setVisibility(View.GONE);
                            }

                            if(myHolder.likeIcon!=null){
                                // Uses the same heart-style icons as moments, chosen from the
                                // snippet's like flag.
                                if(coursesEntity.snippet.getLike()){
                                    myHolder.likeIcon.setImageResource(R.drawable.common_svg_like_success);
                                }else{
                                    myHolder.likeIcon.setImageResource(R.drawable.common_svg_like);
                                }
                            }

                            if(coursesEntity.snippet.getSnippetStatistic()!=null){
                                CommonStatisticsEntity snippetStatistic = coursesEntity.snippet.getSnippetStatistic();

                                if(myHolder.shareNumTextView!=null){
                                    myHolder.shareNumTextView.setText(StringUtil.getCommentNum(snippetStatistic.getShareCount()));
                                }

                                if(myHolder.likeNumTextView!=null){
                                    myHolder.likeNumTextView.setText(StringUtil.getCommentNum(snippetStatistic.getLikeCount()));
                                }

                                if(myHolder.commentNumTextView!=null){
                                    myHolder.commentNumTextView.setText((StringUtil.getCommentNum(snippetStatistic.getCommentCount())));
                                }
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Looks up every view convert uses once, when the holder is created. The same class serves all
     * five layouts, so any id a layout lacks leaves that field null.
     */
    static class MyHolder extends BaseViewHolder {

        /**
         * Declaring this field hides the itemView inherited from RecyclerView.ViewHolder; both
         * hold the same inflated row view.
         */
        View itemView;
        PendantAvatarWrapperLayout avatarImageView;
        TextView nameTextView;
        TextView summaryTextView;
        TextView typeTextView;

        //最下面布局
        LinearLayout shareParent;
        LinearLayout commentParent;
        LinearLayout likeParent;
        TextView timeTextView;
        TextView shareNumTextView;
        TextView commentNumTextView;
        TextView likeNumTextView;

        TextView followTextView;
        TextView sayHiTextView;
        ImageView likeIcon;
        public MyHolder(View view) {
            super(view);

            itemView = view;
            avatarImageView = itemView.findViewById(R.id.common_search_item_avatar);
            nameTextView = itemView.findViewById(R.id.common_item_user_name);
            summaryTextView = itemView.findViewById(R.id.common_search_tv_summary);
            typeTextView = itemView.findViewById(R.id.common_search_item_type);

            shareParent = itemView.findViewById(R.id.common_ll_video_drama_share);
            commentParent = itemView.findViewById(R.id.common_ll_video_drama_comment);
            likeParent = itemView.findViewById(R.id.common_ll_video_drama_like);
            timeTextView = itemView.findViewById(R.id.common_item_drama_time);
            shareNumTextView = itemView.findViewById(R.id.common_tv_video_drama_share_num);
            commentNumTextView = itemView.findViewById(R.id.common_tv_video_drama_comment_num);
            likeNumTextView = itemView.findViewById(R.id.common_tv_video_drama_like_num);

            followTextView = itemView.findViewById(R.id.common_item_follow);
            sayHiTextView = itemView.findViewById(R.id.common_iv_video_drama_series_hi);
            likeIcon = itemView.findViewById(R.id.common_iv_video_drama_like_icon);
        }
    }

    /**
     * A ClickableSpan that forwards taps to the wrapped listener. updateDrawState first applies
     * the ClickableSpan styling (link color and underline) and then removes any shadow layer from
     * the paint.
     */
    public static class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.clearShadowLayer();
        }
    }

    /**
     * Opens the topic page with the label's id as "topic_id". The id is read from the held entity
     * at tap time.
     */
    public static class MyLabelListener implements View.OnClickListener {

        LabelEntity labelEntity ;
        public MyLabelListener(LabelEntity labelEntity){
            this.labelEntity = labelEntity;
        }
        @Override
        public void onClick(View view) {
            RouteCenter.getPostcard("/dynamic/topic")
                    .withString("topic_id", labelEntity.getId())
                    .navigation();
        }
    }


   /**
    * Receives this adapter, the tapped child view and the item position captured when the row was
    * bound.
    */
   public interface RecommendChildClickListener{
        void onItemClick(SystemRecommendAdapter adapter, View view, int position);
    }
}
