/*
 * Carries like, share, comment and play counts plus a like flag for one item, named by a subject
 * tag (MOMENT, SNIPPET or COURSE) and an id, through the shared event bus. A sender fills it with
 * a copyEntityToEvent overload or copyStatisticsEntityToEvent, then calls postEvent. A holder of
 * an entity checks it with isTarget or an isMatchTargetEntity overload and applies it with the
 * matching copyEventToEntity overload. The isAbsolute flag decides whether carried counts replace
 * the entity's counts or are added as deltas. Every copy method mutates this instance and returns
 * it for chaining.
 */
package com.bralatec.lib_base.event.business;

import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.MomentDetailEntity;
import com.bralatec.lib_base.bean.media.DramaEntity;
import com.bralatec.lib_base.bean.media.VLogMediaInterface;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;
import com.bralatec.lib_base.event.SimpleSharedEventBus;
import com.bralatec.lib_base.event.StatisticEventHelper;
import com.bralatec.lib_base.helper.DynamicDataHelper;

import java.util.Objects;

public class CommonStatisticEvent extends SimpleSharedEventBus.AbstractEvent {

    /**
     * Codes stored in triggerEvent to name the action behind the event; the four-argument
     * copyStatisticsEntityToEvent uses EVENT_LIKE_OR_UNLIKE without being asked.
     */
    public static final int EVENT_LIKE_OR_UNLIKE = 257;
    public static final int EVENT_SHARE = 258;
    public static final int EVENT_COMMENT_OR_UNCOMMENT = 259;
    public static final int EVENT_PLAY = 260;
    /**
     * Subject tags compared with the type strings the entities report; isTarget needs equal tags
     * as well as equal ids, so a SNIPPET and a MOMENT with the same id never match.
     */
    private static final String MOMENT = "MOMENT";
    private static final String SNIPPET = "SNIPPET";
    private static final String COURSE = "COURSE";

    /**
     * 是否是绝对值
     */
    public boolean isAbsolute = false;
    /**
     * 主体样本，用于区分是哪个类别，比如Moment, Course, Snippet
     */
    public String subject = "";
    /**
     * 主体id, 在同一个主体下是唯一的，比如:
     * Moment/id
     * Course/id
     */
    public String id = "";
    /**
     * 统计实体id,被统计的实体的id, 比如：
     * Moment有一个唯一的statisticId表示这个Moment的统计信息
     * Course有一个唯一的statisticId表示这个Course的统计信息
     */
    public String statisticID = "";

    /**
     * Set from the argument by each copyEntityToEvent overload and by the five-argument
     * copyStatisticsEntityToEvent; the fromPage-only constructor leaves it at 0.
     */
    public int triggerEvent;
    /**
     * Like state for the entity; copyEventToEntity writes it only when isAbsolute is true and the
     * entity has a statistics object.
     */
    public boolean isLike;

    @Deprecated
    public boolean isDelete = false;

    /**
     * Counts are longs here but each copyEventToEntity narrows them with an (int) cast when
     * writing; in delta mode a negative value lowers the stored count, e.g. commentCount -1
     * applied to 5 gives 4.
     */
    public long likeCount = 0;
    public long shareCount = 0;
    public long commentCount = 0;
    public long playCount = 0;

    /**
     * Stored as given and, within this class, only printed by toString.
     */
    public Object fromPage;

    /**
     * Leaves subject, id and statisticID empty and triggerEvent at 0; a fill method or direct
     * field writes must supply them afterwards.
     */
    public CommonStatisticEvent(Object fromPage) {
        super(0);
        this.fromPage = fromPage;
    }

    /**
     * Sets identity and trigger only; isAbsolute stays false, so unless a fill method runs, the
     * counts, all 0, act as deltas that add nothing.
     */
    public CommonStatisticEvent(String subject, String id, int triggerEvent, Object fromPage) {
        super(0);
        this.subject = subject;
        this.id = id;
        this.triggerEvent = triggerEvent;
        this.fromPage = fromPage;
    }

