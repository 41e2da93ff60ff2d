/*
 * Fixes the ResponseParser result type to a non-null List of RelationUserEntity, matching the
 * followers and followings parsers.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyFriendsInlinedAsResponse1 : ResponseParser<List<RelationUserEntity>>()
