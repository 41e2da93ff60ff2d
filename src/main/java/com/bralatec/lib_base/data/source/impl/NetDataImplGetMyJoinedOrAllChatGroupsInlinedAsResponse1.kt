/*
 * Fixes the ResponseParser result type to a nullable List of ChatGroupEntity, unlike the other
 * group parsers, whose lists are non-null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyJoinedOrAllChatGroupsInlinedAsResponse1 : ResponseParser<List<ChatGroupEntity>?>()
