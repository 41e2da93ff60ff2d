/*
 * Reads and updates feed items whose subject is "MOMENT", "SNIPPET" or "ROOM", each keeping its
 * data in the matching moment, snippet or room field of the wrapper. Most DynamicWrapperEntity
 * methods first call extractMomentSubject, which turns any other subject into null, and then
 * branch on the result to read or write like state, follow state, owner ids or media type. The
 * checkMomentAuditStatus overloads reduce their input to pass or block and can show a centered
 * toast when blocking.
 */
package com.bralatec.lib_base.helper

import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.util.ToastUtil

class DynamicDataHelper {
    companion object {

        /**
         * Statuses 0 and 2 block and every other value passes, null included. For example, 1
         * returns true, while 2 returns false and toasts when alert is true.
         */
        @JvmStatic
        fun checkMomentAuditStatus(status: Int?, alert: Boolean = true): Boolean {
            // 0 和 2 视为审核中或审核未通过
            if (status == 0
                || status == 2
            ) {

                if (alert) {
                    ToastUtil.showCenter("动态正在审核中…")
                }

                return false
            }

            return true
        }

        /**
         * A null moment or a null auditStatus becomes 0, so it blocks, unlike a null passed
         * straight to the Int overload.
         */
        @JvmStatic
        fun checkMomentAuditStatus(moment: SimpleMomentEntity?, alert: Boolean = true): Boolean {
            return checkMomentAuditStatus(moment?.auditStatus ?: 0, alert)
        }

        @JvmStatic
        fun checkMomentAuditStatus(item: DynamicWrapperEntity, alert: Boolean = true): Boolean {
            return checkMomentAuditStatus(item.moment, alert)
        }

        /**
         * Advertisements return before the audit flag is read, so an ad never blocks.
         */
        @JvmStatic
        fun checkMomentAuditStatus(item: VlogVideoItemEntity, alert: Boolean = true): Boolean {
            if (item.isAdvertisement) {
                return true
            }

            if (item.isInAuditingOrFailed) {

                if (alert) {
                    ToastUtil.showCenter("动态正在审核中…")
                }

                return false
            }

            return true
        }

        /**
         * Same rule as the VlogVideoItemEntity overload in one condition: only a non-advertisement
         * that is auditing or failed blocks.
         */
        @JvmStatic
        fun checkMomentAuditStatus(entity: VLogMediaInterface, alert: Boolean = true): Boolean {
            if (!entity.isAdvertisement && entity.isInAuditingOrFailed) {

                if (alert) {
                    ToastUtil.showCenter("动态正在审核中…")
                }

                return false
            }

            return true
        }

        @JvmStatic
        fun updateMomentItemFollowStatus(item: DynamicWrapperEntity, isFollow: Boolean) {
            // Unknown subjects leave the item untouched. For moments and snippets, both the
            // payload and its author get the new flag. For rooms, only roomAdminUser is updated.
            val subject = extractMomentSubject(item) ?: return

            if ("MOMENT" == subject) {
                if(item.moment != null) {
                    item.moment.setFollow(isFollow)
                }

                val user = item.moment?.user
                user?.setFollowNullable(isFollow)
            }

            if ("SNIPPET" == subject) {
                if(item.snippet != null) {
                    item.snippet.setFollow(isFollow)
                }
                val user = item.snippet?.user
                user?.setFollowNullable(isFollow)
            }

            if ("ROOM" == subject) {
                val user = item.room.roomAdminUser
                user?.setFollowNullable(isFollow)
            }
        }

        @JvmStatic
        fun isDynamicItemLiked(item: DynamicWrapperEntity): Boolean {
            // Rooms and unknown subjects report not liked. The flag is isLiked on moments but
            // isLike on snippets.
            val subject = extractMomentSubject(item) ?: return false

            if ("MOMENT" == subject) {
                return item.moment.isLiked
            }

            if ("SNIPPET" == subject) {
                return item.snippet.isLike
            }

            return false
        }

        @JvmStatic
        fun markDynamicItemLiked(item: DynamicWrapperEntity, isLiked: Boolean) {
            // Only moments and snippets are written; rooms and unknown subjects are ignored,
            // matching isDynamicItemLiked.
            val subject = extractMomentSubject(item) ?: return

            if ("MOMENT" == subject) {
                item.moment.isLiked = isLiked
            }

            if ("SNIPPET" == subject) {
                item.snippet.isLike = isLiked
            }
        }

        @JvmStatic
        fun extractMomentUserId(item: DynamicWrapperEntity): String? {
            val subject = extractMomentSubject(item)

            if ("MOMENT" == subject) {
                return item.moment.user?.id
            }

            if ("SNIPPET" == subject) {
                return item.snippet.user?.id
            }

            if ("ROOM" == subject) {
                // For rooms the admin user is preferred and the creator is the fallback; if both
                // are absent the result is null.
                return (item.room.adminUser ?: item.room.creatorUser)?.id
            }

            return null
        }

        @JvmStatic
        fun extractMomentUserImId(item: DynamicWrapperEntity): String? {
            val subject = extractMomentSubject(item)

            if ("MOMENT" == subject) {
                return item.moment.user?.imId
            }

            if ("SNIPPET" == subject) {
                return item.snippet.user?.imId
            }

            if ("ROOM" == subject) {
                // Same admin-then-creator fallback as extractMomentUserId.
                return (item.room.adminUser ?: item.room.creatorUser)?.imId
            }

            return null
        }

        @JvmStatic
        fun extractMomentMediaType(item: DynamicWrapperEntity): String {
            // This switches on the raw subject. For snippets and rooms the subject name itself is
            // returned as the media type. A missing payload or an unknown subject yields an empty
            // string.
            val subject = item.subject ?: ""
            return when (subject) {
                "MOMENT" -> {
                    if (item.moment != null) {
                        item.moment.mediaType
                    } else {
                        ""
                    }
                }
                "SNIPPET" -> {
                    if (item.snippet != null) {
                        "SNIPPET"
                    } else {
                        ""
                    }
                }
                "ROOM" -> {
                    if (item.room != null) {
                        "ROOM"
                    } else {
                        ""
                    }
                }
                else -> ""
            }
        }

        @JvmStatic
        fun extractMomentStatus(item: DynamicWrapperEntity): Int {
            // Only moments carry an audit status here. Snippets, rooms, unknown subjects, and a
            // null moment or status all report 1, which checkMomentAuditStatus treats as passing.
            return when (extractMomentSubject(item)) {
                "MOMENT" -> {
                    item.moment?.auditStatus ?: 1
                }
                else -> {
                    1
                }
            }
        }

        @JvmStatic
        fun extractMomentSubject(item: DynamicWrapperEntity): String? {
            // A null subject becomes an empty string and then null, so callers see only the three
            // known subjects or null.
            return when (val subject = item.subject ?: "") {
                "MOMENT" -> {
                    subject
                }
                "SNIPPET" -> {
                    subject
                }
                "ROOM" -> {
                    subject
                }
                else -> null
            }
        }

        @JvmStatic
        fun extractMomentSubjectId(item: DynamicWrapperEntity): String? {
            // This switches on the raw subject, so a null or unknown subject returns null.
            return when (item.subject) {
                "MOMENT" -> {
                    item.moment.id
                }
                "SNIPPET" -> {
                    item.snippet.id
                }
                "ROOM" -> {
                    item.room.id
                }
                else -> null
            }
        }

        @JvmStatic
        fun updateMomentItemFollowStatus(item: CommonMomentWrapperEntity, isFollow: Boolean) {
            // rawType is not filtered: any value other than the three subjects matches no branch
            // and changes nothing. Rooms here update room.user.
            val subject = item.rawType ?: return

            if ("MOMENT" == subject) {
                item.moment?.follow = isFollow
                val user = item.moment?.user
                user?.follow = isFollow
            }

            if ("SNIPPET" == subject) {
                if(item.snippet != null) {
                    item.snippet.setFollow(isFollow)
                }
                val user = item.snippet?.user
                user?.setFollowNullable(isFollow)
            }

            if ("ROOM" == subject) {
                val user = item.room.user
                user?.follow = isFollow
            }
        }
    }
}
