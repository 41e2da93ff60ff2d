/*
 * Fixes the ResponseParser result type to a TimedResultEntity that wraps a non-null List of
 * OrderDetailEntity items.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.common.TimedResultEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyCoursesOrdersV2InlinedAsResponse1 : ResponseParser<TimedResultEntity<List<OrderDetailEntity>>>()
