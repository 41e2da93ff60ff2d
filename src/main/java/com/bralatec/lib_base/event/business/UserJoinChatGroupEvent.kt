/*
 * Carries nullable group ids. isPublicGroup stays false unless the three-argument constructor sets
 * it after the primary one runs.
 */
package com.bralatec.lib_base.event.business

class UserJoinChatGroupEvent(
    var groupId: String?,
    var groupImId: String?
) {
    var isPublicGroup: Boolean = false

    constructor(groupId: String?, groupImId: String?, isPublicGroup: Boolean) : this(
        groupId,
        groupImId
    ) {
        this.isPublicGroup = isPublicGroup
    }
}
