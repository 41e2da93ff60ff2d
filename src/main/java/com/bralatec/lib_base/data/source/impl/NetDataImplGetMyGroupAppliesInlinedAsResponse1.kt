/*
 * Fixes the ResponseParser result type to a non-null List of ChatGroupEntity, with non-null
 * elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyGroupAppliesInlinedAsResponse1 : ResponseParser<List<ChatGroupEntity>>()
