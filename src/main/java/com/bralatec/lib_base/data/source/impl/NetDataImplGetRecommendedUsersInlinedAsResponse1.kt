/*
 * Fixes the ResponseParser result type to a non-null List of CommonFriendUserEntity items, with
 * non-null elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedUsersInlinedAsResponse1 :
    ResponseParser<List<CommonFriendUserEntity>>()
