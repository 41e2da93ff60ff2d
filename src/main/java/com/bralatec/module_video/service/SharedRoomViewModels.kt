/*
 * Creates, finds and removes the shared room view model through the vita provider store. Creating
 * it first starts vita on the application, then asks a provider that suits the builder's owner
 * variant. Lookup and removal return early while vita is not initialized, so they never start it,
 * and both query through a MultipleQuery owner.
 */
package com.bralatec.module_video.service

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.bralatec.module_video.vm.SharedRoomViewModel
import com.bralatec.module_video.vm.global.startVita
import com.bralatec.module_video.vm.global.vita
import com.bralatec.module_video.vm.global.vitaIsInitialized
import com.bralatec.module_video.vm.global.VitaBuilder
import com.bralatec.module_video.vm.global.VitaOwner

class SharedRoomViewModels {

    companion object {
        /**
         * 获取房间ViewModel
         */
        @JvmStatic
        fun getSharedRoomViewModelInternal(context: Context, lifecycleOwner: LifecycleOwner): SharedRoomViewModel {
            (context.applicationContext as Application).startVita()
            // The owner is read back from the builder, and its variant decides which provider API
            // creates the model.
            val vitaBuilder: VitaBuilder = vita.with(
                VitaOwner.Multiple(lifecycleOwner)
            )
            return when (val owner = vitaBuilder.owner) {
                is VitaOwner.Single -> {
                    owner.vita.createSingleProvider(owner.lifecycleOwner, null)[SharedRoomViewModel::class.java]
                }
                is VitaOwner.Multiple -> {
                    owner.vita.createMultipleProvider(
                        SharedRoomViewModel::class.java, owner.lifecycleOwner, null
                    )[SharedRoomViewModel::class.java]
                }
                is VitaOwner.None -> {
                    owner.vita.createGlobalProvider(null)[SharedRoomViewModel::class.java]
                }
                else -> {
                    // Any owner variant not listed above throws IllegalArgumentException instead
                    // of returning a model.
                    throw IllegalArgumentException("ERROR")
                }
            }
        }

        /**
         * Returns the already created room ViewModel, or null if there is none.
         */
        @JvmStatic
        fun getCachedSharedRoomViewModelNullableInternal(): SharedRoomViewModel? {
            // Returning null here means a plain query never triggers vita setup; only
            // getSharedRoomViewModelInternal starts it.
            if (!vitaIsInitialized) return null
            val vitaBuilder: VitaBuilder = vita.with(
                VitaOwner.MultipleQuery()
            )
            val model: ViewModel? = when (val owner = vitaBuilder.owner) {
                is VitaOwner.Multiple -> {
                    owner.vita.getMultipleProviderViewModel(SharedRoomViewModel::class.java)
                }
                is VitaOwner.MultipleQuery -> {
                    owner.vita.getMultipleProviderViewModel(SharedRoomViewModel::class.java)
                }
                is VitaOwner.None -> {
                    owner.vita.getGlobalProviderViewModel(SharedRoomViewModel::class.java)
                }
                else -> {
                    null
                }
            }

            // The cast is nullable, so a missing model gives null, while a model of another class
            // would throw ClassCastException.
            return model as SharedRoomViewModel?
        }

        @JvmStatic
        fun removeCachedSharedRoomViewModelInternal() {
            // Nothing is removed while vita is not initialized.
            if (!vitaIsInitialized) return
            val vitaBuilder: VitaBuilder = vita.with(
                VitaOwner.MultipleQuery()
            )

            // Multiple and MultipleQuery owners clear all shared SharedRoomViewModel instances, a
            // None owner uses removeSharedViewModel, and any other variant is ignored.
            when (val owner = vitaBuilder.owner) {
                is VitaOwner.Multiple -> {
                    owner.vita.removeSharedAllViewModels(SharedRoomViewModel::class.java)
                }
                is VitaOwner.MultipleQuery -> {
                    owner.vita.removeSharedAllViewModels(SharedRoomViewModel::class.java)
                }
                is VitaOwner.None -> {
                    owner.vita.removeSharedViewModel(SharedRoomViewModel::class.java)
                }
                else -> {
                }
            }
        }
    }
}
