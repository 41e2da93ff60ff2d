/*
 * Fixes the ResponseParser result type to a non-null List of RelationUserEntity, the same type
 * argument as the followers parser.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyFollowingsInlinedAsResponse1 : ResponseParser<List<RelationUserEntity>>()
