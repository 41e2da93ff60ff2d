/*
 * Turns a content object into a third-party share through the UMeng social SDK, then reports
 * successful shares to the backend. shareContent passes the object to shareContentInternal, which
 * picks a title, description, cover, ShareType and a subject/subject-id pair based on the object's
 * runtime type. createShareRequestModel formats the title for the chosen ShareType and stores the
 * result in mShareRequestModel. loadMetaAndShare asks ShareViewModel for a share URL; when the URL
 * arrives it is copied to the clipboard, and onGetShareMetaSuccess either opens the SMS screen or
 * starts a web-link share. MyShareListener decides when a share counts as successful and calls
 * handleShareSuccess, which posts a share record and a statistics event. Every step reads the
 * helper's subject and request fields, so a new shareContent call replaces the values used by any
 * share still in progress.
 */
package com.bralatec.lib_common.share.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.MomentDetailEntity;
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.bean.media.DramaEntity;
import com.bralatec.lib_base.bean.media.SimpleDramaEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.media.VLogMediaInterface;
import com.bralatec.lib_base.bean.media.VideoMediaEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.share.ShareImageEntity;
import com.bralatec.lib_base.bean.share.ShareMetaEntity;
import com.bralatec.lib_base.bean.share.ShareRecordRespEntity;
import com.bralatec.lib_base.bean.share.ShareRewardEntity;
import com.bralatec.lib_base.bean.share.ShareType;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.bean.study.TeacherEntity;
import com.bralatec.lib_base.bean.study.WordTaskExEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.Room;
import com.bralatec.lib_base.data.pojo.User;
import com.bralatec.lib_base.data.pojo.VideoLinesEntity;
import com.bralatec.lib_base.data.pojo.VideoLinesWithShared;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.DateUtil;
import com.bralatec.lib_base.util.DeviceIdUtils;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.share.UmHelper;
import com.bralatec.lib_common.share.bean.ShareRequestModel;
import com.bralatec.lib_common.share.sms.SmsShareEntryActivity;
import com.bralatec.lib_common.share.vm.ShareViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ThirdShareHelper extends BaseShareHelper {
    /**
     * Subject kind such as "FILM", "ROOM", "MOMENT" or "WORD_TASK". It is sent both to
     * loadShareUrl and to addShareRecord; when it is null or empty, handleShareSuccess posts
     * share_finish and writes no record.
     */
    String mSubject;
    String mSubjectId;
    /**
     * Secondary id sent only with the share record. It is reset to empty for every non-null share
     * and set only for word tasks (the task id) and lines (the line id).
     */
    String mSubtitleId = "";
    /**
     * Built by createShareRequestModel before the URL request starts. The URL observer and
     * onGetShareMetaSuccess read it later and fill in the final cover and URL.
     */
    private ShareRequestModel mShareRequestModel;
    /**
     * One listener per helper. It keeps a back-reference so its SDK callbacks can report success
     * through this helper's fields.
     */
    private UMShareListener mUMShareListener = new MyShareListener(this);
    /**
     * Created lazily by ensureViewModel. Both notifiers this helper observes, one for share URLs
     * and one for share records, live on this instance.
     */
    ShareViewModel mViewModel;

    public ThirdShareHelper(AppCompatActivity activity) {
        super(activity);

        // The SDK is initialised with the application context before any share can be started from
        // this helper.
        UmHelper.initSdk(activity.getApplicationContext());
    }

    public ThirdShareHelper(Fragment fragment) {
        // requireActivity throws when the fragment is not attached, and the cast assumes the host
        // is an AppCompatActivity, so this constructor must be called while the fragment is
        // attached to such a host.
        super((AppCompatActivity) fragment.requireActivity());

        UmHelper.initSdk(fragment.getContext().getApplicationContext());
    }

    /**
     * Returns the subject id chosen by the most recent non-image share, or null if no share has
     * set one yet.
     */
    public String getSubjectId() {
        return mSubjectId;
    }

    public String getSubject() {
        return mSubject;
    }

    /**
     * 分享
     *
     * @param object          分享参数、实体类
     * @param platform        分享图标渠道
     * @param channelOrAction 渠道或动作
     */
    public void shareContent(Object object, SHARE_MEDIA platform, int channelOrAction) {
        // Single public entry point; all type dispatch, request building and URL loading happen in
        // shareContentInternal.
        shareContentInternal(object, platform, channelOrAction);
    }

    /**
     * Two separate if-chains run one after the other. The first handles films and rooms. The
     * second, together with its final else, handles every other type, so the second chain runs
     * even when the first one matched. mSubject and mSubjectId are fields that are not cleared
     * here. A type that matches no branch therefore keeps the values of an earlier call, and
     * those values drive the URL request and the share record. mSubtitleId is reset to empty on
     * each call and only written for word tasks and lines.
     */
    private void shareContentInternal(Object extraData, SHARE_MEDIA share_media, int necessaryInt) {
        // A null object only shows a toast. No request is built and none of the subject fields
        // change.
        if (extraData == null) {
            ToastUtil.showCenter("分享内容不能为空");
        } else {
            String title = null;
            String desc = null;
            String imageUrl = null;
            ShareType shareType = null;
            // Cleared per call, so a subtitle id from an earlier word-task or lines share is never
            // sent with an unrelated record.
            mSubtitleId = "";

            // Image shares go straight to the SDK and return before the subject fields or
            // mShareRequestModel are touched. No URL is requested, and on success
            // handleShareSuccess works with whatever mSubject an earlier share left, or only posts
            // share_finish if none did.
            if (extraData instanceof ShareImageEntity) {

                shareImage((ShareImageEntity) extraData, share_media);

                return;
            }

            if (extraData instanceof BaseFilmEntity) {
                mSubject = "FILM";
                BaseFilmEntity filmEntity = (BaseFilmEntity) extraData;
                mSubjectId = filmEntity.getIdString();
                title = filmEntity.getName();

                // getVideo() is dereferenced without a check, so a film passed here needs a video;
                // DateUtil turns its duration into the time text used in the description.
                String videoTime =
                        DateUtil.getVideoTime(filmEntity.getVideo().getDuration());
                String score = "";
                try {
                    score = String.valueOf(filmEntity.score);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only UserRelatedFilmDetailEntity carries a finish count; every other film shows
                // 0 in the description.
                int shareMemberNumber = 0;
                if (extraData instanceof UserRelatedFilmDetailEntity) {
                    shareMemberNumber =
                            ((UserRelatedFilmDetailEntity) extraData).playFinishUserCount;
                }
                // share_film_desc receives three arguments in this order: formatted duration,
                // finish count and score text.
                desc = getContext().getString(R.string.share_film_desc,
                        videoTime,
                        shareMemberNumber,
                        score);

                imageUrl = filmEntity.coverUrl();
                shareType = ShareType.FILM;
            } else if (extraData instanceof BaseRoomEntity) {
                mSubject = "ROOM";
                BaseRoomEntity roomEntity = (BaseRoomEntity) extraData;
                mSubjectId = roomEntity.getRoomId();
                // A room with no playing film gets an empty title and an empty cover.
                // onGetShareMetaSuccess then falls back to the cover returned with the share URL.
                title = roomEntity.getPlayingFilm() == null ? "" : roomEntity.getPlayingFilm().getName();
                // Study rooms and ordinary rooms use different description strings; the title and
                // cover are chosen the same way for both.
                if (roomEntity.isStudyRoom()){
                    desc = getContext().getString(R.string.share_study_room_desc_other);
                }else {
                    desc = getContext().getString(R.string.share_room_desc);
                }

                imageUrl = roomEntity.getPlayingFilm() == null ? "" : roomEntity.getPlayingFilm().video().coverUrl;
                shareType = ShareType.ROOM;
            } else if (extraData instanceof RoomWrapperEntity) {
                mSubject = "ROOM";
                RoomWrapperEntity roomWarpEntity = (RoomWrapperEntity) extraData;
                // The wrapper's room field is dereferenced directly, so it must be non-null; from
                // here on the branch mirrors the BaseRoomEntity branch.
                mSubjectId = roomWarpEntity.room.getRoomId();
                BaseRoomEntity rooEntity = roomWarpEntity.room;
                title = rooEntity.getPlayingFilm() == null ? "" : rooEntity.getPlayingFilm().getName();
                if (rooEntity.isStudyRoom()){
                    desc = getContext().getString(R.string.share_study_room_desc_other);
                }else {
                    desc = getContext().getString(R.string.share_room_desc);
                }
                imageUrl =  rooEntity.getPlayingFilm() == null ? "" : rooEntity.getPlayingFilm().video().coverUrl;
                shareType = ShareType.ROOM;
            }

            if (extraData instanceof VLogMediaInterface) {
                VLogMediaInterface moment = (VLogMediaInterface) extraData;
                // The title is the video user's name, so videoUser() must be non-null. desc stays
                // null when there are no statistics.
                title = moment.videoUser().name();

                CommonStatisticsEntity statisticsEntity = moment.statistic();
                if (statisticsEntity != null) {
                    // share_moment_desc is formatted with like count first, then comment count;
                    // every moment-like branch below uses the same order.
                    desc = getContext().getString(R.string.share_moment_desc,
                            statisticsEntity.getLikeCount(),
                            statisticsEntity.getCommentCount());
                }
                imageUrl = moment.videoCoverUrl();
                shareType = ShareType.MOMENT;

                mSubject = "MOMENT";
                mSubjectId = StringUtil.notBlank(moment.id());
            } else if (extraData instanceof Moment) {
                Moment momentEntity = (Moment) extraData;
                // A moment without a user gets an empty title instead of failing.
                if (momentEntity.getUser() != null) {
                    title = momentEntity.getUser().getName();
                } else {
                    title = "";
                }

                CommonStatisticsEntity statisticsEntity = momentEntity.getMomentStatistic();
                if (statisticsEntity != null) {
                    desc = getContext().getString(R.string.share_moment_desc,
                            statisticsEntity.getLikeCount(),
                            statisticsEntity.getCommentCount());
                }
                imageUrl = momentEntity.getCover();
                shareType = ShareType.MOMENT;

                mSubject = "MOMENT";
                mSubjectId = StringUtil.notBlank(momentEntity.getId());
                com.blankj.utilcode.util.LogUtils.e("ThirdShareHelper", "过滤后得到 mSubjectId=" + mSubjectId);
            } else if (extraData instanceof SimpleMomentEntity) {
                SimpleMomentEntity momentEntity = (SimpleMomentEntity) extraData;
                if (momentEntity.getUser() != null) {
                    title = momentEntity.getUser().getUserName();
                } else {
                    title = "";
                }
                CommonStatisticsEntity statisticsEntity = momentEntity.getMomentStatistic();
                if (statisticsEntity != null) {
                    desc = getContext().getString(R.string.share_moment_desc,
                            statisticsEntity.getLikeCount(),
                            statisticsEntity.getCommentCount());
                }
                imageUrl = momentEntity.getCover();
                shareType = ShareType.MOMENT;

                mSubject = "MOMENT";
                mSubjectId = StringUtil.notBlank(momentEntity.getIdString());
            } else if (extraData instanceof CommonMomentWrapperEntity) {
                CommonMomentWrapperEntity momentWrapperEntity
                        = (CommonMomentWrapperEntity) extraData;

                // Only snippet, room and moment dynamic types set share fields. Any other type
                // leaves title, desc and shareType at the values set earlier in this call.
                switch (momentWrapperEntity.getDynamicType()) {
                    case SNIPPET:
                        DramaEntity entity = momentWrapperEntity.getSnippet();
                        if (entity != null) {
                            String snippetTitle = entity.getName();
                            desc = getContext().getString(R.string.share_snippet_desc);
                            // When the snippet has no name, its description becomes the title.
                            title = snippetTitle == null ? entity.getDescription() : snippetTitle;
                            VideoMediaEntity videoMediaEntity = entity.getVideo();
                            // Without a video there is no cover here, and onGetShareMetaSuccess
                            // later substitutes the server cover.
                            if (videoMediaEntity != null) {
                                imageUrl = videoMediaEntity.getCover();
                            }

                            shareType = ShareType.SNIPPET;
                            mSubject = "SNIPPET";
                            mSubjectId = entity.getId();
                        }
                        break;
                    case ROOM:
                        Room room = momentWrapperEntity.getRoom();
                        if (room != null) {
                            title = room.getPlayingFilm().getName();
                            desc = getContext().getString(R.string.share_room_desc);
                            imageUrl = room.getPlayingFilm().video().coverUrl;
                            mSubject = "ROOM";
                            shareType = ShareType.ROOM;
                            mSubjectId = room.getRoomId();
                        }
                        break;
                    case MOMENT_TEXT:
                    case MOMENT_IMAGE:
                    case MOMENT_VIDEO:
                        Moment moment = momentWrapperEntity.moment;
                        if (moment != null) {
                            // A null user leaves the title empty; the statistics and cover are
                            // still taken from the moment.
                            User user = moment.getUser();
                            if (user != null) {
                                title = user.getName();
                            } else if (moment.getUser() != null) {
                                title = moment.getUser().getName();
                            } else {
                                title = "";
                            }

                            CommonStatisticsEntity statisticsEntity = moment.getMomentStatistic();
                            if (statisticsEntity != null) {
                                desc = getContext().getString(R.string.share_moment_desc,
                                        statisticsEntity.getLikeCount(),
                                        statisticsEntity.getCommentCount());
                            }
                            imageUrl = moment.getCover();
                            shareType = ShareType.MOMENT;

                            mSubject = "MOMENT";
                            mSubjectId = moment.getId();
                        }
                        break;
                }

            } else if (extraData instanceof DynamicWrapperEntity) {
                DynamicWrapperEntity dynamicWrapper = (DynamicWrapperEntity) extraData;
                String mediaType = extractDynamicMediaType(dynamicWrapper);
                // A null media type is mapped to "" because a switch on a null String throws. ""
                // matches no case, so the fields keep their earlier values.
                switch (mediaType == null ? "" : mediaType) {
                    case "ROOM":
                        RoomEntity room = dynamicWrapper.getRoom();
                        if (room != null) {
                            title = room.getPlayingFilm() == null ? "" : room.getPlayingFilm().getName();
                            // As in the other room branches, study rooms get their own description
                            // and a missing playing film gives an empty title and cover.
                            desc = room.isStudyRoom() ? getContext().getString(R.string.share_study_room_desc_other) : getContext().getString(R.string.share_room_desc);
                            imageUrl = room.getPlayingFilm() == null ? "" : room.getPlayingFilm().video().coverUrl;
                            mSubject = "ROOM";
                            shareType = ShareType.ROOM;
                            mSubjectId = room.getRoomId();
                        }
                        break;
                    case "SNIPPET":
                        DramaEntity snippet = dynamicWrapper.getSnippet();
                        if (snippet != null) {
                            String snippetTitle = snippet.getName();
                            desc = getContext().getString(R.string.share_snippet_desc);
                            title = snippetTitle == null ? snippet.getDescription() : snippetTitle;
                            VideoMediaEntity videoMediaEntity = snippet.getVideo();
                            if (videoMediaEntity != null) {
                                imageUrl = videoMediaEntity.getCover();
                            }

                            shareType = ShareType.SNIPPET;
                            mSubject = "SNIPPET";
                            mSubjectId = snippet.getId();
                        }
                        break;
                    case "TEXT":
                    case "IMAGE":
                    case "VIDEO":
                        MomentDetailEntity moment = dynamicWrapper.getMoment();
                        if (moment != null) {
                            UserEntity user = moment.getUser();
                            if (user != null) {
                                title = user.getUserName();
                            } else if (moment.getUser() != null) {
                                title = moment.getUser().getUserName();
                            } else {
                                title = "";
                            }

                            CommonStatisticsEntity statisticsEntity = moment.getMomentStatistic();
                            if (statisticsEntity != null) {
                                desc = getContext().getString(R.string.share_moment_desc,
                                        statisticsEntity.getLikeCount(),
                                        statisticsEntity.getCommentCount());
                            }
                            imageUrl = moment.getCover();
                            shareType = ShareType.MOMENT;

                            mSubject = "MOMENT";
                            mSubjectId = moment.getIdString();
                        }
                        break;

                }
            } else {
                if (extraData instanceof DramaItemEntity) {
                    DramaItemEntity snippet = (DramaItemEntity) extraData;

                    title = snippet.getName();
                    desc = (getContext().getString(R.string.share_snippet_desc));
                    // getVideo() is dereferenced directly, so a drama item must carry a video.
                    imageUrl = snippet.getVideo().getCover();

                    shareType = ShareType.SNIPPET;
                    mSubject = "SNIPPET";
                    mSubjectId = StringUtil.notBlank(snippet.getId());
                } else if (extraData instanceof SimpleDramaEntity) {
                    SimpleDramaEntity snippet = (SimpleDramaEntity) extraData;

                    title = snippet.getName();
                    desc = (getContext().getString(R.string.share_snippet_desc));
                    imageUrl = snippet.getVideo().getCover();

                    shareType = ShareType.SNIPPET;
                    mSubject = "SNIPPET";
                    mSubjectId = StringUtil.notBlank(snippet.getId());
                } else if (extraData instanceof CourseEntity) {
                    CourseEntity courseEntity = (CourseEntity) extraData;

                    title = courseEntity.getName();
                    desc = getContext().getString(R.string.share_course_desc);
                    // The course cover goes through UrlUtils.fixUrl before it is stored, unlike
                    // most other branches.
                    imageUrl = UrlUtils.fixUrl(courseEntity.getCover());

                    mSubject = "COURSE";
                    shareType = ShareType.COURSE;
                    mSubjectId = StringUtil.notBlank(courseEntity.getId());
                } else if (extraData instanceof ChatmateUserEntity) {
                    ChatmateUserEntity chatmate = (ChatmateUserEntity) extraData;
                    // The chatmate title comes from the share_teacher_title format with the
                    // chatmate's name, and createShareRequestModel leaves it as is because
                    // CHAT_MATE has no case there.
                    title = String.format(getContext().getString(R.string.share_teacher_title), chatmate.getName());
                    String school = "#" + chatmate.getSchool();

                    // A teach age of 0 gets a novice tag instead of a year count. For example,
                    // school "ABC" with age 3 gives "#ABC#3年教龄", and age 0 gives "#ABC#新手".
                    if (chatmate.getTeachAge() == 0) {
                        desc = school + "#新手";
                    } else {
                        desc = school + "#" + chatmate.getTeachAge() + "年教龄";
                    }

                    imageUrl = UrlUtils.fixUrl(chatmate.getAvatar());
                    mSubject = "CHATMATE";
                    shareType = ShareType.CHAT_MATE;
                    mSubjectId = StringUtil.notBlank(chatmate.getId());
                } else if (extraData instanceof SimpleUserEntity) {
                    SimpleUserEntity chatmate = (SimpleUserEntity) extraData;
                    title = chatmate.getUserName();
                    desc = chatmate.signature;
                    imageUrl = chatmate.avatar();
                    mSubject = "USER";
                    shareType = ShareType.USER;
                    // The numeric user id is turned into text. createShareRequestModel later wraps
                    // the title in share_user_title.
                    mSubjectId = String.valueOf(chatmate.getUserIdLong());
                } else if (extraData instanceof UserProfileEntity) {
                    UserProfileEntity chatmate = (UserProfileEntity) extraData;
                    title = chatmate.name;
                    desc = chatmate.signature;
                    imageUrl = chatmate.getAvatar();
                    mSubject = "USER";
                    shareType = ShareType.USER;
                    mSubjectId = String.valueOf(chatmate.getUserIdString());
                } else if (extraData instanceof BaseRoomEntity) {
                    BaseRoomEntity baseRoomEntity = (BaseRoomEntity) extraData;

                    title = baseRoomEntity.playingFilm == null ? "" : baseRoomEntity.playingFilm.getName();
                    desc = baseRoomEntity.isStudyRoom() ?
                            getContext().getString(R.string.share_study_room_desc_other) :
                            getContext().getString(R.string.share_room_desc);
                    imageUrl = baseRoomEntity.playingFilm == null ? "" : baseRoomEntity.playingFilm.coverUrl();
                    mSubject = "ROOM";
                    shareType = ShareType.ROOM;
                    mSubjectId = String.valueOf(baseRoomEntity.getRoomId());
                } else if (extraData instanceof TeacherEntity) {
                    // No description is set here. createShareRequestModel later sets desc to the
                    // formatted teacher title.
                    TeacherEntity chatmate = (TeacherEntity) extraData;
                    title = chatmate.getName();
                    imageUrl = chatmate.getAvatar();

                    mSubject = "TEACHER";
                    shareType = ShareType.TEACHER;
                    mSubjectId = chatmate.getId();
                } else if (extraData instanceof SearchChatGroupEntity) {
                    SearchChatGroupEntity chatGroupEntity = (SearchChatGroupEntity) extraData;

                    title = chatGroupEntity.getName();
                    desc = chatGroupEntity.getSummary();
                    imageUrl = chatGroupEntity.getCover();
                    shareType = ShareType.GROUP;

                    mSubject = "GROUP";
                    mSubjectId = String.valueOf(chatGroupEntity.getId());
                } else if (extraData instanceof ChatGroupEntity) {
                    ChatGroupEntity chatGroupEntity = (ChatGroupEntity) extraData;

                    title = chatGroupEntity.getName();
                    desc = chatGroupEntity.getSummary();
                    imageUrl = chatGroupEntity.getCover();

                    mSubject = "GROUP";
                    shareType = ShareType.GROUP;
                    mSubjectId = String.valueOf(chatGroupEntity.getId());
                } else if (extraData instanceof WordTaskExEntity) {
                    WordTaskExEntity studyTask = (WordTaskExEntity) extraData;
                    // Title and cover are taken only when both plan and book exist.
                    // createShareRequestModel replaces this title with share_study_word_task,
                    // formatted with the current user's name.
                    if (studyTask.getPlan() != null && studyTask.getPlan().getBook() != null){
                        title = studyTask.getPlan().getBook().getName();
                        imageUrl = studyTask.getPlan().getBook().getCover();
                    }

                    // getStudyStatistic() is dereferenced directly. The description joins total
                    // finished words, today's words and study days.
                    desc = "已经学习词汇数：" + studyTask.getStudyStatistic().getFinishWordCount() + " 今日单词量：" + studyTask.getTodayFinishWordCount() + " 已坚持：" + studyTask.getStudyStatistic().getStudyDayCount() + "天";

                    mSubject = "WORD_TASK";
                    mSubjectId = StringUtil.notBlank(studyTask.getId());
                    mSubtitleId = studyTask.getId();
                    shareType = ShareType.WORD_TASK;
                } else if (extraData instanceof ReciteWordTaskEntity) {
                    ReciteWordTaskEntity studyTask = (ReciteWordTaskEntity) extraData;
                    // getPlan() is assumed non-null here; only the book is checked.
                    if (studyTask.getPlan().getBook() != null) {
                        title = ((ReciteWordTaskEntity) extraData).getPlan().getBook().getName();
                        imageUrl = ((ReciteWordTaskEntity) extraData).getPlan().getBook().getCover();
                    }
                    // The total comes from the plan's statistics, while the day count comes from
                    // the task's study statistics. For example, 120, 20 and 5 give "已经学习词汇数：120，
                    // 今日单词量：20， 已坚持：5天".
                    desc = "已经学习词汇数：" + studyTask.getPlan().getPlanStatistic().getFinishWordCount() + "， 今日单词量：" + studyTask.getTodayFinishWordCount()+ "， 已坚持：" + ( studyTask.getStudyStatistic().getStudyDayCount()) + "天";
                    com.blankj.utilcode.util.LogUtils.e("ThirdShareHelper", "desc=" + desc);
                    mSubject = "WORD_TASK";
                    mSubjectId = StringUtil.notBlank(studyTask.getId());
                    mSubtitleId = studyTask.getId();
                    shareType = ShareType.WORD_TASK;
                } else if (extraData instanceof VideoLinesWithShared) {
                    VideoLinesWithShared linesShared = (VideoLinesWithShared) extraData;
                    DramaItemEntity entity = linesShared.getDrama();
                    VideoLinesEntity lines = linesShared.getLine();

                    // A line share reuses the drama's id under the SNIPPET subject and sends the
                    // line id as subtitle. Its title is later replaced by share_lines_title.
                    title = entity.getName();
                    desc = entity.getDescription();
                    imageUrl = entity.getVideo().getCover();

                    shareType = ShareType.LINES;
                    mSubject = "SNIPPET";
                    mSubjectId = StringUtil.notBlank(entity.getId());
                    mSubtitleId = lines.id();
                } else if (extraData instanceof ShareRewardEntity){
                    ShareRewardEntity entity = (ShareRewardEntity) extraData;
                    title = entity.getName();
                    desc = entity.getDesc();
                    imageUrl = entity.getImageUrl();
                    // The ShareType comes from the entity itself, so the entity decides which
                    // title formatting createShareRequestModel applies.
                    shareType = entity.getShareType();
                    mSubject = "REWARD";
                    mSubjectId = StringUtil.notBlank(entity.getRewardOrderId());
                }
            }
            com.blankj.utilcode.util.LogUtils.e("ThirdShareHelper", "platform=" + share_media);
            // The platform is stored in the request, so onGetShareMetaSuccess can later choose
            // between SMS and a web-link share.
            ShareRequestModel shareRequestModel = createShareRequestModel(title, desc, imageUrl,
                    shareType, share_media);
            mShareRequestModel = shareRequestModel;
            // The request is stored before the URL is loaded, because the URL observer needs
            // mShareRequestModel when the result arrives.
            ensureViewModel();
            loadMetaAndShare();
        }
    }

    /**
     * Only creates a view model on first use, so the notifiers stay on one instance across shares
     * from this helper.
     */
    private void ensureViewModel() {
        if (mViewModel == null) {
            mViewModel = createViewModel();
        }
    }

    private void loadMetaAndShare() {
        // The progress shown here is dismissed in the observer only when a value is delivered.
        showLoadingProgress();
        // Registered before loadShareUrl so the response reaches it. It removes itself on the
        // first value, so each call handles one result.
        mViewModel.shareUrlLoadNotifier.observe(getLifecycleOwner(), new Observer<ShareMetaEntity>() {
            @Override
            public void onChanged(ShareMetaEntity shareMetaEntity) {
                dismissLoadingProgress();
                mViewModel.shareUrlLoadNotifier.removeObserver(this);
                // A null result only dismisses progress; no clipboard copy, no share and no
                // share_finish follow.
                if (shareMetaEntity != null) {
                    com.bralatec.lib_base.logger.LogUtils.e("ThirdShareHelper", "获取分享url成功：" + shareMetaEntity.getUrl() + " cover=" + shareMetaEntity.getCover());
                    //将url粘贴到剪切板
                    if (getContext() != null) {
                        // The URL is copied to the clipboard before any share, even on the
                        // early-return paths below.
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, shareMetaEntity.getUrl()));
                    }

                    if (mShareRequestModel == null) {
                        LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
                        return;
                    }
                    // A second success for the "shareUrlSuccess" key that comes too soon after the
                    // first ends the flow with share_finish and starts no new share.
                    if (AntiShakeHelper.newInstance().checkIfTooFast("shareUrlSuccess")) {
                        LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
                        return;
                    }

                    onGetShareMetaSuccess(shareMetaEntity);
                }
            }
        });

        com.blankj.utilcode.util.LogUtils.e("ThirdShareHelper", "请求share url mSubject=" + mSubject + " mSubjectId=" + mSubjectId);
        // The request uses the subject fields as they are now, that is, as shareContentInternal
        // just set or left them.
        mViewModel.loadShareUrl(mSubject, mSubjectId);
    }

    /**
     * The SMS text is share_sms_desc formatted with the current user's profile name and the share
     * URL. getUserProfile() must be non-null.
     */
    private void sendSMS(ShareRequestModel bean) {
        Context context = getContext();
        String message = context.getString(R.string.share_sms_desc,
                UserManager.getInstance().getUserProfile().name, bean.getUrl());
        // 调起发短信界面
        Intent intent = new Intent(context, SmsShareEntryActivity.class);

        // SmsShareEntryActivity receives the finished text under "key_message"; this helper does
        // not send the SMS itself.
        intent.putExtra("key_message", message);
        context.startActivity(intent);
    }

    private ShareRequestModel createShareRequestModel(String title, String desc, String imageUrl,
                                              ShareType shareType,
                                              SHARE_MEDIA share_media) {
        // Title formatting depends on ShareType. For example, USER with title "T" becomes
        // share_user_title formatted with "T"; types without a case keep the title unchanged.
        ShareRequestModel shareRequest = new ShareRequestModel();
        // A null shareType skips all formatting, which happens when no branch in
        // shareContentInternal matched this call.
        if (shareType != null) {
            switch (shareType) {
                case USER:
                    title = String.format(getContext().getString(R.string.share_user_title), title);
                    break;
                case GROUP:
                    title = String.format(getContext().getString(R.string.share_group_title), title);
                    break;
                case TEACHER:
                    title = String.format(getContext().getString(R.string.share_teacher_title), title);
                    // Teachers have no description of their own, so the formatted title is reused
                    // as the description.
                    desc = title;
                    break;
                case LINES:
                    title = StringUtils.getString(R.string.share_lines_title);
                    break;
                case WORD_TASK:
                    // The word-task title ignores the book name and uses the current user's name,
                    // so a user profile must be loaded.
                    title = String.format(StringUtils.getString(R.string.share_study_word_task), UserManager.getInstance().getUserProfile().name);
                    break;
            }
        }
        shareRequest.setTitle(title);
        shareRequest.setContent(desc);
        // A null image is not stored, which leaves the model's own default in place.
        // onGetShareMetaSuccess then falls back to the server cover when that default is empty.
        if (imageUrl != null) {
            shareRequest.setImageUrl(imageUrl);
        }

        shareRequest.setPlatform(share_media);
        return shareRequest;
    }

    /**
     * 分享链接
     */
    private void shareViaWebInternal(String url, String title, String desc, String imageUrl, SHARE_MEDIA share_media) {
        // Builds a link card from the share URL. The SDK callbacks go to mUMShareListener, which
        // handles the success reporting.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // An empty description is replaced by a single space, so the card never carries an empty
        // description.
        if (StringUtil.isEmpty(desc)) {
            desc = " ";//描述
        }
        web.setDescription(desc);
        // A thumbnail is attached only when an image URL exists; otherwise the card is shared
        // without one.
        if (!StringUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(getContext(), imageUrl));  //缩略图
        }

        new ShareAction(getActivity())
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(mUMShareListener)
                .share();
    }

    private void shareViaWebInternal(String title, SHARE_MEDIA share_media) {
        new ShareAction(getActivity())
                .setPlatform(share_media)
                .withText(title)
                .setCallback(mUMShareListener)
                .share();
    }

    private void shareImage(ShareImageEntity shareBitmap, SHARE_MEDIA share_media) {
        // The image and its thumbnail both come from the local file at the entity's path.
        UMImage image = new UMImage(getContext(), new File(shareBitmap.getPath()));
        // PNG format with SCALE compression is set before sharing, for the SDK's image handling.
        image.compressFormat = Bitmap.CompressFormat.PNG;
        image.compressStyle = UMImage.CompressStyle.SCALE;
        //缩略图
        image.setThumb(new UMImage(getContext(), new File(shareBitmap.getPath())));

        new ShareAction(getActivity())
                .setPlatform(share_media)
                .withMedia(image)
                .setCallback(mUMShareListener)
                .share();
    }

    /**
     * Static nested listener holding an explicit helper reference. It turns SDK callbacks into one
     * success report per started share.
     */
    static class MyShareListener implements UMShareListener {

        ThirdShareHelper shareHelper;
        /**
         * Subscription of the 10-second timer. While it is non-null and not disposed, success has
         * not yet been reported for the current share, which lets onResult and onCancel report at
         * most once.
         */
        private Disposable mDisposable;

        MyShareListener(ThirdShareHelper shareUtil) {
            shareHelper = shareUtil;
        }

        /**
         * @param platform 平台名称
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // share_finish is posted as soon as the SDK starts, before the outcome of the share is
            // known.
            LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");

            // 10秒后按分享成功处理
            Observable.timer(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.rxjava3.core.Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            shareSuccess(platform);
                            dispose();
                        }

                        @Override
                        public void onNext(Long index) {

                        }
                    });
        }

        /**
         * @param platform 平台名称
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("ThirdShareHelper", "分享获取到结果的回调==>" + platform.getName());
            ToastUtil.showCenter("分享成功");
            // Reports success only while the timer is pending. Disposing first stops the timer
            // from reporting the same share a second time.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                dispose();
                shareSuccess(platform);
            }
        }

        /**
         * @param platform 平台名称
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error cancels the pending timer, so a failed share is never reported as a
            // success.
            dispose();
            // An error message containing "2008" selects a different toast; any other or missing
            // message shows the generic failure toast.
            if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {
                ToastUtil.showCenter("该应用未安装");
            } else {
                ToastUtil.showCenter("分享失败");
            }
        }

        /**
         * @param platform 平台名称
         * @descrption 分享取消的回调
         */

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showCenter("分享成功");
            // Follows the same once-only rule as onResult: success is reported only while the
            // timer is still pending.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                dispose();
                shareSuccess(platform);
            }
        }

        /**
         * Nulling the field matters: the pending checks in onResult and onCancel rely on null
         * meaning no outstanding timer.
         */
        private void dispose() {
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        }

        private void shareSuccess(SHARE_MEDIA platform) {
            ThirdShareHelper helper = shareHelper;
            LogUtils.e("ThirdShareHelper", "helper == null=" + (helper == null) + "  !helper.isActive()=>" + (helper != null && !helper.isActive()));
            // No record is written once the helper is inactive or its activity is finishing.
            if (helper == null || !helper.isActive() || helper.getActivity().isFinishing()) {
                return;
            }

            // Each platform maps to a record type code; for example, QZONE sends 5. Platforms not
            // listed here write no record.
            switch (platform) {
                case WEIXIN:
                    helper.handleShareSuccess(1);
                    break;
                case QQ:
                    helper.handleShareSuccess(2);
                    break;
                case WEIXIN_CIRCLE:
                    helper.handleShareSuccess(4);
                    break;
                case QZONE:
                    helper.handleShareSuccess(5);
                    break;
                case SINA:
                    helper.handleShareSuccess(6);
                    break;
                case SMS:
                    helper.handleShareSuccess(7);
                    break;
                case FACEBOOK:
                    helper.handleShareSuccess(8);
                    break;
            }
        }
    }

    private void handleShareSuccess(int type) {
        // With no subject there is nothing to record, so the share dialog is only told to finish.
        if (TextUtils.isEmpty(mSubject)) {
            LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
            return;
        }
        LogUtils.e("BaseShareHelper", "分享成功向后台添加记录  handleShareSuccess");
        String deviceId = DeviceIdUtils.generateDeviceId(Utils.getApp());
        long userId = UserManager.getInstance().getUserId();
        // Also creates the view model here, because an image share reaches this method without
        // having gone through the URL step.
        ensureViewModel();
        showLoadingProgress();
        // Removed after its first value. share_finish is posted whether or not the response is
        // null.
        mViewModel.shareRecordAddNotifier.observe(getLifecycleOwner(), new Observer<ShareRecordRespEntity>() {
            @Override
            public void onChanged(ShareRecordRespEntity shareRecordEntity) {
                LogUtils.e("BaseShareHelper", "分享成功向后台添加记录  shareRecordAddSuccess");
                dismissLoadingProgress();
                LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");

                mViewModel.shareRecordAddNotifier.removeObserver(this);
                if (shareRecordEntity == null) {
                    return;
                }
                String subject = shareRecordEntity.getSubject();
                String subjectId = shareRecordEntity.getSubjectId();
                // The event uses the subject and id returned by the server rather than the
                // helper's fields, and adds one to shareCount before posting.
                CommonStatisticEvent event = new CommonStatisticEvent(subject, subjectId, CommonStatisticEvent.EVENT_SHARE, ThirdShareHelper.class);
                event.shareCount += 1;

                event.postEvent();
            }
        });
        // The record uses the subject fields as they are when success is reported, which may
        // differ from the ones that started the share if another share began in between.
        mViewModel.addShareRecord(type, deviceId, mSubject, mSubjectId, mSubtitleId, userId);
    }

    private void onGetShareMetaSuccess(ShareMetaEntity shareMetaEntity) {
        ShareRequestModel sharePlatform = mShareRequestModel;
        if (shareMetaEntity == null || sharePlatform == null) {
            return;
        }

        String cover = sharePlatform.getImageUrl();
        // A missing or empty request cover falls back to the server cover. For example, a room
        // without a playing film has imageUrl "", so the meta cover is used.
        cover = StringUtil.isEmpty(cover) ? shareMetaEntity.getCover() : cover;
        sharePlatform.setImageUrl(UrlUtils.fixImageUrl(cover));
        sharePlatform.setUrl(shareMetaEntity.getUrl());

        // SMS opens the SMS screen and records success at once with type 7, without going through
        // MyShareListener. Every other platform goes through the SDK link share.
        if (sharePlatform.getPlatform() == SHARE_MEDIA.SMS) {
            sendSMS(sharePlatform);
            handleShareSuccess(7);
        } else {
            LogUtils.e("ThirdShareHelper", "分享到各大平台==>" + sharePlatform.getPlatform());

            shareViaWebInternal(sharePlatform.getUrl(),
                    sharePlatform.getTitle(),
                    sharePlatform.getContent(),
                    sharePlatform.getImageUrl(),
                    sharePlatform.getPlatform());
        }
    }
}
