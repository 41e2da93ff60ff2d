/*
 * Fixes the ResponseParser result type to a non-null List whose ChatmateUserEntity elements may
 * each be null.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedChatmatesInlinedAsResponse1 :
    ResponseParser<List<ChatmateUserEntity?>>()
