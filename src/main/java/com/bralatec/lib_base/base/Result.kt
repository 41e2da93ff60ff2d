package com.bralatec.lib_base.base

/**
 * 数据结果
 */
sealed class Result<out R> {

    /**
     * 加载中
     */
    object Loading : Result<Nothing>()

    /**
     * 加载成功
     *
     * @param data 数据
     * @param isRefresh 是否为刷新数据
     */
    data class Success<out T>(val data: T, val isRefresh: Boolean = false) : Result<T>()

    /**
     * 加载出错
     *
     * @param exception 错误异常
     */
    data class Error(val exception: Exception) : Result<Nothing>()

    /**
     * The when is exhaustive over the three sealed subtypes, so no else branch is needed; a new
     * subtype must be added here.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is Loading -> "Loading"
        }
    }
}
