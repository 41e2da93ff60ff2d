/*
 * Carries a speaking-training category's name and two image fields.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

data class SpeakTrainingCategoryEntity(var bg: String?, var img: String?, var name: String?) : BaseEntity()