    /**
     * Objects.equals makes both checks null-tolerant, so a null argument matches only a null
     * field. Example: subject MOMENT with id "42" matches isTarget(MOMENT, "42") but not
     * isTarget(SNIPPET, "42").
     */
    public boolean isTarget(String subject, String id) {
        return Objects.equals(this.subject, subject) && Objects.equals(this.id, id);
    }

    /**
     * Hands this event to StatisticEventHelper, so call it only after the copy methods have filled
     * it.
     */
    public void postEvent() {
        StatisticEventHelper.postStatisticEvent(this);
    }

    /**
     * Fills from a bare statistics object when no wrapper entity is at hand; statistic is
     * dereferenced without a null check, so it must be non-null, and statisticID keeps its earlier
     * value. Marking the event absolute makes receivers overwrite rather than add.
     */
    public CommonStatisticEvent copyStatisticsEntityToEvent(String subject, String id, CommonStatisticsEntity statistic, boolean toggleLike, int triggerEvent) {
        this.triggerEvent = triggerEvent;
        this.isAbsolute = true;
        this.isLike = toggleLike;
        this.subject = subject;
        this.id = id;

        this.likeCount = statistic.getLikeCount();
        this.shareCount = statistic.getShareCount();
        this.commentCount = statistic.getCommentCount();
        this.playCount = statistic.getPlayCount();

        return this;
    }

    /**
     * Same as the five-argument form with triggerEvent fixed to EVENT_LIKE_OR_UNLIKE.
     */
    public CommonStatisticEvent copyStatisticsEntityToEvent(String subject, String id, CommonStatisticsEntity statistic, boolean toggleLike) {
        this.triggerEvent = EVENT_LIKE_OR_UNLIKE;
        this.isAbsolute = true;
        this.isLike = toggleLike;
        this.subject = subject;
        this.id = id;

        this.likeCount = statistic.getLikeCount();
        this.shareCount = statistic.getShareCount();
        this.commentCount = statistic.getCommentCount();
        this.playCount = statistic.getPlayCount();

        return this;
    }

    /**
     * Subject and id both come from DynamicDataHelper, so the subject string is whatever that
     * helper reports for this wrapper.
     */
    private CommonStatisticEvent copySubjectFromEntity(DynamicWrapperEntity dataBean) {
        if (dataBean == null) {
            return this;
        }

        subject = DynamicDataHelper.extractMomentSubject(dataBean);
        id = DynamicDataHelper.extractMomentSubjectId(dataBean);

        return this;
    }

    /**
     * Marks the event absolute and takes subject, id and like flag before branching, so when the
     * inner moment or snippet is missing the event still carries identity and like state while the
     * counts keep their earlier values.
     */
    public CommonStatisticEvent copyEntityToEvent(DynamicWrapperEntity dataBean, int triggerEvent) {
        if (dataBean == null) {
            return this;
        }

        this.triggerEvent = triggerEvent;
        this.isAbsolute = true;
        copySubjectFromEntity(dataBean);
        this.isLike = DynamicDataHelper.isDynamicItemLiked(dataBean);

        // The subject tag is computed again rather than read from this.subject; types other than
        // MOMENT and SNIPPET fall through with no counts copied.
        String type = DynamicDataHelper.extractMomentSubject(dataBean);
        if (MOMENT.equals(type)) {
            MomentDetailEntity moment = dataBean.getMoment();
            if (moment == null) {
                return this;
            }

            // statisticID is taken even when the statistic object is null; the counts are copied
            // only if it exists.
            CommonStatisticsEntity statistic = moment.getMomentStatistic();
            this.statisticID = moment.getMomentStatisticId();
            if (statistic != null) {
                this.likeCount = statistic.getLikeCount();
                this.shareCount = statistic.getShareCount();
                this.commentCount = statistic.getCommentCount();
                this.playCount = statistic.getPlayCount();
            }
        } else if (SNIPPET.equals(type)) {
            DramaEntity drama = dataBean.getSnippet();
            if (drama == null) {
                return this;
            }

            this.statisticID = drama.getSnippetStatisticId();
            CommonStatisticsEntity statistic = drama.getSnippetStatistic();

            if (statistic != null) {
                this.likeCount = statistic.likeCount;
                this.shareCount = statistic.shareCount;
                this.commentCount = statistic.commentCount;
                this.playCount = statistic.playCount;
            }
        }

        return this;
    }

