/*
 * Holds a quota, an optional VIP card and broadcast messages.
 */
package com.bralatec.lib_base.bean.gpt

import com.google.gson.annotations.SerializedName

/**
 * Gson fills quota from the JSON key qouta.
 */
class ChatgptEntity(@SerializedName("qouta") var quota: Int, var vipCard: GptVipCardEntity?,
                    var broadcasts: MutableList<String>?) {

    fun isVip(): Boolean {
        return vipCard != null
    }

}
