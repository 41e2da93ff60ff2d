/*
 * Fixes the ResponseParser result type to a non-null List of UserRewardEntity items, with non-null
 * elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRewardRankListInlinedAsResponse1 :
    ResponseParser<List<UserRewardEntity>>()
