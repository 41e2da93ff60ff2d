/*
 * Stores and reads back the app's contact details as one Parcelable entry in SharedPrefs under a
 * single fixed key, and converts the network entity into that cached form.
 */
package com.bralatec.module_my.util

import com.bralatec.lib_base.bean.app.AppContactsEntity
import com.bralatec.lib_base.store.SharedPrefs

class AppContactsCacheHelper {

    companion object {
        private const val KEY = "app_contacts"

        @JvmStatic
        fun deserializeAppContactsData() : AppContactsData? {
            // Reads and writes use the same key and the same false flag, so both calls must change
            // together.
            return SharedPrefs.deserializeParcelablePref(KEY, false, AppContactsData::class.java)
        }

        @JvmStatic
        fun serializeAppContactsData(data: AppContactsData) {
            SharedPrefs.serializeParcelablePref(KEY, false, data)
        }
    }
}


fun AppContactsEntity.toAppContactsData(): AppContactsData {
    // Copies only the four contact fields, in constructor order.
    return AppContactsData(officialEmail, officialPhone, reportPhone, youthPhone)
}
