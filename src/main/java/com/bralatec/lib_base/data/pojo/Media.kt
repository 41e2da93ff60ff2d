/*
 * Pairs nullable basic info with nullable streaming info for one media item.
 */
package com.bralatec.lib_base.data.pojo

data class Media(val basicInfo: BasicInfo?,
                 val streamingInfo: StreamingInfo?)
