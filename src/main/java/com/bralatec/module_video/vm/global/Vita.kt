package com.bralatec.module_video.vm.global

import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Shares view models between owners: Single gives each owner its own model, Multiple gives every
 * owner of one class the same model until the last owner is destroyed, None keeps one model for the
 * whole process.
 */
class Vita internal constructor(private val application: Application) {

    private val sharedStoreFactory = VitaSharedStoreFactory()
    /**
     * One global store per view model class, keyed by the class name, so one class's model can be
     * removed without the others.
     */
    private val globalStores: HashMap<String, ViewModelStore> = HashMap()

    private fun globalStore(clazz: Class<*>): ViewModelStore {
        return globalStores.getOrPut(clazz.name) { ViewModelStore() }
    }

    fun with(owner: VitaOwner): VitaBuilder {
        owner.vita = this
        return VitaBuilder(owner)
    }

    private fun factoryOrDefault(factory: ViewModelProvider.Factory?): ViewModelProvider.Factory {
        return factory ?: ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    fun createSingleProvider(lifecycleOwner: LifecycleOwner, factory: ViewModelProvider.Factory?): ViewModelProvider {
        return ViewModelProvider((lifecycleOwner as ViewModelStoreOwner).viewModelStore, factoryOrDefault(factory))
    }

    fun <T : ViewModel> createMultipleProvider(clazz: Class<T>, lifecycleOwner: LifecycleOwner, factory: ViewModelProvider.Factory?): ViewModelProvider {
        return ViewModelProvider(sharedStoreFactory.getOrCreate(clazz, lifecycleOwner), factoryOrDefault(factory))
    }

    fun createGlobalProvider(factory: ViewModelProvider.Factory?): ViewModelProvider {
        // The provider's own store only passes the request on: the model is made in, and kept by,
        // the global store of its class.
        return ViewModelProvider(ViewModelStore(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ViewModelProvider(globalStore(modelClass), factoryOrDefault(factory))[modelClass]
            }
        })
    }

    fun <T : ViewModel> getMultipleProviderViewModel(clazz: Class<T>): T? {
        val store = sharedStoreFactory.getStore(clazz) ?: return null
        return ViewModelProvider(store, factoryOrDefault(null))[clazz]
    }

    fun <T : ViewModel> getGlobalProviderViewModel(clazz: Class<T>): T? {
        return ViewModelProvider(globalStore(clazz), factoryOrDefault(null))[clazz]
    }

    fun <T : ViewModel> removeSharedAllViewModels(clazz: Class<T>) {
        sharedStoreFactory.removeStore(clazz)?.clear()
    }

    fun <T : ViewModel> removeSharedViewModel(clazz: Class<T>) {
        globalStores.remove(clazz.name)?.clear()
    }

    companion object {
        internal var instance: Vita? = null
    }
}

class VitaBuilder(val owner: VitaOwner)

sealed class VitaOwner {
    lateinit var vita: Vita

    class Single(val lifecycleOwner: LifecycleOwner) : VitaOwner()
    class Multiple(val lifecycleOwner: LifecycleOwner) : VitaOwner()
    class MultipleQuery : VitaOwner()
    class None : VitaOwner()
}

fun Application.startVita() {
    if (Vita.instance == null) {
        Vita.instance = Vita(this)
    }
}

@JvmName("startVitaFor")
fun startVita(application: Application) = application.startVita()

val Any.vita: Vita
    get() = Vita.instance!!

val Any.vitaIsInitialized: Boolean
    get() = Vita.instance != null

internal fun logD(from: Any, msg: String) {
    Log.d("Vita", "$from: $msg")
}

internal fun logE(from: Any, msg: String) {
    Log.e("Vita", "$from: $msg")
}
