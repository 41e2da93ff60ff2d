/*
 * Links the base view model's tag-based observer and request mechanism to the fission settings
 * call: observeFissionSettings registers under one tag, and loadFissionSettings sends
 * model.getFissionSettings() under that same tag, so results reach that observer.
 */
package com.bralatec.module_my.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.fission.FissionSettingsEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel

class FissionViewModel : BaseUserViewModel() {

    /**
     * Shared key that ties observeFissionSettings to loadFissionSettings; both must use this same
     * value.
     */
    private val mTagLoadFissionSettings: Int = 1;

    fun observeFissionSettings(owner: LifecycleOwner, observer: Observer<Tuple5<Any?, Boolean, Any?, FissionSettingsEntity?, BusinessErrorException?>>) {
        removeObservers(mTagLoadFissionSettings);
        this.observe(
            mTagLoadFissionSettings,
            owner,
            observer
        );
    }

    fun loadFissionSettings(showLoading: Boolean) {
        requestOrLoadData(
            model.getFissionSettings(),
            showLoading,
            mTagLoadFissionSettings,
            0,
            false,
            false,
            false,
            null
        );
    }
}
