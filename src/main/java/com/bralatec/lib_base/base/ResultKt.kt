/*
 * True only for a Success whose data is non-null.
 */
@file:JvmName("ResultKt")

package com.bralatec.lib_base.base

val Result<*>.succeeded
    get() = this is Result.Success && data != null
