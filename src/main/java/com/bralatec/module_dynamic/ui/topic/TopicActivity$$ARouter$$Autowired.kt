/*
 * Copies the "topic_id" and "address_name" string extras from a TopicActivity's launch intent into
 * its topicId and addressName fields when ARouter injects that activity.
 */
package com.bralatec.module_dynamic.ui.topic

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TopicActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TopicActivity
        // A missing extras bundle or key leaves the field unchanged, so the empty-string default
        // stays.
        substitute.topicId = substitute.intent.extras?.getString(
                "topic_id", substitute.topicId)?: substitute.topicId
        substitute.addressName = substitute.intent.extras?.getString(
                "address_name", substitute.addressName)?: substitute.addressName
    }
}
