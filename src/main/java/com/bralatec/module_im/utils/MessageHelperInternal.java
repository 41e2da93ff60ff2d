/*
 * Static helpers for message lists that turn subject and content-type strings into display labels,
 * decide which thumbnail and play-icon views show, and route a tapped message to its detail
 * screen. Every comparison puts the constant first, so a null string never throws; it takes the
 * fallback branch instead.
 */
package com.bralatec.module_im.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity;
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity;
import com.bralatec.lib_base.constant.CommonBusinessConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.router.RouterFilmAndRoom;
import com.bralatec.lib_common.router.RouterStudy;

public class MessageHelperInternal {

    /**
     * Returns true only for content type "COMMENT_REPLY". A null content type gives false, but
     * item itself must not be null.
     */
    public static boolean isCommentReplay(UserCommentMessageEntity item)
    {
        if ("COMMENT_REPLY".equals(item.getContentType())) {
            return true;
        }
        return false;
    }

    /**
     * Several subjects share a label: both comment kinds give the comment label, and MOMENT,
     * MOMENT_VIDEO and VIDEO all give "Vlog". Any other value, including null, goes to
     * CommonBusinessConstants.
     */
    public static String getMessageSubjectName(String subject) {

        if ("COMMENT".equals(subject)) {
            return "评论";
        } else if ("COMMENT_REPLY".equals(subject)) {
            return "评论";
        } else if ("SNIPPET".equals(subject)) {
            return "作品";
        } else if ("COURSE".equals(subject)) {
            return "课程";
        } else // 动态
            if ("MOMENT".equals(subject)) {
            return "Vlog";
        } else if ("MOMENT_IMAGE".equals(subject)) {
            return "动态";
        } else if ("MOMENT_TEXT".equals(subject)) {
            return "动态";
        } else if ("MOMENT_VIDEO".equals(subject)) {
            return "Vlog";
        } else if ("VIDEO".equals(subject)) {
            return "Vlog";
        } else if ("FILM".equals(subject)) {
            return "电影";
        } else {
            return CommonBusinessConstants.getCommonSubjectName(subject);
        }
    }

    /**
     * contentType is checked first, and subject is consulted only when contentType is "MOMENT".
     * For example, ("MOMENT_IMAGE", "MOMENT", false) gives the moment label, while the same call
     * with true gives "Vlog" whatever the subject is.
     */
    public static String getMessageContentOrSubjectName(String subject, String contentType, boolean movtionIsVlog) {

        if ("COMMENT".equals(contentType)) {
            return "评论";
        } else if ("COMMENT_REPLY".equals(contentType)) {
            return "评论";
        } else if ("SNIPPET".equals(contentType)) {
            return "作品";
        } else if ("COURSE".equals(contentType)) {
            return "课程";
        } else // 动态
        {
            if ("MOMENT".equals(contentType)) {
                if (movtionIsVlog) {
                    return "Vlog";
                }

                // When contentType is "MOMENT" and the subject matches none of these, control
                // falls through to the fallback with "MOMENT" as its argument.
                if ("MOMENT_IMAGE".equals(subject)) {
                    return "动态";
                } else if ("MOMENT_TEXT".equals(subject)) {
                    return "动态";
                } else if ("MOMENT_VIDEO".equals(subject)) {
                    return "Vlog";
                } else if ("VIDEO".equals(subject)) {
                    return "Vlog";
                }

            } else {
                if ("MOMENT_IMAGE".equals(contentType)) {
                    return "动态";
                } else if ("MOMENT_TEXT".equals(contentType)) {
                    return "动态";
                } else if ("MOMENT_VIDEO".equals(contentType)) {
                    return "Vlog";
                } else if ("VIDEO".equals(contentType)) {
                    return "Vlog";
                } else if ("FILM".equals(contentType)) {
                    return "电影";
                }
            }

        }

        // The fallback is looked up by contentType, never by subject.
        return CommonBusinessConstants.getCommonSubjectName(contentType);
    }

    /**
     * For MOMENT_TEXT and any unknown subject only the container is hidden and playIcon is left as
     * it was. Callers that reuse views therefore rely on the container being gone.
     */
    public static void updateVideoIconVisibility(String subject, RelativeLayout rlContentImg, ImageView playIcon) {

        if ("MOMENT_IMAGE".equals(subject)) {
            playIcon.setVisibility(View.GONE);
            rlContentImg.setVisibility(View.VISIBLE);
        } else if ("MOMENT_TEXT".equals(subject)) {
            rlContentImg.setVisibility(View.GONE);
        } else if ("MOMENT".equals(subject) || "MOMENT_VIDEO".equals(subject) || "VIDEO".equals(subject)) {
            playIcon.setVisibility(View.VISIBLE);
            rlContentImg.setVisibility(View.VISIBLE);
        } else if ("SNIPPET".equals(subject)) {
            playIcon.setVisibility(View.VISIBLE);
            rlContentImg.setVisibility(View.VISIBLE);
        } else if ("FILM".equals(subject)) {
            playIcon.setVisibility(View.GONE);
            rlContentImg.setVisibility(View.VISIBLE);
        } else if ("COURSE".equals(subject)) {
            playIcon.setVisibility(View.VISIBLE);
            rlContentImg.setVisibility(View.VISIBLE);
        } else {
            rlContentImg.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty subject or subjectId shows a data-error toast and navigates nowhere. This
     * check also keeps the string switch below from receiving null.
     */
    public static void handleMessageClick(BaseUserMessageEntity data, Context context) {
        String subject = data.getSubject();
        String subjectId = data.getSubjectId();
        if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(subjectId)) {
            ToastUtil.showCenter("数据异常");
            return;
        }

        // Each branch passes subjectId under the key its target expects. A subject not listed here
        // is ignored silently.
        switch (subject) {
            case "MOMENT":
            case "MOMENT_VIDEO":
            case "VIDEO": {
                Bundle bundle = new Bundle();
                bundle.putString("vlog_id", subjectId);
                // The caller's context is used for navigation here, whereas the moment-detail
                // branch navigates without one.
                ARouter.getInstance().build("/video/vlogs")
                        .with(bundle)
                        .navigation(context);
            }
            break;
            case "SNIPPET": {
                Bundle bundle = new Bundle();
                bundle.putString("id", subjectId);
                ARouter.getInstance().build("/video/drama/detail")
                        .with(bundle)
                        .navigation(context);
            }
            break;
            case "FILM": {
                // A null film wrapper is passed, so the detail screen receives only the id.
                RouterFilmAndRoom.navigateFilmDetailScreen(subjectId, (FilmWrapperEntity) null);
            }
            break;
            case "MOMENT_IMAGE":
            case "MOMENT_TEXT": {
                RouteCenter
                        .getPostcard("/dynamic/moment/detail")
                        .withString("dynamicId", subjectId)
                        .navigation();
            }
            break;
            case "COURSE": {
                RouterStudy.navigateCourseDetailPage(subjectId, 12, true);
            }
            break;
            default:
        }
    }

}
