/*
 * Preloads the images of the oral training intro screen. It takes SpeakFirstViewModel from the
 * fragment's store, observes its success notifier with the fragment as owner, and then requests
 * the intro data. Each entity delivered has its teacherAvatar and bg values passed to
 * ImagePreLoadUtils.
 */
package com.bralatec.module_study.helper

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroFirstEntity
import com.bralatec.lib_common.utils.ImagePreLoadUtils
import com.bralatec.module_study.vm.SpeakFirstViewModel

class OralCampHelper {

    fun preloadOralCampImages(f: Fragment) {

        //预加载
        val vm: SpeakFirstViewModel = ViewModelProvider(f)[SpeakFirstViewModel::class.java]
        vm.getDataSuccessNotifier().observe(f) {
            preloadDrawables(f, it)
        }
        vm.getSpeakTrainingIntroFirst()
    }

    fun preloadDrawables(f: Fragment, data: SpeakTrainingIntroFirstEntity) {

        val bgDrawableId = data.teacherAvatar
        val avatarId = data.bg
        val trainBgId = data.bg

        ImagePreLoadUtils.preloadDrawable(f, bgDrawableId)
        ImagePreLoadUtils.preloadDrawable(f, avatarId)
        ImagePreLoadUtils.preloadDrawable(f, trainBgId)
    }
}
