/*
 * Fixes the ResponseParser result type to a non-null List of OrderDetailEntity items, declared
 * through its superclass.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyCoursesOrdersInlinedAsResponse1 : ResponseParser<List<OrderDetailEntity>>()
