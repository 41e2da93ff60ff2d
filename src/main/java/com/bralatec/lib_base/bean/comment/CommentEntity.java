/*
 * Comment record that Gson fills from JSON: text, author, reply links, like flags, an optional
 * video and BaseNode children. getContentWithAt builds a copy of content once, with each @name of
 * atUsers coloured blue, and caches it. Later calls return the cache even if content or atUsers
 * have changed. Like counts are clamped at zero both on write and on read.
 */
package com.bralatec.lib_base.bean.comment;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.media.CommonVideoEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 子评论：parentId != null
 * 子评论回复针对哪条评论：replyCommentId
 * 子评论回复针对哪条评论的哪个人: replyUser
 *
 */
public class CommentEntity extends BaseEntity {

    public String parentId;

    public String content;

    public String contentCn = "";

    /**
     * Read from the JSON key medium.
     */
    @SerializedName("medium")
    public CommonVideoEntity commentVideo;

    /**
     * isSubComment counts zero as no reply target.
     */
    public long replyUserId;

    public long createTime;

    public boolean master;

    public boolean isCheck;

    public boolean like;

    public boolean masterLike;

    @SerializedName(
            value = "replyCommentId"
    )
    public String replyCommentId;

    public int replyCount;
    @SerializedName(
            value = "user"
    )
    public SimpleUserEntity user;

    public SimpleUserEntity replyUser;

    public ArrayList<BaseNode> childNode;
    public boolean isLast = false;

    public String getContentCn() {
        return contentCn;
    }

    public void setContentCn(String contentCn) {
        this.contentCn = contentCn;
    }

    public void setChildNode(ArrayList<BaseNode> childNode) {
        this.childNode = childNode;
    }

    /**
     * Gson writes fields directly and bypasses the setter, so a negative JSON value can land here;
     * getLikeCount then turns -3 into 0.
     */
    private int likeCount;

    public List<CommentEntity> replies;

    /**
     * Cache for getContentWithAt, null until first built.
     */
    private CharSequence contentWithAt;
    public List<Long> atUserIds;
    public List<SimpleUserEntity> atUsers;

    public int getLikeCount() {
        return likeCount < 0 ? 0:likeCount;
    }

    public void setLikeCount(int likeCount) {
        if (likeCount < 0) {
            this.likeCount = 0;
        } else {
            this.likeCount = likeCount;
        }
    }

    public CharSequence getContentWithAt() {
        // Spans are built only when there is at least one at-user and the content is non-empty;
        // otherwise the plain content is returned, which may be null.
        if (atUsers != null && !atUsers.isEmpty() && !TextUtils.isEmpty(content)) {
            if (contentWithAt == null) {
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                for (SimpleUserEntity atUser : atUsers) {
                    String atName = "@" + atUser.name();
                    // The return value is ignored because the spans are set on builder in place.
                    setAtColor(content, builder, atName);
                }
                this.contentWithAt = builder;
                return contentWithAt;
            } else {
                return contentWithAt;
            }
        } else {
            return content;
        }
    }

    // Colours every occurrence of atName in content
    private CharSequence setAtColor(String content, SpannableStringBuilder builder, String atName) {
        if (!TextUtils.isEmpty(atName)) {
            List<Integer> list = new ArrayList<>();
            // offset is the position in content where remaining starts, so index + offset turns a
            // match in remaining into a content position; for "@a hi @a" with "@a", the matches
            // are found at 0 and then 4+2=6.
            int offset = 0;
            int atNameLength = atName.length();
            String remaining = content;
            int index;
            while ((index = remaining.indexOf(atName)) != -1) {
                index += offset;
                list.add(index);
                offset = index + atNameLength;
                // The search resumes after the whole match, so matches never overlap.
                remaining = content.substring(offset);
            }
            for (int i : list) {
                // SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge of a name
                // uncoloured.
                builder.setSpan(new ForegroundColorSpan(Color.BLUE), i, i + atNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public boolean isSubComment() {
        if (parentId != null) {
            return true;
        }

        // Without a parentId, a comment is still a sub-comment if it targets a user, either
        // through a replyUser object or a non-zero replyUserId.
        return replyUser != null || replyUserId != 0;
    }
}
