/*
 * Holds a subject string alongside a Moment that may be null.
 */
package com.bralatec.lib_base.data.pojo

data class MomentAddResponse(val subject: String, val moment: Moment?)
