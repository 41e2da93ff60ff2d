/*
 * Fixes the ResponseParser result type to a non-null List of NewsEntryEntity items, with non-null
 * elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetNewsListInlinedAsResponse1 : ResponseParser<List<NewsEntryEntity>>()
