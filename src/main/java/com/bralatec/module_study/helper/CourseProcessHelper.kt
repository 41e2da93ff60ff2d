/*
 * Sends a period's playback progress to the data repository for the current user without waiting
 * for the outcome.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.data.DataRepository

class CourseProcessHelper {
    companion object {
        val model: DataRepository by lazy { Injection.getDataRepository() }

        @JvmStatic
        fun uploadCourseProcess(periodId: String, playRecordId: String, process: Long, duration: Long) {
            // Both handlers are empty, so success and errors are discarded; a missing user id is
            // sent as an empty string.
            model.uploadCourseProcess(
                periodId,
                playRecordId,
                process,
                duration,
                UserManager.getInstance().userIdString ?: ""
            ).subscribe({  }, {}
            )
        }
    }
}
