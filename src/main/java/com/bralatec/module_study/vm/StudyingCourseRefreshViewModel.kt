/*
 * Returns a StudyingCourseRefreshViewModel from vita, using the provider that matches the owner
 * kind of the vita scope built from the given lifecycle owner.
 */
package com.bralatec.module_study.vm

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bralatec.module_video.vm.global.VitaOwner
import com.bralatec.module_video.vm.global.startVita
import com.bralatec.module_video.vm.global.vita

/**
 * Reloads single courses of the studying lists (after a course was played). One instance is
 * shared by the screens passing their lifecycle owners, so they reuse one course-detail request.
 */
class StudyingCourseRefreshViewModel : BaseStudyViewModel() {

    companion object {

        @JvmStatic
        fun getSharedViewModel(context: Context, lifecycleOwner: LifecycleOwner): StudyingCourseRefreshViewModel {
            // startVita takes the Application, so the context's application context is cast to it
            // before any provider is created.
            startVita(context.applicationContext as Application)

            // Single and Multiple pass the scope's lifecycle owner to their provider, and Multiple
            // also passes the model class. None uses the global provider, and any other owner kind
            // throws IllegalArgumentException.
            return vita.with(VitaOwner.Multiple(lifecycleOwner)).run {
                when (owner) {
                    is VitaOwner.Single -> {
                        // owner is a property whose type comes from another module, so the when
                        // branch cannot smart-cast it and each branch casts it explicitly.
                        val owner = owner as VitaOwner.Single
                        owner.vita.createSingleProvider(owner.lifecycleOwner, null)
                            .get(StudyingCourseRefreshViewModel::class.java)
                    }

                    is VitaOwner.Multiple -> {
                        val owner = owner as VitaOwner.Multiple
                        owner.vita.createMultipleProvider(StudyingCourseRefreshViewModel::class.java, owner.lifecycleOwner, null)
                            .get(StudyingCourseRefreshViewModel::class.java)
                    }

                    is VitaOwner.None -> {
                        val owner = owner as VitaOwner.None
                        owner.vita.createGlobalProvider(null)
                            .get(StudyingCourseRefreshViewModel::class.java)
                    }

                    else -> throw IllegalArgumentException("ERROR")
                }
            }
        }
    }
}
