/*
 * Removes an admin entry from a member list whose first element is treated as the group owner; the
 * two methods apply the same logic to two entity types.
 */
package com.hyphenate.easeui.helper;

import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity;

import java.util.List;

public class ImChatGroupHelper {


    /**
     * Returns null for null arguments or when adminId matches the first element's base user id,
     * and then removes nothing. Otherwise it removes and returns the first element whose userId()
     * matches. For [owner, B, C] with C's id, C is removed at index 2, leaving [owner, B]; an
     * empty list gives null.
     */
    public static ImGroupUserEntity findAndRemoveAdminV2(String adminId, List<ImGroupUserEntity> originalList) {
        if (adminId == null || originalList == null) {
            return null;
        }

        // 群主
        if (originalList != null && originalList.size() > 0) {
            if (adminId.equals(originalList.get(0).getBaseUserId())) {
                return null;
            }
        }

        for (int i = 0; i < originalList.size(); i++) {
            if (adminId.equals(originalList.get(i).userId())) {
                return originalList.remove(i);
            }
        }
        return null;
    }

    /**
     * Same steps as findAndRemoveAdminV2 for wrapper entities: the first element is checked by
     * base user id, and the rest are scanned by userId().
     */
    public static ImGroupUserWrapperEntity findAndRemoveAdmin(String adminId, List<ImGroupUserWrapperEntity> originalList) {
        if (adminId == null || originalList == null) {
            return null;
        }

        // 群主
        if (originalList != null && originalList.size() > 0) {
            if (adminId.equals(originalList.get(0).getBaseUserId())) {
                return null;
            }
        }

        for (int i = 0; i < originalList.size(); i++) {
            if (adminId.equals(originalList.get(i).userId())) {
                return originalList.remove(i);
            }
        }
        return null;
    }
}
