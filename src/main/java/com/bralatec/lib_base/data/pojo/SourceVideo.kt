/*
 * Mutable holder for one nullable video url, which can be reassigned after construction.
 */
package com.bralatec.lib_base.data.pojo

data class SourceVideo (var url: String?)
