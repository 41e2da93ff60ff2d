/*
 * Forwards clicks on image paragraphs to the helper's page callback. Each token is unpacked as a
 * Tuple2 of paragraph index and section content. A null token or an unset page callback makes the
 * click do nothing, and a token of any other shape throws ClassCastException at the cast.
 */
package com.bralatec.module_study.data.helper

import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.module_study.data.NewsImageContent
import com.bralatec.module_study.data.SectionContent
import com.bralatec.module_study.view.NewsImageItemView

class ImageEditorImageCallback(private val helper: NewsEditorHelper) : NewsImageItemView.ImageItemCallback{
    override fun onPickImageClick(token: Any?) {
        if (token == null) return
        val indexAndData = token as Tuple2<*, *>
        // The index may arrive as any Number, so a Long 3 still becomes index 3 through toInt().
        helper.pageCallback?.onImageParagraphAddClick(
                (indexAndData.first as Number).toInt(), indexAndData.second as SectionContent)
    }

    override fun onRemoveClick(token: Any?) {
        if (token == null) return
        val indexAndData = token as Tuple2<*, *>
        helper.pageCallback?.onImageParagraphDeleteClick(
                (indexAndData.first as Number).toInt(), indexAndData.second as SectionContent)
    }

    override fun onUploadRetryClick(token: Any?) {
        if (token == null) return
        val indexAndData = token as Tuple2<*, *>
        helper.pageCallback?.onImageParagraphUploadClick(
                (indexAndData.first as Number).toInt(), indexAndData.second as SectionContent)
    }

    override fun onImageClick(token: Any?) {
        if (token == null) return
        val indexAndData = token as Tuple2<*, *>
        // Here the second element must be a NewsImageContent, narrower than the SectionContent the
        // other handlers accept.
        helper.pageCallback?.onImageParagraphClick(
                (indexAndData.first as Number).toInt(), indexAndData.second as NewsImageContent)
    }
}
