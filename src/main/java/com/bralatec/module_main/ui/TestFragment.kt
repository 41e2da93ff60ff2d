/*
 * Test screen that shows the name passed through newInstance and, on a tap, displays a sample
 * publish notification built from an empty PublishResponseEntity.
 */
package com.bralatec.module_main.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bralatec.lib_base.bean.publish.PublishResponseEntity
import com.bralatec.lib_common.utils.NotificationUtil
import com.bralatec.module_main.R

class TestFragment : Fragment(R.layout.main_fragment_test){

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTest = view.findViewById<TextView>(R.id.tv_main_test)
        // Without arguments or without the key, the text is set to null.
        tvTest.text = arguments?.getString(NAME)

        val tvNotificationTest = view.findViewById<TextView>(R.id.tvNotificationTest)
        tvNotificationTest.setOnClickListener {
            showNotification(PublishResponseEntity())
        }
    }

    /**
     * Sets the notification layout, then passes two fixed strings and the entity's cover to show.
     */
    private fun showNotification(bean: PublishResponseEntity) {
        NotificationUtil.newInstance().setView(R.layout.common_notification_view)
        NotificationUtil.newInstance().show(
            "分享给朋友们点赞",
            "发布成功", bean.cover)
    }

    companion object {
        private const val NAME = "page_name"
        /**
         * Stores the name under NAME in the arguments, which onViewCreated reads back.
         */
        fun newInstance(name:String) :TestFragment{
            return TestFragment().apply {
                arguments = Bundle().apply {
                    putString(NAME,name)
                }
            }

        }
    }
}
