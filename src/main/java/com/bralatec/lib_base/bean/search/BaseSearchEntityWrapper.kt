/*
 * Pairs any item with an optional search keyword so it can be treated as an EntityInterface.
 * Equality, hashing and the id all come from the wrapped data, and never from the keyword. The
 * companion helpers build wrappers through a creator function supplied by the caller, and read the
 * item back out.
 */
package com.bralatec.lib_base.bean.search

import com.bralatec.lib_base.bean.base.EntityInterface
import java.util.Objects

open class BaseSearchEntityWrapper<T>(
    open var searchKeyword: String? = null,
    var data: T? = null
) : EntityInterface {

    /**
     * Two wrappers are equal only if they have the same runtime class and equal data. Wrappers of
     * one item with different keywords therefore compare equal, and this matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as BaseSearchEntityWrapper<*>
        return data == other.data
    }

    override fun hashCode(): Int {
        return Objects.hash(data)
    }

    /**
     * Uses the wrapped entity's own id when the data is an EntityInterface, and toString for any
     * other value. It returns an empty string when either of those is null.
     */
    override fun getId(): String {
        val realData = data
        return if (realData is EntityInterface) {
            realData.getId() ?: ""
        } else {
            realData?.toString() ?: ""
        }
    }

    companion object {

        @JvmStatic
        fun <T, R : BaseSearchEntityWrapper<T>> T.toSearchItem(creator: (T) -> R): R {
            return creator.invoke(this)
        }

        @JvmStatic
        fun <T, R : BaseSearchEntityWrapper<T>> List<T>.toSearchItemList(creator: (T) -> R): List<R> {
            return this.map { it.toSearchItem(creator) }
        }

        @JvmStatic
        fun <T, R : BaseSearchEntityWrapper<T>> wrapItem(e : T, creator: (T) -> R) : R {
            return creator(e)
        }

        @JvmStatic
        fun <T, R : BaseSearchEntityWrapper<T>> wrapList(list: List<T>, creator: (T) -> R) : List<R> {
            return list.map { wrapItem(it, creator)}
        }

        @JvmStatic
        fun <T> unwrap(wrapper: BaseSearchEntityWrapper<T>?) : T? {
            return wrapper?.data
        }

        @JvmStatic
        fun <T> BaseSearchEntityWrapper<T>?.unwrapData() : T? {
            return this?.data
        }
    }
}
