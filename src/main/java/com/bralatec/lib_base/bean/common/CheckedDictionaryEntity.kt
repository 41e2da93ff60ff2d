/*
 * Narrows the checked wrapper to dictionary entries, keeping the base class's two construction
 * paths.
 */
package com.bralatec.lib_base.bean.common

import java.io.Serializable

class CheckedDictionaryEntity(data: DictionaryEntity?) : BaseCheckedEntity<DictionaryEntity>(data),
    Serializable {

    constructor(isChecked: Boolean, data: DictionaryEntity?) : this(data) {
        this.isChecked = isChecked
    }
}