    /**
     * Writes this event into the wrapper's inner moment or snippet, setting the like flag on that
     * inner entity. With isAbsolute false each count is added, e.g. stored likeCount 10 plus event
     * likeCount 1 gives 11. When the statistic object is null nothing changes, not even the like
     * flag.
     */
    public CommonStatisticEvent copyEventToEntity(DynamicWrapperEntity dataBean) {
        if (dataBean == null) {
            return this;
        }

        String type = DynamicDataHelper.extractMomentSubject(dataBean);
        if (MOMENT.equals(type)) {
            MomentDetailEntity moment = dataBean.getMoment();
            if (moment == null) {
                return this;
            }

            CommonStatisticsEntity statistic = moment.getMomentStatistic();
            if (statistic != null) {
                // Example: stored shareCount 3 and event shareCount 5 give 5 in absolute mode and
                // 8 in delta mode.
                if (isAbsolute) {
                    moment.setLike(isLike);
                    statistic.setLikeCount((int) likeCount);
                    statistic.setShareCount((int) shareCount);
                    statistic.setCommentCount((int) commentCount);
                    statistic.setPlayCount((int) playCount);
                } else {
                    statistic.setLikeCount((int) (statistic.getLikeCount() + likeCount));
                    statistic.setShareCount((int) (statistic.getShareCount() + shareCount));
                    statistic.setCommentCount((int) (statistic.getCommentCount() + commentCount));
                    statistic.setPlayCount((int) (statistic.getPlayCount() + playCount));
                }
            }
        } else if (SNIPPET.equals(type)) {
            DramaEntity drama = dataBean.getSnippet();
            if (drama == null) {
                return this;
            }

            CommonStatisticsEntity statistic = drama.getSnippetStatistic();

            if (statistic != null) {
                if (isAbsolute) {
                    drama.setLike(isLike);
                    statistic.likeCount = (int) likeCount;
                    statistic.shareCount = (int) shareCount;
                    statistic.commentCount = (int) commentCount;
                    statistic.playCount = (int) playCount;
                } else {
                    statistic.likeCount = (int) (statistic.likeCount + likeCount);
                    statistic.shareCount = (int) (statistic.shareCount + shareCount);
                    statistic.commentCount = (int) (statistic.commentCount + commentCount);
                    statistic.playCount = (int) (statistic.playCount + playCount);
                }
            }
        }

        return this;
    }

    /**
     * Same flow as the DynamicWrapperEntity overload, but subject and id come from the wrapper's
     * raw type and subject id, and there is a COURSE branch. getRawType() is dereferenced by
     * equals, so it must be non-null here.
     */
    public CommonStatisticEvent copyEntityToEvent(CommonMomentWrapperEntity dataBean, int triggerEvent) {
        if (dataBean == null) {
            return this;
        }

        this.triggerEvent = triggerEvent;
        this.isAbsolute = true;
        copySubjectFromEntity(dataBean);
        this.isLike = dataBean.isLike();

        String type = dataBean.getRawType();
        if (type.equals(MOMENT)) {
            Moment moment = dataBean.getMoment();
            if (moment == null) {
                return this;
            }

            CommonStatisticsEntity statistic = moment.getMomentStatistic();
            this.statisticID = moment.getMomentStatisticId();
            if (statistic != null) {
                this.likeCount = statistic.getLikeCount();
                this.shareCount = statistic.getShareCount();
                this.commentCount = statistic.getCommentCount();
                this.playCount = statistic.getPlayCount();
            }
        } else if (type.equals(SNIPPET)) {
            DramaEntity drama = dataBean.getSnippet();
            if (drama == null) {
                return this;
            }

            this.statisticID = drama.getSnippetStatisticId();
            CommonStatisticsEntity statistic = drama.getSnippetStatistic();

            if (statistic != null) {
                this.likeCount = statistic.likeCount;
                this.shareCount = statistic.shareCount;
                this.commentCount = statistic.commentCount;
                this.playCount = statistic.playCount;
            }
        } else if (type.equals(COURSE)) {
            SimpleAdvertiseCourseEntity course = dataBean.course;
            if (course == null) {
                return this;
            }

            CommonStatisticsEntity statistic = course.getCourseStatistic();
            // For a course, the nested course's like flag overrides the wrapper's flag read
            // earlier, and statisticID is not set in this branch.
            this.isLike = dataBean.course.isLike();

            if (statistic != null) {
                this.likeCount = statistic.likeCount;
                this.shareCount = statistic.shareCount;
                this.commentCount = statistic.commentCount;
                this.playCount = statistic.playCount;
            }
        }

        return this;
    }

