/*
 * Wraps any value with a mutable checked flag so that list items can carry a selection state, and
 * takes the wrapper's id from the wrapped value. The companion helpers build wrappers in two ways:
 * directly, or through a caller-supplied creator, which lets subclasses be produced for each
 * element. They also unwrap a possibly null wrapper back to its value.
 */
package com.bralatec.lib_base.bean.common

import com.bralatec.lib_base.bean.base.EntityInterface
import java.io.Serializable

open class BaseCheckedEntity<T>(var data: T?) : EntityInterface, Serializable {

    var isChecked: Boolean = false

    override fun getId(): String {
        // Delegates to the wrapped value's own id when it implements EntityInterface; otherwise
        // uses its toString text, and null data yields an empty id.
        return if (data is EntityInterface) (data as EntityInterface).getId() ?: "" else data?.toString() ?: ""
    }

    constructor(isChecked: Boolean, data: T?) : this(data) {
        this.isChecked = isChecked
    }

    companion object {
        @JvmStatic
        fun <T> BaseCheckedEntity<T>?.unwrapData(): T? {
            return this?.data
        }

        @JvmStatic
        fun <T> unwrap(wrapper: BaseCheckedEntity<T>?): T? {
            return wrapper?.data
        }

        @JvmStatic
        fun <T, R : BaseCheckedEntity<T>> T.toCheckedItem(creator: (T) -> R): R {
            return creator.invoke(this)
        }

        @JvmStatic
        fun <T, R : BaseCheckedEntity<T>> List<T>.toCheckedList(creator: (T) -> R): List<R> {
            return this.map { it.toCheckedItem(creator) }
        }

        @JvmStatic
        fun <T, R : BaseCheckedEntity<T>> wrapItem(e: T, creator: (T) -> R): R {
            return creator.invoke(e)
        }

        @JvmStatic
        fun <T, R : BaseCheckedEntity<T>> wrapItemList(list: List<T>, creator: (T) -> R): List<R> {
            return list.map { wrapItem(it, creator) }
        }

        @JvmStatic
        fun <T> wrapItem(e: T): BaseCheckedEntity<T> {
            return BaseCheckedEntity(e)
        }

        @JvmStatic
        fun <T> wrapItemList(list: List<T>): List<BaseCheckedEntity<T>> {
            return list.map { wrapItem(it) }
        }
    }
}
