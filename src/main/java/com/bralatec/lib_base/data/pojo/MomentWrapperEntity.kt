/*
 * Wraps exactly one non-null Moment in a single-field data class.
 */
package com.bralatec.lib_base.data.pojo

data class MomentWrapperEntity(val moment: Moment)
