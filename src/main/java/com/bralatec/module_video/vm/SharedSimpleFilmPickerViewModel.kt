/*
 * Shares a list of picked films between screens: updatePickedFilms replaces the list and then
 * posts a CommonEvent with code 0 on event, so observers can reread films. The instance comes from
 * the companion's vita providers, started on the first get, and removeSharedViewModel releases
 * shared instances only when vita has already been started.
 */
package com.bralatec.module_video.vm

import android.app.Application
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.media.SimpleFilmInterface
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.event.business.CommonEvent
import com.bralatec.module_video.vm.global.VitaOwner
import com.bralatec.module_video.vm.global.startVita
import com.bralatec.module_video.vm.global.vita
import com.bralatec.module_video.vm.global.vitaIsInitialized

class SharedSimpleFilmPickerViewModel: BaseViewModel() {
    /**
     * Exposed as a mutable list; updatePickedFilms replaces its contents in place, so anyone
     * holding this reference sees the new films.
     */
    val films: MutableList<SimpleFilmInterface> = mutableListOf()
    val event = UnPeekLiveData<CommonEvent<Any?>>()

    fun updatePickedFilms(list: MutableList<SimpleFilmInterface>, from: Any?) {
        // Clearing before adding makes the contents match list exactly, with no earlier picks left
        // over.
        films.clear()
        films.addAll(list)
        // Posted after the list is replaced, so an observer reading films sees the new contents;
        // from is forwarded untouched.
        event.postValue(CommonEvent(0, 0, null, from))
    }

    companion object {

        @JvmStatic
        fun getSharedViewModel(context: Context, lifecycleOwner: LifecycleOwner): SharedSimpleFilmPickerViewModel {
            val application = context.applicationContext as Application
            // Starts vita if needed; removeSharedViewModel only acts once this has run.
            startVita(application)

            // The branch follows the runtime type of the owner on the object that with returns:
            // Single and None use a single or global provider, Multiple uses a provider keyed by
            // this class and lifecycleOwner, and any other type throws IllegalArgumentException.
            return this.vita.with(VitaOwner.Multiple(lifecycleOwner))
                .run {
                    when (owner) {
                        is VitaOwner.Single -> {
                            val owner = (owner as VitaOwner.Single)
                            val singleProvider = owner.vita.createSingleProvider((owner as VitaOwner.Single).lifecycleOwner, null)
                            singleProvider.get(SharedSimpleFilmPickerViewModel::class.java)
                        }

                        is VitaOwner.Multiple -> {
                            val owner = (owner as VitaOwner.Multiple)
                            val multipleProvider = owner.vita
                                .createMultipleProvider(
                                    SharedSimpleFilmPickerViewModel::class.java,
                                    (owner as VitaOwner.Multiple).lifecycleOwner, null,
                                )

                            multipleProvider.get(SharedSimpleFilmPickerViewModel::class.java)
                        }

                        is VitaOwner.None -> {
                            val owner = (owner as VitaOwner.None)
                            val globalProvider = owner.vita
                                .createGlobalProvider(null)
                            globalProvider.get(SharedSimpleFilmPickerViewModel::class.java)
                        }

                        else -> throw IllegalArgumentException("ERROR")
                    }
                }
        }

        @JvmStatic
        fun removeSharedViewModel() {
            // Skips removal instead of starting vita, so calling this before any get does nothing.
            if (!this.vitaIsInitialized) {
                return
            }

            this.vita.with(VitaOwner.MultipleQuery()).run {
                // Multiple and MultipleQuery owners drop all shared instances of this class, None
                // drops the one shared instance, and any other owner type is ignored.
                when (owner) {
                    is VitaOwner.Multiple -> {
                        val owner = (owner as VitaOwner.Multiple)
                        owner.vita.removeSharedAllViewModels(SharedSimpleFilmPickerViewModel::class.java)
                    }

                    is VitaOwner.MultipleQuery -> {
                        val owner = (owner as VitaOwner.MultipleQuery)
                        owner.vita.removeSharedAllViewModels(SharedSimpleFilmPickerViewModel::class.java)
                    }

                    is VitaOwner.None -> {
                        val owner = (owner as VitaOwner.None)
                        owner.vita.removeSharedViewModel(SharedSimpleFilmPickerViewModel::class.java)
                    }

                    else -> {}
                }
            }
        }
    }
}