    /**
     * The raw type becomes the subject verbatim, so it equals the MOMENT, SNIPPET and COURSE tags
     * only when the wrapper reports them in that exact spelling.
     */
    private CommonStatisticEvent copySubjectFromEntity(CommonMomentWrapperEntity dataBean) {
        if (dataBean == null) {
            return this;
        }

        subject = dataBean.getRawType();
        id = dataBean.getSubjectId();

        return this;
    }

    /**
     * Subject comes from getRawType, but the id depends on the wrapper's subject field: null gives
     * an empty id, COURSE takes the nested course's id, anything else takes getSubjectId().
     * Example: subject COURSE with course id "c1" is compared as (raw type, "c1").
     */
    public boolean isMatchTargetEntity(CommonMomentWrapperEntity dataBean) {
        if (dataBean == null) {
            return false;
        }
        String subject = dataBean.getRawType();
        // When subject is COURSE the nested course is dereferenced, so it must be non-null in that
        // case.
        String id = dataBean.subject != null ? (dataBean.subject.equals(COURSE) ? dataBean.course.getId() : dataBean.getSubjectId()) : "";
        return isTarget(subject, id);
    }

    /**
     * Applies this event to a wrapper; unlike the DynamicWrapperEntity overload, the like flag is
     * set on the wrapper itself in every branch, and a COURSE branch updates the nested course's
     * statistics.
     */
    public CommonStatisticEvent copyEventToEntity(CommonMomentWrapperEntity dataBean) {
        if (dataBean == null) {
            return this;
        }

        String type = dataBean.getRawType();
        if (type.equals(MOMENT)) {
            Moment moment = dataBean.getMoment();
            if (moment == null) {
                return this;
            }

            CommonStatisticsEntity statistic = moment.getMomentStatistic();
            if (statistic != null) {
                if (isAbsolute) {
                    dataBean.setLike(isLike);
                    statistic.setLikeCount((int) likeCount);
                    statistic.setShareCount((int) shareCount);
                    statistic.setCommentCount((int) commentCount);
                    statistic.setPlayCount((int) playCount);
                } else {
                    statistic.setLikeCount((int) (statistic.getLikeCount() + likeCount));
                    statistic.setShareCount((int) (statistic.getShareCount() + shareCount));
                    statistic.setCommentCount((int) (statistic.getCommentCount() + commentCount));
                    statistic.setPlayCount((int) (statistic.getPlayCount() + playCount));
                }
            }
        } else if (type.equals(SNIPPET)) {
            DramaEntity drama = dataBean.getSnippet();
            if (drama == null) {
                return this;
            }

            CommonStatisticsEntity statistic = drama.getSnippetStatistic();

            if (statistic != null) {
                if (isAbsolute) {
                    dataBean.setLike(isLike);
                    statistic.likeCount = (int) likeCount;
                    statistic.shareCount = (int) shareCount;
                    statistic.commentCount = (int) commentCount;
                    statistic.playCount = (int) playCount;
                } else {
                    statistic.likeCount = (int) (statistic.likeCount + likeCount);
                    statistic.shareCount = (int) (statistic.shareCount + shareCount);
                    statistic.commentCount = (int) (statistic.commentCount + commentCount);
                    statistic.playCount = (int) (statistic.playCount + playCount);
                }
            }
        } else if (type.equals(COURSE)) {
            SimpleAdvertiseCourseEntity course = dataBean.course;
            if(course == null){
                return this;
            }
            // Course statistics arrive as CourseStatisticsEntity and are updated through its
            // public fields.
            CourseStatisticsEntity statistic = course.getCourseStatistic();

            if (statistic != null) {
                if (isAbsolute) {
                    dataBean.setLike(isLike);
                    statistic.likeCount = (int) likeCount;
                    statistic.shareCount = (int) shareCount;
                    statistic.commentCount = (int) commentCount;
                    statistic.playCount = (int) playCount;
                } else {
                    statistic.likeCount = (int) (statistic.likeCount + likeCount);
                    statistic.shareCount = (int) (statistic.shareCount + shareCount);
                    statistic.commentCount = (int) (statistic.commentCount + commentCount);
                    statistic.playCount = (int) (statistic.playCount + playCount);
                }
            }
        }

        return this;
    }

