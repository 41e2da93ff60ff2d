/*
 * Wraps the part-time configuration; the no-argument constructor leaves it null.
 */
package com.bralatec.lib_base.bean.parttime

import com.bralatec.lib_base.bean.base.BaseEntity

class PartTimeSettingsEntity(
    /**
     * 兼职相关的配置信息
     */
    var partTimeSetting: PartTimeSettingContent?

) : BaseEntity() {

    constructor() : this(null)
}
