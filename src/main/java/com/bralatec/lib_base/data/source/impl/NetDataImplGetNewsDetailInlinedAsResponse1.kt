/*
 * Fixes the ResponseParser result type to a single NewsDetailEntity that the type argument
 * declares as nullable.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetNewsDetailInlinedAsResponse1 : ResponseParser<NewsDetailEntity?>()
