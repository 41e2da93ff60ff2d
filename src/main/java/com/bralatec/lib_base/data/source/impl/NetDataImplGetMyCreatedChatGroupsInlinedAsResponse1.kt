/*
 * Fixes the ResponseParser result type to a non-null List of ChatGroupEntity items, with neither
 * the list nor its elements nullable.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyCreatedChatGroupsInlinedAsResponse1 : ResponseParser<List<ChatGroupEntity>>()