    /**
     * The DramaEntity, CourseEntity and DramaItemEntity fill methods set subject and id through
     * their own copySubjectFromEntity but never touch statisticID, which keeps its earlier value.
     */
    public CommonStatisticEvent copyEntityToEvent(DramaEntity dataBean, int triggerEvent) {
        if (dataBean == null) {
            return this;
        }

        this.triggerEvent = triggerEvent;
        this.isAbsolute = true;
        copySubjectFromEntity(dataBean);
        this.isLike = dataBean.getLike();

        CommonStatisticsEntity statistic = dataBean.getSnippetStatistic();
        if (statistic != null) {
            this.likeCount = statistic.getLikeCount();
            this.shareCount = statistic.getShareCount();
            this.commentCount = statistic.getCommentCount();
            this.playCount = statistic.getPlayCount();
        }

        return this;
    }

    /**
     * Subject is fixed to COURSE; the like flag and counts come from the course and its statistic.
     */
    public CommonStatisticEvent copyEntityToEvent(CourseEntity dataBean, int triggerEvent) {
        if (dataBean == null) {
            return this;
        }

        this.triggerEvent = triggerEvent;
        this.isAbsolute = true;
        copySubjectFromEntity(dataBean);
        this.isLike = dataBean.isLike();

        CommonStatisticsEntity statistic = dataBean.getCourseStatistic();
        if (statistic != null) {
            this.likeCount = statistic.getLikeCount();
            this.shareCount = statistic.getShareCount();
            this.commentCount = statistic.getCommentCount();
            this.playCount = statistic.getPlayCount();
        }

        return this;
    }

    /**
     * Filed under SNIPPET like DramaEntity, so both kinds of item match the same events by id.
     */
    public CommonStatisticEvent copyEntityToEvent(DramaItemEntity dataBean, int triggerEvent) {
        if (dataBean == null) {
            return this;
        }

        this.triggerEvent = triggerEvent;
        this.isAbsolute = true;
        copySubjectFromEntity(dataBean);
        this.isLike = dataBean.getLike();

        CommonStatisticsEntity statistic = dataBean.getSnippetStatistic();
        if (statistic != null) {
            this.likeCount = statistic.getLikeCount();
            this.shareCount = statistic.getShareCount();
            this.commentCount = statistic.getCommentCount();
            this.playCount = statistic.getPlayCount();
        }

        return this;
    }

    /**
     * Each of these overloads takes the subject from the parameter type, not from the data.
     */
    private CommonStatisticEvent copySubjectFromEntity(CourseEntity data) {
        if (data == null) {
            return this;
        }
        subject = COURSE;
        id = data.getId();
        return this;
    }

    private CommonStatisticEvent copySubjectFromEntity(DramaEntity data) {
        if (data == null) {
            return this;
        }
        subject = SNIPPET;
        id = data.getId();
        return this;
    }

    private CommonStatisticEvent copySubjectFromEntity(DramaItemEntity data) {
        if (data == null) {
            return this;
        }
        subject = SNIPPET;
        id = data.getId();
        return this;
    }

    /**
     * Matches the COURSE subject with the course's id; a null entity never matches.
     */
    public boolean isMatchTargetEntity(CourseEntity dataBean) {
        if (dataBean == null) {
            return false;
        }
        return isTarget(COURSE, dataBean.getId());
    }

    /**
     * Drama entities and drama items both match under SNIPPET, so one event reaches both when
     * their ids agree.
     */
    public boolean isMatchTargetEntity(DramaEntity dataBean) {
        if (dataBean == null) {
            return false;
        }
        return isTarget(SNIPPET, dataBean.getId());
    }

