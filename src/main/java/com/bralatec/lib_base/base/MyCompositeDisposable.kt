package com.bralatec.lib_base.base

import io.reactivex.rxjava3.disposables.Disposable

/**
 * A container of disposables that can also drop the ones already disposed, so long-lived owners
 * don't keep finished requests.
 */
class MyCompositeDisposable : Disposable {

    private val disposables: MutableList<Disposable> = ArrayList()

    @Volatile
    var disposed: Boolean = false
        private set

    /**
     * After dispose, an added disposable is disposed at once and not kept.
     */
    fun add(d: Disposable): Boolean {
        if (!disposed) {
            synchronized(this) {
                if (!disposed) {
                    disposables.add(d)
                    return true
                }
            }
        }
        d.dispose()
        return false
    }

    fun remove(d: Disposable): Boolean {
        synchronized(this) {
            return disposables.remove(d)
        }
    }

    fun removeDisposed() {
        synchronized(this) {
            disposables.removeAll { it.isDisposed }
        }
    }

    override fun dispose() {
        if (disposed) {
            return
        }
        val list: List<Disposable>
        synchronized(this) {
            if (disposed) {
                return
            }
            disposed = true
            list = ArrayList(disposables)
            disposables.clear()
        }
        list.forEach { it.dispose() }
    }

    override fun isDisposed(): Boolean = disposed
}
