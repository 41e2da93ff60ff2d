/*
 * Wraps a nullable mutable list of invitation detail records.
 */
package com.bralatec.lib_base.bean.fission

import com.bralatec.lib_base.bean.study.InvitationDetailEntity

data class InvitationLogsEntity(
    var logs: MutableList<InvitationDetailEntity>?
) {
}