    public boolean isMatchTargetEntity(DramaItemEntity dataBean) {
        if (dataBean == null) {
            return false;
        }
        return isTarget(SNIPPET, dataBean.getId());
    }

    /**
     * Same replace-or-add rule as the other overloads; the like flag changes only in absolute mode
     * with a non-null statistic.
     */
    public CommonStatisticEvent copyEventToEntity(DramaItemEntity dataBean) {
        if (dataBean == null) {
            return this;
        }

        CommonStatisticsEntity statistic = dataBean.getSnippetStatistic();
        if (statistic != null) {
            if (isAbsolute) {
                dataBean.setLike(isLike);
                statistic.setLikeCount((int) likeCount);
                statistic.setShareCount((int) shareCount);
                statistic.setCommentCount((int) commentCount);
                statistic.setPlayCount((int) playCount);
            } else {
                statistic.setLikeCount((int) (statistic.getLikeCount() + likeCount));
                statistic.setShareCount((int) (statistic.getShareCount() + shareCount));
                statistic.setCommentCount((int) (statistic.getCommentCount() + commentCount));
                statistic.setPlayCount((int) (statistic.getPlayCount() + playCount));
            }
        }

        return this;
    }

    /**
     * Sets the like flag only in absolute mode; a delta event only adds to the counts.
     */
    public CommonStatisticEvent copyEventToEntity(CourseEntity dataBean) {
        if (dataBean == null) {
            return this;
        }

        // With no statistic object neither the counts nor the like flag change.
        CommonStatisticsEntity statistic = dataBean.getCourseStatistic();
        if (statistic != null) {
            if (isAbsolute) {
                dataBean.setLike(isLike);
                statistic.setLikeCount((int) likeCount);
                statistic.setShareCount((int) shareCount);
                statistic.setCommentCount((int) commentCount);
                statistic.setPlayCount((int) playCount);
            } else {
                statistic.setLikeCount((int) (statistic.getLikeCount() + likeCount));
                statistic.setShareCount((int) (statistic.getShareCount() + shareCount));
                statistic.setCommentCount((int) (statistic.getCommentCount() + commentCount));
                statistic.setPlayCount((int) (statistic.getPlayCount() + playCount));
            }
        }

        return this;
    }

    /**
     * Sets the like flag only in absolute mode, as the CourseEntity overload does.
     */
    public CommonStatisticEvent copyEventToEntity(DramaEntity dataBean) {
        if (dataBean == null) {
            return this;
        }

        CommonStatisticsEntity statistic = dataBean.getSnippetStatistic();
        if (statistic != null) {
            if (isAbsolute) {
                dataBean.setLike(isLike);
                statistic.setLikeCount((int) likeCount);
                statistic.setShareCount((int) shareCount);
                statistic.setCommentCount((int) commentCount);
                statistic.setPlayCount((int) playCount);
            } else {
                statistic.setLikeCount((int) (statistic.getLikeCount() + likeCount));
                statistic.setShareCount((int) (statistic.getShareCount() + shareCount));
                statistic.setCommentCount((int) (statistic.getCommentCount() + commentCount));
                statistic.setPlayCount((int) (statistic.getPlayCount() + playCount));
            }
        }

        return this;
    }

    /**
     * Vlog items are always filed under MOMENT; the like flag, statisticID and counts all come
     * from the nested moment, and with no moment only identity, trigger and the absolute mark are
     * set.
     */
    public CommonStatisticEvent copyEntityToEvent(VlogVideoItemEntity dataBean, int triggerEvent) {
        if (dataBean == null) {
            return this;
        }

        this.triggerEvent = triggerEvent;
        this.isAbsolute = true;
        copySubjectFromEntity(dataBean);

        if (dataBean.getMoment() != null) {
            this.isLike = dataBean.getMoment().getLike();
            this.statisticID = dataBean.getMoment().getMomentStatisticId();
            CommonStatisticsEntity statistic = dataBean.getMoment().getMomentStatistic();
            if (statistic != null) {
                this.likeCount = statistic.getLikeCount();
                this.shareCount = statistic.getShareCount();
                this.commentCount = statistic.getCommentCount();
                this.playCount = statistic.getPlayCount();
            }
        }
        return this;
    }

