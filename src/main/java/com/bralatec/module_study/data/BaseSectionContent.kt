/*
 * Holds one optional marker object per section, which can be read, replaced or cleared back to
 * null.
 */
package com.bralatec.module_study.data

abstract class BaseSectionContent : SectionContent {
    private var marker: Any? = null

    override fun currentMarker(): Any? {
        return marker
    }

    override fun removeMarker() {
        this.marker = null
    }

    override fun setCurrentMarker(marker: Any?) {
        this.marker = marker
    }
}
