/*
 * Fixes the ResponseParser result type to a non-null List whose ChatmateUserWrapperEntity elements
 * may each be null, so callers must check every element.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyReceivedApplyingChatMateListInlinedAsResponse1 :
    ResponseParser<List<ChatmateUserWrapperEntity?>>()
