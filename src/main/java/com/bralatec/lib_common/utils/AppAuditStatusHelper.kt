/*
 * Answers whether the audit is passed, preferring an AppVersionEntity held in memory;
 * updateAuditStatus sets that entity and also persists it to CommonSharedPrefs. Without an entity
 * in memory, the persisted copy counts only if it was updated less than two hours ago by the
 * adjusted clock. An installed version name that differs from the entity's, or an installed
 * version code below the stored one, counts as passed.
 */
package com.bralatec.lib_common.utils

import com.blankj.utilcode.util.AppUtils
import com.bralatec.lib_base.bean.app.AppVersionData
import com.bralatec.lib_base.bean.app.AppVersionEntity
import com.bralatec.lib_base.bean.app.toParcelable
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_base.util.TimeSyncHelper

object AppAuditStatusHelper {

    private var appVersionEntity : AppVersionEntity? = null

    fun isOpenGpt() : Boolean {
        return false
    }

    fun isAuditPassed() : Boolean {
        return isAuditPassedInternal()
    }

    fun updateAuditStatus(entity : AppVersionEntity) {
        appVersionEntity = entity
        saveLocalData(entity)
    }

    private fun saveLocalData(entity : AppVersionEntity) {
        CommonSharedPrefs.serializeAppVersion(entity.toParcelable())
    }

    private fun getLocalData() : AppVersionData? {
        return CommonSharedPrefs.deserializeAppVersion()
    }

    /**
     * 本地数据离当前时间超过 2H 则失效
     */
    private fun isAuditPassedLocal() : Boolean {
        val data : AppVersionData? = getLocalData()
        if(data != null && data.updatedAt > 0) {
            // 120 * 60 * 1000L is 7,200,000 ms, so a copy saved 7,200,001 ms ago falls through and
            // yields false.
            if(TimeSyncHelper.getAdjustCurrentTime() - data.updatedAt < 120 * 60 * 1000L) {
                // An installed build with a lower version code than the stored one passes whatever
                // the stored flag says.
                if(AppUtils.getAppVersionCode() < data.versionCode) {
                    return true
                }

                return data.isAuditPassed
            }
        }

        return false
    }

    private fun isAuditPassedInternal() : Boolean {
        if(appVersionEntity == null) {
            return isAuditPassedLocal()
        }

        // The entity's own flag decides only when the installed version name equals strVersion
        // exactly.
        if(AppUtils.getAppVersionName() == appVersionEntity!!.strVersion) {
            return appVersionEntity!!.isAuditPassed
        } else {
            return true
        }
    }
}
