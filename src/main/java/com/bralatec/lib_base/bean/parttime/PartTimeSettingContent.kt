/*
 * Part-time configuration text and images; every field may be null, and only the two-argument
 * constructor fills agreement and bgImages.
 */
package com.bralatec.lib_base.bean.parttime

class PartTimeSettingContent {
    /**
     * 申请页面的协议
     */
    var agreement: String?

    /**
     * 兼职用户界面需要更换的背景图列表
     */
    var bgImages: List<String>?

    /**
     * 申请页面的背景图
     */
    var applyPageBg: String? = null

    /**
     * applyPageBg stays at its null default here.
     */
    constructor(agreement: String, bgImages: List<String>) {
        this.agreement = agreement
        this.bgImages = bgImages
    }

    constructor() {
        agreement = null
        bgImages = null
        applyPageBg = null
    }

}
