/*
 * Fixes the ResponseParser result type to a nullable List of CommonFriendUserEntity, differing
 * from the first recommended-users parser only in list nullability.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedUsersInlinedAsResponse2 :
    ResponseParser<List<CommonFriendUserEntity>?>()
