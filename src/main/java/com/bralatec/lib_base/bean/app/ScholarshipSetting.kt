/*
 * Scholarship settings whose imageUrl reads the JSON key rulePopup.
 */
package com.bralatec.lib_base.bean.app

import com.google.gson.annotations.SerializedName

class ScholarshipSetting(@SerializedName("rulePopup") var imageUrl: String, var withdrawRule: String?) {

}
