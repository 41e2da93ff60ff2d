/*
 * Handles taps from HotVlogAdapter by converting every wrapper in that adapter's data into a
 * VlogVideoItemEntity, then opening the "/video/vlogs" route through ARouter with the list and a
 * start position. The adapter given to the constructor is the source of the list, so it must be
 * the one whose rows are tapped, or the position will not match. Wrappers without a moment are
 * left out, and the start position is shifted to account for them. An empty or null data list does
 * nothing.
 */
package com.bralatec.module_search.adapter;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.bean.address.GeoLocationEntity;
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.MomentDetailEntity;
import com.bralatec.lib_base.bean.media.BaseRichMediaEntity;
import com.bralatec.lib_base.bean.media.CommonSubtitleEntity;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.bean.media.VideoMediaEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.data.pojo.CommonVideoEntity;
import com.bralatec.lib_base.data.pojo.Medium;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.MomentMediaType;
import com.bralatec.lib_base.data.pojo.SubtitleLine;
import com.bralatec.lib_base.data.pojo.User;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MyVlogItemClickListenerImpl implements HotVlogAdapter.ItemClickListener {

    Context context;
    HotVlogAdapter reMenVlogAdapter;

    public MyVlogItemClickListenerImpl(Context context, HotVlogAdapter reMenVlogAdapter) {
        this.context = context;
        this.reMenVlogAdapter = reMenVlogAdapter;
    }

    @Override
    public void onItemClick(DynamicDetailWrapperEntity infoBean, int position) {
        String createtime;
        int distance;
        String id;
        String updatetime;
        Bundle bundle = new Bundle();
        ArrayList<VlogVideoItemEntity> vlogVideoItemList = new ArrayList<>();
        // vlogPosition starts as the adapter position and is lowered once for each skipped entry
        // before it.
        int vlogPosition = position;
        //构造数据列表
        if (reMenVlogAdapter.getData() != null && reMenVlogAdapter.getData().size() > 0) {
            for (int i = 0; i < reMenVlogAdapter.getData().size(); i++) {
                DynamicDetailWrapperEntity dataBean = (DynamicDetailWrapperEntity) reMenVlogAdapter.getData().get(i);
                // Wrapper-level time, distance and id are copied as they are; the create and
                // update times become strings by concatenation.
                createtime = dataBean.getCreateTime() + "";
                distance = dataBean.getDistance();
                id = dataBean.getId();
                MomentDetailEntity moment = dataBean.getMoment();
                if (moment != null) {
                    boolean followByMe = false;
                    int level = 0;
                    if (moment.getUser() != null) {
                        followByMe = moment.getUser().isFollowByMe();
                        level = moment.getUser().level;
                    }
                    GeoLocationEntity locationEntity = null;
                    // Province and city are joined with no separator, each null part becoming
                    // empty, and the result is used as both name and address of a copy built from
                    // the moment's location.
                    if (moment.getLocation() != null) {
                        StringBuilder stringBuffer = new StringBuilder();
                        stringBuffer.append(moment.getLocation().getProvince() != null ? moment.getLocation().getProvince() : "");
                        stringBuffer.append(moment.getLocation().getCity() != null ? moment.getLocation().getCity() : "");
                        locationEntity = new GeoLocationEntity(moment.getLocation());
                        locationEntity.setName(stringBuffer.toString());
                        locationEntity.setAddress(stringBuffer.toString());
                    }
                    List<RichMediaEntity> mediaList = moment.getImageMedias();
                    List<Medium> mediumList = new ArrayList<>();
                    // Each image media becomes a Medium carrying only its contentType and URI,
                    // with the other fields set to zero or empty.
                    if (mediaList != null && mediaList.size() > 0) {
                        for (BaseRichMediaEntity entity : mediaList) {
                            mediumList.add(new Medium(entity.contentType, 0, 0, "", entity.getUri(), 0));
                        }
                    }

                    CommonStatisticsEntity statisticsEntity = null;
                    CommonStatisticsEntity statistic = moment.getMomentStatistic();
                    // A missing statistic becomes all-zero counts, so every converted moment
                    // carries a statistics object.
                    if (statistic == null) {
                        statisticsEntity = new CommonStatisticsEntity(0, 0, 0, 0, 0);
                    } else {
                        statisticsEntity = new CommonStatisticsEntity(statistic.likeCount, statistic.commentCount, statistic.shareCount, statistic.playCount, statistic.cartCount);
                    }

                    CommonVideoEntity videoEntity = null;
                    VideoMediaEntity videoMediaEntity = moment.getVideoMedia();
                    if (videoMediaEntity != null) {
                        List<SubtitleLine> subtitleLines = new ArrayList<>();
                        // Subtitle lines are converted one to one, with showMillisecond and time
                        // cast to int; a null or empty list gives an empty subtitle list.
                        if (videoMediaEntity.getSubtitleLines() != null && videoMediaEntity.getSubtitleLines().size() > 0) {
                            for (CommonSubtitleEntity entity : videoMediaEntity.getSubtitleLines()) {
                                subtitleLines.add(new SubtitleLine(null, entity.id, entity.line, entity.lineCn, entity.lineEn, 0,(int) entity.showMillisecond, (int) entity.time));
                            }
                        }
                        // Duration is also cast to int here; a moment without video media leaves
                        // videoEntity null.
                        videoEntity = new CommonVideoEntity(videoMediaEntity.getContentType(),
                                videoMediaEntity.getCover(), videoMediaEntity.getCoverHeight(),
                                videoMediaEntity.getCoverWidth(), videoMediaEntity.getHeight(),
                                videoMediaEntity.getWidth(), (int) videoMediaEntity.getDuration(),
                                videoMediaEntity.getFileId(), videoMediaEntity.getId(),
                                videoMediaEntity.getpSign(), null, subtitleLines,
                                videoMediaEntity.getVideoUrl(), videoMediaEntity.getToken());
                    }

                    User user = null;
                    if (moment.getUser() != null) {
                        UserEntity userEntity = moment.getUser();
                        // The user copy takes age, avatar, background image, constellation, follow
                        // flag, id, name, imId, sex, signature and type from the entity, and fills
                        // the remaining fields with empty strings, zeros, false or null.
                        user = new User(userEntity.age, userEntity.avatar, userEntity.backgroundImage, userEntity.constellation, userEntity.constellation, "", false, false, userEntity.isFollowByMe(), userEntity.getUserIdLong(), "", null, userEntity.getUserName(), userEntity.imId, 0, userEntity.sex, userEntity.signature, null, "", userEntity.userType, 0, "", 0);
                    }

                    // Every converted moment is typed MomentMediaType.MOMENT_VIDEO with item type
                    // COMMON_ITEM_TYPE_MOMENT_TEXT. It takes followByMe and level from its user,
                    // or false and 0 when there is no user.
                    Moment momentBean = new Moment(moment.getAuditStatus(), moment.courses, moment.getCover(), moment.getMediaCoverHeight(), moment.getMediaCoverWidth(), String.valueOf(moment.createTime), false, moment.getFailureReason(), followByMe, moment.getIdString(), moment.getLabels(), level, false, locationEntity, mediumList, statisticsEntity, "", moment.getOpenType(), moment.getSummary(), MomentMediaType.MOMENT_VIDEO, dataBean.getUpdateTime() + "", user, moment.getUserIdBy(), videoEntity, CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT);
                    updatetime = dataBean.getUpdateTime() + "";
                    vlogVideoItemList.add(new VlogVideoItemEntity(createtime, distance, id, 0, momentBean, null, dataBean.getSubject(), updatetime, null));
                } else if (i < position) {
                    vlogPosition--;
                }
            }
            bundle.putParcelableArrayList("vlog_video_list", vlogVideoItemList);
            bundle.putInt("vlog_position", vlogPosition);
            // The bounds and null checks keep get from throwing; when they fail, vlog_id is left
            // out but navigation still happens.
            if (vlogPosition < vlogVideoItemList.size() && vlogVideoItemList.get(vlogPosition) != null && vlogVideoItemList.get(vlogPosition).getMoment() != null) {
                bundle.putString("vlog_id", vlogVideoItemList.get(vlogPosition).getMoment().getId());
            }
            // Navigation uses the Context given to the constructor.
            ARouter.getInstance().build("/video/vlogs").with(bundle).navigation(context);
        }
    }
}
