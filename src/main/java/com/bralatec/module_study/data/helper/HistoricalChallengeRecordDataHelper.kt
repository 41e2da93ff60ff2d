/*
 * Marks challenge records as historical by overriding the base helper's flag to return true.
 */
package com.bralatec.module_study.data.helper

class HistoricalChallengeRecordDataHelper : ChallengeRecordDataHelperV3() {
    override fun isHistoricalChallengeRecord(): Boolean {
        return true
    }

    companion object {
    }
}
