/*
 * Keeps one value and one version per integer category, in two SparseArrays, and plugs them into
 * MyLiveData through its internal hooks. A value's category comes from CategoryValue and an
 * observer's from ConsumeObserver, with 0 otherwise. Each category counts its own updates.
 * Clearing marks every stored category NOT_SET, and resetting also sets every version to -1.
 */
package androidx.lifecycle

import android.util.SparseArray
import androidx.core.util.keyIterator

class MultipleLiveData<T> : MyLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    @Volatile
    private var mDataContainer: SparseArray<Any> = SparseArray()
    private var mVersionContainer: SparseArray<Int> = SparseArray()

    override fun getValueInternal(observer: Observer<*>): Any {
        // Observers that do not implement ConsumeObserver read the default category.
        val category = if (observer is androidx.lifecycle.ConsumeObserver) {
            (observer as androidx.lifecycle.ConsumeObserver).category
        } else {
            MultipleLiveData.CATEGORY_DEFAULT
        }
        val value = mDataContainer.get(category)
        return value
    }

    override fun getVersionInternal(observer: Observer<*>): Int {
        val category = if (observer is androidx.lifecycle.ConsumeObserver) {
            (observer as androidx.lifecycle.ConsumeObserver).category
        } else {
            MultipleLiveData.CATEGORY_DEFAULT
        }
        // A category with no version yet counts as 0.
        return mVersionContainer.get(category)?.toInt() ?: 0
    }

    override fun setValue(value: T) {
        super.setValue(value)
    }

    override fun getValue(): T? {
        return super.getValue()
    }

    fun getValue(category: Int): T? {
        val data = mDataContainer.get(category)
        // Both NOT_SET and a category never written give null.
        return if (data != NOT_SET) data as T? else null
    }

    override fun getVersion(): Int {
        return super.getVersion()
    }

    override fun clearData() {
        super.clearData()
        val categoryIterator = mDataContainer.keyIterator()
        while (categoryIterator.hasNext()) {
            // Only categories already present are overwritten, and their versions stay unchanged.
            mDataContainer.put(categoryIterator.next(), NOT_SET)
        }
    }

    override fun setValueAndVersionInternal(value: T) {
        // Example: a value of category 3 with version 2 stored is put at key 3 and its version
        // becomes 3. A plain value goes to key 0.
        val category = (value as? CategoryValue)?.category
            ?: MultipleLiveData.CATEGORY_DEFAULT
        val version = (mVersionContainer.get(category) ?: 0)
        mDataContainer.put(category, value)
        mVersionContainer.put(category, version + 1)
    }

    override fun setInitialValueAndVersionInternal(value: T) {
        if (value == null) {
            throw RuntimeException("value cannot be NULL")
        }
        val category = (value as? CategoryValue)?.category
            ?: MultipleLiveData.CATEGORY_DEFAULT
        mDataContainer.put(category, value)
        // The initial value starts at version 0, while a first set on a new category gives 1.
        mVersionContainer.put(category, 0)
    }

    override fun resetValueAndVersionInternal() {
        val categoryIterator = mDataContainer.keyIterator()
        while (categoryIterator.hasNext()) {
            mDataContainer.put(categoryIterator.next(), NOT_SET)
        }
        val versionIterator = mVersionContainer.keyIterator()
        while (versionIterator.hasNext()) {
            mVersionContainer.put(versionIterator.next(), -1)
        }
    }

    companion object {
        const val CATEGORY_DEFAULT = 0
    }
}