    private CommonStatisticEvent copySubjectFromEntity(VlogVideoItemEntity dataBean) {
        if (dataBean == null) {
            return this;
        }
        subject = MOMENT;
        // With no moment the id becomes empty.
        id = dataBean.getMoment() != null ? dataBean.getMoment().getId() : "";
        return this;
    }

    /**
     * Accepts either the nested moment's id or the item's own id under MOMENT, so an event keyed
     * by either one reaches the item; null ids become empty strings before comparing.
     */
    public boolean isMatchTargetEntityAsVlog(VlogVideoItemEntity dataBean) {
        if (dataBean == null) {
            return false;
        }
        String momentId = dataBean.getMoment() != null ? dataBean.getMoment().getId() : "";
        String id = dataBean.getId() != null ? dataBean.getId() : "";
        return isTarget(MOMENT, momentId) || isTarget(MOMENT, id);
    }

    public CommonStatisticEvent copyEventToEntity(VlogVideoItemEntity dataBean) {
        if (dataBean == null) {
            return this;
        }

        // No moment means no statistic, so the item is left unchanged.
        CommonStatisticsEntity statistic = dataBean.getMoment() != null ? dataBean.getMoment().getMomentStatistic() : null;

        if (statistic != null) {
            if (isAbsolute) {
                // getMoment() is non-null here because the non-null statistic was read from it.
                dataBean.getMoment().setLike(isLike);
                statistic.setLikeCount((int) likeCount);
                statistic.setShareCount((int) shareCount);
                statistic.setCommentCount((int) commentCount);
                statistic.setPlayCount((int) playCount);
            } else {
                statistic.setLikeCount((int) (statistic.getLikeCount() + likeCount));
                statistic.setShareCount((int) (statistic.getShareCount() + shareCount));
                statistic.setCommentCount((int) (statistic.getCommentCount() + commentCount));
                statistic.setPlayCount((int) (statistic.getPlayCount() + playCount));
            }
        }

        return this;
    }


    /**
     * Advertisement entries match as COURSE and all others as MOMENT, in both cases by the
     * interface's id().
     */
    public boolean isMatchTargetEntity(VLogMediaInterface dataBean) {
        if (dataBean == null) {
            return false;
        }
        return isTarget(dataBean.isAdvertisement() ? COURSE : MOMENT, dataBean.id());
    }

    /**
     * Goes through the interface's statistic() and setLiked(), so the concrete media type decides
     * where the values land; replace or add follows isAbsolute as elsewhere.
     */
    public CommonStatisticEvent copyEventToEntity(VLogMediaInterface dataBean) {
        if (dataBean == null) {
            return this;
        }

        CommonStatisticsEntity statistic = dataBean.statistic();

        if (statistic != null) {
            if (isAbsolute) {
                dataBean.setLiked(isLike);
                statistic.setLikeCount((int) likeCount);
                statistic.setShareCount((int) shareCount);
                statistic.setCommentCount((int) commentCount);
                statistic.setPlayCount((int) playCount);
            } else {
                statistic.setLikeCount((int) (statistic.getLikeCount() + likeCount));
                statistic.setShareCount((int) (statistic.getShareCount() + shareCount));
                statistic.setCommentCount((int) (statistic.getCommentCount() + commentCount));
                statistic.setPlayCount((int) (statistic.getPlayCount() + playCount));
            }
        }

        return this;
    }

    @Override
    public String toString() {
        // Prints every field, including fromPage and the deprecated isDelete.
        return "CommonStatisticEvent{" +
                "isAbsolute=" + isAbsolute +
                ", subject='" + subject + '\'' +
                ", id='" + id + '\'' +
                ", statisticID='" + statisticID + '\'' +
                ", triggerEvent=" + triggerEvent +
                ", isLike=" + isLike +
                ", isDelete=" + isDelete +
                ", likeCount=" + likeCount +
                ", shareCount=" + shareCount +
                ", commentCount=" + commentCount +
                ", playCount=" + playCount +
                ", fromPage=" + fromPage +
                '}';
    }
}
