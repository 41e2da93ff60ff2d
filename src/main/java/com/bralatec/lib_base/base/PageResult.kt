/*
 * Paged load result; the defaults mean a successful, non-refresh page.
 */
package com.bralatec.lib_base.base

data class PageResult<T>(val isRefresh: Boolean = false, val isSuccess: Boolean = true, val data: T)
