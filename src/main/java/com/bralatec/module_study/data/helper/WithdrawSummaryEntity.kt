/*
 * Holds withdrawal amounts as strings together with the available channels.
 */
package com.bralatec.module_study.data.helper

class WithdrawSummaryEntity(
    var amountAvailable: String,
    var amountTotal: String,
    val channels: List<WithdrawChannelEntity>
)
