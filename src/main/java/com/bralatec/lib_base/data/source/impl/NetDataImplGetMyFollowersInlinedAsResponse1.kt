/*
 * Fixes the ResponseParser result type to a non-null List of RelationUserEntity items, with
 * non-null elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyFollowersInlinedAsResponse1 :
    ResponseParser<List<RelationUserEntity>>()
