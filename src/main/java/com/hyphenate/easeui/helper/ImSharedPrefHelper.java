/*
 * Keeps per-account notification flags and a local classification of IM ids into normal users,
 * customer service and system accounts. The flag keys have the current user id appended, so each
 * logged-in account has its own values in MMKV. The three classification sets are stored through
 * SharedPrefs under "im_nor_user", "im_svr" and "im_system", and the normal set is checked first
 * on each lookup. saveUserTypeAs is the entry point that moves an id between sets, and the last
 * three methods delegate to ChatUserTypeHelper.
 */
package com.hyphenate.easeui.helper;

import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.helper.ChatUserTypeHelper;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.store.MMkvHelper;
import com.bralatec.lib_base.store.SharedPrefs;

import java.util.HashSet;
import java.util.Set;

public class ImSharedPrefHelper {

    /**
     * The key has the user id appended, so switching accounts reads a separate flag, which
     * defaults to false.
     */
    public static boolean isHasNewGroupNotification () {
        return MMkvHelper.getMmKvSharedPrefs().getBoolean("new_group_noti" + UserProfileUtils.getUserIdLong(),
                false);
    }

    public static void markHasNewGroupNotification ( boolean hasNew) {
        MMkvHelper.getMmKvSharedPrefs().putBoolean("new_group_noti" + UserProfileUtils.getUserIdLong(),
                hasNew);
    }

    public static String getLastGroupNotificationId () {
        return MMkvHelper.getMmKvSharedPrefs().getString("lastGroupNotificationId" + UserProfileUtils.getUserIdLong(),
                "");
    }

    public static void saveLastGroupNotificationId (String lastGroupNotificationId) {
        MMkvHelper.getMmKvSharedPrefs().putString("lastGroupNotificationId" + UserProfileUtils.getUserIdLong(),
                lastGroupNotificationId);
    }

    /**
     * Returns three states: false when the id is in the normal set, true when it is in the service
     * set, and null when it is in neither. The normal set wins if an id is in both.
     */
    public static Boolean checkUserIsCustomerService(String uid) {
        Set<String> normalUsers =
                SharedPrefs.deserializePref("im_nor_user", Set.class, false);
        if (normalUsers != null && normalUsers.contains(uid)) {
            return false;
        }

        Set<String> serviceUsers =
                SharedPrefs.deserializePref("im_svr", Set.class, false);
        if (serviceUsers != null && serviceUsers.contains(uid)) {
            return true;
        }
        return null;
    }

    /**
     * 检查用户类型
     */
    public static int checkImUserType(String conversationId) {
        Set<String> normalUsers =
                SharedPrefs.deserializePref("im_nor_user", Set.class, false);
        if (normalUsers != null && normalUsers.contains(conversationId)) {
            return 2;
        }

        Set<String> serviceUsers =
                SharedPrefs.deserializePref("im_svr", Set.class, false);
        if (serviceUsers != null && serviceUsers.contains(conversationId)) {
            return 11;
        }

        Set<String> systemUsers =
                SharedPrefs.deserializePref("im_system", Set.class, false);
        if (systemUsers != null && systemUsers.contains(conversationId)) {
            return 12;
        }
        return 0;
    }

    public static void saveUserAsNormal(String conversationId){
        Set<String> imIds = SharedPrefs.deserializePref("im_nor_user", Set.class, false);

        // Writes only when the id is missing, so repeated calls with a known id cause no storage
        // write.
        if (imIds == null || !imIds.contains(conversationId)) {

            if (imIds == null) {
                imIds = new HashSet<>();
            } else {
                // Adds to a new HashSet copy instead of changing the deserialized set in place.
                imIds = new HashSet<>(imIds);
            }

            imIds.add(conversationId);
            SharedPrefs.serializePref("im_nor_user", imIds, Set.class, false);
        }
    }

    public static void saveUserAsCustomerService(String conversationId){
        Set<String> imIds = SharedPrefs.deserializePref("im_svr", Set.class, false);

        if (imIds == null || !imIds.contains(conversationId)) {

            if (imIds == null) {
                imIds = new HashSet<>();
            } else {
                imIds = new HashSet<>(imIds);
            }

            imIds.add(conversationId);
            SharedPrefs.serializePref("im_svr", imIds, Set.class, false);
        }
    }

    public static void saveUserAsSystem(String conversationId){
        Set<String> imIds = SharedPrefs.deserializePref("im_system", Set.class, false);

        if (imIds == null || !imIds.contains(conversationId)) {

            if (imIds == null) {
                imIds = new HashSet<>();
            } else {
                imIds = new HashSet<>(imIds);
            }

            imIds.add(conversationId);
            SharedPrefs.serializePref("im_system", imIds, Set.class, false);
        }
    }

    /**
     * 保存类型
     *
     * @param userTypeNew 可选值：11 客服，12 系统，2 普通用户
     */
    public static void saveUserTypeAs(int userTypeNew, String userId) {
        // Moving an id to 11 or 12 first removes it from the normal set, since the lookups would
        // otherwise still report it as normal. Moving to 2 does not clear the other sets, but
        // normal is checked first, so it wins. Any other value is ignored.
        if (userTypeNew == 11) {
            removeUserFromNormal(userId);
            saveUserAsCustomerService(userId);
        } else if (userTypeNew == 12) {
            removeUserFromNormal(userId);
            saveUserAsSystem(userId);
        } else if (userTypeNew == 2) {
            saveUserAsNormal(userId);
        }
    }

    private static void removeUserFromNormal(String userId) {
        Set<String> imIds = SharedPrefs.deserializePref("im_nor_user", Set.class, false);
        // Storage is rewritten only when the id is actually present in the normal set.
        if (imIds != null && imIds.contains(userId)) {
            imIds = new HashSet<>(imIds);
            imIds.remove(userId);
            SharedPrefs.serializePref("im_nor_user", imIds, Set.class, false);
        }
    }

    public static int extractImUserType(UserEntity user){
        return ChatUserTypeHelper.extractImUserType(user);
    }

    public static boolean isValidImUserType(int userType) {
        return ChatUserTypeHelper.isValidImUserType(userType);
    }

    public static boolean isMySelfManager() {
        return ChatUserTypeHelper.isMySelfManager();
    }

}
