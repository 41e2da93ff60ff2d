/*
 * Holds one marquee item, and stores its id in the inherited BaseEntity field.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

class ChallengeMarqueeEntity(id: String, val name: String?, val content: String, val imageUrl: String?): BaseEntity() {
    init {
        this.id = id
    }
}
