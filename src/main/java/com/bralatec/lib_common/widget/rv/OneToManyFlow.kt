package com.bralatec.lib_common.widget.rv

/**
 * The delegates for one item class registered with [MultiTypeAdapter.register]; nothing is
 * registered until the linker is given.
 */
class OneToManyFlow<T>(private val adapter: MultiTypeAdapter, private val clazz: Class<T>) {

    fun to(vararg delegates: ItemViewDelegate<out T, *>): OneToManyEndpoint<T> {
        return OneToManyEndpoint(adapter, clazz, delegates.toList())
    }
}

class OneToManyEndpoint<T>(
    private val adapter: MultiTypeAdapter,
    private val clazz: Class<T>,
    private val delegates: List<ItemViewDelegate<out T, *>>
) {

    fun withKotlinClassLinker(linker: KotlinClassLinker<T>) {
        adapter.register(clazz, delegates, linker)
    }
}
