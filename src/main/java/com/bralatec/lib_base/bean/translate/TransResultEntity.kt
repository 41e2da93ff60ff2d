/*
 * Maps a translation response through Gson field names and joins the translated text of every
 * segment into one string.
 */
package com.bralatec.lib_base.bean.translate

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TransResultEntity(
    /**
     * from : zh
     * to : en
     * trans_result : [{"src":"百度一下","dst":"baidu"}]
     */
    var from: String? = null,
    var to: String? = null,
    @SerializedName("error_code") var code: Int? = null,
    @SerializedName("trans_result") var transResult: List<TransEntity>? = null) :
        Serializable {

  fun getResultString(): String {
    val stringBuilder = StringBuilder()
    // A missing result list gives an empty string.
    if (transResult != null) {
      for (i in transResult!!.indices) {
        // The newline goes only between segments, so segments a and b give a, newline, b, with
        // nothing after it.
        if (i != 0) {
          stringBuilder.append('\n')
        }
        stringBuilder.append(transResult!![i].dst)
      }
    }
    return stringBuilder.toString()
  }
}
