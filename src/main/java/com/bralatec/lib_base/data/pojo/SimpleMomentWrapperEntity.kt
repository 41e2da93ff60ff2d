/*
 * Holds a single SimpleMomentEntity in a one-field data class.
 */
package com.bralatec.lib_base.data.pojo

import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity

data class SimpleMomentWrapperEntity(val moment: SimpleMomentEntity)
