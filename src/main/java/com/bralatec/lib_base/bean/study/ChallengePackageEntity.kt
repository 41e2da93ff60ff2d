/*
 * Pairs a package summary with its list of equity entries.
 */
package com.bralatec.lib_base.bean.study

class ChallengePackageEntity(
    var summary: ChallengePackageSummaryEntity,
    var equityList: List<ChallengePackageEquityEntity>,
)
